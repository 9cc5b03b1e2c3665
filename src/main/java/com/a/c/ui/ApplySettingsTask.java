package com.a.c.ui;

/**
 * Worker thread: the settings that follow a firmware update.
 */
final class ApplySettingsTask implements Runnable {

  ApplySettingsTask(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void run() {
    this.frame.showUpdatingLater();
    this.frame.handleSettingsUpdateResults();
    this.frame.showUpdateCompleteLater();
  }

  private UpdaterFrame frame;
}
