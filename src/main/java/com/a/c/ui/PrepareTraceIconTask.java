/*
 * Sets the tooltip Trace on the given label, then makes that label and the frame's rightDeviceIcon
 * visible. It sets no image itself.
 */
package com.a.c.ui;

import javax.swing.JLabel;

/**
 * Shows both Trace pictures.
 */
final class PrepareTraceIconTask implements Runnable {

  PrepareTraceIconTask(UpdaterFrame frame, JLabel label) {
    this.frame = frame;
    this.label = label;
  }

  @Override
  public final void run() {
    this.label.setToolTipText("Trace");
    this.label.setVisible(true);
    this.frame.rightDeviceIcon.setVisible(true);
  }

  private JLabel label;

  private UpdaterFrame frame;
}
