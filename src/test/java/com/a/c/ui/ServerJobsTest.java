/*
 * Checks the updater's exchanges with the feature server: a bench device on 1.3.0 needs no
 * firmware, so each test goes straight to features and settings, then asserts what the device was
 * given, what the server recorded, or which dialog or state a server failure brings.
 */
package com.a.c.ui;

import static com.a.c.ui.Bench.waitFor;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brisalor.api.response.DeviceFeatures;

import java.util.Map;

import org.junit.jupiter.api.Test;

class ServerJobsTest {

  @Test
  void updateBringsTheSettingsInLineAndReportsThem() throws Exception {
    try (Bench bench = new Bench("--version", "1.3.0")) {
      bench.connect();
      waitFor("needs update", () -> bench.frame.statusArea.getText().equals("Settings need update"));
      bench.click();
      waitFor("settings updated", () -> bench.frame.statusArea.getText().equals("Settings updated"));
      // Same array the firmware test ends with; 24 is the status interval written alongside it.
      assertArrayEquals(new int[]{1, 1, 1, 0, 1, 3}, bench.device.settings);
      assertEquals(24, bench.device.statusInterval);
      waitFor("the summary alone", () -> bench.frame.headingLabel.getText().isEmpty()
          && bench.frame.currentDeviceArea.getText().contains("minutes"));
      // The report can arrive after the screen changes, so it is waited for on its own; 1234567 is
      // the bench device's ESN.
      waitFor("the report", () -> bench.server.reports.containsKey("1234567"));
      Map<String, String> report = bench.server.reports.get("1234567");
      assertEquals("5.0", report.get("trackingInterval"));
      assertEquals("30", report.get("movementInterval"));
      assertEquals("24", report.get("statusInterval"));
    }
  }

  @Test
  void refreshReusesTheStoredAuthCode() throws Exception {
    try (Bench bench = new Bench("--version", "1.3.0")) {
      // Presetting the values the update would write makes the screen report the settings as up to
      // date.
      bench.device.settings = new int[]{1, 1, 1, 0, 1, 3};
      bench.device.statusInterval = 24;
      bench.connect();
      waitFor("up to date", () -> bench.frame.statusArea.getText().equals("Settings up to date"));
      DeviceFeatures first = bench.frame.featureSet;
      // The device's auth code changes, yet authCode stays 4321, showing the refresh used the code
      // it stored rather than reading the device again.
      bench.device.auth = 9999;
      bench.click();
      waitFor("features again", () -> bench.frame.featureSet != first);
      assertNotSame(first, bench.frame.featureSet);
      assertEquals("4321", bench.frame.authCode);
    }
  }

  @Test
  void eachServerErrorHasItsDialog() throws Exception {
    // Each row is an ESN, an auth code and the text its dialog must contain; the ESN is the
    // failure message, naming the row.
    String[][] cases = {
      {"7654321", "1111", "not valid for updating"},
      {"1234567", "9999", "was not accepted"},
      {"5555555", "4321", "was not found"},
    };
    for (String[] c : cases) {
      try (Bench bench = new Bench("--esn", c[0], "--auth", c[1], "--version", "1.3.0")) {
        bench.open();
        assertTrue(bench.messageDialog().contains(c[2]), c[0]);
      }
    }
  }

  @Test
  void deadServerShowsTheFetchFailedState() throws Exception {
    try (Bench bench = new Bench("--version", "1.3.0")) {
      bench.server.stop();
      bench.open();
      waitFor("fetch failed", () -> bench.frame.statusArea.getText().equals("Could not load your device's features"));
    }
  }

  @Test
  void testServerSwitchUsesTheTestAddress() throws Exception {
    try (Bench bench = new Bench("--version", "1.3.0")) {
      System.setProperty("server.test.url", System.getProperty("server.url"));
      // The real address moves to server.test.url and server.url points at port 1, so the features
      // load only if the switch uses the test address.
      System.setProperty("server.url", "http://localhost:1");
      bench.open("sudoEnableTestServer");
      waitFor("the features", () -> bench.frame.featureSet != null);
    }
  }
}
