/*
 * Runnable that shows the settings-up-to-date state after resetting the panel and showing device
 * status. The status text is set now and again later, a visible refresh hint is fitted with 12,
 * and the update button is relabeled refresh and enabled. The progress bar and right device icon
 * are hidden, and the check mark is shown later.
 */
package com.a.c.ui;

final class ShowSettingsUpToDateTask implements Runnable {

  ShowSettingsUpToDateTask(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void run() {
    UpdaterFrame.resetSettingsPanel(this.frame);
    this.frame.showDeviceStatus();
    String statusText = this.frame.messages.getString("settings_up_to_date");
    this.frame.statusArea.setText(statusText);
    this.frame.setAreaTextLater(this.frame.statusArea, statusText);
    this.frame.hintArea.setVisible(true);
    String hintText = this.frame.messages.getString("click_refresh");
    this.frame.hintArea.setText(hintText);
    this.frame.fitAreaFont(this.frame.hintArea, 12);
    this.frame.updateDeviceLabel.setText(this.frame.messages.getString("refresh"));
    this.frame.setUpdateEnabled(true);
    this.frame.progressBar.setVisible(false);
    this.frame.rightDeviceIcon.setVisible(false);
    this.frame.showLabelLater(this.frame.checkMarkLabel);
  }

  private UpdaterFrame frame;
}
