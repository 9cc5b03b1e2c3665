/*
 * Runnable that hides the frame's progress bar and leaves the bar's value untouched.
 */
package com.a.c.ui;

final class HideProgressTask implements Runnable {

  HideProgressTask(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void run() {
    this.frame.progressBar.setVisible(false);
  }

  private UpdaterFrame frame;
}
