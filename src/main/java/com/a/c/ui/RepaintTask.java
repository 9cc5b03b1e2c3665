/*
 * Runnable that only repaints the frame it was given.
 */
package com.a.c.ui;

final class RepaintTask implements Runnable {

  RepaintTask(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void run() {
    this.frame.repaint();
  }

  private UpdaterFrame frame;
}
