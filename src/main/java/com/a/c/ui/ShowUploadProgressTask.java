/*
 * Makes the progress bar visible and repaints the frame; the bar's value is left as it is.
 */
package com.a.c.ui;

final class ShowUploadProgressTask implements Runnable {

  ShowUploadProgressTask(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void run() {
    this.frame.progressBar.setVisible(true);
    this.frame.repaint();
  }

  private UpdaterFrame frame;
}
