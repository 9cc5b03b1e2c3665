/*
 * Opens the main window against a device from DeviceStandIn and a feature server from
 * FeatureServerStandIn, both on free ports, and reads Swing state on the event thread. The
 * constructor must run before open, because it writes the system properties that the window's
 * connection thread reads. Reads and waits go through onEdt; close disposes every window and stops
 * both servers.
 */
package com.a.c.ui;

import static org.junit.jupiter.api.Assertions.fail;

import com.brisalor.api.ServerConfig;

import java.awt.Window;
import java.nio.file.Path;
import java.util.concurrent.Callable;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import stubs.DeviceStandIn;
import stubs.FeatureServerStandIn;

/**
 * The main window with a stand-in device and a stand-in feature server on free ports.
 */
final class Bench implements AutoCloseable {
  final DeviceStandIn device;
  final FeatureServerStandIn server;
  UpdaterFrame frame;

  Bench(String... deviceOptions) throws Exception {
    // Port 0 lets the device pick a free port; start returns that port and device.port passes it
    // on.
    String[] options = new String[deviceOptions.length + 2];
    options[0] = "--port";
    options[1] = "0";
    System.arraycopy(deviceOptions, 0, options, 2, deviceOptions.length);
    this.device = new DeviceStandIn(options);
    System.setProperty("device.port", String.valueOf(this.device.start()));
    this.server = new FeatureServerStandIn(0, Path.of("stubs/accounts.txt"));
    // These properties are JVM-wide; each new Bench writes them again.
    System.setProperty("server.url", "http://localhost:" + this.server.start());
    System.setProperty("firmware.dir", "stubs/firmware");
    ServerConfig.enableCustomerCare();
  }

  Bench open(String... args) throws Exception {
    this.frame = UpdaterFrameStartTest.open(args);
    return this;
  }

  /** Opens the window and waits until the device's features are in. */
  Bench connect() throws Exception {
    this.open();
    waitFor("the features", () -> this.frame.featureSet != null);
    return this;
  }

  void click() throws Exception {
    // invokeAndWait returns only after the click's handler has run.
    SwingUtilities.invokeAndWait(() -> this.frame.updateButton.doClick());
  }

  /** Presses a key binding of the main window's text area, as Shift+M or Shift+O does. */
  void press(String action) throws Exception {
    SwingUtilities.invokeAndWait(() -> this.frame.messageArea.getActionMap().get(action)
        .actionPerformed(new java.awt.event.ActionEvent(this.frame.messageArea, 0, "")));
  }

  /**
   * The arrays carry the value and any exception out of the lambda, and the exception is rethrown
   * on the calling thread.
   */
  static <T> T onEdt(Callable<T> read) throws Exception {
    Object[] value = new Object[1];
    Exception[] error = new Exception[1];
    SwingUtilities.invokeAndWait(() -> {
      try {
        value[0] = read.call();
      } catch (Exception e) {
        error[0] = e;
      }
    });
    if (error[0] != null) {
      throw error[0];
    }
    @SuppressWarnings("unchecked")
    T result = (T) value[0];
    return result;
  }

  static void waitFor(String what, Callable<Boolean> condition) throws Exception {
    // Checks at once, then every 100 ms for up to 20 seconds, and each check runs on the event
    // thread.
    for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(100)) {
      if (onEdt(condition)) {
        return;
      }
    }
    fail("timed out waiting for " + what);
  }

  /** Waits for a shown option pane, closes it and returns its message. */
  static String takeOptionPane() throws Exception {
    String[] message = new String[1];
    waitFor("a message", () -> {
      for (Window window : Window.getWindows()) {
        // A modal option pane keeps the event thread dispatching, so this check still runs while
        // the pane shows, and dispose lets its show call return.
        if (window instanceof JDialog && window.isVisible()
            && ((JDialog) window).getContentPane().getComponent(0) instanceof JOptionPane) {
          message[0] = String.valueOf(((JOptionPane) ((JDialog) window).getContentPane().getComponent(0)).getMessage());
          window.dispose();
          return true;
        }
      }
      return false;
    });
    return message[0];
  }

  String title() throws Exception {
    return onEdt(() -> this.frame.titleLabel.getText());
  }

  String settingsRow() throws Exception {
    return onEdt(() -> this.frame.statusArea.getText());
  }

  /** The text of the main window's own message dialog once it shows. */
  String messageDialog() throws Exception {
    waitFor("the message dialog", () -> this.frame.messageDialog.isVisible());
    return onEdt(() -> this.frame.firmwareNotes.getText());
  }

  @Override
  public void close() throws Exception {
    // Windows are only disposed when a frame was opened; the device and server are stopped either
    // way.
    if (this.frame != null) {
      SwingUtilities.invokeAndWait(() -> {
        for (Window window : Window.getWindows()) {
          window.dispose();
        }
      });
    }
    this.device.stop();
    this.server.stop();
  }
}
