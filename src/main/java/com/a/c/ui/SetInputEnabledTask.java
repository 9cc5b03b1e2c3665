/*
 * Enables or disables the auth code field and the customer care button together, using the one
 * flag fixed at construction.
 */
package com.a.c.ui;

final class SetInputEnabledTask implements Runnable {

  SetInputEnabledTask(UpdaterFrame frame, boolean enabled) {
    this.frame = frame;
    this.enabled = enabled;
  }

  @Override
  public final void run() {
    this.frame.authCodeField.setEnabled(this.enabled);
    this.frame.customerCareButton.setEnabled(this.enabled);
  }

  private boolean enabled;

  private UpdaterFrame frame;
}
