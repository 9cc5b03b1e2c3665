/*
 * Runs one connection at a time: connect, identify, hand the device to the listener, poll until
 * the link fails, then report onDisconnected. A failed connect or an ended link is followed by a
 * one-second pause, and an interrupt ends the loop.
 */
package com.tool.device;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import com.brisalor.api.response.FirmwareCatalog;
import com.tool.Dialogs;

/**
 * The connection thread. It watches for a device at the link address (settings device.host and
 * device.port, this machine by default), reads its identity and tells the listener, then polls
 * it until the link drops.
 */
public class DeviceDialog implements Runnable {
  static final int POLL_MILLIS = 1000;
  private final AdvancedSettingsDialog listener;
  private final InetSocketAddress address;
  private final int timeout;

  public DeviceDialog(AdvancedSettingsDialog listener) throws IOException {
    this.listener = listener;
    // The address and timeout are read only here, so device.host, device.port and device.timeout
    // must be set before construction.
    this.address = new InetSocketAddress(InetAddress.getByName(System.getProperty("device.host", "localhost")),
        Integer.getInteger("device.port", 7420));
    this.timeout = Integer.getInteger("device.timeout", 1000);
  }

  @Override
  public void run() {
    while (!Thread.currentThread().isInterrupted()) {
      try (Socket socket = new Socket()) {
        socket.connect(this.address, this.timeout);
        // The read timeout lets sendCommand give up on a silent device and retry instead of
        // blocking forever.
        socket.setSoTimeout(this.timeout);
        this.serve(new DeviceInfo(socket));
      } catch (IOException e) {
        // nothing there yet: look again after a pause
      }
      try {
        Thread.sleep(POLL_MILLIS);
      } catch (InterruptedException e) {
        // serve restores the interrupt flag, so this sleep throws at once and the thread ends.
        return;
      }
    }
  }

  private void serve(DeviceInfo device) {
    this.listener.onDeviceFound();
    boolean answering = true;
    try {
      if (device.readIdentity()) {
        // The catalog is loaded again on each connect, so firmware.dir is read at that moment.
        device.firmwareRelease = FirmwareCatalog.load().find(device.getModelName());
        if (device.authCode == 0 && this.listener instanceof FirmwareUpdater) {
          ((FirmwareUpdater) this.listener).onDeviceReady(device);
        } else {
          this.listener.onDeviceConnected(device);
        }
      } else {
        answering = false;
        this.listener.onCommunicationError();
      }
      while (device.isFound()) {
        Thread.sleep(POLL_MILLIS);
        boolean answered = device.sendCommand(DeviceInfo.command(DeviceInfo.IDENTITY), 10, 2) != null;
        // Only a change from answering to silent is reported, so a device that stays quiet raises
        // one error and raises another only after it has answered again.
        if (answering && !answered) {
          this.listener.onCommunicationError();
        }
        answering = answered;
      }
    } catch (IOException e) {
      Dialogs.log("DeviceDialog", "link lost: " + e.getMessage(), DeviceInfo.LOG);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
    device.disconnect();
    this.listener.onDisconnected();
  }
}
