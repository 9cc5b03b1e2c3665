/*
 * Makes both the left and the right device icon visible, without changing their images or
 * tooltips.
 */
package com.a.c.ui;

final class ShowDeviceConnectedTask implements Runnable {

  ShowDeviceConnectedTask(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void run() {
    this.frame.leftDeviceIcon.setVisible(true);
    this.frame.rightDeviceIcon.setVisible(true);
  }

  private UpdaterFrame frame;
}
