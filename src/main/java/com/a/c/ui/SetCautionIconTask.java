/*
 * Runnable that puts the caution icon on the given label, loading it from the classpath on each
 * run; the frame argument is ignored.
 */
package com.a.c.ui;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

final class SetCautionIconTask implements Runnable {

  SetCautionIconTask(UpdaterFrame frame, JLabel label) {
    this.label = label;
  }

  @Override
  public final void run() {
    this.label.setIcon(
      new ImageIcon(this.getClass()
        .getResource("/com/globalstar/SPOT3FirmwareTool/UI/assets/SPOT_Caution_icon_50.png")));
  }

  private JLabel label;
}
