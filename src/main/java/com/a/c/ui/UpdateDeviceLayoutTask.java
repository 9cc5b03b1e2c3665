package com.a.c.ui;

import java.awt.Font;

/**
 * Switches the primary button to the update-device caption and empties the device state text.
 */
final class UpdateDeviceLayoutTask implements Runnable {

  UpdateDeviceLayoutTask(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void run() {
    this.frame.primaryButton.setText(this.frame.messages.getString("update_device"));
    this.frame.deviceStateLabel.setText("");
    this.frame.fitLabelFont(this.frame.primaryButton, 22);
    // Style 1 is Font.BOLD, and all three mask labels share this one Font instance.
    Font font = new Font("Verdana", 1, 16);
    this.frame.maskLabelOne.setFont(font);
    this.frame.maskLabelTwo.setFont(font);
    this.frame.maskLabelThree.setFont(font);
    UpdaterFrame.setLabelColor(this.frame, this.frame.maskLabelOne, 1);
    UpdaterFrame.setLabelColor(this.frame, this.frame.maskLabelTwo, 1);
    UpdaterFrame.setLabelColor(this.frame, this.frame.maskLabelThree, 1);
    // Style 2 is Font.ITALIC.
    this.frame.refreshHintArea.setFont(new Font("Verdana", 2, 13));
    UpdaterFrame.showAreaColorLater(this.frame, this.frame.refreshHintArea, 2);
  }

  private UpdaterFrame frame;
}
