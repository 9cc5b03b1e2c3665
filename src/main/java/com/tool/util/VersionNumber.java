/*
 * Splits a dotted version into three numbers.
 */
package com.tool.util;

/**
 * "1.2.9" gives major 1, minor 2 and patch 9. Missing parts are 0.
 */
public final class VersionNumber {
  public final int major;
  public final int minor;
  public final int patch;

  public VersionNumber(String version) {
    // Parts past the third are ignored, and a part that is not a number throws
    // NumberFormatException.
    String[] parts = version.trim().split("\\.");
    this.major = Integer.parseInt(parts[0]);
    this.minor = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
    this.patch = parts.length > 2 ? Integer.parseInt(parts[2]) : 0;
  }
}
