/*
 * Runnable that sets the given label's icon to the error symbol loaded from the classpath; the
 * frame argument is ignored.
 */
package com.a.c.ui;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

final class SetErrorIconTask implements Runnable {

  SetErrorIconTask(UpdaterFrame frame, JLabel label) {
    this.label = label;
  }

  @Override
  public final void run() {
    this.label.setIcon(new ImageIcon(this.getClass()
      .getResource("/com/globalstar/SPOT3FirmwareTool/UI/assets/error_symbol.png")));
  }

  private JLabel label;
}
