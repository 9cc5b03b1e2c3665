/*
 * Runnable that puts the frame into its disconnect-device state: the first two stars are shown,
 * the localized title is set in color code 2 and fitted with 28, the info and device areas are
 * emptied, and a communication-error alert goes into the message area.
 */
package com.a.c.ui;

final class DisconnectDeviceStateTask implements Runnable {

  DisconnectDeviceStateTask(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void run() {
    this.frame.starLabel1.setText("*");
    this.frame.starLabel2.setText("*");
    this.frame.starLabel3.setText("");
    String title = this.frame.messages.getString("disconnect_device");
    UpdaterFrame.setLabelColor(this.frame, this.frame.titleLabel, 2);
    this.frame.titleLabel.setText(title);
    this.frame.fitLabelFont(this.frame.titleLabel, 28);
    this.frame.infoLabel.setText("");
    this.frame.currentDeviceArea.setText("");
    String alert = this.frame.messages.getString("device_communication_error_alert");
    this.frame.messageArea.setText(alert);
    // The highlight is scheduled before the clear, so the alert is highlighted first and cleared
    // afterwards.
    this.frame.highlightAreaLater(this.frame.messageArea);
    this.frame.clearAreaLater(this.frame.messageArea);
  }

  private UpdaterFrame frame;
}
