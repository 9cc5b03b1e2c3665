package com.a.c.ui;

/**
 * Puts the progress bar back to its start.
 */
final class ShowProgressTask implements Runnable {

  ShowProgressTask(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void run() {
    this.frame.progressBar.setValue(0);
    this.frame.repaint();
  }

  private UpdaterFrame frame;
}
