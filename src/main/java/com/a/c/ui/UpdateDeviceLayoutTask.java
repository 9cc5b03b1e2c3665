/*
 * Runnable that sets up the update-device layout. The update button text is localized and fitted
 * with 22, and the device label is cleared. All three star labels get bold Verdana 16 in color
 * code 1, and the hint area gets italic Verdana 13 with color code 2 applied later.
 */
package com.a.c.ui;

import java.awt.Font;

final class UpdateDeviceLayoutTask implements Runnable {

  UpdateDeviceLayoutTask(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void run() {
    this.frame.updateDeviceLabel.setText(this.frame.messages.getString("update_device"));
    this.frame.deviceLabel.setText("");
    this.frame.fitLabelFont(this.frame.updateDeviceLabel, 22);
    Font font = new Font("Verdana", 1, 16);
    this.frame.starLabel1.setFont(font);
    this.frame.starLabel2.setFont(font);
    this.frame.starLabel3.setFont(font);
    UpdaterFrame.setLabelColor(this.frame, this.frame.starLabel1, 1);
    UpdaterFrame.setLabelColor(this.frame, this.frame.starLabel2, 1);
    UpdaterFrame.setLabelColor(this.frame, this.frame.starLabel3, 1);
    this.frame.hintArea.setFont(new Font("Verdana", 2, 13));
    this.frame.showAreaColorLater(this.frame.hintArea, 2);
  }

  private UpdaterFrame frame;
}
