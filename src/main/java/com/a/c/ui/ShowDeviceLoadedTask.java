package com.a.c.ui;

/**
 * The report did not reach the server: it may be sent again.
 */
final class ShowDeviceLoadedTask implements Runnable {

  ShowDeviceLoadedTask(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void run() {
    this.frame.settingsBusy = false;
  }

  private UpdaterFrame frame;
}
