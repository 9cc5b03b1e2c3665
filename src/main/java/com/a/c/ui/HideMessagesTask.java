package com.a.c.ui;

/**
 * Empties the settings, hint and firmware rows.
 */
final class HideMessagesTask implements Runnable {

  HideMessagesTask(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void run() {
    this.frame.statusArea.setText("");
    this.frame.hintArea.setText("");
    this.frame.detailArea.setText("");
    this.frame.headingLabel.setText("");
    this.frame.updateNeededIcon.setVisible(false);
  }

  private UpdaterFrame frame;
}
