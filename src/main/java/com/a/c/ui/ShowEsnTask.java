/*
 * Runnable that shows the frame's device ESN as a bold Arial 35 title in color code 0, after
 * clearing the info label and the device area. It also clears all three stars, so frame.device
 * must be set.
 */
package com.a.c.ui;

import java.awt.Font;

final class ShowEsnTask implements Runnable {

  ShowEsnTask(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void run() {
    this.frame.infoLabel.setText("");
    this.frame.currentDeviceArea.setText("");
    UpdaterFrame.setLabelColor(this.frame, this.frame.titleLabel, 0);
    this.frame.titleLabel.setText("ESN:  0-" + this.frame.device.esn);
    Font font = new Font("Arial", 1, 35);
    this.frame.titleLabel.setFont(font);
    this.frame.starLabel1.setText("");
    this.frame.starLabel2.setText("");
    this.frame.starLabel3.setText("");
    this.frame.repaint();
  }

  private UpdaterFrame frame;
}
