/*
 * Loads the check-mark PNG from the classpath into a new ImageIcon on each run. It sets that icon
 * on the given label and then makes the label visible.
 */
package com.a.c.ui;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * Shows the check label with its icon, which hiding removed.
 */
final class ShowLabelTask implements Runnable {

  ShowLabelTask(UpdaterFrame frame, JLabel label) {
    this.frame = frame;
    this.label = label;
  }

  @Override
  public final void run() {
    this.label.setIcon(new ImageIcon(this.getClass()
      .getResource("/com/globalstar/SPOT3FirmwareTool/UI/assets/check_mark.png")));
    this.label.setVisible(true);
  }

  private JLabel label;

  private UpdaterFrame frame;
}
