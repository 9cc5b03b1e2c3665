/*
 * Runs a desktop window for reading and changing a connected tracker's tracking sensitivity
 * threshold and its auto-power-on flag. A device reaches the window through onDeviceConnected,
 * which reads the identity and status and then calls verifyDevice; verifyDevice fills the status
 * labels, rejects unsupported models and then enables the controls and marks the current settings.
 * The device handle is held in the shared field device, which onDisconnected clears and which
 * stays null until the next connection. Pressing Update Device writes the selected threshold and
 * feature flags and then reads everything back. Pressing Update Firmware hands the upload to
 * UpdateWorker, which re-runs onDeviceConnected when the upload finishes.
 */
package com.a.c.ui;

import com.tool.Dialogs;
import com.tool.Util;
import com.tool.data.DeviceResponse;
import com.tool.device.AdvancedSettingsDialog;
import com.tool.device.DeviceInfo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.ButtonGroup;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

/**
 * Receives connection lifecycle callbacks as an AdvancedSettingsDialog and button clicks as an
 * ActionListener; all UI work happens on the Swing event thread.
 */
public class SpotFeaturesFrame extends javax.swing.JFrame implements AdvancedSettingsDialog, ActionListener {
    private static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(SpotFeaturesFrame.class);
    /**
     * Appended to the window title in the constructor.
     */
    private int buildDate = 20180622;
    /**
     * Holds the four threshold radio buttons so that at most one is selected, and lets resetState
     * clear all four at once.
     */
    private ButtonGroup sensitivityGroup = new ButtonGroup();
    private ButtonGroup autoPowerGroup = new ButtonGroup();
    /**
     * Null whenever no device is connected; methods that read it without a check (verifyDevice,
     * updateStatusText, refreshSelections) must only run after onDeviceConnected has set it.
     */
    DeviceInfo device;
    private JFileChooser fileChooser;
    private String userDir;
    /**
     * Base directory in which UpdateWorker looks for the firmware file.
     */
    File userDirFile;
    private static String[] protocol;
    /**
     * Neutral labels for the auto-power buttons; refreshSelections restores them before swapping
     * in enabledText or defaultText for whichever state the device reports.
     */
    private String enableText;
    private String disableText;
    private String defaultText;
    private String enabledText;

    /**
     * When true, setSensitivityEnabled keeps the threshold buttons enabled whatever it is asked;
     * it is cleared when the window starts to close.
     */
    boolean alwaysEnabled;
    boolean resetSupported;
    boolean sensitivitySupported;
    boolean autoPowerSupported;
    boolean ledSupported;

    /**
     * Builds the window in a disconnected state: label texts and flags first, then the components,
     * then the button groups and listeners, and finally resetState to disable everything until a
     * device connects.
     */
    public SpotFeaturesFrame() {
        userDir = System.getProperty("user.dir");
        userDirFile = new File(userDir);

        this.enableText = "Enable Feature";
        this.disableText = "Disable - Set to Default";

        this.enabledText = "Feature Enabled";
        this.defaultText = "Default Behavior";

        this.alwaysEnabled = false;

        this.resetSupported = true;
        this.autoPowerSupported = true;
        this.sensitivitySupported = true;
        this.ledSupported = true;

        // Logs through Dialogs when the static protocol table is null or empty; construction
        // continues in both cases.
        if (SpotFeaturesFrame.protocol == null || SpotFeaturesFrame.protocol.length == 0) {
            Dialogs.logMissing("PROTOCOL");
        }

        // Must run before any of the component calls below, because it creates every button and
        // label they use.
        this.initComponents();

        this.setTitle("SPOT Trace Special Features Console " + buildDate);

        // Stays hidden until a firmware upload starts.
        progressBar.setVisible(false);
        // Grouping is done here rather than in initComponents, so a change to the form layout does
        // not affect which buttons exclude each other.
        this.sensitivityGroup.add(resetButton);
        this.sensitivityGroup.add(lessSensitiveButton);
        this.sensitivityGroup.add(moreSensitiveButton);
        this.sensitivityGroup.add(mostSensitiveButton);

        lessSensitiveButton.setText("Make Less Sensitive / Raise Threshold");
        moreSensitiveButton.setText("Make More Sensitive / Lower Threshold");
        mostSensitiveButton.setText("Make Even More Sensitive / Lower Threshold");

        resetButton.setText("Set to Default");
        autoPowerLabel.setToolTipText("Only applies to the hard power on (either line power or battery power) of the device");

        autoPowerGroup.add(autoPowerEnableButton);
        autoPowerGroup.add(autoPowerDisableButton);
        autoPowerEnableButton.setText(enableText);
        autoPowerDisableButton.setText(disableText);

        // The form also attaches a handler to this button, but that handler is empty; the real
        // work happens in actionPerformed.
        this.updateDeviceButton.addActionListener(this);
        updateFirmwareButton.addActionListener(this);
        // Create a file chooser
        fileChooser = new JFileChooser();
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

        // View in center
        this.setLocationRelativeTo(null);

        // Setup UI defaults
        resetState();
    }

    /**
     * Shows the disconnected state: clears the status text and sensitivity selection, hides and
     * zeroes the progress bar, and disables the controls.
     */
    private void resetState() {
        statusLabel.setText("NOT CONNECTED");
        deviceInfoLabel.setText("");
        firmwareLabel.setText("");

        // Clear sensitivity panel
        sensitivityGroup.clearSelection();

        progressBar.setValue(0);
        progressBar.setVisible(false);

        // When called after device has been set to null, updateAutoPowerControls also hides the
        // auto-power section.
        setUiEnabled(false, 0);
    }

    /**
     * Called once the device's identity and status have been read. It shows the status text even
     * for unsupported models, so the user sees what was plugged in.
     */
    void verifyDevice() {
        updateStatusText();

        // Returns without enabling anything, so the controls keep the disabled state left by
        // resetState.
        if (!device.isSupportedModel() && !device.isSupportedAltModel()) {
            String title = "Device Not Supported";
            String message = "This tool is for SPOT Trace ONLY.\nOther devices are not supported.";

            JOptionPane.showMessageDialog(this, message, title, JOptionPane.ERROR_MESSAGE);
            return;
        }

        // The feature version is read from the device and passed to setUiEnabled;
        // refreshSelections then narrows which controls stay enabled.
        int version = device.getFeatureVersion();
        setUiEnabled(true, version);

        refreshSelections();
    }

    /**
     * Turns the sensitivity buttons, Update Device, Update Firmware and the auto-power buttons on
     * or off together.
     */
    final void setUiEnabled(boolean isEnabled, int version) {
        setSensitivityEnabled(isEnabled);
        updateFirmwareButton.setEnabled(isEnabled);
        updateAutoPowerControls(isEnabled, version);
    }

    /**
     * Visibility and enabled state are handled separately. Visibility depends only on whether the
     * connected model supports auto power, and enabled state follows isEnabled, so a hidden button
     * can still be enabled.
     */
    void updateAutoPowerControls(boolean isEnabled, int version) {
        boolean apoSupported = false;
        // With no device the controls count as unsupported, which hides them after a disconnect.
        if (device != null) {
            apoSupported = DeviceInfo.supportsAutoPower(device.model);
        }

        if (this.autoPowerSupported) {
            autoPowerLabel.setVisible(apoSupported);
            autoPowerDisableButton.setVisible(apoSupported);
            autoPowerEnableButton.setVisible(apoSupported);
        }

        autoPowerDisableButton.setEnabled(isEnabled);
        autoPowerEnableButton.setEnabled(isEnabled);
    }

    /**
     * Also switches Update Device, because that button only submits the threshold and flag
     * choices.
     */
    void setSensitivityEnabled(boolean isEnabled) {
        if (alwaysEnabled) {
            isEnabled = true;
        }

        resetButton.setEnabled(isEnabled);
        lessSensitiveButton.setEnabled(isEnabled);
        moreSensitiveButton.setEnabled(isEnabled);
        mostSensitiveButton.setEnabled(isEnabled);
        updateDeviceButton.setEnabled(isEnabled);
    }

    /**
     * Builds three lines of status text. statusLabel gets the model and firmware version.
     * deviceInfoLabel gets the sensitivity and auto-power state. firmwareLabel gets the
     * power-button and LED-suppression flags. A device in BSL mode only updates the first line.
     */
    private void updateStatusText() {
        String newText;
        if (device.inApplication()) {
            String model = "" + device.model;
            String firmware = new StringBuilder()
                    .append(device.versionMajor)
                    .append(".")
                    .append(device.versionMinor)
                    .toString();
            Dialogs.log("checking fw", "official " + device.isOfficialFirmware(), LOG);
            Dialogs.log("checking fw", device.versionPatch + "", LOG);

            // Only unofficial firmware shows the patch number; for example major 2, minor 1 and
            // patch 9 give "2.1.9" for unofficial firmware and "2.1" for official firmware.
            if (!device.isOfficialFirmware()) {
                firmware += "." + device.versionPatch;
            }

            int s = device.threshold;
            String sensitivity = null;
            // Maps the raw threshold read from the device to text; these four values match the
            // cases in refreshSelections and the values written in actionPerformed. Any other
            // value leaves sensitivity null.
            switch (s) {
                case 2565:
                    sensitivity = "Currently Less Sensitive";
                    break;
                case 1028:
                    sensitivity = "Currently More Sensitive";
                    break;
                case 2053:
                    sensitivity = "Default / Factory Settings";
                    break;
                case 515:
                    sensitivity = "Currently Even More Sensitive";
                    break;
                default:
                    break;
            }

            String apo = null;
            // Each flag is read in its own try block, so one failed read prints its stack trace
            // and leaves only that string null while the others still load.
            try {
                apo = device.isAutoPowerOn() ? "AutoPowerOn - Enabled" : "AutoPowerOn - Disabled";
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            String pbf = null;
            try {
                pbf = device.isPowerButtonFeatureOn() ? "PowerButtonFeature - Enabled" : "PowerButtonFeature - Disabled";
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            String ledSuppression = null;
            try {
                ledSuppression = device.isLedSuppressionOn() ? "LED Suppression - Enabled" : "LED Suppression - Disabled";
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            // Model and firmware are joined with no separator.
            newText = model + "" + firmware;
            String settingsText = sensitivity + " | " + apo;
            String featuresText = pbf + " | " + ledSuppression;
            deviceInfoLabel.setText(settingsText);
            firmwareLabel.setText(featuresText);
        } else {
            // In BSL mode the device only reports its model, so the other two labels keep their
            // previous text.
            String bslText = "" + device.model + "    Device is in BSL Mode";
            newText = bslText;
        }
        statusLabel.setText(newText);
    }

    /**
     * Brings the radio buttons and their labels in line with the values last read from the device,
     * and decides which controls the current firmware allows.
     */
    private void refreshSelections() {

        // In BSL mode no settings can be read, so every setting control is disabled and no
        // selection is changed.
        if (!device.inApplication()) {
            setSensitivityEnabled(false);
            updateAutoPowerControls(false, 0);
            updateDeviceButton.setEnabled(false);
            return;
        }

        int version = device.getFeatureVersion();

        // A feature version above zero means the firmware already supports these settings, so the
        // settings are enabled and firmware update is disabled. Zero or below reverses this,
        // leaving firmware update as the only action.
        if (version > 0) {
            setSensitivityEnabled(true);
            updateAutoPowerControls(true, version);
            updateFirmwareButton.setEnabled(false);
        } else {
            setSensitivityEnabled(false);
            updateAutoPowerControls(false, 0);
            updateFirmwareButton.setEnabled(true);
            Dialogs.log("", "false", LOG);
        }
        // All four buttons are cleared and given their neutral text before the current one is
        // marked, so a label such as "Currently Less Sensitive" does not remain after the value
        // changes.
        resetButton.setSelected(false);
        lessSensitiveButton.setSelected(false);
        moreSensitiveButton.setSelected(false);
        mostSensitiveButton.setSelected(false);

        lessSensitiveButton.setText("Make Less Sensitive / Raise Threshold");
        moreSensitiveButton.setText("Make More Sensitive / Lower Threshold");
        mostSensitiveButton.setText("Make Even More Sensitive / Lower Threshold");
        resetButton.setText("Set to Default");

        // Picks the radio button that matches device.threshold and relabels it with its
        // "Currently" text.
        JRadioButton currentButton = null;
        int s = device.threshold;
        switch (s) {
            case 2053:
                currentButton = resetButton;
                resetButton.setText("Currently Set to Default");
                break;
            case 1028:
                currentButton = moreSensitiveButton;
                moreSensitiveButton.setText("Currently More Sensitive");
                break;
            case 515:
                currentButton = this.mostSensitiveButton;
                mostSensitiveButton.setText("Currently Even More Sensitive");
                break;
            case 2565:
                currentButton = lessSensitiveButton;
                lessSensitiveButton.setText("Currently Less Sensitive");
                break;

            case 65535:
                // Threshold not set on the device: restore the default
                try {
                    Dialogs.log("", "set to default", LOG);
                    device.resetThreshold();
                } catch (IOException e) {
                    // handleError has already disconnected and set device to null, so returning
                    // here avoids further reads.
                    handleError(e);
                    return;
                }
                currentButton = resetButton;
                break;

        }
        // A threshold outside the handled cases leaves no button selected.
        if (currentButton != null) {
            currentButton.setSelected(true);
        } else {
            sensitivityGroup.clearSelection();
        }

        boolean isAutoPowerOn = false;
        // Reset before the feature read, so both buttons show neutral text when the version check
        // below is skipped.
        autoPowerEnableButton.setText(enableText);
        autoPowerDisableButton.setText(disableText);

        // Only firmware with a feature version above zero reports the flags, so older firmware
        // keeps the neutral labels and the current selection.
        if (device.getFeatureVersion() > 0) {
            try {
                isAutoPowerOn = device.isAutoPowerOn();
                // These two results are not used here; an IOException from any of the three reads
                // goes through handleError and stops the refresh.
                device.isPowerButtonFeatureOn();
                device.isLedSuppressionOn();

            } catch (IOException e) {
                handleError(e);
                return;
            }


            // Only the button matching the device state gets the state text, for example an
            // enabled device shows "Feature Enabled" beside "Disable - Set to Default".
            if (isAutoPowerOn) {
                autoPowerEnableButton.setText(enabledText);

            } else {
                autoPowerDisableButton.setText(defaultText);

            }

            // Both are set explicitly because a button group cannot be unselected by calling
            // setSelected(false) on its selected member.
            autoPowerDisableButton.setSelected(!isAutoPowerOn);
            autoPowerEnableButton.setSelected(isAutoPowerOn);
        }
    }


    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    /**
     * This method is called from within the constructor to initialize the
     * form. WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        updateFirmwareButton = new javax.swing.JButton();
        progressBar = new javax.swing.JProgressBar();
        separator = new javax.swing.JSeparator();
        statusLabel = new javax.swing.JLabel();
        deviceInfoLabel = new javax.swing.JLabel();
        updateDeviceButton = new javax.swing.JButton();
        logoLabel = new javax.swing.JLabel();
        sensitivityHeaderLabel = new javax.swing.JLabel();
        resetButton = new javax.swing.JRadioButton();
        mostSensitiveButton = new javax.swing.JRadioButton();
        moreSensitiveButton = new javax.swing.JRadioButton();
        lessSensitiveButton = new javax.swing.JRadioButton();
        firmwareLabel = new javax.swing.JLabel();
        autoPowerLabel = new javax.swing.JLabel();
        autoPowerEnableButton = new javax.swing.JRadioButton();
        autoPowerDisableButton = new javax.swing.JRadioButton();
        traceLogoLabel = new javax.swing.JLabel();
        contentPanel = new javax.swing.JPanel();
        innerPanel = new javax.swing.JPanel();

        // Closing the window ends the whole application after processWindowEvent runs.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(580, 410));
        setResizable(false);
        // Every component is placed at fixed pixel coordinates, and the frame is not resizable, so
        // a moved component does not shift the others.
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        updateFirmwareButton.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        updateFirmwareButton.setText("Update Firmware");
        getContentPane().add(updateFirmwareButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(209, 590, 162, 34));
        getContentPane().add(progressBar, new org.netbeans.lib.awtextra.AbsoluteConstraints(17, 635, 546, -1));
        getContentPane().add(separator, new org.netbeans.lib.awtextra.AbsoluteConstraints(23, 570, 534, -1));

        statusLabel.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        statusLabel.setText("NOT CONNECTED");
        // The text is replaced by resetState as soon as construction finishes.
        getContentPane().add(statusLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(105, 20, 370, -1));

        deviceInfoLabel.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        deviceInfoLabel.setText("...");
        getContentPane().add(deviceInfoLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(105, 40, 370, -1));

        updateDeviceButton.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        updateDeviceButton.setText("Update Device");
        // This listener calls an empty method; Update Device clicks are handled by
        // actionPerformed, which the constructor registers.
        updateDeviceButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                updateDeviceButtonActionPerformed(evt);
            }
        });
        getContentPane().add(updateDeviceButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 500, 200, 50));

        logoLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/globalstar/SPOT3FirmwareTool/UI/assets/spot_logo_sm.png"))); // NOI18N
        getContentPane().add(logoLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(480, 8, -1, -1));

        sensitivityHeaderLabel.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        sensitivityHeaderLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        sensitivityHeaderLabel.setText("TRACKING SENSITIVITY");
        sensitivityHeaderLabel.setBorder(javax.swing.BorderFactory.createMatteBorder(1, 1, 1, 1, new java.awt.Color(204, 204, 204)));
        getContentPane().add(sensitivityHeaderLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(144, 124, 288, -1));

        resetButton.setBackground(new java.awt.Color(255, 255, 255));
        resetButton.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        resetButton.setText("Reset to Default");
        resetButton.setHorizontalAlignment(SwingConstants.LEFT);
        // The texts set on these four buttons are replaced in the constructor and again in
        // refreshSelections.
        getContentPane().add(resetButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(144, 240, 393, 25));

        mostSensitiveButton.setBackground(new java.awt.Color(255, 255, 255));
        mostSensitiveButton.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        mostSensitiveButton.setText("Set Threshold Lower to be More Responsive");
        mostSensitiveButton.setHorizontalAlignment(SwingConstants.LEFT);
        getContentPane().add(mostSensitiveButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(144, 210, 393, 25));

        moreSensitiveButton.setBackground(new java.awt.Color(255, 255, 255));
        moreSensitiveButton.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        moreSensitiveButton.setText("Set Threshold Lower to be More Responsive");
        moreSensitiveButton.setHorizontalAlignment(SwingConstants.LEFT);
        getContentPane().add(moreSensitiveButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(144, 180, 393, 25));

        lessSensitiveButton.setBackground(new java.awt.Color(255, 255, 255));
        lessSensitiveButton.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        lessSensitiveButton.setText("Set Threshold Higher to be Less Responsive");
        lessSensitiveButton.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(204, 204, 204)));
        lessSensitiveButton.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        getContentPane().add(lessSensitiveButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(144, 150, 393, 25));

        firmwareLabel.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        firmwareLabel.setText("...");
        getContentPane().add(firmwareLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(105, 60, 370, -1));

        autoPowerLabel.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        autoPowerLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        autoPowerLabel.setText("AUTO POWER ON FEATURE");
        autoPowerLabel.setToolTipText("\"auto on\"");
        autoPowerLabel.setBorder(javax.swing.BorderFactory.createMatteBorder(1, 1, 1, 1, new java.awt.Color(204, 204, 204)));
        getContentPane().add(autoPowerLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(144, 290, 288, -1));

        autoPowerEnableButton.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        autoPowerEnableButton.setText("Enable Feature");
        autoPowerEnableButton.setHorizontalAlignment(SwingConstants.LEFT);
        getContentPane().add(autoPowerEnableButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 320, 270, 25));

        autoPowerDisableButton.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        autoPowerDisableButton.setText("Disable - Default");
        autoPowerDisableButton.setActionCommand("Disabled");
        autoPowerDisableButton.setHorizontalAlignment(SwingConstants.LEFT);
        getContentPane().add(autoPowerDisableButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 350, 270, 25));

        traceLogoLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/globalstar/SPOT3FirmwareTool/UI/assets/SPOT_Trace_smaller.png"))); // NOI18N
        getContentPane().add(traceLogoLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 0, -1, -1));

        contentPanel.setBackground(new java.awt.Color(255, 255, 255));

        innerPanel.setBackground(new java.awt.Color(255, 255, 255));

        javax.swing.GroupLayout innerPanelLayout = new javax.swing.GroupLayout(innerPanel);
        innerPanel.setLayout(innerPanelLayout);
        innerPanelLayout.setHorizontalGroup(
                innerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGap(0, 580, Short.MAX_VALUE)
        );
        innerPanelLayout.setVerticalGroup(
                innerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGap(0, 700, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout contentPanelLayout = new javax.swing.GroupLayout(contentPanel);
        contentPanel.setLayout(contentPanelLayout);
        contentPanelLayout.setHorizontalGroup(
                contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGap(0, 580, Short.MAX_VALUE)
                        .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addGroup(contentPanelLayout.createSequentialGroup()
                                        .addGap(0, 0, Short.MAX_VALUE)
                                        .addComponent(innerPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addGap(0, 0, Short.MAX_VALUE)))
        );
        contentPanelLayout.setVerticalGroup(
                contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGap(0, 700, Short.MAX_VALUE)
                        .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addGroup(contentPanelLayout.createSequentialGroup()
                                        .addGap(0, 0, Short.MAX_VALUE)
                                        .addComponent(innerPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addGap(0, 0, Short.MAX_VALUE)))
        );

        // Added last, so in the absolute layout this white panel is drawn beneath every earlier
        // component and serves as the background.
        getContentPane().add(contentPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 580, 700));

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Shows the error first and then disconnects, so the window is left in the disconnected state
     * once the dialog closes.
     */
    @Override
    public final void onCommunicationError() {
        String message = "There was an error communicating with the device. Please ensure you have write permissions and reconnect.";
        JOptionPane.showMessageDialog(this, message, "Communications Error", JOptionPane.ERROR_MESSAGE);
        onDisconnected();
    }

    /**
     * Only updates the status text; nothing else is possible until onDeviceConnected supplies a
     * device.
     */
    @Override
    public final void onDeviceFound() {
        statusLabel.setText("Device found. Initializing...");
    }

    /**
     * Stores the device and reads from it in the order verifyDevice needs: identity first, then
     * status code and status only when the device runs its application rather than BSL.
     */
    @Override
    public final void onDeviceConnected(DeviceInfo i) {
        device = i;

        try {
            // A false result is turned into an IOException so it takes the same error path as a
            // failed read.
            if (!device.readIdentity()) {
                throw new IOException("Could not load esn");
            }
            if (device.inApplication()) {
                device.readStatusCode();
                device.readStatus();


            }

            verifyDevice();

        } catch (IOException ex) {
            // Any failure disconnects and resets the window, so a partly read device is never left
            // active.
            Dialogs.logException(ex);
            String title = "Communications Error";
            String message = "There was a problem communicating with the device.";
            JOptionPane.showMessageDialog(this, message, title, JOptionPane.ERROR_MESSAGE);
            onDisconnected();
        }
    }

    /**
     * Safe to call with no device connected. The field is set to null before resetState so that
     * resetState hides the auto-power section.
     */
    @Override
    public final void onDisconnected() {
        if (device != null) {
            device.disconnect();
        }
        device = null;
        resetState();
    }

    @Override
    protected void processWindowEvent(java.awt.event.WindowEvent e) {
        // Cleared before the default handling so the flag is false while the window closes.
        if (e.getID() == java.awt.event.WindowEvent.WINDOW_CLOSING) {
            this.alwaysEnabled = false;
        }

        super.processWindowEvent(e);
    }

    /**
     * Intentionally empty; the actual handling is in actionPerformed.
     */
    private void updateDeviceButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_updateDeviceButtonActionPerformed
    }//GEN-LAST:event_updateDeviceButtonActionPerformed

    /**
     * Disconnects before showing the dialog, so when it returns device is null and callers must
     * not use it again.
     */
    private void handleError(Exception e) {
        Dialogs.logException(e);
        onDisconnected();
        String title = "Communications Error";
        String message = "Device Communications error. Try replugging your device";
        JOptionPane.showMessageDialog(this, message, title, JOptionPane.ERROR_MESSAGE);
    }


    /**
     * Handles both action buttons. Update Device writes the chosen threshold and flags and then
     * reads back. Update Firmware starts a background upload.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if (source == updateDeviceButton) {
            try {

                // Exactly one branch runs, chosen by the selected threshold button; each writes
                // one of the values that refreshSelections recognises.
                if (lessSensitiveButton.isSelected()) {
                    Dialogs.log("SPOTDevice", "Set Threshold Higher to be less responsive", DeviceInfo.LOG);
                    device.readStatus();
                    // A seven-byte command with the new threshold placed high byte first, followed
                    // by two trailing zero bytes.
                    byte[] command = new byte[]{
                            -86, 7, 0x1A, (byte) (2565 >> 8), (byte) 2565, 0, 0
                    };
                    // The checksum is applied to this array before it is sent.
                    Util.addChecksum(command);
                    DeviceResponse response = device.sendCommand(command, 10, 10);
                    if (response != null) {
                        byte[] payload = response.getData();
                        // The status is only read again when the reply is a valid packet whose
                        // third byte echoes the command byte, which keeps device.threshold in step
                        // with the device. A null or invalid reply leaves the old value.
                        if (Util.isValidPacket(payload)) {
                            if (payload[2] == 0x1A) {
                                device.readStatus();
                            }
                        }
                    }
                } else if (moreSensitiveButton.isSelected()) {

                    Dialogs.log("SPOTDevice", "Set Threshold Lower to be more responsive", DeviceInfo.LOG);
                    byte[] command = new byte[]{
                            -86, 7, 0x1A, (byte) (1028 >> 8), (byte) 1028, 0, 0
                    };
                    Util.addChecksum(command);
                    DeviceResponse response = device.sendCommand(command, 10, 10);
                    if (response != null) {
                        byte[] payload = response.getData();
                        if (Util.isValidPacket(payload)) {
                            if (payload[2] == 0x1A) {
                                device.readStatus();
                            }
                        }
                    }
                } else if (mostSensitiveButton.isSelected()) {
                    Dialogs.log("SPOTDevice", "Set Threshold Lower to be more responsive", DeviceInfo.LOG);
                    byte[] command = new byte[]{
                            -86, 7, 0x1A, (byte) (515 >> 8), (byte) 515, 0, 0
                    };
                    Util.addChecksum(command);
                    DeviceResponse response = device.sendCommand(command, 10, 10);
                    if (response != null) {
                        byte[] payload = response.getData();
                        if (Util.isValidPacket(payload)) {
                            if (payload[2] == 0x1A) {
                                device.readStatus();
                            }
                        }
                    }
                } else if (resetButton.isSelected()) {
                    // Unlike the other three branches, this branch uses the device's own reset
                    // method instead of a raw command.
                    device.resetThreshold();
                } else {
                    // Shown when no threshold button is selected; the feature-flag write below
                    // still runs.
                    String title = "Settings error";
                    String message = "There was an error submitting the settings";
                    JOptionPane.showMessageDialog(this, message, title, JOptionPane.ERROR_MESSAGE);
                }


                // The auto-power choice comes from the radio buttons, while the power-button and
                // LED flags are read back from the device and written unchanged.
                boolean enabled = this.autoPowerEnableButton.isSelected();
                if (this.device.getFeatureVersion() > 0) {
                    this.device.writeFeatureFlags(enabled ? 1 : 0, this.device.isPowerButtonFeatureOn() ? 1 : 0, this.device.isLedSuppressionOn() ? 1 : 0);
                }

                // Reads the new values back so the labels match what the device accepted.
                refreshSelections();
            } catch (IOException ex) {
                handleError(ex);
            }
            // handleError in the catch above may have cleared device, so the status text is only
            // redrawn while a device is still connected.
            if (device != null) {
                updateStatusText();
            }
        } else if (source == updateFirmwareButton) {
            // Controls stay disabled during the upload; UpdateWorker.done enables them again.
            setUiEnabled(false, 0);
            progressBar.setVisible(true);

            UpdateWorker worker = new UpdateWorker(this);
            // Returns at once; the upload runs on a worker thread, and progress and completion
            // come back through the worker.
            worker.execute();
            try {
                Dialogs.log("", "set to default", LOG);
                device.resetThreshold();

            } catch (IOException ex) {
                handleError(ex);
            }
        }
    }



    // Variables declaration - do not modify//GEN-BEGIN:variables
    javax.swing.JRadioButton autoPowerDisableButton;
    /**
     * Fields without a private modifier are reached directly by UpdateWorker in the same package.
     */
    javax.swing.JRadioButton autoPowerEnableButton;
    javax.swing.JLabel autoPowerLabel;
    javax.swing.JPanel contentPanel;
    private javax.swing.JLabel deviceInfoLabel;
    private javax.swing.JLabel firmwareLabel;
    private javax.swing.JPanel innerPanel;
    javax.swing.JRadioButton lessSensitiveButton;
    javax.swing.JLabel logoLabel;
    javax.swing.JRadioButton moreSensitiveButton;
    javax.swing.JRadioButton mostSensitiveButton;
    javax.swing.JProgressBar progressBar;
    javax.swing.JRadioButton resetButton;
    private javax.swing.JSeparator separator;
    private javax.swing.JLabel sensitivityHeaderLabel;
    private javax.swing.JLabel statusLabel;
    private javax.swing.JLabel traceLogoLabel;
    javax.swing.JButton updateDeviceButton;
    javax.swing.JButton updateFirmwareButton;
    // End of variables declaration//GEN-END:variables
}
