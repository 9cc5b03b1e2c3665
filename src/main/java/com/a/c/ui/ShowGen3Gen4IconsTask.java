/*
 * Hands the left device icon to the frame's setGen3Gen4Icons; all the work is done there.
 */
package com.a.c.ui;

final class ShowGen3Gen4IconsTask implements Runnable {

  ShowGen3Gen4IconsTask(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void run() {
    this.frame.setGen3Gen4Icons(this.frame.leftDeviceIcon);
  }

  private UpdaterFrame frame;
}
