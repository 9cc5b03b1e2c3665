package com.a.c.ui;

import com.brisalor.api.response.UpdateSettingsResponse;

final class ShowFirmwareResultTask implements Runnable {

  ShowFirmwareResultTask(UpdaterFrame frame, UpdateSettingsResponse response) {
    this.frame = frame;
    this.response = response;
  }

  @Override
  public final void run() {
    // The server took the report: a later report carries no features again.
    this.frame.settingsUpdated = !this.response.hasError;
    this.frame.settingsBusy = false;
  }

  private UpdateSettingsResponse response;

  private UpdaterFrame frame;
}
