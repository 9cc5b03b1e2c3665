/*
 * Hands the left device icon to the frame's setTraceIcons; all the work is done there.
 */
package com.a.c.ui;

final class ShowTraceIconsTask implements Runnable {

  ShowTraceIconsTask(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void run() {
    this.frame.setTraceIcons(this.frame.leftDeviceIcon);
  }

  private UpdaterFrame frame;
}
