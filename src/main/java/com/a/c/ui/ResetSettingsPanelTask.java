/*
 * Runnable that resets the settings panel, empties the status area, repaints, then schedules the
 * check mark label to hide.
 */
package com.a.c.ui;

final class ResetSettingsPanelTask implements Runnable {

  ResetSettingsPanelTask(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void run() {
    UpdaterFrame.resetSettingsPanel(this.frame);
    this.frame.statusArea.setText("");
    this.frame.repaint();
    this.frame.hideLabelLater(this.frame.checkMarkLabel);
  }

  private UpdaterFrame frame;
}
