package com.tool.device;

/**
 * What the connection thread tells the window it serves.
 */
public interface AdvancedSettingsDialog {
  void onDeviceFound();

  void onDeviceConnected(DeviceInfo device);

  void onDisconnected();

  void onCommunicationError();
}
