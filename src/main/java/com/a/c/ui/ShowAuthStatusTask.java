/*
 * Resets the settings panel, then puts the authorizing_device text in the status area, both
 * directly and again through setAreaTextLater. Last, it has the frame hide the check mark label.
 */
package com.a.c.ui;

final class ShowAuthStatusTask implements Runnable {

  ShowAuthStatusTask(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void run() {
    UpdaterFrame.resetSettingsPanel(this.frame);
    String text = this.frame.messages.getString("authorizing_device");
    this.frame.statusArea.setText(text);
    this.frame.setAreaTextLater(this.frame.statusArea, text);
    this.frame.hideLabelLater(this.frame.checkMarkLabel);
  }

  private UpdaterFrame frame;
}
