/*
 * DeviceDialog calls onDeviceReady instead of onDeviceConnected when the device reports an
 * authCode of 0.
 */
package com.tool.device;

public interface FirmwareUpdater {
  void onDeviceReady(DeviceInfo device);

  void startFirmwareUpdate();
}
