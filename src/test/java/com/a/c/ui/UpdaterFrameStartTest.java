/*
 * Builds an UpdaterFrame on the Event Dispatch Thread with chosen arguments and checks its first
 * screen: the title, the welcome text, the test server mark, the advanced and offline actions with
 * no device, and the star mask the button task sets. Each test keeps its frame so close can
 * dispose it.
 */
package com.a.c.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class UpdaterFrameStartTest {
  private UpdaterFrame frame;

  static UpdaterFrame open(String... args) throws Exception {
    // Keeps a device.port already set and falls back to 1 otherwise.
    System.setProperty("device.port", System.getProperty("device.port", "1"));
    UpdaterFrame[] built = new UpdaterFrame[1];
    SwingUtilities.invokeAndWait(() -> {
      // Arguments are set before the frame is built, in the same EDT task.
      UpdaterFrame.setArgs(args);
      built[0] = new UpdaterFrame();
    });
    settle();
    return built[0];
  }

  /** Lets the tasks that tasks post run too. */
  static void settle() throws Exception {
    // Each invokeAndWait returns only after every task queued before it has run, so five rounds
    // let tasks posted up to five deep finish.
    for (int i = 0; i < 5; i++) {
      SwingUtilities.invokeAndWait(() -> { });
    }
  }

  @AfterEach
  void close() throws Exception {
    SwingUtilities.invokeAndWait(() -> this.frame.dispose());
  }

  @Test
  void startsOnTheWelcomeScreen() throws Exception {
    this.frame = open();
    assertEquals("Device Updater 2.5", this.frame.getTitle());
    assertEquals("Welcome", this.frame.titleLabel.getText());
    assertTrue(this.frame.messageArea.getText().contains("connect your device"));
    assertFalse(this.frame.updateButton.isEnabled());
  }

  @Test
  void testServerSwitchMarksTheTitle() throws Exception {
    this.frame = open("sudoEnableTestServer");
    assertTrue(this.frame.getTitle().startsWith("Device Updater - TEST MODE"));
  }

  @Test
  void shiftKeysOpenNothingWithoutADevice() throws Exception {
    this.frame = open();
    ActionEvent event = new ActionEvent(this.frame.messageArea, 0, "");
    SwingUtilities.invokeAndWait(() -> {
      this.frame.messageArea.getActionMap().get("openAdvancedSettings").actionPerformed(event);
      this.frame.messageArea.getActionMap().get("openOfflineSupport").actionPerformed(event);
    });
    settle();
    assertNull(this.frame.spotFrame);
    assertNull(this.frame.offlineFrame);
  }

  @Test
  void summaryEndingInANewlineKeepsItsMask() throws Exception {
    this.frame = open();
    SwingUtilities.invokeAndWait(() -> {
      this.frame.messageArea.setText("Tracking interval:\n");
      // The task runs directly on the EDT with a summary ending in a newline; starLabel2 must
      // still get its "*".
      new UpdateDeviceButtonsTask(this.frame, this.frame.messageArea).run();
    });
    assertEquals("*", this.frame.starLabel2.getText());
  }
}
