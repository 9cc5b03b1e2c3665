/*
 * Runnable that shows the message area and places a text area's text by the pixel width of its
 * first line in the current font. Both cases get a 15-pixel top margin and bold Arial 14.
 */
package com.a.c.ui;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;

import javax.swing.JTextArea;

final class ShowSettingsSmallTextTask implements Runnable {

  ShowSettingsSmallTextTask(UpdaterFrame frame, JTextArea textArea) {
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
    // A first line over 175 pixels, say 200, gets a 30-pixel left margin; 175 or less, including
    // empty text, gets 50.
    if (firstLineWidth > 175) {
      this.textArea.setMargin(new Insets(15, 30, 0, 0));
      this.textArea.setFont(new Font("Arial", 1, 14));
    } else {
      this.textArea.setMargin(new Insets(15, 50, 0, 0));
      this.textArea.setFont(new Font("Arial", 1, 14));
    }

    this.frame.repaint();
  }

  private JTextArea textArea;
  private UpdaterFrame frame;
}
