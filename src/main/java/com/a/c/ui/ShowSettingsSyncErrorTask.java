/*
 * Runnable that shows the settings sync error. The panel is reset, and the status area gets the
 * localized error text now and again later. The hint shows the contact text, and the check mark
 * and right device icon are hidden.
 */
package com.a.c.ui;

final class ShowSettingsSyncErrorTask implements Runnable {

  ShowSettingsSyncErrorTask(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void run() {
    UpdaterFrame.resetSettingsPanel(this.frame);
    String statusText = this.frame.messages.getString("sync_error_settings");
    this.frame.statusArea.setText(statusText);
    this.frame.setAreaTextLater(this.frame.statusArea, statusText);
    String hintText = this.frame.messages.getString("contact_cx_care");
    this.frame.hintArea.setText(hintText);
    this.frame.fitAreaFont(this.frame.hintArea, 12);
    this.frame.hideLabelLater(this.frame.checkMarkLabel);
    this.frame.rightDeviceIcon.setVisible(false);
  }

  private UpdaterFrame frame;
}
