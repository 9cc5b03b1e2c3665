package com.a.c.ui;

/**
 * Worker thread: writes the server's settings to the device.
 */
final class UpdateSettingsTask implements Runnable {

  UpdateSettingsTask(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void run() {
    this.frame.showUpdatingLater();
    this.frame.handleSettingsUpdateResults();
  }

  private UpdaterFrame frame;
}
