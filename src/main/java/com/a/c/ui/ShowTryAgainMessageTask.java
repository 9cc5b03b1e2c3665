package com.a.c.ui;

import java.awt.Font;
import java.awt.Insets;

import javax.swing.JTextArea;

/**
 * Resets the margin and font. When the area is firmwareNotes, it hides the notes, moves their
 * text to the alert label and shows a retry message under it.
 */
final class ShowTryAgainMessageTask implements Runnable {

  ShowTryAgainMessageTask(UpdaterFrame frame, JTextArea textArea, int retryMessage) {
    this.frame = frame;
    this.textArea = textArea;
    this.retryMessage = retryMessage;
  }

  @Override
  public final void run() {
    this.textArea.setMargin(new Insets(11, 0, 0, 0));
    this.textArea.setFont(new Font("Arial", 1, 16));
    this.frame.repaint();
    String contactText = this.frame.messages.getString("contact_cx_care");
    String tryAgainText = this.frame.messages.getString("try_again");
    String tryAgainContactText = this.frame.messages.getString("try_again_contact_cx_care");
    if (this.textArea == this.frame.firmwareNotes) {
      this.frame.firmwareNotes.setVisible(false);
      this.frame.alertLabel.setText(this.frame.firmwareNotes.getText());
      this.frame.firmwareNotes.setText("");
      this.frame.repaint();
      this.frame.fitLabelFont(this.frame.alertLabel, 16);
      this.frame.fitLabelFont(this.frame.retryLabel, 16);
      // retryMessage picks the message: 0 contact support, 1 try again, 2 try again and contact.
      // Any other value leaves retryLabel unchanged.
      if (this.retryMessage == 0) {
        this.frame.retryLabel.setText(contactText);
        this.frame.repaint();
      } else if (this.retryMessage == 1) {
        this.frame.retryLabel.setText(tryAgainText);
        this.frame.repaint();
      } else if (this.retryMessage == 2) {
        this.frame.retryLabel.setText(tryAgainContactText);
        this.frame.repaint();
      }
    }

  }

  private JTextArea textArea;
  private int retryMessage;
  private UpdaterFrame frame;
}
