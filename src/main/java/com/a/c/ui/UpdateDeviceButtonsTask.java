/*
 * Runnable that picks which star label marks a multi-line text area, from the width of its first
 * line. For the message area, a first line more than 1.9 times the area's width stars the third
 * label; otherwise it stars the second. Text on one line clears both labels, and any other
 * multi-line area only gets a repaint.
 */
package com.a.c.ui;

import com.tool.Dialogs;

import java.awt.Font;
import java.awt.FontMetrics;

import javax.swing.JTextArea;

final class UpdateDeviceButtonsTask implements Runnable {

  UpdateDeviceButtonsTask(UpdaterFrame frame, JTextArea textArea) {
    this.frame = frame;
    this.textArea = textArea;
  }

  @Override
  public final void run() {
    Font font = this.textArea.getFont();
    String text = this.textArea.getText();
    if (this.textArea.getLineCount() > 1) {
      String[] lines = text.split("\n", -1);
      FontMetrics metrics = this.textArea.getFontMetrics(font);
      int firstLineWidth = metrics.stringWidth(lines[0]);
      double widthRatio = (double) firstLineWidth / (double) this.textArea.getWidth();
      // For example, a 400-pixel first line in a 200-pixel area gives a ratio of 2.0, which is
      // over 1.9, so the third label gets the star.
      if (this.textArea == this.frame.messageArea && widthRatio > 1.9D) {
        this.frame.starLabel2.setText("");
        this.frame.starLabel3.setText("*");
      } else if (this.textArea == this.frame.messageArea) {
        Dialogs.showMessage("................", ".........................", UpdaterFrame.LOG);
        this.frame.starLabel2.setText("*");
        this.frame.starLabel3.setText("");
      }
    } else {
      this.frame.starLabel2.setText("");
      this.frame.starLabel3.setText("");
    }

    this.frame.repaint();
  }

  private JTextArea textArea;
  private UpdaterFrame frame;
}
