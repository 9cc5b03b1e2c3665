/*
 * Runnable that restores a text area to an 11-pixel top margin and bold Arial 16, then repaints
 * the frame so the change shows.
 */
package com.a.c.ui;

import java.awt.Font;
import java.awt.Insets;

import javax.swing.JTextArea;

final class ResetTextAreaTask implements Runnable {

  ResetTextAreaTask(UpdaterFrame frame, JTextArea textArea) {
    this.frame = frame;
    this.textArea = textArea;
  }

  @Override
  public final void run() {
    this.textArea.setMargin(new Insets(11, 0, 0, 0));
    this.textArea.setFont(new Font("Arial", 1, 16));
    this.frame.repaint();
  }

  private JTextArea textArea;
  private UpdaterFrame frame;
}
