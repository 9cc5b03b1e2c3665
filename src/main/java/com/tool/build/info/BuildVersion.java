/*
 * VERSION joins Main's constants: major 2 and minor 5 give "2.5".
 */
package com.tool.build.info;

import com.brisalor.updater.Main;

public final class BuildVersion {
  public static final String VERSION = Main.versionMajor + "." + Main.versionMinor;

  private BuildVersion() {
  }
}
