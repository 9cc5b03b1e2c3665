/*
 * Runnable that sets the device label to the localized on or off text, each with its own color
 * code.
 */
package com.a.c.ui;

final class SetDeviceOnOffTask implements Runnable {

  SetDeviceOnOffTask(UpdaterFrame frame, int nextState) {
    this.frame = frame;
    this.nextState = nextState;
  }

  @Override
  public final void run() {
    // Only 1 means on; any other value, such as 0 or 2, shows the off text in color code 0.
    if (this.nextState == 1) {
      String onText = this.frame.messages.getString("your_device_on");
      this.frame.deviceLabel.setText(onText);
      UpdaterFrame.setLabelColor(this.frame, this.frame.deviceLabel, 1);
    } else {
      String offText = this.frame.messages.getString("your_device_off");
      this.frame.deviceLabel.setText(offText);
      UpdaterFrame.setLabelColor(this.frame, this.frame.deviceLabel, 0);
    }

  }

  private UpdaterFrame frame;
  private int nextState;
}
