/*
 * Runnable that shows the settings-need-update state. The panel is reset, and the status area gets
 * the localized text now and again later. The hint asks to click update device, the check mark is
 * hidden later, and the right device icon is hidden.
 */
package com.a.c.ui;

final class ShowSettingsNeedUpdateTask implements Runnable {

  ShowSettingsNeedUpdateTask(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void run() {
    UpdaterFrame.resetSettingsPanel(this.frame);
    String statusText = this.frame.messages.getString("settings_need_update");
    this.frame.statusArea.setText(statusText);
    this.frame.setAreaTextLater(this.frame.statusArea, statusText);
    String hintText = this.frame.messages.getString("click_update_device");
    this.frame.hintArea.setText(hintText);
    this.frame.fitAreaFont(this.frame.hintArea, 12);
    this.frame.updateDeviceLabel.setText(this.frame.messages.getString("update_device"));
    this.frame.hideLabelLater(this.frame.checkMarkLabel);
    this.frame.rightDeviceIcon.setVisible(false);
  }

  private UpdaterFrame frame;
}
