/*
 * Passes the reply's serviceError to the frame's showServiceError, together with the
 * invalid_device_error_alert text and the error title. A null features reply throws
 * NullPointerException when run.
 */
package com.a.c.ui;

import com.brisalor.api.response.DeviceFeatures;

final class ShowInvalidDeviceErrorTask implements Runnable {

  ShowInvalidDeviceErrorTask(UpdaterFrame frame, DeviceFeatures features) {
    this.frame = frame;
    this.features = features;
  }

  @Override
  public final void run() {
    this.frame.showServiceError(this.features.serviceError,
      this.frame.messages.getString("invalid_device_error_alert"), this.frame.messages.getString("error"));
  }

  private DeviceFeatures features;

  private UpdaterFrame frame;
}
