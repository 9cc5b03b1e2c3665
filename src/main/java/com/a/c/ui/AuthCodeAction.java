/*
 * Forwards every action event it receives, unchanged, to the frame's authCodeFieldActionPerformed;
 * it keeps only the frame reference.
 */
package com.a.c.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AuthCodeAction implements ActionListener {

  AuthCodeAction(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    this.frame.authCodeFieldActionPerformed(event);
  }

  private UpdaterFrame frame;
}
