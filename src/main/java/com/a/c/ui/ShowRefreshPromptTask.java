package com.a.c.ui;

final class ShowRefreshPromptTask implements Runnable {

  ShowRefreshPromptTask(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void run() {
    // Shows the click-refresh hint at size 12, turns the primary button into Refresh, re-enables
    // updating and hides progress.
    this.frame.refreshHintArea.setVisible(true);
    String hintText = this.frame.messages.getString("click_refresh");
    this.frame.refreshHintArea.setText(hintText);
    UpdaterFrame.styleAreaLater(this.frame, this.frame.refreshHintArea, 12);
    this.frame.primaryButton.setText(this.frame.messages.getString("refresh"));
    UpdaterFrame.setUpdateEnabled(this.frame, true);
    this.frame.progressBar.setVisible(false);
  }

  private UpdaterFrame frame;
}
