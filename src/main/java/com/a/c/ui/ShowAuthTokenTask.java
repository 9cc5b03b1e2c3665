package com.a.c.ui;

/**
 * Shows the stored auth code that the refresh reuses.
 */
final class ShowAuthTokenTask implements Runnable {

  ShowAuthTokenTask(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void run() {
    this.frame.authCodeField.setText(this.frame.authCode);
  }

  private UpdaterFrame frame;
}
