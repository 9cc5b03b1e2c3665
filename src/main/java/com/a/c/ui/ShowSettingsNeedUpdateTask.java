package com.a.c.ui;

final class ShowSettingsNeedUpdateTask implements Runnable {

  ShowSettingsNeedUpdateTask(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void run() {
    // Unlike the up-to-date and updated cases, the hint area is not made visible and the button
    // becomes update device. The settings panel is hidden.
    UpdaterFrame.resetSettingsPanel(this.frame);
    String statusText = this.frame.messages.getString("settings_need_update");
    this.frame.settingsTextArea.setText(statusText);
    UpdaterFrame.styleSettingsText(this.frame, this.frame.settingsTextArea, statusText);
    String hintText = this.frame.messages.getString("click_update_device");
    this.frame.refreshHintArea.setText(hintText);
    UpdaterFrame.styleAreaLater(this.frame, this.frame.refreshHintArea, 12);
    this.frame.primaryButton.setText(this.frame.messages.getString("update_device"));
    UpdaterFrame.hidePanelLater(this.frame, this.frame.settingsPanel);
    this.frame.rightPanel.setVisible(false);
  }

  private UpdaterFrame frame;
}
