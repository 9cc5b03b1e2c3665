package com.a.c.ui;

/**
 * Empties the settings, hint and firmware rows, and gives the box its first margin and font.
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
    this.frame.resetAreaLater(this.frame.messageArea, 16);
  }

  private UpdaterFrame frame;
}
