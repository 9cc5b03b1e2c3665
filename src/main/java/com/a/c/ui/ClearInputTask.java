/*
 * Runnable that empties the frame's auth code field, re-enables updating and repaints the frame.
 */
package com.a.c.ui;

final class ClearInputTask implements Runnable {

  ClearInputTask(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void run() {
    this.frame.authCodeField.setText("");
    this.frame.setUpdateEnabled(true);
    this.frame.repaint();
  }

  private UpdaterFrame frame;
}
