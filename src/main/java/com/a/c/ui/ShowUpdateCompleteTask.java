/*
 * Writes update_complete into the detail row and shows the update-needed icon. It then has the
 * frame mark that icon done later.
 */
package com.a.c.ui;

final class ShowUpdateCompleteTask implements Runnable {

  ShowUpdateCompleteTask(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void run() {
    this.frame.detailArea.setText(this.frame.messages.getString("update_complete"));
    this.frame.updateNeededIcon.setVisible(true);
    this.frame.markLabelDoneLater(this.frame.updateNeededIcon);
  }

  private UpdaterFrame frame;
}
