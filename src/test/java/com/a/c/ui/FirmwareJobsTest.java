/*
 * Checks firmware updates end to end: each test builds a Bench from device options, connects or
 * opens it, clicks, waits for screen text, then asserts the device's version, settings or mode.
 * Two tests point firmware.dir at a temporary folder to force a failure, and the last two start
 * the update from the advanced settings window.
 */
package com.a.c.ui;

import static com.a.c.ui.Bench.onEdt;
import static com.a.c.ui.Bench.waitFor;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FirmwareJobsTest {

  @Test
  void olderFirmwareIsUploadedAndTheSettingsFollow() throws Exception {
    // Version 1.2.0 is older than the 1.3.0 the update installs, so the screen first asks for
    // firmware.
    try (Bench bench = new Bench("--version", "1.2.0")) {
      bench.connect();
      waitFor("firmware needed", () -> bench.frame.detailArea.getText().equals("Firmware update needed"));
      bench.click();
      waitFor("update complete", () -> bench.frame.detailArea.getText().equals("Update complete"));
      assertArrayEquals(new int[]{1, 3, 0}, bench.device.version);
      // Both bar values are read on the EDT; equal values mean the bar ran to its end.
      assertEquals(onEdt(() -> bench.frame.progressBar.getMaximum()), onEdt(() -> bench.frame.progressBar.getValue()));
      // The settings are brought in line after the firmware, giving the same array the settings
      // update in ServerJobsTest leaves.
      assertArrayEquals(new int[]{1, 1, 1, 0, 1, 3}, bench.device.settings);
    }
  }

  @Test
  void invalidHexGivesTheUnexpectedUpdateError() throws Exception {
    // The Gen3 model with 1.0.0 leads to a firmware image that fails its checks.
    try (Bench bench = new Bench("--model", "Gen3", "--version", "1.0.0")) {
      bench.connect();
      waitFor("firmware needed", () -> bench.frame.detailArea.getText().equals("Firmware update needed"));
      bench.click();
      assertTrue(bench.messageDialog().contains("unexpected error"));
      // The version stays 1.0.0, so nothing was booted.
      assertArrayEquals(new int[]{1, 0, 0}, bench.device.version);
    }
  }

  @Test
  void firmwareTheDeviceDidNotTakeGivesTheRetryAlert(@TempDir Path dir) throws Exception {
    // the catalog names 1.4.0, but its file carries 1.3.0
    Files.writeString(dir.resolve("catalog.properties"), "Trace=1.4.0\n");
    Files.copy(Path.of("stubs/firmware/1.3.0.hex"), dir.resolve("1.4.0.hex"));
    try (Bench bench = new Bench("--version", "1.2.0")) {
      // Set before connect, so the update the click starts reads its firmware from dir.
      System.setProperty("firmware.dir", dir.toString());
      bench.connect();
      bench.click();
      waitFor("the alert", () -> bench.frame.messageDialog.isVisible()
          && bench.frame.alertLabel.getText().equals("Your device did not take the new firmware."));
      assertEquals("Please try again.", onEdt(() -> bench.frame.retryLabel.getText()));
    }
  }

  @Test
  void bootloaderDeviceEndsInItsApplication() throws Exception {
    // A device in its loader is opened, not connected, and shows its state in statusArea rather
    // than detailArea.
    try (Bench bench = new Bench("--mode", "bootloader", "--version", "0.1.0")) {
      bench.open();
      waitFor("the bootloader screen", () -> bench.frame.statusArea.getText().equals("Firmware update needed")
          && bench.frame.updateButton.isEnabled());
      bench.click();
      waitFor("the features", () -> bench.frame.featureSet != null);
      assertTrue(bench.device.application);
      assertArrayEquals(new int[]{1, 3, 0}, bench.device.version);
    }
  }

  @Test
  void advancedWindowUpdatesTheFirmwareWithItsOwnBar() throws Exception {
    // the window enables its firmware button for a device whose firmware has no feature flags
    try (Bench bench = new Bench("--version", "1.2.0", "--feature-version", "0")) {
      bench.connect();
      DeviceJobsTest.openAdvancedSettings(bench);
      SwingUtilities.invokeAndWait(() -> bench.frame.spotFrame.updateFirmwareButton.doClick());
      waitFor("the new version", () -> bench.device.version[1] == 3 && !bench.frame.spotFrame.progressBar.isVisible());
      // 9 matches the size parseHex gives for stubs/firmware/1.3.0.hex in PacketAndHexTest, the
      // image that brings the version to 1.3.
      assertEquals(9, onEdt(() -> bench.frame.spotFrame.progressBar.getMaximum()));
      assertTrue(bench.device.application);
    }
  }

  @Test
  void advancedWindowReportsAFailedFirmwareUpdate(@TempDir Path dir) throws Exception {
    try (Bench bench = new Bench("--version", "1.2.0", "--feature-version", "0")) {
      bench.connect();
      SpotFeaturesFrame advanced = DeviceJobsTest.openAdvancedSettings(bench);
      // a firmware folder with no Trace release in it
      System.setProperty("firmware.dir", dir.toString());
      // invokeLater, not invokeAndWait: the error comes as an option pane, and the test thread
      // must stay free to read it while the click's handler waits on that pane.
      SwingUtilities.invokeLater(() -> advanced.updateFirmwareButton.doClick());
      assertTrue(Bench.takeOptionPane().contains("error communicating"));
    }
  }
}
