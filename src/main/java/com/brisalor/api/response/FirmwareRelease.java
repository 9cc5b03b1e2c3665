package com.brisalor.api.response;

/**
 * A firmware version of a catalog; its hex file lies in the catalog's folder.
 */
public final class FirmwareRelease {
  public final String version;
  public final FirmwareCatalog source;

  FirmwareRelease(String version, FirmwareCatalog source) {
    this.version = version;
    this.source = source;
  }
}
