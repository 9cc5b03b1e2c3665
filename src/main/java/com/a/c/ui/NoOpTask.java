/*
 * Runnable whose run does nothing; the frame argument is ignored.
 */
package com.a.c.ui;

final class NoOpTask implements Runnable {

  NoOpTask(UpdaterFrame frame) {
  }

  @Override
  public final void run() {
  }
}
