package com.a.c.ui;

/**
 * Fills the settings and firmware rows once the features are in.
 */
final class ShowFeaturesLoadedTask implements Runnable {

  ShowFeaturesLoadedTask(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void run() {
    if (this.frame.firmwareUpdateNeeded()) {
      this.frame.settingsStatusNeedsWork();
    } else if (this.frame.settingsUpdateNeeded()) {
      this.frame.settingsStatusNeedsUpdate();
    } else {
      this.frame.showSettingsStatusLater();
    }
    this.frame.setUpdateEnabled(true);
  }

  private UpdaterFrame frame;
}
