package com.brisalor.api.response;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

/**
 * The firmware folder (setting firmware.dir, by default hxfl in the working directory) and its
 * catalog.properties, which names the release each model takes: model=version.
 */
public final class FirmwareCatalog {
  public final String directory;
  private final Properties releases = new Properties();

  private FirmwareCatalog(Path directory) {
    this.directory = directory.toString();
    try (Reader reader = Files.newBufferedReader(directory.resolve("catalog.properties"))) {
      this.releases.load(reader);
    } catch (IOException e) {
      // no catalog: no model has a release
    }
  }

  public static FirmwareCatalog load() {
    return load(new File(System.getProperty("user.dir")));
  }

  public static FirmwareCatalog load(File baseDir) {
    return new FirmwareCatalog(baseDir.toPath().resolve(System.getProperty("firmware.dir", "hxfl")));
  }

  public FirmwareRelease find(String model) {
    String version = this.releases.getProperty(model);
    return version == null ? null : new FirmwareRelease(version.trim(), this);
  }
}
