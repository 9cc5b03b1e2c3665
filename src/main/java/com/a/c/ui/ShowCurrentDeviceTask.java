/*
 * Runnable that prepares the current-device summary: all three star labels and the heading are
 * cleared, and the info label gets the localized currently-on-your-device text in color code 0.
 */
package com.a.c.ui;

final class ShowCurrentDeviceTask implements Runnable {

  ShowCurrentDeviceTask(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void run() {
    this.frame.starLabel1.setText("");
    this.frame.starLabel2.setText("");
    this.frame.starLabel3.setText("");
    // The basic view's heading would otherwise stay over the summary.
    this.frame.headingLabel.setText("");
    String infoText = this.frame.messages.getString("currently_on_your_device");
    UpdaterFrame.setLabelColor(this.frame, this.frame.infoLabel, 0);
    this.frame.infoLabel.setText(infoText);
  }

  private UpdaterFrame frame;
}
