/*
 * Runnable that shows the message area and lays out a text area by its first line's pixel width in
 * the current font. The top margin is 26 either way.
 */
package com.a.c.ui;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;

import javax.swing.JTextArea;

final class ShowSettingsTextTask implements Runnable {

  ShowSettingsTextTask(UpdaterFrame frame, JTextArea textArea) {
    this.frame = frame;
    this.textArea = textArea;
  }

  @Override
  public final void run() {
    this.frame.messageArea.setVisible(true);
    Font font = this.textArea.getFont();
    String text = this.textArea.getText();
    String[] lines = text.split("\n");
    FontMetrics metrics = this.textArea.getFontMetrics(font);
    int firstLineWidth = metrics.stringWidth(lines[0]);
    // Over 175 pixels gives a 30-pixel left margin with bold Arial 14; 175 or less, including
    // empty text, gives 50 with bold Arial 15.
    if (firstLineWidth > 175) {
      this.textArea.setMargin(new Insets(26, 30, 0, 0));
      this.textArea.setFont(new Font("Arial", 1, 14));
    } else {
      this.textArea.setMargin(new Insets(26, 50, 0, 0));
      this.textArea.setFont(new Font("Arial", 1, 15));
    }

    this.frame.repaint();
  }

  private JTextArea textArea;
  private UpdaterFrame frame;
}
