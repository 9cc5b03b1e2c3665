/*
 * Button action that opens the offline support window when the frame has a device that reports
 * connected or found, and no support window is marked open. The window is built later on the event
 * dispatch thread. It gets the device as it is at that moment and the shared
 * UpdaterFrame.instance, and is then marked with closeRequested and shown.
 */
package com.a.c.ui;

import com.tool.device.DeviceInfo;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class OpenOfflineSupportAction extends AbstractAction {

  OpenOfflineSupportAction(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    if (this.frame.device != null) {
      // closeRequested, set true when the window opens, is the open mark: while it stays true,
      // clicks make no new window.
      if (this.frame.offlineFrame == null || !this.frame.offlineFrame.closeRequested) {
        if (this.frame.device.isConnected() || this.frame.device.isFound()) {
          // Built on the event dispatch thread, so frame.device is read when this runs.
          EventQueue.invokeLater(new Runnable() {
            @Override
            public final void run() {
              frame.offlineFrame = new OfflineSupportFrame();
              OfflineSupportFrame created = frame.offlineFrame;
              DeviceInfo device = frame.device;
              // The window is given the static instance, not this action's own frame.
              UpdaterFrame updater = UpdaterFrame.instance;
              DeviceInfo deviceRef = device;
              OfflineSupportFrame supportFrame = created;
              created.device = deviceRef;
              supportFrame.updater = updater;
              supportFrame.closeRequested = true;
              supportFrame.setVisible(true);
            }
          });
        }

      }
    }
  }

  final UpdaterFrame frame;
}
