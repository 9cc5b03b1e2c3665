/*
 * Puts the authorizing_device text in the status area and disables the update control.
 */
package com.a.c.ui;

final class ShowFetchingFeaturesTask implements Runnable {

  ShowFetchingFeaturesTask(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void run() {
    this.frame.statusArea.setText(this.frame.messages.getString("authorizing_device"));
    this.frame.setUpdateEnabled(false);
  }

  private UpdaterFrame frame;
}
