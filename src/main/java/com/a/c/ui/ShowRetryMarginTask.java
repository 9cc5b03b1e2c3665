/*
 * Runnable that sets a text area's top margin from the given line length. For the firmware notes,
 * it first shows them and clears the alert and retry labels, then applies bold Arial 16.
 */
package com.a.c.ui;

import java.awt.Font;
import java.awt.Insets;

import javax.swing.JTextArea;

final class ShowRetryMarginTask implements Runnable {

  ShowRetryMarginTask(UpdaterFrame frame, JTextArea textArea, int lineLength) {
    this.frame = frame;
    this.textArea = textArea;
    this.lineLength = lineLength;
  }

  @Override
  public final void run() {
    if (this.textArea == this.frame.firmwareNotes) {
      this.frame.firmwareNotes.setVisible(true);
      this.frame.alertLabel.setText("");
      this.frame.retryLabel.setText("");
      this.frame.repaint();
      // For the firmware notes, a length above 190 removes the top margin; otherwise it is 22.
      if (this.lineLength > 190) {
        this.textArea.setMargin(new Insets(0, 0, 0, 0));
      } else {
        this.textArea.setMargin(new Insets(22, 0, 0, 0));
      }

      this.textArea.setFont(new Font("Arial", 1, 16));
    } else if (this.lineLength < 58) {
      this.textArea.setMargin(new Insets(6, 0, 0, 0));
    } else {
      this.textArea.setMargin(new Insets(0, 0, 0, 0));
    }

    this.frame.repaint();
  }

  private JTextArea textArea;
  private int lineLength;
  private UpdaterFrame frame;
}
