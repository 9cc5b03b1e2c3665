package com.a.c.ui;

/**
 * Takes the welcome text out of the box.
 */
final class ShowConnectedDeviceTask implements Runnable {

  ShowConnectedDeviceTask(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void run() {
    this.frame.messageArea.setText("");
    this.frame.headingLabel.setText("");
  }

  private UpdaterFrame frame;
}
