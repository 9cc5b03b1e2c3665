/*
 * Disables the update control and hides the progress bar, without resetting the bar's value.
 */
package com.a.c.ui;

final class ShowRefreshingTask implements Runnable {

  ShowRefreshingTask(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void run() {
    this.frame.setUpdateEnabled(false);
    this.frame.progressBar.setVisible(false);
  }

  private UpdaterFrame frame;
}
