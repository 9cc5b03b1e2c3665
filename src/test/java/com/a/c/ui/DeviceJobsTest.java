/*
 * Drives the main window through whole device flows: connect, unplug, silence, a missing
 * authorization code, and the advanced and offline windows. Each test checks both the screen text
 * and the values the device ends up holding. Device behaviour is set on bench.device before
 * connect. A click that may show a modal option pane goes through invokeLater, since invokeAndWait
 * would block until the pane closed; takeOptionPane then closes it.
 */
package com.a.c.ui;

import static com.a.c.ui.Bench.onEdt;
import static com.a.c.ui.Bench.waitFor;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class DeviceJobsTest {

  @Test
  void connectShowsTheDeviceItsStateAndSettings() throws Exception {
    try (Bench bench = new Bench("--version", "1.3.0")) {
      bench.device.settings = new int[]{1, 0, 1, 0, 1, 3};
      bench.device.statusInterval = 24;
      bench.connect();
      // The summary is filled after connect returns, so the test waits for it before comparing.
      waitFor("the summary", () -> bench.frame.currentDeviceArea.getText().contains("minutes"));
      assertEquals("ESN:  0-1234567", bench.title());
      assertEquals("Your device is on", onEdt(() -> bench.frame.deviceLabel.getText()));
      assertEquals("5 minutes\n30 minutes\nDisabled\nEnabled", onEdt(() -> bench.frame.currentDeviceArea.getText()));
    }
  }

  @Test
  void unpluggedDeviceReturnsToWelcome() throws Exception {
    try (Bench bench = new Bench("--version", "1.3.0")) {
      bench.connect();
      // Stopping the device ends the link, and DeviceDialog then calls onDisconnected.
      bench.device.stop();
      waitFor("the welcome screen", () -> bench.frame.titleLabel.getText().equals("Welcome"));
    }
  }

  @Test
  void silentDeviceShowsTheDisconnectAlert() throws Exception {
    try (Bench bench = new Bench("--version", "1.3.0")) {
      bench.connect();
      // Waits until the connect flow has finished, so the later error comes from the silence
      // alone.
      waitFor("the end of the connect flow", () -> bench.frame.statusArea.getText().equals("Settings need update"));
      // Unanswered polls make sendCommand return null, and DeviceDialog reports one communication
      // error.
      bench.device.answering = false;
      waitFor("the disconnect title", () -> bench.frame.titleLabel.getText().equals("Please reconnect your device"));
      assertTrue(onEdt(() -> bench.frame.messageArea.getText()).contains("stopped responding"));
    }
  }

  @Test
  void deviceWithoutAuthCodeGetsTheAuthAlert() throws Exception {
    try (Bench bench = new Bench("--auth", "0")) {
      // Only open: the test waits for the dialog, not for the features.
      bench.open();
      assertTrue(bench.messageDialog().contains("did not report an authorization code"));
    }
  }

  static SpotFeaturesFrame openAdvancedSettings(Bench bench) throws Exception {
    bench.press("openAdvancedSettings");
    // The advanced window is built on demand, so the test waits until it exists and shows.
    waitFor("the advanced window", () -> bench.frame.spotFrame != null && bench.frame.spotFrame.isVisible());
    return bench.frame.spotFrame;
  }

  @Test
  void advancedWindowWritesSensitivityAndAutoPower() throws Exception {
    try (Bench bench = new Bench("--version", "1.3.0")) {
      bench.device.flags = new int[]{0, 1, 0};
      bench.connect();
      openAdvancedSettings(bench);
      // Inside invokeAndWait the click's handler has finished, so the device values can be checked
      // right after.
      SwingUtilities.invokeAndWait(() -> {
        bench.frame.spotFrame.moreSensitiveButton.setSelected(true);
        bench.frame.spotFrame.autoPowerEnableButton.setSelected(true);
        bench.frame.spotFrame.updateDeviceButton.doClick();
      });
      assertEquals(1028, bench.device.threshold);
      // the power button flag the window does not show is kept
      assertArrayEquals(new int[]{1, 1, 0}, bench.device.flags);
      assertEquals("Currently More Sensitive", onEdt(() -> bench.frame.spotFrame.moreSensitiveButton.getText()));
    }
  }

  @Test
  void advancedWindowReportsAnUnpluggedDeviceOnUpdate() throws Exception {
    try (Bench bench = new Bench("--version", "1.3.0")) {
      bench.connect();
      SpotFeaturesFrame advanced = openAdvancedSettings(bench);
      bench.device.stop();
      RuntimeException[] thrown = new RuntimeException[1];
      boolean[] ended = new boolean[1];
      // invokeLater, because the error pane is modal; the arrays record whether the click ended
      // and whether it threw.
      SwingUtilities.invokeLater(() -> {
        try {
          advanced.lessSensitiveButton.setSelected(true);
          advanced.updateDeviceButton.doClick();
        } catch (RuntimeException e) {
          thrown[0] = e;
        }
        ended[0] = true;
      });
      assertTrue(Bench.takeOptionPane().contains("Communications error"));
      waitFor("the click to end", () -> ended[0]);
      assertNull(thrown[0]);
    }
  }

  static OfflineSupportFrame openOfflineSupport(Bench bench) throws Exception {
    bench.press("openOfflineSupport");
    waitFor("the offline window", () -> bench.frame.offlineFrame != null && bench.frame.offlineFrame.isVisible());
    return bench.frame.offlineFrame;
  }

  /**
   * Clicks the second component inside the form's second component, so a change to that layout
   * breaks this lookup.
   */
  static void submit(OfflineSupportFrame offline, String code) throws Exception {
    SwingUtilities.invokeLater(() -> {
      offline.codeField.setText(code);
      ((JButton) ((Container) offline.formPanel.getComponent(1)).getComponent(1)).doClick();
    });
  }

  @Test
  void offlineSupportChecksTheCouponAndWritesTheFlags() throws Exception {
    try (Bench bench = new Bench("--version", "1.3.0")) {
      bench.device.flags = new int[]{0, 1, 0};
      bench.connect();
      OfflineSupportFrame offline = openOfflineSupport(bench);
      submit(offline, "WRONG-42");
      // A rejected code is echoed in the error message.
      assertTrue(Bench.takeOptionPane().contains("WRONG-42"));
      submit(offline, "SPOT72837");
      // The feature rows are built only after a code is accepted.
      waitFor("the feature rows", () -> offline.updateSettingsButton != null);
      // Read from the device's power button flag, which the test set to 1.
      assertEquals(1, offline.lpDisablesPowerButtonSetting);
      // Set directly instead of through the window's controls.
      offline.autoPowerSetting = 1;
      offline.lpEnablesSolidOnLedSetting = 1;
      SwingUtilities.invokeLater(() -> offline.updateSettingsButton.doClick());
      assertEquals("The settings were written to your device.", Bench.takeOptionPane());
      // Auto power and LED are written, and the power button flag is kept.
      assertArrayEquals(new int[]{1, 1, 1}, bench.device.flags);
    }
  }

  @Test
  void offlineSupportRefusesAnOldDevice() throws Exception {
    // The device reports feature version 1, which the window refuses.
    try (Bench bench = new Bench("--version", "1.3.0", "--feature-version", "1")) {
      bench.connect();
      OfflineSupportFrame offline = openOfflineSupport(bench);
      submit(offline, "SPOT54837");
      waitFor("the feature rows", () -> offline.updateSettingsButton != null);
      offline.autoPowerSetting = 1;
      SwingUtilities.invokeLater(() -> offline.updateSettingsButton.doClick());
      assertTrue(Bench.takeOptionPane().contains("does not support"));
      // All zero: nothing was written.
      assertArrayEquals(new int[]{0, 0, 0}, bench.device.flags);
    }
  }
}
