/*
 * Shows the feature-fetch failure. It sets the status text, both directly and through
 * setAreaTextLater, and the try_again_contact_cx_care hint. It also dims the check mark, switches
 * the update label to refresh, and enables the update control again.
 */
package com.a.c.ui;

final class ShowFeatureFetchFailedTask implements Runnable {

  ShowFeatureFetchFailedTask(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void run() {
    String text = this.frame.messages.getString("features_fetch_failed");
    this.frame.statusArea.setText(text);
    this.frame.setAreaTextLater(this.frame.statusArea, text);
    this.frame.hintArea.setText(this.frame.messages.getString("try_again_contact_cx_care"));
    this.frame.dimLabelLater(this.frame.checkMarkLabel);
    this.frame.updateDeviceLabel.setText(this.frame.messages.getString("refresh"));
    this.frame.setUpdateEnabled(true);
  }

  private UpdaterFrame frame;
}
