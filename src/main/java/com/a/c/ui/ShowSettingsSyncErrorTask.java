package com.a.c.ui;

final class ShowSettingsSyncErrorTask implements Runnable {

  ShowSettingsSyncErrorTask(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void run() {
    // Shows the sync error with a contact-support hint. The button text and update state are left
    // as they were, and the settings panel is hidden.
    UpdaterFrame.resetSettingsPanel(this.frame);
    String statusText = this.frame.messages.getString("sync_error_settings");
    this.frame.settingsTextArea.setText(statusText);
    UpdaterFrame.styleSettingsText(this.frame, this.frame.settingsTextArea, statusText);
    String hintText = this.frame.messages.getString("contact_cx_care");
    this.frame.refreshHintArea.setText(hintText);
    UpdaterFrame.styleAreaLater(this.frame, this.frame.refreshHintArea, 12);
    UpdaterFrame.hidePanelLater(this.frame, this.frame.settingsPanel);
    this.frame.rightPanel.setVisible(false);
  }

  private UpdaterFrame frame;
}
