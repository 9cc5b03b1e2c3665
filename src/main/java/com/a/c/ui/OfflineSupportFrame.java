/*
 * Shows a window that asks for a coupon code and, once a recognised code is entered, replaces the
 * code form with toggles for up to three device settings and one or two action buttons. The submit
 * listener picks the list of unlocked features by matching the code without regard to case, and
 * isFeatureEnabled then decides each settings column and each button. Each column builder reads
 * the current setting from the device to preselect its radio pair and stores 0 or 1 in a shared
 * int field, which its radio listeners keep up to date. The update-settings button later sends all
 * three fields to the device in one write, so the columns must be built before that button is
 * used.
 */
package com.a.c.ui;

import com.tool.device.DeviceInfo;
import com.tool.device.FirmwareUpdater;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Clicks are handled by anonymous listeners built in the constructor, the submit listener and the
 * column builders; the fields below hold the device handles, the unlocked features and the pending
 * setting values.
 */
public final class OfflineSupportFrame extends JFrame implements ActionListener {
    /**
     * Package-private and read by the column builders and the update-settings listener; if it is
     * null, the column reads fall back to off and an update click ends in the error dialog.
     */
    DeviceInfo device;
    /**
     * Used only by the offline-update button listener, which calls startFirmwareUpdate on it.
     */
    FirmwareUpdater updater;
    /**
     * Message texts for the default locale; a key missing from the bundle makes getString throw
     * MissingResourceException.
     */
    private ResourceBundle bundle = ResourceBundle.getBundle("com.globalstar.SPOT3FirmwareTool.UI.i18n.MessagesBundle", Locale.getDefault());
    /**
     * Reset to false by processWindowEvent whenever a closing event arrives.
     */
    boolean closeRequested = false;
    /**
     * Holds the coupon code; its text is read again on each submit click.
     */
    JTextField codeField = new JTextField();
    JPanel formPanel;
    /**
     * Null until a code is accepted; the submit listener clears it at the start of every click,
     * and isFeatureEnabled treats null as no features.
     */
    String[] enabledFeatures;
    /**
     * Created only when OFFLINE_UPDATE is in the unlocked list, so it stays null otherwise.
     */
    JButton offlineUpdateButton;
    /**
     * Created only when UPDATE_SETTINGS is in the unlocked list, so it stays null otherwise.
     */
    JButton updateSettingsButton;
    /**
     * Pending values, 1 for on and 0 for off, seeded from the device when a column is built and
     * changed by that column's radio buttons; a setting whose column is not built keeps its
     * initial 0 and is still sent by the update-settings button.
     */
    int autoPowerSetting = 0;
    int lpDisablesPowerButtonSetting = 0;
    int lpEnablesSolidOnLedSetting = 0;

    /**
     * Shared lookup for every label, tooltip and dialog text in this class.
     */
    final String localize(String key) {
        return this.bundle.getString(key);
    }

    /**
     * Builds only the coupon form: a two-row grid with the description above and the code field
     * plus submit button below, placed at a fixed spot in an absolute layout. The unlocked view is
     * built later, inside the submit listener.
     */
    public OfflineSupportFrame() {
        JButton submitButton = new JButton();
        this.formPanel = new JPanel();
        GridLayout formLayout = new GridLayout(2, 1);
        this.formPanel.setLayout(formLayout);
        JPanel messagePanel = new JPanel();
        messagePanel.setLayout(new GridLayout(1, 1));
        JPanel inputPanel = new JPanel();
        GridLayout inputLayout;
        (inputLayout = new GridLayout(2, 1)).setVgap(5);
        inputPanel.setLayout(inputLayout);
        this.formPanel.add(messagePanel);
        this.formPanel.add(inputPanel);
        this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // The 600 px width matches the form bounds given below and the width the submit listener
        // divides up when it centres the feature columns.
        this.setMinimumSize(new Dimension(600, 400));
        this.setResizable(false);
        this.getContentPane().setLayout(new AbsoluteLayout());
        this.setIconImage((new ImageIcon(this.getClass().getResource("/com/globalstar/SPOT3FirmwareTool/UI/assets/refresh2020/spot_icon.png"))).getImage());
        // Only this later setting takes effect: closing disposes the frame without exiting the JVM.
        this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        Font labelFont = new Font("Tahoma", 0, 14);
        JLabel descriptionLabel;
        (descriptionLabel = new JLabel()).setFont(labelFont);
        descriptionLabel.setHorizontalAlignment(SwingConstants.CENTER);
        descriptionLabel.setText(this.localize("offline.support.welcome.coupon.description"));
        messagePanel.add(descriptionLabel);
        this.codeField.setToolTipText(this.localize("offline.support.welcome.coupon.code.tooltip"));
        inputPanel.add(this.codeField);
        Dimension submitSize = new Dimension(220, 50);
        submitButton.setText(this.localize("offline.support.welcome.coupon.submit.button.label"));
        submitButton.setBackground(new Color(30, 120, 130));
        submitButton.setForeground(new Color(255, 255, 255));
        submitButton.setToolTipText("");
        submitButton.setContentAreaFilled(false);
        submitButton.setOpaque(true);
        submitButton.setHorizontalTextPosition(SwingConstants.CENTER);
        submitButton.setIconTextGap(0);
        submitButton.setMaximumSize(submitSize);
        submitButton.setMinimumSize(submitSize);
        submitButton.setPreferredSize(submitSize);
        // The anonymous listeners refer to the frame through this alias, since their own this is
        // the listener object.
        final OfflineSupportFrame frame = this;
        submitButton.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent event) {
                // Cleared first so a rejected code leaves no features unlocked from an earlier
                // click.
                frame.enabledFeatures = null;
                boolean accepted = false;
                String code;
                // the coupon code decides which features are unlocked
                if ("SPOT72837".equalsIgnoreCase(code = frame.codeField.getText())) {
                    // Unlocks all three settings columns and the update-settings button.
                    frame.enabledFeatures = new String[]{"AUTO_POWER_FEATURE", "LP_DISABLES_POWER_BUTTON_FEATURE", "LP_ENABLES_SOLID_ON_LED_FEATURE", "UPDATE_SETTINGS"};
                    accepted = true;
                } else if ("SPOT54837".equalsIgnoreCase(code)) {
                    // Unlocks only the auto-power column and the update-settings button.
                    frame.enabledFeatures = new String[]{"AUTO_POWER_FEATURE", "UPDATE_SETTINGS"};
                    accepted = true;
                } else {
                    // The typed text fills the message's first placeholder; the form stays visible
                    // so the user can try again.
                    String message = MessageFormat.format(frame.localize("offline.support.welcome.coupon.code.error.message"), new Object[]{frame.codeField.getText()});
                    String title = frame.localize("offline.support.welcome.coupon.code.error.title");
                    JOptionPane.showMessageDialog(frame, message, title, JOptionPane.ERROR_MESSAGE);
                }

                if (accepted) {
                    // Hides the form rather than removing it, then switches the content pane from
                    // the absolute layout to a BorderLayout with 10 px gaps for the feature view.
                    frame.formPanel.setVisible(false);
                    BorderLayout contentLayout;
                    (contentLayout = new BorderLayout()).setHgap(10);
                    contentLayout.setVgap(10);
                    frame.getContentPane().setLayout(contentLayout);
                    Color background = new Color(185, 185, 185);
                    GridLayout featureLayout;
                    (featureLayout = new GridLayout(1, 0)).setHgap(5);
                    JPanel featurePanel;
                    (featurePanel = new JPanel()).setBackground(background);
                    featurePanel.setLayout(featureLayout);

                    int featureCount = 0;
                    // Each builder adds its column only when its feature is unlocked and then
                    // returns the count plus one, so the three calls tally the columns shown: 3
                    // for the first accepted code, 1 for the second.
                    featureCount = frame.addAutoPowerRow(featureLayout, featureCount, featurePanel);
                    featureCount = frame.addLpDisablesPowerButtonRow(featureLayout, featureCount, featurePanel);
                    featureCount = frame.addLpSolidOnLedRow(featureLayout, featureCount, featurePanel);

                    // horizontal padding that centres the 200 px wide feature columns
                    int padding = (600 - featureCount * 200) / 2;
                    // Three columns fill the 600 px exactly, giving (600 - 3 * 200) / 2 = 0, so 5
                    // px is used instead; two columns give 100 px and one gives 200 px.
                    if (padding == 0) {
                        padding += 5;
                    }

                    // The 85 px above and 75 px below keep the row of columns clear of the window
                    // top and of the button bar.
                    featurePanel.setBorder(BorderFactory.createEmptyBorder(85, padding, 75, padding));
                    frame.getContentPane().add(featurePanel, BorderLayout.CENTER);
                    int buttonCount = 0;
                    JPanel buttonPanel;
                    (buttonPanel = new JPanel()).setBackground(background);
                    buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 20, 10, 20));
                    GridLayout buttonLayout;
                    (buttonLayout = new GridLayout(1, 0)).setHgap(50);
                    buttonPanel.setLayout(buttonLayout);
                    // Button bar: each unlocked action adds one button to a single-row grid with
                    // 50 px between buttons.
                    if (frame.isFeatureEnabled("UPDATE_SETTINGS")) {
                        Font buttonFont = new Font("Tahoma", 0, 15);
                        Dimension buttonSize = new Dimension(220, 50);
                        frame.updateSettingsButton = new JButton();
                        frame.updateSettingsButton.setBorder(BorderFactory.createLineBorder(Color.BLACK));
                        frame.updateSettingsButton.setHorizontalAlignment(SwingConstants.CENTER);
                        frame.updateSettingsButton.setToolTipText("");
                        frame.updateSettingsButton.setContentAreaFilled(false);
                        frame.updateSettingsButton.setOpaque(true);
                        frame.updateSettingsButton.setIconTextGap(0);
                        frame.updateSettingsButton.setBackground(new Color(230, 130, 25));
                        frame.updateSettingsButton.setForeground(new Color(255, 255, 255));
                        frame.updateSettingsButton.setFont(buttonFont);
                        frame.updateSettingsButton.setText(frame.localize("offline.support.update.settings.button.label"));
                        frame.updateSettingsButton.setMaximumSize(buttonSize);
                        frame.updateSettingsButton.setMinimumSize(buttonSize);
                        frame.updateSettingsButton.setPreferredSize(buttonSize);
                        frame.updateSettingsButton.addActionListener(new ActionListener() {
                            public final void actionPerformed(ActionEvent event) {
                                try {
                                    // Firmware reporting a feature version below 2 gets an error
                                    // dialog, and nothing is written.
                                    if (frame.device.getFeatureVersion() < 2) {
                                        JOptionPane.showMessageDialog(frame, frame.localize("offline.support.firmware.not.support.error.message"), frame.localize("offline.support.firmware.not.support.error.title"), JOptionPane.ERROR_MESSAGE);
                                        return;
                                    }

                                    // Writes all three pending values in one call; a false result
                                    // falls through to the error dialog below.
                                    if (frame.device.writeFeatureFlags(frame.autoPowerSetting, frame.lpDisablesPowerButtonSetting, frame.lpEnablesSolidOnLedSetting)) {
                                        JOptionPane.showMessageDialog(frame, frame.localize("offline.support.update.settings.popup.success.message"), frame.localize("offline.support.update.settings.popup.title"), JOptionPane.INFORMATION_MESSAGE);
                                        return;
                                    }

                                    JOptionPane.showMessageDialog(frame, frame.localize("offline.support.update.settings.popup.error.message"), frame.localize("offline.support.update.settings.popup.title"), JOptionPane.ERROR_MESSAGE);
                                } catch (Exception e) {
                                    JOptionPane.showMessageDialog(frame, frame.localize("offline.support.update.settings.popup.error.message"), frame.localize("offline.support.update.settings.popup.title"), JOptionPane.ERROR_MESSAGE);
                                    // After the dialog closes, the failure is rethrown wrapped, so
                                    // it leaves the listener as an unchecked exception on the
                                    // event thread.
                                    throw new RuntimeException(e);
                                }
                            }
                        });
                        ++buttonCount;
                        buttonLayout.setColumns(1);
                        buttonPanel.add(frame.updateSettingsButton);
                    }

                    if (frame.isFeatureEnabled("OFFLINE_UPDATE")) {
                        Font buttonFont = new Font("Tahoma", 0, 15);
                        Dimension buttonSize = new Dimension(220, 50);
                        frame.offlineUpdateButton = new JButton();
                        frame.offlineUpdateButton.setBorder(BorderFactory.createLineBorder(Color.BLACK));
                        frame.offlineUpdateButton.setHorizontalAlignment(SwingConstants.CENTER);
                        frame.offlineUpdateButton.setToolTipText("");
                        frame.offlineUpdateButton.setContentAreaFilled(false);
                        frame.offlineUpdateButton.setOpaque(true);
                        frame.offlineUpdateButton.setIconTextGap(0);
                        frame.offlineUpdateButton.setBackground(new Color(30, 120, 130));
                        frame.offlineUpdateButton.setForeground(new Color(255, 255, 255));
                        frame.offlineUpdateButton.setFont(buttonFont);
                        frame.offlineUpdateButton.setText(frame.localize("offline.support.offline.update.button.label"));
                        frame.offlineUpdateButton.setMaximumSize(buttonSize);
                        frame.offlineUpdateButton.setMinimumSize(buttonSize);
                        frame.offlineUpdateButton.setPreferredSize(buttonSize);
                        frame.offlineUpdateButton.addActionListener(new ActionListener() {
                            public final void actionPerformed(ActionEvent event) {
                                // Hands the whole update off to the updater; this listener neither
                                // waits for nor checks a result.
                                frame.updater.startFirmwareUpdate();
                            }
                        });
                        ++buttonCount;
                        // With both buttons unlocked the count reaches 2 and the grid is given two
                        // columns.
                        buttonLayout.setColumns(buttonCount);
                        buttonPanel.add(frame.offlineUpdateButton);
                    }

                    // Matches the content pane to the grey of the feature and button panels so no
                    // other colour shows in the gaps between them.
                    frame.getContentPane().setBackground(background);
                    frame.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
                }
            }
        });
        inputPanel.add(submitButton);
        messagePanel.setBorder(BorderFactory.createEmptyBorder(0, 50, 0, 50));
        inputPanel.setBorder(BorderFactory.createEmptyBorder(0, 200, 0, 200));
        this.getContentPane().add(this.formPanel, new AbsoluteConstraints(0, 50, 600, 180));
        this.pack();
        this.setTitle(this.localize("offline.support.title"));
        this.setLocationRelativeTo(null);
    }

    /**
     * Linear, case-insensitive search of the unlocked list; a null list or no match gives false. A
     * null argument would throw on equalsIgnoreCase once the list is non-empty.
     */
    final boolean isFeatureEnabled(String feature) {
        if (this.enabledFeatures == null) {
            return false;
        } else {
            String[] features = this.enabledFeatures;
            int length = features.length;

            for(int i = 0; i < length; ++i) {
                if (feature.equalsIgnoreCase(features[i])) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Adds the auto-power column when unlocked: reads the device state to preselect one of two
     * radio buttons, seeds autoPowerSetting from it and registers listeners that keep the field in
     * step with the selection. When the feature is locked, count comes back unchanged and nothing
     * is added.
     */
    final int addAutoPowerRow(GridLayout layout, int count, JPanel panel) {
        if (this.isFeatureEnabled("AUTO_POWER_FEATURE")) {
            JRadioButton enableButton;
            (enableButton = new JRadioButton()).setText(this.localize("offline.support.feature.auto.power.enable.radio.label"));
            enableButton.setToolTipText(this.localize("offline.support.feature.auto.power.radio.description"));
            JRadioButton disableButton;
            (disableButton = new JRadioButton()).setText(this.localize("offline.support.feature.auto.power.disable.radio.label"));
            disableButton.setToolTipText(this.localize("offline.support.feature.auto.power.radio.description"));

            boolean enabled = false;
            // If the device read throws, the column shows off preselected and autoPowerSetting
            // keeps its earlier value, because the assignment after the call is skipped.
            try {
                enabled = this.device.isAutoPowerOn();
                this.autoPowerSetting = enabled ? 1 : 0;
            } catch (Exception ignored) {
            }

            // The selection is set before the listeners are attached, so this first choice fires
            // no listener and the seeded value stands.
            enableButton.setSelected(enabled);
            disableButton.setSelected(!enabled);
            ++count;
            layout.setColumns(1);
            panel.add(createRadioChoicePanel(enableButton, disableButton));
            enableButton.addItemListener(new ItemListener() {
                public final void itemStateChanged(ItemEvent event) {
                    // The partner's deselection is ignored, so each switch writes the setting once.
                    if (event.getStateChange() == ItemEvent.SELECTED) {
                        OfflineSupportFrame.this.autoPowerSetting = 1;
                    }
                }
            });
            disableButton.addItemListener(new ItemListener() {
                public final void itemStateChanged(ItemEvent event) {
                    if (event.getStateChange() == ItemEvent.SELECTED) {
                        OfflineSupportFrame.this.autoPowerSetting = 0;
                    }
                }
            });
        }

        return count;
    }

    /**
     * Same pattern as addAutoPowerRow for the power-button setting, seeded from
     * isPowerButtonFeatureOn and stored in lpDisablesPowerButtonSetting.
     */
    final int addLpDisablesPowerButtonRow(GridLayout layout, int count, JPanel panel) {
        if (this.isFeatureEnabled("LP_DISABLES_POWER_BUTTON_FEATURE")) {
            JRadioButton enableButton;
            (enableButton = new JRadioButton()).setText(this.localize("offline.support.feature.lp.disables.power.button.enable.radio.label"));
            enableButton.setToolTipText(this.localize("offline.support.feature.lp.disables.power.button.radio.description"));
            JRadioButton disableButton;
            (disableButton = new JRadioButton()).setText(this.localize("offline.support.feature.lp.disables.power.button.disable.radio.label"));
            disableButton.setToolTipText(this.localize("offline.support.feature.lp.disables.power.button.radio.description"));

            boolean enabled = false;
            // A failed read leaves off preselected and the field unchanged.
            try {
                enabled = this.device.isPowerButtonFeatureOn();
                this.lpDisablesPowerButtonSetting = enabled ? 1 : 0;
            } catch (Exception ignored) {
            }

            enableButton.setSelected(enabled);
            disableButton.setSelected(!enabled);
            ++count;
            // As the second column, this gives a count of 2 when auto-power is unlocked too.
            layout.setColumns(count);
            panel.add(createRadioChoicePanel(enableButton, disableButton));
            // Only the SELECTED event writes the field; the partner's deselection event is
            // skipped.
            enableButton.addItemListener(new ItemListener() {
                public final void itemStateChanged(ItemEvent event) {
                    if (event.getStateChange() == ItemEvent.SELECTED) {
                        OfflineSupportFrame.this.lpDisablesPowerButtonSetting = 1;
                    }
                }
            });
            disableButton.addItemListener(new ItemListener() {
                public final void itemStateChanged(ItemEvent event) {
                    if (event.getStateChange() == ItemEvent.SELECTED) {
                        OfflineSupportFrame.this.lpDisablesPowerButtonSetting = 0;
                    }
                }
            });
        }

        return count;
    }

    /**
     * Same pattern again, seeded from isLedSuppressionOn and stored in lpEnablesSolidOnLedSetting.
     */
    final int addLpSolidOnLedRow(GridLayout layout, int count, JPanel panel) {
        if (this.isFeatureEnabled("LP_ENABLES_SOLID_ON_LED_FEATURE")) {
            JRadioButton enableButton;
            (enableButton = new JRadioButton()).setText(this.localize("offline.support.feature.lp.enables.solid.on.led.enable.radio.label"));
            enableButton.setToolTipText(this.localize("offline.support.feature.lp.enables.solid.on.led.radio.description"));
            JRadioButton disableButton;
            (disableButton = new JRadioButton()).setText(this.localize("offline.support.feature.lp.enables.solid.on.led.disable.radio.label"));
            disableButton.setToolTipText(this.localize("offline.support.feature.lp.enables.solid.on.led.radio.description"));

            boolean enabled = false;
            // A failed read leaves off preselected and the field unchanged.
            try {
                enabled = this.device.isLedSuppressionOn();
                this.lpEnablesSolidOnLedSetting = enabled ? 1 : 0;
            } catch (Exception ignored) {
            }

            enableButton.setSelected(enabled);
            disableButton.setSelected(!enabled);
            ++count;
            // With the first accepted code this is the third column, so count reaches 3.
            layout.setColumns(count);
            panel.add(createRadioChoicePanel(enableButton, disableButton));
            enableButton.addItemListener(new ItemListener() {
                public final void itemStateChanged(ItemEvent event) {
                    if (event.getStateChange() == ItemEvent.SELECTED) {
                        OfflineSupportFrame.this.lpEnablesSolidOnLedSetting = 1;
                    }
                }
            });
            disableButton.addItemListener(new ItemListener() {
                public final void itemStateChanged(ItemEvent event) {
                    if (event.getStateChange() == ItemEvent.SELECTED) {
                        OfflineSupportFrame.this.lpEnablesSolidOnLedSetting = 0;
                    }
                }
            });
        }

        return count;
    }

    /**
     * Gives both radio buttons the same size, font and grey background, groups them and returns
     * them in a grey panel with an orange 2 px line border. The top padding on the first button
     * and the bottom padding on the second spread the pair apart inside their 180 x 50 slots.
     */
    private static JPanel createRadioChoicePanel(JRadioButton enableButton, JRadioButton disableButton) {
        Dimension size = new Dimension(180, 50);
        Color background = new Color(220, 220, 220);
        Font font = new Font("Tahoma", 0, 13);
        enableButton.setHorizontalAlignment(SwingConstants.LEFT);
        enableButton.setFont(font);
        enableButton.setBackground(background);
        enableButton.setBorder(BorderFactory.createEmptyBorder(30, 5, 0, 0));
        enableButton.setOpaque(true);
        enableButton.setMaximumSize(size);
        enableButton.setMinimumSize(size);
        enableButton.setPreferredSize(size);
        disableButton.setHorizontalAlignment(SwingConstants.LEFT);
        disableButton.setFont(font);
        disableButton.setBackground(background);
        disableButton.setBorder(BorderFactory.createEmptyBorder(0, 5, 20, 0));
        disableButton.setOpaque(true);
        disableButton.setMaximumSize(size);
        disableButton.setMinimumSize(size);
        disableButton.setPreferredSize(size);
        JPanel panel;
        (panel = new JPanel()).setBackground(background);
        panel.setBorder(BorderFactory.createLineBorder(new Color(220, 150, 100), 2));
        ButtonGroup group;
        (group = new ButtonGroup()).add(enableButton);
        group.add(disableButton);
        panel.add(enableButton);
        panel.add(disableButton);
        return panel;
    }

    /**
     * Empty body, so the frame reacts to no action event itself; every button in this class has
     * its own anonymous listener.
     */
    public final void actionPerformed(ActionEvent event) {
    }

    /**
     * Intercepts window events only to clear closeRequested when a close is attempted.
     */
    protected final void processWindowEvent(WindowEvent event) {
        // The event still goes on to super, so the default close operation runs.
        if (event.getID() == WindowEvent.WINDOW_CLOSING) {
            this.closeRequested = false;
        }

        super.processWindowEvent(event);
    }

}
