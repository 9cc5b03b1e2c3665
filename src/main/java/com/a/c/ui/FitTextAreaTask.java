/*
 * Runnable that decides whether a text area's text fits. If the text already wraps to more than
 * one line, or a single line is wider than the area's inside width, the frame hides the area
 * later. Otherwise the area gets a 22-pixel top margin and bold Arial 16.
 */
package com.a.c.ui;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;

import javax.swing.JTextArea;

final class FitTextAreaTask implements Runnable {

  FitTextAreaTask(UpdaterFrame frame, JTextArea textArea) {
    this.frame = frame;
    this.textArea = textArea;
  }

  @Override
  public final void run() {
    Font font = this.textArea.getFont();
    String text = this.textArea.getText();
    FontMetrics metrics = this.textArea.getFontMetrics(font);
    int textWidth = metrics.stringWidth(text);
    int width = this.textArea.getWidth();
    Insets insets = this.textArea.getInsets();
    // The inner width leaves out the side insets: a width of 300 with left and right insets of 5
    // gives 290, so a 320-pixel line gives a ratio of about 1.1 and is hidden.
    int innerWidth = width - insets.left - insets.right;
    if (this.textArea.getLineCount() > 1) {
      this.frame.hideAreaLater(this.textArea);
      this.frame.repaint();
    } else {
      // wrap only when a single line is wider than the usable area
      double widthRatio = (double) textWidth / (double) innerWidth;
      this.frame.repaint();
      if (widthRatio > 1.0D) {
        this.frame.hideAreaLater(this.textArea);
      } else {
        this.textArea.setMargin(new Insets(22, 0, 0, 0));
        this.textArea.setFont(new Font("Arial", 1, 16));
      }
    }

    this.frame.repaint();
  }

  private JTextArea textArea;
  private UpdaterFrame frame;
}
