/*
 * Hides the progress bar, asks the frame to highlight the update-needed icon, and enables the
 * update control again.
 */
package com.a.c.ui;

final class ShowWrongFirmwareTask implements Runnable {

  ShowWrongFirmwareTask(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void run() {
    this.frame.progressBar.setVisible(false);
    this.frame.highlightLabelLater(this.frame.updateNeededIcon);
    this.frame.setUpdateEnabled(true);
  }

  private UpdaterFrame frame;
}
