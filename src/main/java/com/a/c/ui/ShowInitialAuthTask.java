/*
 * Disables the update control and empties the auth code field, so no earlier code stays shown.
 */
package com.a.c.ui;

final class ShowInitialAuthTask implements Runnable {

  ShowInitialAuthTask(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void run() {
    this.frame.setUpdateEnabled(false);
    this.frame.authCodeField.setText("");
  }

  private UpdaterFrame frame;
}
