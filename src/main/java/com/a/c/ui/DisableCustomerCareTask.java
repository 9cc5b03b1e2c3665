package com.a.c.ui;

/**
 * Customer care mode: the auth code field replaces the customer care button.
 */
final class DisableCustomerCareTask implements Runnable {

  DisableCustomerCareTask(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void run() {
    this.frame.customerCareButton.setVisible(false);
    this.frame.authCodeField.setVisible(true);
    this.frame.stepLabel.setVisible(true);
  }

  private UpdaterFrame frame;
}
