/*
 * Runnable that removes the icon from the given label; the frame argument is ignored.
 */
package com.a.c.ui;

import javax.swing.JLabel;

final class ClearIconTask implements Runnable {

  ClearIconTask(UpdaterFrame frame, JLabel label) {
    this.label = label;
  }

  @Override
  public final void run() {
    this.label.setIcon(null);
  }

  private JLabel label;
}
