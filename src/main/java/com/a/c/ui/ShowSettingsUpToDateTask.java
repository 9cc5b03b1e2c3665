package com.a.c.ui;

final class ShowSettingsUpToDateTask implements Runnable {

  ShowSettingsUpToDateTask(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void run() {
    // Unlike ShowSettingsUpdatedTask, this also shows the device status and hides the right panel
    // before showing the settings panel.
    UpdaterFrame.resetSettingsPanel(this.frame);
    this.frame.showDeviceStatus();
    String statusText = this.frame.messages.getString("settings_up_to_date");
    this.frame.settingsTextArea.setText(statusText);
    UpdaterFrame.styleSettingsText(this.frame, this.frame.settingsTextArea, statusText);
    this.frame.refreshHintArea.setVisible(true);
    String hintText = this.frame.messages.getString("click_refresh");
    this.frame.refreshHintArea.setText(hintText);
    UpdaterFrame.styleAreaLater(this.frame, this.frame.refreshHintArea, 12);
    this.frame.primaryButton.setText(this.frame.messages.getString("refresh"));
    UpdaterFrame.setUpdateEnabled(this.frame, true);
    this.frame.progressBar.setVisible(false);
    this.frame.rightPanel.setVisible(false);
    UpdaterFrame.showPanelLater(this.frame, this.frame.settingsPanel);
  }

  private UpdaterFrame frame;
}
