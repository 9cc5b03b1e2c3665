/*
 * Always hides the progress bar. Only when firmwareUpdateNeeded returns false does it also write
 * firmware_up_to_date and hide the update-needed icon.
 */
package com.a.c.ui;

final class ShowFirmwareFinishedTask implements Runnable {

  ShowFirmwareFinishedTask(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void run() {
    this.frame.progressBar.setVisible(false);
    if (!this.frame.firmwareUpdateNeeded()) {
      this.frame.detailArea.setText(this.frame.messages.getString("firmware_up_to_date"));
      this.frame.updateNeededIcon.setVisible(false);
    }
  }

  private UpdaterFrame frame;
}
