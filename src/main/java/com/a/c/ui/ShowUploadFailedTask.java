/*
 * Hides the progress bar and enables the update control again; the bar's value is not reset.
 */
package com.a.c.ui;

final class ShowUploadFailedTask implements Runnable {

  ShowUploadFailedTask(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void run() {
    this.frame.progressBar.setVisible(false);
    this.frame.setUpdateEnabled(true);
  }

  private UpdaterFrame frame;
}
