/*
 * Stand-in for the tracker device, which cannot be had here. It listens on a TCP port (option
 * --port, by default the setting device.port or 7420, on this machine only) and speaks the
 * updater's device protocol: it keeps an ESN, auth code, model, firmware version, mode, settings,
 * sensitivity threshold and feature flags, answers every command from that state, and a write
 * changes it. In its loader it takes an Intel HEX image record by record, checks each one, and
 * then reports the version the image carries in its first three bytes.
 *
 *   java stubs/src/stubs/DeviceStandIn.java --esn 1234567 --auth 4321 --model Trace --version 1.2.0 --mode application
 */
package stubs;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public final class DeviceStandIn {
  static final String[] MODELS = {"Unknown", "Gen3", "Gen4", "Trace", "Trace2"};
  public int esn;
  public int auth;
  public int model;
  public int[] version = new int[3];
  public boolean application;
  public int featureVersion;
  public int onOff = 1;
  /** unlimited, dock mode, new movement message, legacy tracking, tracking code, movement code */
  public int[] settings = new int[6];
  public int threshold = 2053;
  public int statusInterval;
  /** auto power, low power disables the power button, low power solid LED */
  public int[] flags = new int[3];
  /** Cleared to make the device stop answering while the link stays up. */
  public volatile boolean answering = true;
  private final TreeMap<Integer, Byte> image = new TreeMap<>();
  private final int port;
  private ServerSocket server;
  private volatile Socket link;

  public DeviceStandIn(String... args) {
    Map<String, String> options = new HashMap<>();
    for (int i = 0; i + 1 < args.length; i += 2) {
      options.put(args[i].replaceFirst("^--", ""), args[i + 1]);
    }
    this.port = Integer.parseInt(options.getOrDefault("port", System.getProperty("device.port", "7420")));
    this.esn = Integer.parseInt(options.getOrDefault("esn", "1234567"));
    this.auth = Integer.parseInt(options.getOrDefault("auth", "4321"));
    this.model = Arrays.asList(MODELS).indexOf(options.getOrDefault("model", "Trace"));
    String[] parts = options.getOrDefault("version", "1.2.0").split("\\.");
    for (int i = 0; i < parts.length && i < 3; i++) {
      this.version[i] = Integer.parseInt(parts[i]);
    }
    this.application = !"bootloader".equals(options.getOrDefault("mode", "application"));
    this.featureVersion = Integer.parseInt(options.getOrDefault("feature-version", "2"));
  }

  public static void main(String[] args) throws IOException, InterruptedException {
    DeviceStandIn device = new DeviceStandIn(args);
    System.out.println("device stand-in on port " + device.start());
    Thread.currentThread().join();
  }

  /** Listens and answers one link at a time; returns the port. */
  public int start() throws IOException {
    this.server = new ServerSocket(this.port, 1, InetAddress.getLoopbackAddress());
    Thread thread = new Thread(() -> {
      while (!this.server.isClosed()) {
        try (Socket link = this.server.accept()) {
          this.link = link;
          this.serve(link.getInputStream(), link.getOutputStream());
        } catch (IOException e) {
          // link gone: wait for the next one
        }
      }
    }, "device stand-in");
    thread.setDaemon(true);
    thread.start();
    return this.server.getLocalPort();
  }

  /** Stops listening and drops the link, as an unplugged device. */
  public void stop() throws IOException {
    this.server.close();
    if (this.link != null) {
      this.link.close();
    }
  }

  private void serve(InputStream in, OutputStream out) throws IOException {
    while (true) {
      int start = in.read();
      if (start < 0) {
        return;
      }
      if (start != 0xAA) {
        continue;
      }
      int length = in.read();
      byte[] packet = new byte[Math.max(length, 2)];
      packet[0] = (byte) 0xAA;
      packet[1] = (byte) length;
      if (length < 5 || in.readNBytes(packet, 2, length - 2) < length - 2) {
        return;
      }
      byte[] reply = this.answer(packet);
      if (this.answering && reply != null) {
        out.write(reply);
        out.flush();
      }
    }
  }

  static int sum(byte[] packet) {
    int sum = 0;
    for (int i = 0; i < packet.length - 2; i++) {
      sum += packet[i] & 0xFF;
    }
    return sum & 0xFFFF;
  }

  static byte[] reply(int id, int status, int... data) {
    byte[] packet = new byte[data.length + 6];
    packet[0] = (byte) 0xAA;
    packet[1] = (byte) packet.length;
    packet[2] = (byte) id;
    packet[3] = (byte) status;
    for (int i = 0; i < data.length; i++) {
      packet[4 + i] = (byte) data[i];
    }
    int sum = sum(packet);
    packet[packet.length - 2] = (byte) (sum >> 8);
    packet[packet.length - 1] = (byte) sum;
    return packet;
  }

  /** The reply to one packet, or null for a packet whose checksum is wrong. */
  synchronized byte[] answer(byte[] packet) {
    int sum = sum(packet);
    if (packet[packet.length - 2] != (byte) (sum >> 8) || packet[packet.length - 1] != (byte) sum) {
      return null;
    }
    int id = packet[2] & 0xFF;
    int[] d = new int[packet.length - 5];
    for (int i = 0; i < d.length; i++) {
      d[i] = packet[3 + i] & 0xFF;
    }
    switch (id) {
      case 0x01:
        return reply(id, 0, this.application ? 1 : 0, this.esn >>> 24, this.esn >> 16 & 0xFF, this.esn >> 8 & 0xFF,
            this.esn & 0xFF, this.auth >>> 24, this.auth >> 16 & 0xFF, this.auth >> 8 & 0xFF, this.auth & 0xFF,
            this.model, this.version[0], this.version[1], this.version[2], this.featureVersion);
      case 0x02:
        return reply(id, 0, this.onOff);
      case 0x10:
        int[] s = this.settings;
        return reply(id, 0, s[0], s[1], s[2], s[3], s[4], s[5], this.threshold >> 8, this.threshold & 0xFF);
      case 0x11:
        this.settings = Arrays.copyOf(d, 6);
        return reply(id, 0);
      case 0x14:
        this.statusInterval = d[0] << 8 | d[1];
        return reply(id, 0);
      case 0x15:
        return reply(id, 0, this.statusInterval >> 8, this.statusInterval & 0xFF);
      case 0x1A:
        this.threshold = d[0] << 8 | d[1];
        return reply(id, 0);
      case 0x20:
        return reply(id, 0, this.flags[0], this.flags[1], this.flags[2]);
      case 0x21:
        this.flags = Arrays.copyOf(d, 3);
        return reply(id, 0);
      case 0x30:
        this.application = false;
        this.image.clear();
        return reply(id, 0);
      case 0x31:
        return reply(id, this.application || !this.takeRecord(d) ? 1 : 0);
      case 0x32:
        return reply(id, this.boot() ? 0 : 1);
      default:
        return reply(id, 0xFF);
    }
  }

  /** Checks one Intel HEX record (count, address, type, data, checksum) and keeps its data. */
  private boolean takeRecord(int[] record) {
    int sum = 0;
    for (int b : record) {
      sum += b;
    }
    if (record.length < 5 || record[0] + 5 != record.length || (sum & 0xFF) != 0) {
      return false;
    }
    int address = record[1] << 8 | record[2];
    for (int i = 0; record[3] == 0 && i < record[0]; i++) {
      this.image.put(address + i, (byte) record[4 + i]);
    }
    return true;
  }

  /** Starts the image taken: its first three bytes are its version. */
  private boolean boot() {
    if (this.application || !this.image.containsKey(0) || !this.image.containsKey(1) || !this.image.containsKey(2)) {
      return false;
    }
    for (int i = 0; i < 3; i++) {
      this.version[i] = this.image.get(i) & 0xFF;
    }
    this.application = true;
    return true;
  }
}
