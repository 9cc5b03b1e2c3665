/*
 * Sets the tooltip Gen3/Gen4 on the given label, then makes that label and the frame's
 * rightDeviceIcon visible. It sets no image itself.
 */
package com.a.c.ui;

import javax.swing.JLabel;

/**
 * Shows both Gen3/Gen4 pictures.
 */
final class PrepareGen3Gen4IconTask implements Runnable {

  PrepareGen3Gen4IconTask(UpdaterFrame frame, JLabel label) {
    this.frame = frame;
    this.label = label;
  }

  @Override
  public final void run() {
    this.label.setToolTipText("Gen3/Gen4");
    this.label.setVisible(true);
    this.frame.rightDeviceIcon.setVisible(true);
  }

  private JLabel label;

  private UpdaterFrame frame;
}
