/*
 * Runnable that shows the settings-updating state. The panel is reset, the status text is set now
 * and again later, the hint is emptied, and the check mark is hidden later before a repaint.
 */
package com.a.c.ui;

final class ShowSettingsUpdatingTask implements Runnable {

  ShowSettingsUpdatingTask(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void run() {
    UpdaterFrame.resetSettingsPanel(this.frame);
    String statusText = this.frame.messages.getString("settings_updating");
    this.frame.statusArea.setText(statusText);
    this.frame.hintArea.setText("");
    this.frame.setAreaTextLater(this.frame.statusArea, statusText);
    this.frame.hideLabelLater(this.frame.checkMarkLabel);
    this.frame.repaint();
  }

  private UpdaterFrame frame;
}
