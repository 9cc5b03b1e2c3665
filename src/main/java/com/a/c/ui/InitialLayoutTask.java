/*
 * Centres the shared message dialog over the frame, then repaints the frame.
 */
package com.a.c.ui;

final class InitialLayoutTask implements Runnable {

  InitialLayoutTask(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void run() {
    this.frame.messageDialog.setLocationRelativeTo(this.frame);
    this.frame.repaint();
  }

  private UpdaterFrame frame;
}
