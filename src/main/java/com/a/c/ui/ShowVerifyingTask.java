/*
 * Replaces only the status area text, with the verifying_firmware message; nothing else on screen
 * changes.
 */
package com.a.c.ui;

final class ShowVerifyingTask implements Runnable {

  ShowVerifyingTask(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void run() {
    this.frame.statusArea.setText(this.frame.messages.getString("verifying_firmware"));
  }

  private UpdaterFrame frame;
}
