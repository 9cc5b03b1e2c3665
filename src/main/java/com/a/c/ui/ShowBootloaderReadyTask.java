/*
 * Puts the bootloader_mode message in the message area, then asks the frame to highlight that area
 * later.
 */
package com.a.c.ui;

final class ShowBootloaderReadyTask implements Runnable {

  ShowBootloaderReadyTask(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void run() {
    this.frame.messageArea.setText(this.frame.messages.getString("bootloader_mode"));
    this.frame.highlightAreaLater(this.frame.messageArea);
  }

  private UpdaterFrame frame;
}
