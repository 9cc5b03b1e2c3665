/*
 * Runnable that shows a message in one of two places, chosen by fontSize, which serves only as a
 * threshold.
 */
package com.a.c.ui;

final class ShowStatusMessageTask implements Runnable {

  ShowStatusMessageTask(UpdaterFrame frame, int fontSize, String message) {
    this.frame = frame;
    this.fontSize = fontSize;
    this.message = message;
  }

  @Override
  public final void run() {
    // A value of 46 or more puts the message in the visible message area and clears the heading. A
    // smaller value, such as 18, puts it in the heading fitted with 18 and hides the message area.
    if (this.fontSize >= 46) {
      this.frame.messageArea.setVisible(true);
      this.frame.messageArea.setText(this.message);
      this.frame.headingLabel.setText("");
      this.frame.repaint();
    } else {
      this.frame.headingLabel.setText(this.message);
      this.frame.messageArea.setVisible(false);
      this.frame.fitLabelFont(this.frame.headingLabel, 18);
      this.frame.repaint();
    }

    this.frame.repaint();
  }

  private String message;
  private int fontSize;
  private UpdaterFrame frame;
}
