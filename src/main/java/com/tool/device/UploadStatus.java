/*
 * The result of uploadFirmware; HEX_INVALID means the device was never contacted.
 */
package com.tool.device;

public enum UploadStatus {
  UPLOAD_COMPLETED_SUCCESSFULLY,
  HEX_INVALID,
  UPLOAD_FAILED
}
