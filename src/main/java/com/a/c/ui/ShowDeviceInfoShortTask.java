/*
 * Runnable that shows a three-row device summary. The first three strings become colon-ended
 * captions in the message area, and the fourth becomes the value text in the device area.
 */
package com.a.c.ui;

final class ShowDeviceInfoShortTask implements Runnable {

  ShowDeviceInfoShortTask(UpdaterFrame frame, String line1, String line2, String line3, String line4) {
    this.frame = frame;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
  }

  @Override
  public final void run() {
    // For example, A, B and C give three lines: A:, B: and C:.
    String labels = this.line1 + ":\n" + this.line2 + ":\n" + this.line3 + ":";
    this.frame.messageArea.setText(labels);
    // Both areas are fitted using the first caption's length.
    this.frame.fitAreaFontLater(this.frame.messageArea, this.line1.length());
    this.frame.currentDeviceArea.setText(this.line4);
    this.frame.fitAreaFontLater(this.frame.currentDeviceArea, this.line1.length());
  }

  private String line1;
  private String line2;
  private String line3;
  private String line4;
  private UpdaterFrame frame;
}
