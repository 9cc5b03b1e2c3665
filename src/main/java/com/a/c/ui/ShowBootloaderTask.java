/*
 * Resets the settings panel, then sets the firmware_update_needed status, both directly and
 * through setAreaTextLater. It also sets the click_update_device hint and the update_device label,
 * shows the update-needed icon, and enables the update control.
 */
package com.a.c.ui;

final class ShowBootloaderTask implements Runnable {

  ShowBootloaderTask(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void run() {
    UpdaterFrame.resetSettingsPanel(this.frame);
    String text = this.frame.messages.getString("firmware_update_needed");
    this.frame.statusArea.setText(text);
    this.frame.setAreaTextLater(this.frame.statusArea, text);
    this.frame.hintArea.setText(this.frame.messages.getString("click_update_device"));
    this.frame.updateDeviceLabel.setText(this.frame.messages.getString("update_device"));
    this.frame.updateNeededIcon.setVisible(true);
    this.frame.setUpdateEnabled(true);
  }

  private UpdaterFrame frame;
}
