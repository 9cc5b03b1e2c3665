/*
 * Runnable whose only work is to call the frame's closeAlert when run.
 */
package com.a.c.ui;

final class ClearMessagesTask implements Runnable {

  ClearMessagesTask(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void run() {
    this.frame.closeAlert();
  }

  private UpdaterFrame frame;
}
