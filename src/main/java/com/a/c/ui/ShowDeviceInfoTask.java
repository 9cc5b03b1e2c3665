/*
 * Runnable that shows a four-row device summary. The first four strings become colon-ended
 * captions, one per line, in the message area, and the fifth goes in the device area. Both areas
 * are then dimmed later.
 */
package com.a.c.ui;

final class ShowDeviceInfoTask implements Runnable {

  ShowDeviceInfoTask(UpdaterFrame frame, String line1, String line2, String line3, String line4, String line5) {
    this.frame = frame;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
  }

  @Override
  public final void run() {
    String labels = this.line1 + ":\n" + this.line2 + ":\n" + this.line3 + ":\n" + this.line4 + ":";
    this.frame.messageArea.setText(labels);
    this.frame.dimAreaLater(this.frame.messageArea);
    this.frame.currentDeviceArea.setText(this.line5);
    this.frame.dimAreaLater(this.frame.currentDeviceArea);
  }

  private String line1;
  private String line2;
  private String line3;
  private String line4;
  private String line5;
  private UpdaterFrame frame;
}
