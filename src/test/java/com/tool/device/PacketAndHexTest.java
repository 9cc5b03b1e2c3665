/*
 * Checks packet framing and Intel HEX parsing in Util and DeviceInfo with fixed bytes and the stub
 * firmware files.
 */
package com.tool.device;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tool.Util;

import java.io.File;

import org.junit.jupiter.api.Test;

class PacketAndHexTest {

  @Test
  void packetsAreCheckedByStartLengthAndChecksum() {
    // -86 is 0xAA as a signed byte, the second byte 7 is the packet's length, and the last two
    // zeros are left for addChecksum to fill.
    byte[] packet = {-86, 7, 20, 0, 24, 0, 0};
    Util.addChecksum(packet);
    assertTrue(Util.isValidPacket(packet));
    byte[] corrupted = packet.clone();
    corrupted[4] = 25;
    assertFalse(Util.isValidPacket(corrupted));
    byte[] wrongStart = packet.clone();
    wrongStart[0] = 0;
    assertFalse(Util.isValidPacket(wrongStart));
    // The length byte says 9 but only 5 bytes are there.
    assertFalse(Util.isValidPacket(new byte[]{-86, 9, 20, 0, 0}));
    assertFalse(Util.isValidPacket(null));
  }

  @Test
  void hexRecordsAreCheckedOneByOne() throws Exception {
    assertEquals(9, DeviceInfo.parseHex(Util.readFile(new File("stubs/firmware/1.3.0.hex"))).size());
    assertNull(DeviceInfo.parseHex(Util.readFile(new File("stubs/firmware/9.9.9.hex"))), "bad checksum");
    // A valid data record, since 03+00+00+00+01+03+00 = 7 and 0x100 - 7 = 0xF9, but no :00000001FF
    // end record follows.
    assertNull(DeviceInfo.parseHex(":03000000010300F9\n"), "no end record");
    // The checksum fits a count of 4 (4+1+3 = 8, 0x100 - 8 = 0xF8), but only three data bytes
    // follow.
    assertNull(DeviceInfo.parseHex(":04000000010300F8\n:00000001FF\n"), "count does not match");
    assertNull(DeviceInfo.parseHex("03000000010300F9\n:00000001FF\n"), "no colon");
  }
}
