/*
 * Readies the upload screen: it disables the update control, resets the progress bar to zero and
 * shows it, sets the uploading_firmware status, and empties the hint.
 */
package com.a.c.ui;

final class ShowUploadingTask implements Runnable {

  ShowUploadingTask(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void run() {
    this.frame.setUpdateEnabled(false);
    this.frame.progressBar.setValue(0);
    this.frame.progressBar.setVisible(true);
    this.frame.statusArea.setText(this.frame.messages.getString("uploading_firmware"));
    this.frame.hintArea.setText("");
  }

  private UpdaterFrame frame;
}
