/*
 * Runnable that shows the refresh prompt: a visible localized hint fitted with 12, the update
 * button label changed to refresh, updating re-enabled and the progress bar hidden.
 */
package com.a.c.ui;

final class ShowRefreshPromptTask implements Runnable {

  ShowRefreshPromptTask(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void run() {
    this.frame.hintArea.setVisible(true);
    String hintText = this.frame.messages.getString("click_refresh");
    this.frame.hintArea.setText(hintText);
    this.frame.fitAreaFont(this.frame.hintArea, 12);
    this.frame.updateDeviceLabel.setText(this.frame.messages.getString("refresh"));
    this.frame.setUpdateEnabled(true);
    this.frame.progressBar.setVisible(false);
  }

  private UpdaterFrame frame;
}
