/*
 * Empties the status area, then asks the frame to dim the update-needed icon later.
 */
package com.a.c.ui;

final class ShowInvalidFirmwareTask implements Runnable {

  ShowInvalidFirmwareTask(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void run() {
    this.frame.statusArea.setText("");
    this.frame.dimLabelLater(this.frame.updateNeededIcon);
  }

  private UpdaterFrame frame;
}
