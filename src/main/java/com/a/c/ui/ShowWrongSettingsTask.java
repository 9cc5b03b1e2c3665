/*
 * Shows sync_error_settings in the status area, has the frame highlight the check mark label, and
 * enables the update control again.
 */
package com.a.c.ui;

final class ShowWrongSettingsTask implements Runnable {

  ShowWrongSettingsTask(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void run() {
    this.frame.statusArea.setText(this.frame.messages.getString("sync_error_settings"));
    this.frame.highlightLabelLater(this.frame.checkMarkLabel);
    this.frame.setUpdateEnabled(true);
  }

  private UpdaterFrame frame;
}
