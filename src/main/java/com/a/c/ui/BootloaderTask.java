package com.a.c.ui;

import com.brisalor.api.request.FetchFirmwareRequest;
import com.brisalor.api.response.FirmwareCatalog;

/**
 * Worker thread for a device in its bootloader: asks the server for its firmware, whose answer
 * shows the bootloader screen.
 */
final class BootloaderTask implements Runnable {

  BootloaderTask(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void run() {
    this.frame.showBootloaderReadyLater();
    this.frame.firmwareCatalog = FirmwareCatalog.load();
    new FetchFirmwareRequest(this.frame.device.esn, this.frame.authCode, this.frame.device.getModelName(),
      UpdaterFrame.firmwareVersionString(), this.frame).run();
  }

  private UpdaterFrame frame;
}
