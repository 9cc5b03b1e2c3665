/*
 * Runnable that resets the settings panel, empties the message and device areas, and puts the
 * localized basic heading in the heading label, fitting its font later.
 */
package com.a.c.ui;

final class ShowBasicSettingsTask implements Runnable {

  ShowBasicSettingsTask(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void run() {
    UpdaterFrame.resetSettingsPanel(this.frame);
    this.frame.messageArea.setText("");
    this.frame.currentDeviceArea.setText("");
    String basicText = this.frame.messages.getString("basic");
    this.frame.headingLabel.setText(basicText);
    this.frame.fitLabelFontLater(this.frame.headingLabel);
  }

  private UpdaterFrame frame;
}
