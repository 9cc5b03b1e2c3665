/*
 * Fills the detail row and the hint from the frame's messages bundle and shows the update-needed
 * icon. It then fits the hint font through fitAreaFont with the argument 12, and sets the update
 * label text to update_device.
 */
package com.a.c.ui;

/**
 * The firmware row says an update is needed; settings follow it.
 */
final class SettingsNeedWorkTask implements Runnable {

  SettingsNeedWorkTask(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void run() {
    this.frame.detailArea.setText(this.frame.messages.getString("firmware_update_needed"));
    this.frame.updateNeededIcon.setVisible(true);
    this.frame.hintArea.setText(this.frame.messages.getString("click_update_device"));
    this.frame.fitAreaFont(this.frame.hintArea, 12);
    this.frame.updateDeviceLabel.setText(this.frame.messages.getString("update_device"));
  }

  private UpdaterFrame frame;
}
