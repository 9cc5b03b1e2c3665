package com.a.c.ui;

/**
 * The error picture in place of the device.
 */
final class ShowErrorTask implements Runnable {

  ShowErrorTask(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void run() {
    this.frame.leftDeviceIcon.setVisible(true);
    this.frame.dimLabelLater(this.frame.leftDeviceIcon);
  }

  private UpdaterFrame frame;
}
