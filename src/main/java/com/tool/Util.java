package com.tool;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import com.brisalor.api.response.FirmwareCatalog;
import com.brisalor.api.response.FirmwareRelease;
import com.tool.util.PathUtil;

/**
 * Packets to and from the device: 0xAA, total length, command id, data, then a 16-bit sum of
 * all the bytes before it, high byte first. Replies put a status in byte 3, 0 for success.
 */
public final class Util {
  private Util() {
  }

  public static void addChecksum(byte[] packet) {
    int sum = checksum(packet);
    packet[packet.length - 2] = (byte) (sum >> 8);
    packet[packet.length - 1] = (byte) sum;
  }

  public static boolean isValidPacket(byte[] packet) {
    if (packet == null || packet.length < 5 || packet[0] != (byte) 0xAA
        || (packet[1] & 0xFF) != packet.length) {
      return false;
    }
    int sum = checksum(packet);
    return packet[packet.length - 2] == (byte) (sum >> 8) && packet[packet.length - 1] == (byte) sum;
  }

  private static int checksum(byte[] packet) {
    int sum = 0;
    for (int i = 0; i < packet.length - 2; i++) {
      sum += packet[i] & 0xFF;
    }
    return sum & 0xFFFF;
  }

  public static String readFile(File file) throws IOException {
    return Files.readString(file.toPath());
  }

  public static void sleep(int millis) {
    try {
      Thread.sleep(millis);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  /**
   * The Trace release of the firmware folder under the given directory.
   */
  public static String findFirmwarePath(File dir) throws IOException {
    FirmwareRelease release = FirmwareCatalog.load(dir).find("Trace");
    if (release == null) {
      throw new IOException("No Trace firmware in " + dir);
    }
    return PathUtil.resolve(release.source.directory, release.version);
  }
}
