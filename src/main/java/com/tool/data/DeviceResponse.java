package com.tool.data;

/**
 * One reply packet from the device.
 */
public final class DeviceResponse {
  private final byte[] data;

  public DeviceResponse(byte[] data) {
    this.data = data;
  }

  public byte[] getData() {
    return this.data;
  }
}
