package com.a.c.ui;

final class ShowSettingsUpdatedTask implements Runnable {

  ShowSettingsUpdatedTask(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void run() {
    // Shows the updated settings status, followed by the same refresh prompt as
    // ShowRefreshPromptTask. The settings panel is shown through a deferred call.
    UpdaterFrame.resetSettingsPanel(this.frame);
    String statusText = this.frame.messages.getString("settings_updated");
    this.frame.settingsTextArea.setText(statusText);
    UpdaterFrame.styleSettingsText(this.frame, this.frame.settingsTextArea, statusText);
    this.frame.refreshHintArea.setVisible(true);
    String hintText = this.frame.messages.getString("click_refresh");
    this.frame.refreshHintArea.setText(hintText);
    UpdaterFrame.styleAreaLater(this.frame, this.frame.refreshHintArea, 12);
    this.frame.primaryButton.setText(this.frame.messages.getString("refresh"));
    UpdaterFrame.setUpdateEnabled(this.frame, true);
    this.frame.progressBar.setVisible(false);
    UpdaterFrame.showPanelLater(this.frame, this.frame.settingsPanel);
  }

  private UpdaterFrame frame;
}
