package com.a.c.ui;

final class ShowSettingsUpdatingTask implements Runnable {

  ShowSettingsUpdatingTask(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void run() {
    UpdaterFrame.resetSettingsPanel(this.frame);
    String statusText = this.frame.messages.getString("settings_updating");
    this.frame.settingsTextArea.setText(statusText);
    // The hint is emptied before styling, so no refresh prompt remains while updating.
    this.frame.refreshHintArea.setText("");
    UpdaterFrame.styleSettingsText(this.frame, this.frame.settingsTextArea, statusText);
    UpdaterFrame.hidePanelLater(this.frame, this.frame.settingsPanel);
    this.frame.repaint();
  }

  private UpdaterFrame frame;
}
