/*
 * Runnable that shows the welcome screen. The localized welcome title is set in color code 1 and
 * fitted with 46, the info and device areas are emptied, and the first star is shown. The connect
 * prompt is then highlighted and cleared later, and both device icons are hidden later.
 */
package com.a.c.ui;

final class ShowWelcomeTask implements Runnable {

  ShowWelcomeTask(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void run() {
    String welcome = this.frame.messages.getString("welcome");
    this.frame.titleLabel.setText(welcome);
    UpdaterFrame.setLabelColor(this.frame, this.frame.titleLabel, 1);
    this.frame.fitLabelFont(this.frame.titleLabel, 46);
    this.frame.infoLabel.setText("");
    this.frame.currentDeviceArea.setText("");
    this.frame.starLabel1.setText("*");
    String connectText = this.frame.messages.getString("connect_your_device");
    this.frame.messageArea.setText(connectText);
    this.frame.highlightAreaLater(this.frame.messageArea);
    this.frame.clearAreaLater(this.frame.messageArea);
    this.frame.hideLabelLater(this.frame.leftDeviceIcon);
    this.frame.hideLabelLater(this.frame.rightDeviceIcon);
  }

  private UpdaterFrame frame;
}
