package com.a.c.ui;

import com.app.updater.ui.progress.ProgressTracker;
import com.firmwaretool.device.ProgressListener;
import com.tool.Dialogs;
import com.tool.device.UploadStatus;

import java.io.IOException;

/**
 * Worker thread: uploads the device's release with progress on the main bar, then reports the
 * result. A device that came out of its bootloader starts the connect flow again; otherwise the
 * features are fetched again so the settings follow.
 */
final class FirmwareUpdateTask implements Runnable {

  FirmwareUpdateTask(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void run() {
    this.frame.showUploadingLater();
    final ProgressTracker tracker = new ProgressTracker(this.frame.progressBar);
    String hex = this.frame.readFirmwareContents();
    try {
      this.frame.uploadResult = hex == null ? UploadStatus.HEX_INVALID
        : this.frame.device.uploadFirmware(hex, new ProgressListener() {
          @Override
          public final void onTick(int labelTextId) {
            tracker.step();
          }

          @Override
          public final void onLoaderEntered() {
            frame.showUploadProgressLater("loader");
          }

          @Override
          public final void onProgress(int current, int total) {
            if (current == 1) {
              tracker.reset(total);
            }
            tracker.setProgress(current, total);
          }

          @Override
          public final void onLoaderDone() {
            tracker.complete();
            frame.showVerifyingLater();
          }
        });
    } catch (IOException e) {
      Dialogs.logException(e);
      this.frame.uploadResult = UploadStatus.UPLOAD_FAILED;
    }
    if (this.frame.uploadResult != UploadStatus.UPLOAD_COMPLETED_SUCCESSFULLY) {
      this.frame.showUploadFailedLater();
      this.frame.handleFirmwareUploadResults();
      return;
    }
    // A freshly flashed Trace without unlimited tracking gets the default settings first.
    this.frame.prepareTraceDevice();
    if (this.frame.inBootloader || this.frame.featureSet == null) {
      this.frame.inBootloader = false;
      this.frame.hideProgressLater();
      this.frame.onDeviceConnected(this.frame.device);
    } else {
      this.frame.handleFirmwareUploadResults();
      if (!this.frame.firmwareUpdateNeeded()) {
        this.frame.refetchDeviceFeatures();
      }
    }
  }

  private UpdaterFrame frame;
}
