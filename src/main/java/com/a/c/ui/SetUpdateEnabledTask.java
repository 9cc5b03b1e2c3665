/*
 * Applies the constructor's flag through the frame's applyUpdateEnabled, then repaints the whole
 * frame so the change shows.
 */
package com.a.c.ui;

final class SetUpdateEnabledTask implements Runnable {

  SetUpdateEnabledTask(UpdaterFrame frame, boolean enabled) {
    this.frame = frame;
    this.enabled = enabled;
  }

  @Override
  public final void run() {
    this.frame.applyUpdateEnabled(this.enabled);
    this.frame.repaint();
  }

  private boolean enabled;

  private UpdaterFrame frame;
}
