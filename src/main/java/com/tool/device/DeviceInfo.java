/*
 * Talks to one device over a socket and keeps what it last reported. Each read sends one command
 * through request, which wraps sendCommand and readPacket, checks the reply with Util and returns
 * the data bytes; the read methods then copy those bytes into the public fields. Until
 * readIdentity succeeds, model stays 0 and getModelName gives Unknown. sendCommand is
 * synchronized, so one write and its reply are never split by another thread.
 */
package com.tool.device;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import com.brisalor.api.response.FirmwareRelease;
import com.firmwaretool.device.ProgressListener;
import com.tool.Util;
import com.tool.data.DeviceResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A device on a link, and what was last read from it. Every exchange is one packet each way, as
 * Util builds and checks them; a reply echoes the command id and carries a status, 0 for success.
 */
public class DeviceInfo {
  public static final Logger LOG = LoggerFactory.getLogger(DeviceInfo.class);
  /**
   * Each reply must echo its command id in byte 2, or request rejects it.
   */
  static final int IDENTITY = 0x01;
  static final int STATUS_CODE = 0x02;
  static final int READ_SETTINGS = 0x10;
  static final int WRITE_SETTINGS = 0x11;
  static final int READ_STATUS_INTERVAL = 0x15;
  static final int WRITE_THRESHOLD = 0x1A;
  static final int READ_FEATURES = 0x20;
  static final int WRITE_FEATURES = 0x21;
  static final int ENTER_LOADER = 0x30;
  static final int WRITE_RECORD = 0x31;
  static final int LOADER_DONE = 0x32;
  /**
   * resetThreshold sends 2053 as two bytes, 8 then 5.
   */
  public static final int DEFAULT_THRESHOLD = 2053;
  /** Model codes as the device reports them; the index is the code. */
  static final String[] MODEL_NAMES = {"Unknown", "Gen3", "Gen4", "Trace", "Trace2"};
  /**
   * Indexes into MODEL_NAMES. isSupportedModel accepts only MODEL_TRACE, while isTrace and
   * supportsAutoPower accept both Trace codes.
   */
  static final int MODEL_GEN3 = 1;
  static final int MODEL_GEN4 = 2;
  static final int MODEL_TRACE = 3;
  static final int MODEL_TRACE_ALT = 4;

  private final Socket socket;
  private final InputStream in;
  private final OutputStream out;
  /**
   * Set once readIdentity succeeds and never cleared; isConnected also needs the socket to be
   * open.
   */
  private boolean identified;
  /**
   * True when identity byte 0 is 1; uploadFirmware then asks the device to enter its loader first.
   */
  private boolean application;
  private int featureVersion;
  public int esn;
  public int authCode;
  public int model;
  public int versionMajor;
  public int versionMinor;
  public int versionPatch;
  public boolean unlimited;
  public boolean dockMode;
  public boolean newMovementMessage;
  public boolean legacyTracking;
  public int trackingCode;
  public int nmmIntervalCode;
  public int statusMessageInterval;
  public int threshold;
  public FirmwareRelease firmwareRelease;

  /**
   * The socket must already be connected, since getInputStream throws on an unconnected one. Its
   * read timeout is what sendCommand retries on.
   */
  public DeviceInfo(Socket socket) throws IOException {
    this.socket = socket;
    this.in = socket.getInputStream();
    this.out = socket.getOutputStream();
  }

  /**
   * command(IDENTITY) is AA 05 01 followed by the sum 0xAA+0x05+0x01 = 0xB0, sent as 00 B0. Each
   * data value keeps only its low 8 bits.
   */
  static byte[] command(int id, int... data) {
    byte[] packet = new byte[data.length + 5];
    packet[0] = (byte) 0xAA;
    packet[1] = (byte) packet.length;
    packet[2] = (byte) id;
    for (int i = 0; i < data.length; i++) {
      packet[3 + i] = (byte) data[i];
    }
    Util.addChecksum(packet);
    return packet;
  }

  /**
   * Sends the command until a reply comes, waiting delay ms after each silent try. Null when
   * the device never answered; an IOException when the link is gone.
   */
  public synchronized DeviceResponse sendCommand(byte[] command, int delay, int attempts) throws IOException {
    for (int i = 0; i < attempts; i++) {
      // Drops bytes still waiting, such as a late reply to an earlier try, so the packet read next
      // answers this write.
      this.in.skip(this.in.available());
      this.out.write(command);
      this.out.flush();
      // Only a read timeout leads to a retry; an EOFException or any other IOException leaves the
      // method at once.
      try {
        return new DeviceResponse(readPacket());
      } catch (SocketTimeoutException e) {
        Util.sleep(delay);
      }
    }
    return null;
  }

  private byte[] readPacket() throws IOException {
    int start;
    // Skips bytes before the 0xAA start byte; -1 means the peer closed the stream.
    while ((start = this.in.read()) != 0xAA) {
      if (start < 0) {
        throw new EOFException("link closed");
      }
    }
    int length = this.in.read();
    // The length counts the whole packet, start byte and checksum included, so a value under 5
    // cannot be a packet; -1 at end of stream also lands here.
    if (length < 5) {
      throw new EOFException("link closed");
    }
    byte[] packet = new byte[length];
    packet[0] = (byte) 0xAA;
    packet[1] = (byte) length;
    // A read may return fewer bytes than asked, so this loops until the packet is full. The
    // checksum is checked later, in request.
    for (int read = 2; read < length;) {
      int n = this.in.read(packet, read, length - read);
      if (n < 0) {
        throw new EOFException("link closed");
      }
      read += n;
    }
    return packet;
  }

  /**
   * The reply's data bytes (from byte 4 on) when it is valid, echoes the command and reports
   * success; otherwise null.
   */
  int[] request(int id, int... data) throws IOException {
    // Three tries, with 10 ms after each silent one.
    DeviceResponse response = this.sendCommand(command(id, data), 10, 3);
    byte[] reply = response == null ? null : response.getData();
    // The || short-circuits, so reply is only indexed after isValidPacket has passed, which also
    // ensures at least 5 bytes.
    if (!Util.isValidPacket(reply) || (reply[2] & 0xFF) != id || reply[3] != 0) {
      return null;
    }
    // Data lies between the 4 header bytes and the 2 sum bytes: an 8-byte reply gives 2 values,
    // and a 6-byte reply gives an empty array, not null.
    int[] values = new int[reply.length - 6];
    for (int i = 0; i < values.length; i++) {
      values[i] = reply[4 + i] & 0xFF;
    }
    return values;
  }

  public boolean readIdentity() throws IOException {
    int[] r = this.request(IDENTITY);
    // Needs 14 bytes: flag, four for esn, four for authCode, model, three version parts and
    // feature version. A shorter reply leaves every field as it was.
    if (r == null || r.length < 14) {
      return false;
    }
    this.application = r[0] == 1;
    // Big-endian; a first byte of 128 or more makes the int negative.
    this.esn = r[1] << 24 | r[2] << 16 | r[3] << 8 | r[4];
    this.authCode = r[5] << 24 | r[6] << 16 | r[7] << 8 | r[8];
    this.model = r[9];
    this.versionMajor = r[10];
    this.versionMinor = r[11];
    this.versionPatch = r[12];
    this.featureVersion = r[13];
    this.identified = true;
    return true;
  }

  public void refreshState() throws IOException {
    if (!this.readIdentity()) {
      throw new IOException("Device did not report its state");
    }
  }

  /**
   * The status interval is only read when the settings read succeeded.
   */
  public void initialize() throws IOException {
    if (!this.readStatus() || !this.verifySettings()) {
      throw new IOException("Device did not report its settings");
    }
  }

  public int readStatusCode() throws IOException {
    int[] r = this.request(STATUS_CODE);
    if (r == null || r.length < 1) {
      throw new IOException("Device did not report its status");
    }
    return r[0];
  }

  public boolean readStatus() throws IOException {
    int[] r = this.request(READ_SETTINGS);
    // Four on/off flags (1 means on), the tracking code, nmmIntervalCode and a two-byte threshold,
    // high byte first.
    if (r == null || r.length < 8) {
      return false;
    }
    this.unlimited = r[0] == 1;
    this.dockMode = r[1] == 1;
    this.newMovementMessage = r[2] == 1;
    this.legacyTracking = r[3] == 1;
    this.trackingCode = r[4];
    this.nmmIntervalCode = r[5];
    this.threshold = r[6] << 8 | r[7];
    return true;
  }

  public boolean verifySettings() throws IOException {
    int[] r = this.request(READ_STATUS_INTERVAL);
    if (r == null || r.length < 2) {
      return false;
    }
    this.statusMessageInterval = r[0] << 8 | r[1];
    return true;
  }

  public boolean writeSettings(boolean unlimited, boolean dockMode, boolean newMovementMessage,
      boolean legacyTracking, int trackingCode, int nmmIntervalCode) throws IOException {
    // Sends the values in the order readStatus reads them, with booleans as 1 or 0. The fields
    // keep their old values until readStatus runs again.
    return this.request(WRITE_SETTINGS, unlimited ? 1 : 0, dockMode ? 1 : 0, newMovementMessage ? 1 : 0,
        legacyTracking ? 1 : 0, trackingCode, nmmIntervalCode) != null;
  }

  /**
   * Minutes between tracking messages, from the device's interval code.
   */
  public float trackingInterval() {
    // Codes 1 to 4 give 5, 30, 60 and 2.5 minutes; 0 and every other code give 10.
    switch (this.trackingCode) {
      case 1:
        return 5.0f;
      case 2:
        return 30.0f;
      case 3:
        return 60.0f;
      case 4:
        return 2.5f;
      default:
        return 10.0f;
    }
  }

  public void resetThreshold() throws IOException {
    // Whatever the write returns, readStatus then reloads threshold, so the field holds what the
    // device stored.
    this.request(WRITE_THRESHOLD, DEFAULT_THRESHOLD >> 8, DEFAULT_THRESHOLD & 0xFF);
    this.readStatus();
  }

  /**
   * Each getter below sends its own READ_FEATURES request and uses one byte of it; a missing or
   * short reply throws.
   */
  private int[] readFeatureFlags() throws IOException {
    int[] r = this.request(READ_FEATURES);
    if (r == null || r.length < 3) {
      throw new IOException("Device did not report its features");
    }
    return r;
  }

  public boolean isAutoPowerOn() throws IOException {
    return this.readFeatureFlags()[0] == 1;
  }

  public boolean isPowerButtonFeatureOn() throws IOException {
    return this.readFeatureFlags()[1] == 1;
  }

  public boolean isLedSuppressionOn() throws IOException {
    return this.readFeatureFlags()[2] == 1;
  }

  /**
   * The order is the one the getters read: auto power, power button, then LED.
   */
  public boolean writeFeatureFlags(int autoPower, int lowPowerDisablesButton, int lowPowerSolidLed) throws IOException {
    return this.request(WRITE_FEATURES, autoPower, lowPowerDisablesButton, lowPowerSolidLed) != null;
  }

  public int getFeatureVersion() {
    return this.featureVersion;
  }

  public boolean inApplication() {
    return this.application;
  }

  /**
   * Only a zero patch counts: 1.3.0 passes and 1.3.1 does not.
   */
  public boolean isOfficialFirmware() {
    return this.versionPatch == 0;
  }

  public String getModelName() {
    // Code 0 and codes outside the table give Unknown; code 3 gives Trace, the key that
    // FirmwareCatalog.find looks up.
    return this.model > 0 && this.model < MODEL_NAMES.length ? MODEL_NAMES[this.model] : MODEL_NAMES[0];
  }

  public boolean isTrace() {
    return this.model == MODEL_TRACE || this.model == MODEL_TRACE_ALT;
  }

  public boolean isGen3Gen4() {
    return this.model == MODEL_GEN3 || this.model == MODEL_GEN4;
  }

  public boolean isSupportedModel() {
    return this.model == MODEL_TRACE;
  }

  public boolean isSupportedAltModel() {
    return this.model == MODEL_TRACE_ALT;
  }

  public static boolean supportsAutoPower(int model) {
    return model == MODEL_TRACE || model == MODEL_TRACE_ALT;
  }

  /**
   * Sees only a local close; a peer that has gone shows up as an EOFException on the next read.
   */
  public boolean isFound() {
    return !this.socket.isClosed();
  }

  public boolean isConnected() {
    return this.identified && !this.socket.isClosed();
  }

  /**
   * A failed close is only logged, so DeviceDialog goes on to onDisconnected.
   */
  public void disconnect() {
    try {
      this.socket.close();
    } catch (IOException e) {
      LOG.warn("close: {}", e.getMessage());
    }
  }

  /**
   * Checks every record of the Intel HEX text, then takes the device into its loader, writes the
   * records one by one and lets it start the new image. The version is read again after.
   */
  public UploadStatus uploadFirmware(String hex, ProgressListener listener) throws IOException {
    // Parsing first means a bad file never sends the device into its loader.
    List<byte[]> records = parseHex(hex);
    if (records == null) {
      return UploadStatus.HEX_INVALID;
    }
    if (this.application && this.request(ENTER_LOADER) == null) {
      return UploadStatus.UPLOAD_FAILED;
    }
    listener.onLoaderEntered();
    // Each record, from byte count through checksum, is sent unsigned as WRITE_RECORD data; the
    // first refused record ends the upload.
    for (int i = 0; i < records.size(); i++) {
      byte[] record = records.get(i);
      int[] data = new int[record.length];
      for (int j = 0; j < record.length; j++) {
        data[j] = record[j] & 0xFF;
      }
      if (this.request(WRITE_RECORD, data) == null) {
        return UploadStatus.UPLOAD_FAILED;
      }
      // Counts from 1, so the last call is (n, n).
      listener.onProgress(i + 1, records.size());
    }
    if (this.request(LOADER_DONE) == null) {
      return UploadStatus.UPLOAD_FAILED;
    }
    listener.onLoaderDone();
    // The device must answer its identity after starting the new image; the version fields then
    // hold the new version.
    return this.readIdentity() ? UploadStatus.UPLOAD_COMPLETED_SUCCESSFULLY : UploadStatus.UPLOAD_FAILED;
  }

  public UploadStatus updateFirmware(String path, ProgressListener listener) throws IOException {
    return this.uploadFirmware(Util.readFile(new File(path)), listener);
  }

  /**
   * The records of an Intel HEX text, or null when a line is malformed, a checksum is wrong or
   * the end record is missing.
   */
  static List<byte[]> parseHex(String hex) {
    List<byte[]> records = new ArrayList<>();
    // \R matches any line break, so files with CRLF endings split the same way.
    for (String line : hex.split("\\R")) {
      line = line.trim();
      if (line.isEmpty()) {
        continue;
      }
      // A record is ':' followed by pairs of hex digits, so its length is odd and at least 11:
      // byte count, two address bytes, type and checksum.
      if (!line.startsWith(":") || line.length() < 11 || line.length() % 2 == 0) {
        return null;
      }
      byte[] record = new byte[(line.length() - 1) / 2];
      int sum = 0;
      try {
        for (int i = 0; i < record.length; i++) {
          record[i] = (byte) Integer.parseInt(line.substring(1 + 2 * i, 3 + 2 * i), 16);
          // Signed bytes change the sum only by multiples of 256, so the low byte stays correct.
          sum += record[i];
        }
      } catch (NumberFormatException e) {
        return null;
      }
      // The byte count plus 5 must equal the record size, and the bytes must sum to 0 mod 256: 01
      // 00 00 00 AB 54 sums to 0x100.
      if ((record[0] & 0xFF) + 5 != record.length || (sum & 0xFF) != 0) {
        return null;
      }
      records.add(record);
      // Type 1 ends the file; this record is kept and no later line is read.
      if (record[3] == 1) {
        return records;
      }
    }
    // Text without an end record is rejected.
    return null;
  }
}
