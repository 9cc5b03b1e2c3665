package com.tool.util;

import java.io.File;

public final class PathUtil {
  private PathUtil() {
  }

  /**
   * The hex file of a firmware version in a folder: "1.3.0" in "hxfl" is "hxfl/1.3.0.hex".
   */
  public static String resolve(String directory, String version) {
    return new File(directory, version + ".hex").getPath();
  }
}
