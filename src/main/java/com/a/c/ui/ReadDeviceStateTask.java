/*
 * Runnable that shows the read-device state: it empties the info label and the device area, then
 * sets the localized title in color code 0 and fits it with 28.
 */
package com.a.c.ui;

final class ReadDeviceStateTask implements Runnable {

  ReadDeviceStateTask(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void run() {
    this.frame.infoLabel.setText("");
    this.frame.currentDeviceArea.setText("");
    String title = this.frame.messages.getString("read_device");
    UpdaterFrame.setLabelColor(this.frame, this.frame.titleLabel, 0);
    this.frame.titleLabel.setText(title);
    this.frame.fitLabelFont(this.frame.titleLabel, 28);
  }

  private UpdaterFrame frame;
}
