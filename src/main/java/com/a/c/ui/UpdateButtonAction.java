/*
 * Forwards every action event it receives, unchanged, to the frame's updateButtonActionPerformed;
 * it keeps only the frame reference.
 */
package com.a.c.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class UpdateButtonAction implements ActionListener {

  UpdateButtonAction(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    this.frame.updateButtonActionPerformed(event);
  }

  private UpdaterFrame frame;
}
