/*
 * Shows the unauthorized_error_alert text under the error title through the frame's
 * showMessageDialog, with type 0.
 */
package com.a.c.ui;

final class ShowUnauthorizedErrorTask implements Runnable {

  ShowUnauthorizedErrorTask(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void run() {
    this.frame.showMessageDialog(this.frame.messages.getString("unauthorized_error_alert"),
      this.frame.messages.getString("error"), 0);
  }

  private UpdaterFrame frame;
}
