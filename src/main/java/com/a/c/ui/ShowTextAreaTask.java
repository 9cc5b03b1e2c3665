/*
 * Runnable that makes the message area visible and gives the given text area a 14-pixel top
 * margin, a 15-pixel left margin and bold Arial 16.
 */
package com.a.c.ui;

import java.awt.Font;
import java.awt.Insets;

import javax.swing.JTextArea;

final class ShowTextAreaTask implements Runnable {

  ShowTextAreaTask(UpdaterFrame frame, JTextArea textArea) {
    this.frame = frame;
    this.textArea = textArea;
  }

  @Override
  public final void run() {
    this.frame.messageArea.setVisible(true);
    this.textArea.setMargin(new Insets(14, 15, 0, 0));
    this.textArea.setFont(new Font("Arial", 1, 16));
    this.frame.repaint();
  }

  private JTextArea textArea;
  private UpdaterFrame frame;
}
