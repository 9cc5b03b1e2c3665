/*
 * Runnable that reports an authentication error for the frame's device, which must be set. It
 * shows the ESN as a bold Arial 35 title, opens a localized error dialog, then schedules the same
 * message into the firmware notes area with code 2.
 */
package com.a.c.ui;

import java.awt.Font;

final class ShowAuthErrorTask implements Runnable {

  ShowAuthErrorTask(UpdaterFrame frame) {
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
    String message = this.frame.messages.getString("unfound_auth_error_alert");
    String title = this.frame.messages.getString("error");
    this.frame.showMessageDialog(message, title, 0);
    this.frame.showAreaMessageLater(this.frame.firmwareNotes, 2, message);
    this.frame.repaint();
  }

  private UpdaterFrame frame;
}
