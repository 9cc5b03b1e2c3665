/*
 * Runnable that shows the settings-updated state. The panel is reset, and the status text is set
 * now and again later. The refresh hint is shown and fitted with 12, the update button is
 * relabeled refresh and enabled, the progress bar is hidden, and the check mark is shown later.
 */
package com.a.c.ui;

final class ShowSettingsUpdatedTask implements Runnable {

  ShowSettingsUpdatedTask(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void run() {
    UpdaterFrame.resetSettingsPanel(this.frame);
    String statusText = this.frame.messages.getString("settings_updated");
    this.frame.statusArea.setText(statusText);
    this.frame.setAreaTextLater(this.frame.statusArea, statusText);
    this.frame.hintArea.setVisible(true);
    String hintText = this.frame.messages.getString("click_refresh");
    this.frame.hintArea.setText(hintText);
    this.frame.fitAreaFont(this.frame.hintArea, 12);
    this.frame.updateDeviceLabel.setText(this.frame.messages.getString("refresh"));
    this.frame.setUpdateEnabled(true);
    this.frame.progressBar.setVisible(false);
    this.frame.showLabelLater(this.frame.checkMarkLabel);
  }

  private UpdaterFrame frame;
}
