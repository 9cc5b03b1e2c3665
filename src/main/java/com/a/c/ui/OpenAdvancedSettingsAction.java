/*
 * Button action that opens the advanced settings window for the frame's current device. A click
 * acts only if a device is set, no settings window is marked open, and the device reports
 * connected or found. The window is then built later on the event dispatch thread, wired to the
 * device, given fixed feature flags that decide which buttons show, relaid out with the logo and
 * content panel, and shown.
 */
package com.a.c.ui;

import com.tool.device.DeviceInfo;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JFrame;

import org.netbeans.lib.awtextra.AbsoluteConstraints;

final class OpenAdvancedSettingsAction extends AbstractAction {

  OpenAdvancedSettingsAction(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    if (this.frame.device != null) {
      // A window whose alwaysEnabled flag is still true counts as open, so another click creates
      // no second window.
      if (this.frame.spotFrame == null || !this.frame.spotFrame.alwaysEnabled) {
        if (this.frame.device.isConnected() || this.frame.device.isFound()) {
          // The window is built on the event dispatch thread. frame.device is read when this
          // runs, not at click time.
          EventQueue.invokeLater(new Runnable() {
            @Override
            public final void run() {
              // Each accepted click creates a new window and replaces the frame's reference to any
              // earlier one.
              frame.spotFrame = new SpotFeaturesFrame();
              SpotFeaturesFrame settingsFrame = frame.spotFrame;
              DeviceInfo device = frame.device;
              settingsFrame.device = device;
              settingsFrame.alwaysEnabled = true;
              // These fixed flags drive the visibility calls below. resetSupported true shows the
              // reset button and the three sensitivity buttons, and autoPowerSupported false hides
              // the auto power controls. sensitivitySupported false hides the firmware button, and
              // ledSupported true shows the update device button.
              settingsFrame.resetSupported = true;
              settingsFrame.autoPowerSupported = false;
              settingsFrame.sensitivitySupported = false;
              settingsFrame.ledSupported = true;
              settingsFrame.onDeviceConnected(device);
              // A device that failed there was dropped: the window is not opened, and can be again.
              if (settingsFrame.device == null) {
                settingsFrame.alwaysEnabled = false;
                settingsFrame.dispose();
                return;
              }
              // This point is reached only when onDeviceConnected kept the device.
              settingsFrame.verifyDevice();
              settingsFrame.setSensitivityEnabled(true);
              settingsFrame.updateAutoPowerControls(false, 0);
              settingsFrame.resetButton.setVisible(settingsFrame.resetSupported);
              settingsFrame.moreSensitiveButton.setVisible(settingsFrame.resetSupported);
              settingsFrame.mostSensitiveButton.setVisible(settingsFrame.resetSupported);
              settingsFrame.lessSensitiveButton.setVisible(settingsFrame.resetSupported);
              settingsFrame.autoPowerLabel.setVisible(settingsFrame.autoPowerSupported);
              settingsFrame.autoPowerDisableButton.setVisible(settingsFrame.autoPowerSupported);
              settingsFrame.autoPowerEnableButton.setVisible(settingsFrame.autoPowerSupported);
              settingsFrame.updateFirmwareButton.setVisible(settingsFrame.sensitivitySupported);
              settingsFrame.updateDeviceButton.setVisible(settingsFrame.ledSupported);
              // Removing the logo label and adding it back replaces its layout constraints with a
              // fixed position at 390,8; the -1 width and height keep its preferred size.
              settingsFrame.getContentPane().remove(settingsFrame.logoLabel);
              settingsFrame.logoLabel.setBackground(new Color(255, 255, 255));
              settingsFrame.logoLabel.setIcon(
                new ImageIcon(settingsFrame.getClass()
                  .getResource("/com/globalstar/SPOT3FirmwareTool/UI/assets/refresh2020/spotlogo.png")));
              settingsFrame.getContentPane().add(settingsFrame.logoLabel,
                new AbsoluteConstraints(390, 8, -1, -1));
              // The same remove-and-add step pins the content panel at the origin with a fixed 580
              // by 700 size.
              settingsFrame.getContentPane().remove(settingsFrame.contentPanel);
              settingsFrame.getContentPane().add(settingsFrame.contentPanel,
                new AbsoluteConstraints(0, 0, 580, 700));
              settingsFrame.setIconImage(new ImageIcon(settingsFrame.getClass()
                .getResource("/com/globalstar/SPOT3FirmwareTool/UI/assets/refresh2020/spot_icon.png"))
                .getImage());
              settingsFrame.setTitle("Advanced Settings");
              // Closing disposes only this window.
              settingsFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
              settingsFrame.setVisible(true);
            }
          });
        }

      }
    }
  }

  final UpdaterFrame frame;
}
