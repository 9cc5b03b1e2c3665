/*
 * Forwards every action event it receives, unchanged, to the frame's okButtonActionPerformed; it
 * keeps only the frame reference.
 */
package com.a.c.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseDialogAction implements ActionListener {

  CloseDialogAction(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    this.frame.okButtonActionPerformed(event);
  }

  private UpdaterFrame frame;
}
