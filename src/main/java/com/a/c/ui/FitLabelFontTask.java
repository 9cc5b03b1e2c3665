/*
 * Runnable that asks the frame to fit the given label's font, always passing the fixed argument
 * 18.
 */
package com.a.c.ui;

import javax.swing.JLabel;

final class FitLabelFontTask implements Runnable {

  FitLabelFontTask(UpdaterFrame frame, JLabel label) {
    this.frame = frame;
    this.label = label;
  }

  @Override
  public final void run() {
    this.frame.fitLabelFont(this.label, 18);
  }

  private JLabel label;

  private UpdaterFrame frame;
}
