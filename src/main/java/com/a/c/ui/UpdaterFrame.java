/*
 * Runs a one-window Swing tool that connects to a device, fetches the device's allowed features
 * from a web service, and then either uploads newer firmware or writes settings until the device
 * matches those features. The device callbacks this frame implements (onDeviceConnected,
 * onDisconnected, onCommunicationError) drive the flow: a connected device in its application goes
 * through authorizeDevice, which sends a FetchFeaturesRequest on a new thread whose reply lands in
 * onFetchResult and is kept in featureSet. The update button then compares the device with
 * featureSet through firmwareUpdateNeeded and settingsUpdateNeeded and starts a firmware,
 * bootloader or settings thread. Boolean fields on the frame are shared by these threads and
 * mostly cleared on disconnect, and most screen changes are posted to the Swing event thread as
 * small task objects through SwingUtilities.invokeLater.
 */
package com.a.c.ui;

import com.brisalor.api.ServerConfig;
import com.brisalor.api.request.ApiRequest;
import com.brisalor.api.request.FetchFeaturesRequest;
import com.brisalor.api.request.FetchFirmwareRequest;
import com.brisalor.api.request.RequestListener;
import com.brisalor.api.request.UpdateSettingsRequest;
import com.brisalor.api.response.ApiResponse;
import com.brisalor.api.response.DeviceFeatures;
import com.brisalor.api.response.FirmwareCatalog;
import com.brisalor.api.response.FirmwareRelease;
import com.brisalor.api.response.ServiceError;
import com.brisalor.api.response.UpdateSettingsResponse;
import com.brisalor.updater.Main;
import com.tool.Dialogs;
import com.tool.Util;
import com.tool.build.info.BuildVersion;
import com.tool.data.DeviceResponse;
import com.tool.device.AdvancedSettingsDialog;
import com.tool.device.DeviceDialog;
import com.tool.device.DeviceInfo;
import com.tool.device.FirmwareUpdater;
import com.tool.device.UploadStatus;
import com.tool.device.ui.listeners.ButtonHoverListener;
import com.tool.device.ui.listeners.LinkHoverListener;
import com.tool.util.PathUtil;
import com.tool.util.VersionNumber;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.jdesktop.layout.GroupLayout;
import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Listens to the device layer (FirmwareUpdater), to web request replies (RequestListener) and to
 * its own buttons (ActionListener). The constructor stores the newest instance in the static
 * instance field.
 */
public class UpdaterFrame
extends JFrame
implements FirmwareUpdater, AdvancedSettingsDialog, RequestListener, ActionListener, KeyListener {
    /**
     * Assigned in the static initializer at the end of the class, so it is ready before any
     * instance logs through Dialogs.log.
     */
    static final Logger LOG;
    String workingDir = System.getProperty("user.dir");
    private boolean v2mode;
    public static boolean verboseLogging;
    public static boolean trackingEnabled;
    public static boolean dockModeEnabled;
    /**
     * True only when the sudoEnableTestServer argument is seen and no later sudoEnableCustomerCare
     * argument clears it; it adds " - TEST MODE" to the window title.
     */
    private boolean testServerEnabled;
    /**
     * The connected device; null before the first connection and again after onDisconnected.
     * Methods that read its fields assume a device is connected.
     */
    DeviceInfo device;
    /**
     * Set when a device connects outside its application; onFetchResult then shows the bootloader
     * screen after a firmware fetch instead of the features screen.
     */
    boolean inBootloader;
    /**
     * Features from the last feature reply that had no error and passed featuresMatchDevice. It is
     * null until then and after a disconnect, and authorizeDevice uses that null to choose between
     * first authorization and a refresh.
     */
    DeviceFeatures featureSet;
    /**
     * Searched by device model name in loadFirmwareFile; while null, that method returns null.
     */
    FirmwareCatalog firmwareCatalog;
    /**
     * Command-line arguments handed in through setArgs; the constructor reads them once, so
     * setArgs must run before construction.
     */
    private static String[] args;
    private boolean pendingSettingsWrite;
    /**
     * When false, a finished firmware upload also sends settings, and sendSettingsToDevice sends
     * the full feature-name list.
     */
    boolean settingsUpdated;
    /**
     * Code sent with every feature and settings request; filled by fetchDeviceFeatures and emptied
     * on disconnect.
     */
    String authCode;
    /**
     * When true at disconnect, the disconnect is treated as a communications error; it is cleared
     * after each disconnect.
     */
    boolean reconnectPending;
    /**
     * While true, sendSettingsToDevice returns at once; authorizeDevice clears it.
     */
    boolean initialAuthPending;
    /**
     * Set by sendSettingsToDevice so that a second call returns before sending another settings
     * request.
     */
    boolean settingsBusy;
    /**
     * Set when a refresh in authorizeDevice finds the device outside its application;
     * settingsUpdateNeeded then reports true without reading the device for feature sets that hold
     * ALARMUNLIMITEDTRACK or ALARMEXTREMETRACK.
     */
    boolean notInApplication;
    /**
     * Result of the last applySettingsToDevice; finishUpdate shows the settings-updated screen
     * when it is true.
     */
    boolean settingsUpToDate;
    /**
     * Set once an upload finished at the wanted version; finishUpdate then shows the settings
     * status.
     */
    boolean firmwareUploadRequested;
    /**
     * True after a feature reply is accepted; cleared on every connect and disconnect.
     */
    boolean featuresFetched;
    /**
     * Latch that lets handleCommunicationsError show its screen once per connection; cleared on
     * connect and on disconnect.
     */
    private boolean communicationsErrorShown;
    /**
     * Loaded by setLocale from the default locale; every getString call depends on it being loaded
     * first.
     */
    ResourceBundle messages;
    /**
     * Read by handleFirmwareUploadResults; any value other than HEX_INVALID and
     * UPLOAD_COMPLETED_SUCCESSFULLY counts as a communications error.
     */
    UploadStatus uploadResult;
    /**
     * The dialog link shown last; closeMessageDialog dismisses it before a new dialog replaces it.
     */
    private MessageDialogLink messageDialogLink;
    /**
     * Newest frame built; set in the constructor right after the components exist.
     */
    static UpdaterFrame instance;
    SpotFeaturesFrame spotFrame;
    OfflineSupportFrame offlineFrame;
    private JScrollPane statusScroll;
    JProgressBar progressBar;
    JLabel deviceLabel;
    private JScrollPane hintScroll;
    private JScrollPane deviceNameScroll;
    JTextArea messageArea;
    JButton customerCareButton;
    JLabel retryLabel;
    JLabel starLabel1;
    JLabel starLabel2;
    JLabel starLabel3;
    private JLabel logoLabel;
    JButton updateButton;
    JLabel alertLabel;
    JLabel infoLabel;
    JLabel titleLabel;
    private JScrollPane detailScroll;
    JLabel updateDeviceLabel;
    private JPanel dialogBackgroundPanel;
    private JScrollPane firmwareNotesScroll;
    JLabel stepLabel;
    JTextArea firmwareNotes;
    JLabel headingLabel;
    private JPanel contentBackgroundPanel;
    JLabel leftDeviceIcon;
    JButton okButton;
    JTextField authCodeField;
    JTextArea statusArea;
    JTextArea currentDeviceArea;
    private JScrollPane currentDeviceScroll;
    private JPanel separatorPanel;
    JButton faqButton;
    JTextArea hintArea;
    JLabel checkMarkLabel;
    private JPanel logoPanel;
    JLabel updateNeededIcon;
    JTextArea detailArea;
    /**
     * One dialog reused for every alert; showMessageDialog resizes it and a task fills and shows
     * it.
     */
    JDialog messageDialog;
    JLabel cautionIconLabel;
    JLabel rightDeviceIcon;
    private JPanel accentPanel;

    /**
     * Builds the components, reads the command-line switches, loads the message bundle and
     * listeners, and ends by starting the device connection thread. Components must exist before
     * anything else touches them, and the bundle must be loaded before the title text is read.
     */
    public UpdaterFrame() {
        this.v2mode = false;
        this.testServerEnabled = false;
        this.device = null;
        this.inBootloader = false;
        this.featureSet = null;
        this.firmwareCatalog = null;
        this.pendingSettingsWrite = false;
        this.settingsUpdated = false;
        this.authCode = "";
        this.reconnectPending = false;
        this.initialAuthPending = false;
        this.settingsBusy = false;
        this.notInApplication = false;
        this.settingsUpToDate = false;
        this.firmwareUploadRequested = false;
        this.featuresFetched = false;
        this.communicationsErrorShown = false;
        // Every component field is null until this call, so it comes before any setVisible,
        // listener or styling call below.
        this.initComponents();
        instance = this;
        this.customerCareButton.setVisible(false);
        this.authCodeField.setVisible(false);
        this.stepLabel.setVisible(false);
        // Step label drawn black (code 0) and, below, the three star labels orange (code 1); see
        // setLabelColor.
        UpdaterFrame.setLabelColor(this, this.stepLabel, 0);
        // Queued first, so this layout task runs on the event thread before the tasks posted later
        // by resetScreen.
        Runnable runnable = new UpdateDeviceLayoutTask(this);
        SwingUtilities.invokeLater(runnable);
        UpdaterFrame.setLabelColor(this, this.starLabel1, 1);
        UpdaterFrame.setLabelColor(this, this.starLabel2, 1);
        UpdaterFrame.setLabelColor(this, this.starLabel3, 1);
        // bl records sudoEnableProtocolLogging and bl2 records sudoDisableFileLogging; each flag
        // that stays false leads to a Dialogs.configureLogger call below.
        boolean bl = false;
        boolean bl2 = false;
        Dialogs.log("Updater", "directory: ", LOG);
        String[] arrstring = args;
        // A null or empty argument array skips the loop, leaving only the bl2 check to run.
        if (arrstring != null && arrstring.length != 0) {
            int n;
            n = args.length;
            for (int i = 0; i < n; ++i) {
                String string = args[i];
                // contentEquals is an exact, case-sensitive match; arguments that match none of
                // the four switches are ignored.
                if (string.contentEquals("sudoEnableProtocolLogging")) {
                    bl = true;
                    continue;
                }
                if (string.contentEquals("sudoEnableTestServer")) {
                    ServerConfig.enableTestServer();
                    this.testServerEnabled = true;
                    continue;
                }
                if (string.contentEquals("sudoDisableFileLogging")) {
                    bl2 = true;
                    continue;
                }
                // This switch also clears testServerEnabled, so argument order decides the title:
                // test server then customer care gives no TEST MODE suffix, while customer care
                // then test server keeps it.
                if (!string.contentEquals("sudoEnableCustomerCare")) continue;
                ServerConfig.enableCustomerCare();
                this.testServerEnabled = false;
                Runnable runnable2 = new DisableCustomerCareTask(this);
                SwingUtilities.invokeLater(runnable2);
            }
            if (!bl) {
                Dialogs.configureLogger("PROTOCOL");
            }
        }
        if (!bl2) {
            Dialogs.configureLogger("PROTOCOL");
        }
        // Must run before the getString call on the next line, which needs the bundle.
        this.setLocale();
        String string = this.messages.getString("application_title");
        Dialogs.logHeader(LOG);
        Dialogs.log("Updater", "Version: " + BuildVersion.VERSION, LOG);
        this.setIconImage(new ImageIcon(this.getClass().getResource("/com/globalstar/SPOT3FirmwareTool/UI/assets/refresh2020/spot_icon.png")).getImage());
        this.setLocationRelativeTo(null);
        // Puts the screen into the welcome state; its tasks queue behind the layout task posted
        // above.
        this.resetScreen();
        // The update button also has UpdateButtonAction from initComponents, and the OK button has
        // CloseDialogAction. actionPerformed reacts to the update button alone, so clicks on the
        // other buttons registered here fall through it.
        this.updateButton.addActionListener(this);
        this.okButton.addActionListener(this);
        this.okButton.addKeyListener(this);
        this.faqButton.addActionListener(this);
        this.faqButton.addKeyListener(this);
        this.customerCareButton.addActionListener(this);
        this.customerCareButton.addKeyListener(this);
        this.authCodeField.addKeyListener(this);
        // styleReadOnlyArea needs each area to sit in a JScrollPane viewport, which initComponents
        // arranges.
        UpdaterFrame.styleReadOnlyArea(this.detailArea);
        UpdaterFrame.styleReadOnlyArea(this.statusArea);
        UpdaterFrame.styleReadOnlyArea(this.hintArea);
        UpdaterFrame.styleReadOnlyArea(this.messageArea);
        UpdaterFrame.styleReadOnlyArea(this.currentDeviceArea);
        // Shift+M and Shift+O key bindings go on the five text areas; the frame's own KeyListener
        // methods are empty, so these bindings carry the shortcuts.
        this.bindOpenAdvancedSettingsKey(new JComponent[]{this.detailArea, this.statusArea, this.hintArea, this.messageArea, this.currentDeviceArea});
        this.bindOpenOfflineSupportKey(new JComponent[]{this.detailArea, this.statusArea, this.hintArea, this.messageArea, this.currentDeviceArea});
        Runnable runnable3 = new InitialLayoutTask(this);
        SwingUtilities.invokeLater(runnable3);
        this.updateButton.addChangeListener(new ButtonHoverListener());
        this.faqButton.addChangeListener(new LinkHoverListener());
        // testServerEnabled holds its final value here, after the whole argument loop.
        if (this.testServerEnabled) {
            string = String.valueOf(string) + " - TEST MODE";
        }
        this.setTitle(String.valueOf(string) + " " + BuildVersion.VERSION);
        // The connection runs on its own thread so the constructor returns and the window stays
        // responsive; the frame is passed in as the device callback target.
        try {
            Dialogs.log("start connection thread", "started", LOG);
            Thread thread = new Thread(new DeviceDialog(this));
            thread.start();
            return;
        }
        catch (IOException iOException) {
            Dialogs.log("Updater", "COULD NOT LOAD BINARIES. BIG PROBLEM", LOG);
            Dialogs.logException(iOException);
            this.handleCommunicationsError();
            return;
        }
    }

    // Shift+M opens the advanced settings
    private void bindOpenAdvancedSettingsKey(JComponent[] arrjComponent) {
        JComponent[] arrjComponent2 = arrjComponent;
        int n = arrjComponent2.length;
        for (int i = 0; i < n; ++i) {
            JComponent jComponent = arrjComponent2[i];
            // getInputMap() with no argument is the WHEN_FOCUSED map, so the shortcut fires only
            // while one of these areas has focus; each area gets its own action object.
            jComponent.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.SHIFT_DOWN_MASK), "openAdvancedSettings");
            jComponent.getActionMap().put("openAdvancedSettings", new OpenAdvancedSettingsAction(this));
        }
    }

    // Shift+O opens the offline support screen
    private void bindOpenOfflineSupportKey(JComponent[] arrjComponent) {
        JComponent[] arrjComponent2 = arrjComponent;
        int n = arrjComponent2.length;
        for (int i = 0; i < n; ++i) {
            JComponent jComponent = arrjComponent2[i];
            // Same focus rule as the Shift+M binding: the key works only while one of the given
            // areas has focus.
            jComponent.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.SHIFT_DOWN_MASK), "openOfflineSupport");
            jComponent.getActionMap().put("openOfflineSupport", new OpenOfflineSupportAction(this));
        }
    }

    /**
     * Joins Main's major and minor numbers, for example 3 and 1 give "3.1"; every feature and
     * settings request sends this string.
     */
    static String firmwareVersionString() {
        return String.valueOf(Main.versionMajor) + "." + Main.versionMinor;
    }

    /**
     * Makes a text area read-only and see-through: a fully transparent color (alpha 0) on the area
     * and its viewport lets the panel behind show through, and a null highlighter stops selection
     * painting. The cast assumes the area's grandparent is a JScrollPane, as initComponents sets
     * up; any other parent throws ClassCastException.
     */
    private static void styleReadOnlyArea(JTextArea jTextArea) {
        jTextArea.setLineWrap(true);
        jTextArea.setEditable(false);
        jTextArea.setCursor(null);
        jTextArea.setOpaque(true);
        jTextArea.setHighlighter(null);
        jTextArea.setEnabled(true);
        Color color = new Color(0, 0, 0, 0);
        jTextArea.setBackground(color);
        jTextArea.getParent().setBackground(color);
        JScrollPane jScrollPane = (JScrollPane)jTextArea.getParent().getParent();
        jScrollPane.setBorder(null);
        // No scroll bars, so long text wraps or is clipped instead of scrolling.
        jScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
    }

    /**
     * Picks the bundle for the JVM default locale; ResourceBundle falls back to the base bundle
     * and throws MissingResourceException when no bundle exists at all.
     */
    private void setLocale() {
        Locale locale = Locale.getDefault();
        Dialogs.log("Updater", String.valueOf(locale), LOG);
        Dialogs.log("Updater", String.valueOf(locale.getCountry()) + " " + locale.getLanguage(), LOG);
        this.messages = ResourceBundle.getBundle("com.globalstar.SPOT3FirmwareTool.UI.i18n.MessagesBundle", locale);
    }

    /**
     * Stores the code in authCode and then runs a FetchFeaturesRequest on a new thread. The frame
     * is the listener, so the reply arrives in onFetchResult or onFetchFailed on that thread.
     */
    private void fetchDeviceFeatures(String string) {
        Dialogs.log("Updater", "_fetchDeviceFeatures", LOG);
        int n = this.device.esn;
        this.authCode = string;
        this.repaint();
        FetchFeaturesRequest request = new FetchFeaturesRequest(n, this.authCode, 2, UpdaterFrame.firmwareVersionString(), this);
        Thread thread = new Thread(request);
        thread.start();
    }

    /**
     * Sends the device's current settings in an UpdateSettingsRequest on a new thread; the reply
     * comes back through onFetchResult's UpdateSettingsRequest branch.
     */
    final void sendSettingsToDevice() {
        // A call during first authorization, or while an earlier settings send has set
        // settingsBusy, does nothing.
        if (this.initialAuthPending || this.settingsBusy) {
            return;
        }
        this.settingsBusy = true;
        int n = this.device.esn;
        int n2 = this.device.versionMajor;
        int n3 = this.device.versionMinor;
        float f = this.device.trackingInterval();
        // Movement interval in minutes is the device code times ten, e.g. code 3 gives 30.
        int n4 = this.device.nmmIntervalCode * 10;
        Dialogs.log("Updater", "1 esn:" + n + " " + n2 + "." + n3 + "||" + f + n4, LOG);
        String[] arrstring;
        UpdateSettingsRequest request;
        // The full feature-name list goes out when settings have not yet been updated or when the
        // feature set lacks ALARMUNLIMITEDTRACK; otherwise the list is null.
        if (!this.settingsUpdated && this.featureSet.hasFeature("ALARMUNLIMITEDTRACK")) {
            arrstring = this.featureSet.featureNames();
        } else if (!this.featureSet.hasFeature("ALARMUNLIMITEDTRACK")) {
            arrstring = this.featureSet.featureNames();
            this.settingsBusy = true;
            Dialogs.log("basic device", "loader", LOG);
            new UpdateSettingsRequest(2, this, n, this.authCode, n2, n3, UpdaterFrame.firmwareVersionString());
        } else {
            arrstring = null;
        }
        // Devices that are neither Trace nor Gen3/Gen4 use the request form without a status
        // message interval.
        if (!this.device.isTrace() && !this.device.isGen3Gen4()) {
            request = new UpdateSettingsRequest(2, this, n, this.authCode, n2, n3, arrstring, f, n4, UpdaterFrame.firmwareVersionString());
        } else {
            int n5 = this.device.statusMessageInterval;
            request = new UpdateSettingsRequest(2, this, n, this.authCode, n2, n3, arrstring, f, n4, n5, UpdaterFrame.firmwareVersionString());
        }
        Thread thread = new Thread(request);
        thread.start();
    }

    /**
     * Callable from any thread; the button change itself runs later on the event thread through
     * SetUpdateEnabledTask.
     */
    void setUpdateEnabled(boolean bl) {
        Runnable runnable = new SetUpdateEnabledTask(this, bl);
        SwingUtilities.invokeLater(runnable);
    }

    /**
     * Returns the window to its starting state. The progress bar is hidden directly, then the
     * show, hide, message, welcome and layout tasks run in the order posted, since invokeLater
     * keeps FIFO order on the event thread.
     */
    final void resetScreen() {
        this.setUpdateEnabled(false);
        this.progressBar.setVisible(false);
        this.showProgressLater();
        this.hideProgressLater();
        this.hideMessagesLater();
        this.repaint();
        Runnable runnable = new ShowWelcomeTask(this);
        SwingUtilities.invokeLater(runnable);
        SwingUtilities.invokeLater(new UpdateDeviceLayoutTask(this));
    }

    @Override
    public final void onDeviceReady(DeviceInfo device) {
        this.device = device;
        Runnable runnable = new ShowAuthErrorTask(this);
        SwingUtilities.invokeLater(runnable);
    }

    /**
     * Ends a firmware or settings run: shows the outcome screens, enables the update button again
     * and redraws the device status. The posted tasks run in the order they are queued, so the
     * finished screen follows any settings screens.
     */
    final void finishUpdate() {
        if (this.settingsUpToDate) {
            Runnable runnable = new ShowSettingsUpdatedTask(this);
            SwingUtilities.invokeLater(runnable);
            this.showDeviceStatus();
        }
        if (this.firmwareUploadRequested) {
            this.showSettingsStatusLater();
        }
        this.setUpdateEnabled(true);
        Runnable runnable = new NoOpTask(this);
        SwingUtilities.invokeLater(runnable);
        Runnable runnable2 = new ShowFirmwareFinishedTask(this);
        SwingUtilities.invokeLater(runnable2);
        this.showDeviceStatus();
    }

    private void showFeaturesLoaded() {
        Runnable runnable = new ShowFeaturesLoadedTask(this);
        SwingUtilities.invokeLater(runnable);
    }

    /**
     * Posts ShowLabelTask, so the label changes on the event thread and not on the calling thread.
     */
    void showLabelLater(JLabel jLabel) {
        Runnable runnable = new ShowLabelTask(this, jLabel);
        SwingUtilities.invokeLater(runnable);
    }

    private void showStatusLater() {
        Runnable runnable = new DisconnectDeviceStateTask(this);
        SwingUtilities.invokeLater(runnable);
    }

    /**
     * Reads the device's status code synchronously on the calling thread and posts it to
     * SetDeviceOnOffTask. An I/O error shows the communications error screen.
     */
    final void handleDeviceSettingsRead() {
        // Only Trace or Gen3/Gen4 devices with firmware 1.2 or later qualify. For example, 1.2 and
        // 2.1 pass and 1.1 does not.
        if ((this.device.isTrace() || this.device.isGen3Gen4()) && (this.device.versionMajor > 1 || this.device.versionMajor == 1 && this.device.versionMinor >= 2)) {
            try {
                int n = this.device.readStatusCode();
                Runnable runnable = new SetDeviceOnOffTask(this, n);
                SwingUtilities.invokeLater(runnable);
            }
            catch (IOException iOException) {
                Dialogs.logException(iOException);
                this.handleCommunicationsError();
            }
        }
    }

    /**
     * The repaint request goes out at once; the progress display itself changes when the task
     * runs.
     */
    private void showProgressLater() {
        Runnable runnable = new ShowProgressTask(this);
        SwingUtilities.invokeLater(runnable);
        this.repaint();
    }

    /**
     * Readies the settings row before a caller fills it. It keeps the row's text, since a task
     * that only shows the device status calls it right after another task filled the row.
     */
    static void resetSettingsPanel(UpdaterFrame frame) {
        frame.statusArea.setVisible(true);
        frame.repaint();
    }

    /**
     * Color codes: 1 is orange (224, 135, 5), 2 is teal (40, 138, 147), and 0 or any other value
     * leaves the starting black.
     */
    static void setLabelColor(UpdaterFrame frame, JLabel jLabel, int n) {
        Color color = new Color(0, 0, 0);
        if (n == 1) {
            color = new Color(224, 135, 5);
        }
        if (n == 2) {
            color = new Color(40, 138, 147);
        }
        if (n == 0) {
            color = new Color(0, 0, 0);
        }
        jLabel.setForeground(color);
    }

    /**
     * Posts ShowTryAgainMessageTask with the area and code; callers pass code 1 for the firmware
     * notes area.
     */
    void showAreaColorLater(JTextArea jTextArea, int n) {
        Runnable runnable = new ShowTryAgainMessageTask(this, jTextArea, n);
        SwingUtilities.invokeLater(runnable);
    }

    /**
     * Scales the label font so its text fills the label width, then caps the size by the label
     * height and by n. Example: size 20, text 400 px wide, label 200 px wide gives ratio 0.5 and
     * size 10; a label 30 px high and cap 50000 leave 10. With empty text the ratio is infinite,
     * so the label height sets the size.
     */
    final void fitLabelFont(JLabel jLabel, int n) {
        Font font = jLabel.getFont();
        String string = jLabel.getText();
        int n2 = jLabel.getFontMetrics(font).stringWidth(string);
        int n3 = jLabel.getWidth();
        double d = (double)n3 / (double)n2;
        int n4 = (int)((double)font.getSize() * d);
        int n5 = jLabel.getHeight();
        int n6 = Math.min(n4, n5);
        n6 = Math.min(n6, n);
        // Style 0 is plain, so any bold or italic on the old font is dropped.
        jLabel.setFont(new Font(font.getName(), 0, n6));
        this.repaint();
    }

    private void showErrorLater() {
        Runnable runnable = new ShowErrorTask(this);
        SwingUtilities.invokeLater(runnable);
    }

    /**
     * Builds the localized settings summary shown for the connected device and posts it to the
     * event thread. Unlimited devices get a line per setting; other devices get
     * ShowBasicSettingsTask and a log entry.
     */
    final void showDeviceStatus() {
        String string;
        float f = this.device.trackingInterval();
        String string2 = this.messages.getString("tracking_interval");
        String string3 = this.messages.getString("movement_alert");
        String string4 = this.messages.getString("dock_mode");
        String string5 = this.messages.getString("status_message");
        String string6 = this.messages.getString("enabled");
        String string7 = this.messages.getString("disabled");
        String string8 = this.messages.getString("hour");
        String string9 = this.messages.getString("hours");
        String string10 = this.messages.getString("minutes");
        if (this.device.unlimited) {
            // The four listed intervals print as minutes; any other interval prints as "60
            // minutes". The compares are exact, which works because 2.5, 5, 10 and 30 are exactly
            // representable.
            if (f == 2.5) {
                string = "2.5 " + string10;
            } else if (f == 5.0) {
                string = "5 " + string10;
            } else if (f == 10.0) {
                string = "10 " + string10;
            } else if (f == 30.0) {
                string = "30 " + string10;
            } else {
                string = "60 " + string10;
            }
            String string11 = string7;
            if (this.device.newMovementMessage) {
                // Movement minutes are code times ten. The switch maps 0 to "-Invalid-", 30 to
                // minutes, 60 to "1 hour", 240 to "4 hours" and 720 to "12 hours"; other values
                // keep the "n minutes" text, e.g. code 9 gives "90 minutes".
                int n = this.device.nmmIntervalCode * 10;
                string11 = String.valueOf(n) + " " + string10;
                switch (n) {
                    case 0: {
                        string11 = "-Invalid-";
                        break;
                    }
                    case 30: {
                        string11 = String.valueOf(n) + " " + string10;
                        break;
                    }
                    case 60: {
                        string11 = String.valueOf(n / 60) + " " + string8;
                        break;
                    }
                    case 720:
                    case 240: {
                        string11 = String.valueOf(n / 60) + " " + string9;
                    }
                }
            }
            String string12 = this.device.dockMode ? string6 : string7;
            Runnable runnable = new ShowCurrentDeviceTask(this);
            SwingUtilities.invokeLater(runnable);
            // Devices that are neither Trace nor Gen3/Gen4 get three value lines (tracking,
            // movement, dock) matching three labels.
            if (!this.device.isTrace() && !this.device.isGen3Gen4()) {
                String string13 = String.valueOf(string) + "\n" + string11 + "\n" + string12;
                Runnable runnable2 = new ShowDeviceInfoShortTask(this, string2, string3, string4, string13);
                SwingUtilities.invokeLater(runnable2);
            } else {
                // Status messages show as enabled only for an interval of exactly 24; any other
                // value shows as disabled.
                String string14 = this.device.statusMessageInterval == 24 ? string6 : string7;
                // Four value lines, one per label, in the order tracking, movement, dock, status;
                // the newline joins must stay aligned with the labels.
                String string15 = String.valueOf(string) + "\n" + string11 + "\n" + string12 + "\n" + string14;
                Runnable runnable2 = new ShowDeviceInfoTask(this, string2, string3, string4, string5, string15);
                SwingUtilities.invokeLater(runnable2);
            }
        } else {
            Runnable runnable = new ShowBasicSettingsTask(this);
            SwingUtilities.invokeLater(runnable);
            Dialogs.log("legacy", "unlimited: " + this.device.unlimited, LOG);
        }
        Runnable runnable = new RepaintTask(this);
        SwingUtilities.invokeLater(runnable);
        this.repaint();
    }

    private void showRefreshingLater() {
        Runnable runnable = new ShowRefreshingTask(this);
        SwingUtilities.invokeLater(runnable);
        this.repaint();
    }

    /**
     * Also shows the check mark label, queued after the initial authorization screen.
     */
    private void showInitialAuthLater() {
        Runnable runnable = new ShowInitialAuthTask(this);
        SwingUtilities.invokeLater(runnable);
        this.showLabelLater(this.checkMarkLabel);
        this.repaint();
    }

    private void hideMessagesLater() {
        Runnable runnable = new HideMessagesTask(this);
        SwingUtilities.invokeLater(runnable);
    }

    private void clearMessagesLater() {
        Runnable runnable = new ClearMessagesTask(this);
        SwingUtilities.invokeLater(runnable);
    }

    final void showTraceIconsLater() {
        Runnable runnable = new ShowTraceIconsTask(this);
        SwingUtilities.invokeLater(runnable);
    }

    final void showSettingsStatusLater() {
        Runnable runnable = new ShowSettingsUpToDateTask(this);
        SwingUtilities.invokeLater(runnable);
    }

    final void showGen3Gen4IconsLater() {
        Runnable runnable = new ShowGen3Gen4IconsTask(this);
        SwingUtilities.invokeLater(runnable);
    }

    final void showBootloaderLater() {
        Runnable runnable = new ShowBootloaderTask(this);
        SwingUtilities.invokeLater(runnable);
    }

    void hideProgressLater() {
        Runnable runnable = new HideProgressTask(this);
        SwingUtilities.invokeLater(runnable);
    }

    @Override
    public final void onDeviceFound() {
        Dialogs.log("Updater", "DEVICE FOUND", LOG);
        Runnable runnable = new ReadDeviceStateTask(this);
        SwingUtilities.invokeLater(runnable);
    }

    @Override
    public final void onDeviceConnected(DeviceInfo device) {
        this.v2mode = false;
        this.featuresFetched = false;
        Dialogs.log("Updater", "DEVICE DID CONNECT", LOG);
        this.device = device;
        // Trace and Gen3/Gen4 devices read their on/off status and run initialize before the
        // screen updates; an initialize failure is only printed.
        if (this.device.isTrace() || this.device.isGen3Gen4()) {
            this.handleDeviceSettingsRead();
            try {
                this.device.initialize();
            }
            catch (IOException iOException) {
                iOException.printStackTrace();
            }
        }
        Runnable runnable = new ClearInputTask(this);
        SwingUtilities.invokeLater(runnable);
        Runnable runnable2 = new ShowEsnTask(this);
        SwingUtilities.invokeLater(runnable2);
        Runnable runnable3 = new ShowConnectedDeviceTask(this);
        SwingUtilities.invokeLater(runnable3);
        Dialogs.log("Updater", "Device Esn: " + this.device.esn, LOG);
        Runnable runnable4 = new ShowDeviceConnectedTask(this);
        SwingUtilities.invokeLater(runnable4);
        // A device in its application is authorized at once; one in the bootloader skips
        // authorization and goes straight to a bootloader thread.
        if (this.device.inApplication()) {
            Dialogs.log("Updater", "device is in application", LOG);
            this.notInApplication = false;
            this.authorizeDevice();
        } else {
            Dialogs.log("Updater", "deviceDidConnect - device is in bootloader", LOG);
            this.inBootloader = true;
            this.startBootloaderThread();
        }
        // firmwareUpdateNeeded is true for any device outside its application, so a bootloader
        // device always takes the Gen3/Gen4 icon branch.
        if (this.firmwareUpdateNeeded()) {
            this.showGen3Gen4IconsLater();
        } else {
            Dialogs.log("Updater", "Current firmware file already loaded", LOG);
            this.showTraceIconsLater();
        }
        // Cleared last, so after this connection a later error shows its screen again, even if one
        // of the steps above already showed one.
        this.communicationsErrorShown = false;
    }

    @Override
    public final synchronized void onDisconnected() {
        Dialogs.log("Updater", "DEVICE DISCONNECTED", LOG);
        // The dialog is closed and the device dropped before the screen reset, so nothing queued
        // after this can act on the old device.
        this.closeMessageDialog();
        this.device = null;
        this.resetScreen();
        this.authCode = "";
        this.notInApplication = false;
        this.settingsUpToDate = false;
        this.firmwareUploadRequested = false;
        this.featuresFetched = false;
        this.featureSet = null;
        this.communicationsErrorShown = false;
        this.showProgressLater();
        // A disconnect that arrives while a reconnect was expected is shown as a communications
        // error; the flag is then cleared for the next connection.
        if (this.reconnectPending) {
            this.handleCommunicationsError();
        }
        this.reconnectPending = false;
    }

    @Override
    public final void onCommunicationError() {
        Dialogs.log("Updater", "DEVICE WOULD NOT RESPOND...", LOG);
        this.handleCommunicationsError();
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        this.repaint();
        Object t = actionEvent.getSource();
        if (t == this.updateButton) {
            Dialogs.log("Updater", "Update Device Button Clicked", LOG);
            // settingsUpdateNeeded can read the device through settingsOutOfDate, so this check
            // does device I/O on the event thread.
            if (!this.settingsUpdateNeeded()) {
                if (!this.firmwareUpdateNeeded()) {
                    this.onDeviceConnected(this.device);
                    return;
                }
            }
            this.setUpdateEnabled(false);
            if (this.firmwareUpdateNeeded()) {
                Dialogs.log("Updater", "Attempting to update current firmware", LOG);
                this.startFirmwareUpdateThread();
            } else {
                // A second settingsUpdateNeeded call reads the device again and can disagree with
                // the first; then the refresh prompt is shown instead of writing settings.
                if (!this.settingsUpdateNeeded()) {
                    Runnable runnable = new ShowRefreshPromptTask(this);
                    SwingUtilities.invokeLater(runnable);
                    return;
                }
                Dialogs.log("Updater", "Only Updating device settings", LOG);
                Thread thread = new Thread(new UpdateSettingsTask(this));
                thread.start();
            }
        }
    }

    /**
     * Clears the run flags and sends a feature request. With no feature set yet, the device's own
     * auth code is used; otherwise the device state is re-read and the stored authCode is reused.
     */
    final void authorizeDevice() {
        Runnable runnable = new ShowAuthStatusTask(this);
        SwingUtilities.invokeLater(runnable);
        this.initialAuthPending = false;
        this.firmwareUploadRequested = false;
        this.settingsUpToDate = false;
        String string;
        if (this.featureSet == null) {
            this.repaint();
            Dialogs.log("Updater", "Performing initial authorization ", LOG);
            this.showInitialAuthLater();
            this.repaint();
            string = String.valueOf(this.device.authCode);
        } else {
            Dialogs.log("Updater", "Refreshing device information", LOG);
            try {
                this.showRefreshingLater();
                this.repaint();
                this.device.refreshState();
                if (this.device.inApplication()) {
                    // Both reads must succeed; the || short-circuits, so readStatus is skipped
                    // when readIdentity fails.
                    if (!this.device.readIdentity() || !this.device.readStatus()) {
                        throw new IOException("Could not properly read device");
                    }
                } else {
                    Dialogs.log("Updater", "not in application", LOG);
                    this.notInApplication = true;
                }
                this.repaint();
            }
            catch (IOException iOException) {
                Dialogs.logException(iOException);
                this.handleCommunicationsError();
            }
            string = this.authCode;
            Dialogs.log("_auth", String.valueOf(string), LOG);
            Runnable runnable2 = new ShowAuthTokenTask(this);
            SwingUtilities.invokeLater(runnable2);
        }
        this.fetchDeviceFeatures(string);
        this.repaint();
    }

    @Override
    public final void startFirmwareUpdate() {
        this.startFirmwareUpdateThread();
    }

    private void startFirmwareUpdateThread() {
        Thread thread = new Thread(new FirmwareUpdateTask(this));
        thread.start();
    }

    final void startBootloaderThread() {
        Thread thread = new Thread(new BootloaderTask(this));
        thread.start();
    }

    /**
     * Writes the fetched feature set into the device and reports whether the device now matches.
     * Any I/O failure shows the communications error screen and returns false.
     */
    final boolean applySettingsToDevice() {
        // Dock mode and new-movement messages are only enabled together with ALARMUNLIMITEDTRACK,
        // and LEGACYTRACK only without it.
        boolean bl2 = this.featureSet.hasFeature("ALARMUNLIMITEDTRACK");
        boolean bl = this.featureSet.hasFeature("dockMode") & bl2;
        boolean bl3 = this.featureSet.hasFeature("newMovementMessage") & bl2;
        boolean bl4 = this.featureSet.hasFeature("LEGACYTRACK") & !bl2;
        // Maps the tracking interval to a device code: 2.5 to 4, 5.0 to 1, 30.0 to 2, 60.0 to 3,
        // and anything else, 10.0 included, to 0.
        int n = this.featureSet.trackingInterval == 2.5f ? 4 : (this.featureSet.trackingInterval == 5.0f ? 1 : (this.featureSet.trackingInterval == 30.0f ? 2 : (this.featureSet.trackingInterval == 60.0f ? 3 : 0)));
        // Without ALARMUNLIMITEDTRACK the interval code sent is 0, whatever interval the service
        // gave.
        int n2 = bl2 ? n : 0;
        // Inverse of the nmmIntervalCode * 10 used elsewhere, e.g. 240 minutes gives code 24;
        // integer division drops remainders, so 245 also gives 24.
        int n3 = this.featureSet.movementInterval / 10;
        if (n3 == 0 && bl3) {
            Dialogs.log("Updater", "zero", LOG);
        }
        // Cleared before the write so that any failure path below returns false.
        this.settingsUpToDate = false;
        try {
            if (!this.device.writeSettings(bl2, bl, bl3, bl4, n2, n3) || !this.device.readStatus()) {
                throw new IOException("Could not properly read device");
            }
            // Other devices are up to date once the write and the status read both succeed; Trace
            // and Gen3/Gen4 devices also need the status interval command below.
            if (!this.device.isTrace() && !this.device.isGen3Gen4()) {
                this.settingsUpToDate = true;
            } else {
                int n4 = this.featureSet.statusInterval;
                Dialogs.log("Updater", "Is trace, update status duration " + n4, LOG);
                Dialogs.log("SPOTDevice", "Write Status Message Interval " + n4, DeviceInfo.LOG);
                // status message interval command, interval as two big-endian bytes
                byte[] arrby = new byte[]{-86, 7, 20, (byte)(n4 >> 8 & 0xFF), (byte)(n4 & 0xFF), 0, 0};
                Util.addChecksum(arrby);
                DeviceResponse response = this.device.sendCommand(arrby, 100, 10);
                byte[] arrby2;
                // Success needs a reply that is a valid packet, has 20 in its third byte (as
                // sent), has 0 in its fourth byte, and passes verifySettings read-back; each test
                // short-circuits the next.
                this.settingsUpToDate = response != null && Util.isValidPacket(arrby2 = response.getData()) && arrby2[2] == 20 && (arrby2[3] & 0xFF) == 0 && this.device.verifySettings();
                if (!this.settingsUpToDate) {
                    throw new IOException("Could not properly read device");
                }
            }
        }
        catch (IOException iOException) {
            Dialogs.logException(iOException);
            this.handleCommunicationsError();
        }
        return this.settingsUpToDate;
    }

    /**
     * Looks up the release for the device's model name; returns null when there is no catalog or
     * no device.
     */
    final FirmwareRelease loadFirmwareFile() {
        if (this.firmwareCatalog != null && this.device != null) {
            String string = this.device.getModelName();
            return this.firmwareCatalog.find(string);
        }
        return null;
    }

    /**
     * Reads the firmware file named by the device's release version under the release's source
     * directory; returns null when no release is set or the read fails.
     */
    final String readFirmwareContents() {
        try {
            if (this.device.firmwareRelease == null) {
                return null;
            }
            File file = new File(PathUtil.resolve(this.device.firmwareRelease.source.directory, this.device.firmwareRelease.version));
            return Util.readFile(file);
        }
        catch (IOException iOException) {
            Main.logger().error("Firmware file not found!");
            return null;
        }
    }

    /**
     * Compares the release version with the device's major.minor.patch, one part at a time.
     * Example: file 2.0.0 against device 1.9.9 gives a major difference of 1, so true; file 1.2.0
     * against 1.3.5 gives 0, -1, -5, so false; file 1.3.1 against 1.3.0 gives true. Equal versions
     * or no release give false.
     */
    private boolean isDeviceFirmwareOlder() {
        String string;
        if (this.device.firmwareRelease != null) {
            string = this.device.firmwareRelease.version;
            VersionNumber deviceVersion = new VersionNumber(String.valueOf(this.device.versionMajor) + "." + this.device.versionMinor + "." + this.device.versionPatch);
            Main.logger().info("Device version is {}", deviceVersion.major + "." + deviceVersion.minor + "." + deviceVersion.patch);
            VersionNumber fileVersion = new VersionNumber(string);
            int n = fileVersion.major - deviceVersion.major;
            int n2 = fileVersion.minor - deviceVersion.minor;
            int n3 = fileVersion.patch - deviceVersion.patch;
            if (n > 0) {
                return true;
            }
            if (n2 > 0 && n == 0) {
                return true;
            }
            if (n3 > 0 && n == 0 && n2 == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null device gives false; a device outside its application gives true whatever the
     * versions.
     */
    final boolean firmwareUpdateNeeded() {
        if (this.device != null) {
            if (!this.device.inApplication()) return true;
            if (this.isDeviceFirmwareOlder()) return true;
        }
        return false;
    }

    /**
     * Re-reads the device, then returns true for any device without unlimited tracking, first
     * writing default settings to Trace devices. A read failure shows the communications error
     * screen and the method still goes on to the check below.
     */
    final boolean prepareTraceDevice() {
        try {
            boolean bl = this.device.readStatus();
            if (!bl) throw new IOException("Could not properly read device");
            Util.sleep(10);
            if (this.device.isTrace() || this.device.isGen3Gen4()) {
                bl = this.device.verifySettings();
                if (!bl) throw new IOException("Could not properly read device");
            }
        }
        catch (IOException iOException) {
            Dialogs.logException(iOException);
            this.handleCommunicationsError();
        }
        String string = "Trace";
        if (true != this.device.unlimited) {
            if (this.device.isTrace()) {
                Dialogs.log(string, "Writing the default settings - Trace", LOG);
                try {
                    // In applySettingsToDevice's argument order this sets unlimited on, dock off,
                    // new-movement on and legacy off, with interval code 1 (5.0 in that method's
                    // mapping) and movement code 3 (30 minutes); a write failure is only printed.
                    this.device.writeSettings(true, false, true, false, 1, 3);
                }
                catch (IOException iOException) {
                    iOException.printStackTrace();
                }
            }
            Dialogs.log(string, "true" + " * * * " + this.device.unlimited, LOG);
            return true;
        }
        return false;
    }

    /**
     * Re-reads the device and compares it with the feature set, returning true at the first
     * difference. The order is unlimited flag, then dock mode, new-movement messages, tracking
     * interval, movement interval and, for Trace or Gen3/Gen4, status interval. When both sides
     * lack unlimited tracking, the remaining settings are not compared.
     */
    private boolean settingsOutOfDate() {
        try {
            boolean bl = this.device.readStatus();
            if (!bl) throw new IOException("Could not properly read device");
            Util.sleep(10);
            if (this.device.isTrace() || this.device.isGen3Gen4()) {
                bl = this.device.verifySettings();
                if (!bl) throw new IOException("Could not properly read device");
            }
        }
        catch (IOException iOException) {
            Dialogs.logException(iOException);
            this.handleCommunicationsError();
        }
        String string = "ALARMUNLIMITEDTRACK";
        boolean bl = this.featureSet.hasFeature(string);
        if (bl != this.device.unlimited) {
            Dialogs.log(string, String.valueOf(bl) + " *-*-* " + this.device.unlimited, LOG);
            return true;
        }
        if (!bl) {
            return false;
        }
        string = "dockMode";
        bl = this.featureSet.hasFeature(string);
        if (bl != this.device.dockMode) {
            Dialogs.log(string, String.valueOf(bl) + " " + this.device.unlimited, LOG);
            return true;
        }
        string = "newMovementMessage";
        bl = this.featureSet.hasFeature(string);
        if (bl != this.device.newMovementMessage) {
            Dialogs.log(string, String.valueOf(bl) + " " + this.device.newMovementMessage, LOG);
            return true;
        }
        // Both intervals are widened to double, so the compare is exact: 5.0 and 5.0 match, 5.0
        // and 2.5 do not.
        if ((double)this.featureSet.trackingInterval != (double)this.device.trackingInterval()) {
            Dialogs.log("Track Interval", String.valueOf(bl) + " " + this.device.unlimited, LOG);
            return true;
        }
        if (this.featureSet.movementInterval != this.device.nmmIntervalCode * 10) {
            Dialogs.log("NMM Interval", String.valueOf(this.featureSet.movementInterval) + " " + this.device.nmmIntervalCode * 10, LOG);
            return true;
        }
        if (this.device.isTrace() || this.device.isGen3Gen4()) {
            int n2 = this.featureSet.statusInterval;
            int n3 = this.device.statusMessageInterval;
            if (n2 != n3) {
                return true;
            }
            Dialogs.log("Status Message", String.valueOf(n2) + " " + this.device.statusMessageInterval, LOG);
        }
        Dialogs.log("Updater", "|4823|settings up to date", LOG);
        return false;
    }

    /**
     * Returns false until both a device and a feature set exist. A feature set with neither
     * ALARMUNLIMITEDTRACK nor ALARMEXTREMETRACK is compared directly; any other set reports true
     * while notInApplication is set and otherwise compares.
     */
    final boolean settingsUpdateNeeded() {
        if (this.device != null && this.featureSet != null) {
            if (!this.featureSet.hasFeature("ALARMUNLIMITEDTRACK")) {
                if (!this.featureSet.hasFeature("ALARMEXTREMETRACK")) {
                    if (this.settingsOutOfDate()) {
                        Dialogs.log("Updater", "reset to basic", LOG);
                        return true;
                    }
                    return false;
                }
            }
            if (!this.notInApplication) {
                if (!this.settingsOutOfDate()) return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Routes on the service error code, compared case-insensitively: E-0340 and E-0341 get their
     * own screens, and every other code gets the not-found screen with the features attached.
     */
    private void handleFeatureFetchError(DeviceFeatures features) {
        String string = features.errorCode;
        Dialogs.log("Updater", "Fetch Device Feature Contains ERROR: " + string, LOG);
        if (string.equalsIgnoreCase("E-0340")) {
            Dialogs.log("Updater", "_handleInvalidDeviceError", LOG);
            Runnable runnable = new ShowInvalidDeviceErrorTask(this, features);
            SwingUtilities.invokeLater(runnable);
        } else if (string.equalsIgnoreCase("E-0341")) {
            Dialogs.log("Updater", "_handleUnAuthorizedAccessError", LOG);
            Runnable runnable = new ShowUnauthorizedErrorTask(this);
            SwingUtilities.invokeLater(runnable);
        } else {
            Dialogs.log("Updater", "_handleUnfoundError", LOG);
            Runnable runnable = new ShowUnfoundErrorTask(this, features);
            SwingUtilities.invokeLater(runnable);
        }
    }

    /**
     * The panel reset is queued before the failure message, so the message is drawn on a freshly
     * shown row.
     */
    final void showFeatureFetchFailed() {
        Runnable runnable = new ResetSettingsPanelTask(this);
        SwingUtilities.invokeLater(runnable);
        Runnable runnable2 = new ShowFeatureFetchFailedTask(this);
        SwingUtilities.invokeLater(runnable2);
    }

    /**
     * Shows the error screen once per connection: later calls do nothing until onDeviceConnected
     * or onDisconnected clears the latch.
     */
    final void handleCommunicationsError() {
        if (!this.communicationsErrorShown) {
            this.communicationsErrorShown = true;
            Dialogs.log("Updater", "_handleDeviceCommunicationsError", LOG);
            this.resetScreen();
            this.showStatusLater();
            this.showErrorLater();
            this.clearMessagesLater();
        }
    }

    /**
     * Does nothing until a dialog has been shown through showMessageDialog; afterwards it hides
     * the shared dialog and dismisses the last link.
     */
    private void closeMessageDialog() {
        if (this.messageDialogLink != null) {
            this.messageDialog.setVisible(false);
            this.messageDialogLink.dismiss();
        }
    }

    /**
     * Callers pass the message first and the title second; positionMessageDialog takes them the
     * other way round, hence the swap. Any dialog already open is closed first.
     */
    final MessageDialogLink showMessageDialog(String string, String string2, int n) {
        this.closeMessageDialog();
        MessageDialogLink link = new MessageDialogLink(this, string, string2, n);
        this.messageDialogLink = link;
        this.positionMessageDialog(string2, string, n);
        return link;
    }

    /**
     * Receives the title first and the message second. The dialog is resized to 620 by 280 on each
     * call, and ShowMessageDialogTask fills and shows it later on the event thread.
     */
    final void positionMessageDialog(String string, String string2, int n) {
        this.messageDialog.setSize(620, 280);
        Runnable runnable = new ShowMessageDialogTask(this, n, string, string2);
        SwingUtilities.invokeLater(runnable);
        this.repaint();
    }

    @Override
    public final synchronized void onFetchResult(ApiRequest request, ApiResponse response) {
        if (request instanceof FetchFeaturesRequest) {
            DeviceFeatures features = (DeviceFeatures)response;
            if (this.device != null) {
                if (this.device == null) {
                    Dialogs.log("CustomerCareMode", "no device found - using provided esn", LOG);
                }
                if (features.hasError) {
                    Dialogs.log("Updater", "Fetch Device Feature Had Errors", LOG);
                    this.handleFeatureFetchError(features);
                    return;
                }
                if (!this.featuresMatchDevice(features, this.device)) {
                    Dialogs.log("Updater", "Fetch Device Features contained invalid data", LOG);
                    this.showFeatureFetchFailed();
                    return;
                }
                Dialogs.log("Updater", "Fetch Device Feature Succeeded", LOG);
                this.featuresFetched = true;
                this.repaint();
                this.featureSet = features;
                this.showFeaturesLoaded();
            }
            return;
        }
        // A firmware reply leads to the bootloader screen for a bootloader device and to the
        // features screen otherwise.
        if (request instanceof FetchFirmwareRequest) {
            Dialogs.log("Updater", "Did Fetch Firmware File", LOG);
            this.loadFirmwareFile();
            if (this.inBootloader) {
                this.showBootloaderLater();
                Dialogs.log("", "bsl mode", LOG);
                return;
            }
            this.showFeaturesLoaded();
        } else if (request instanceof UpdateSettingsRequest) {
            // The settings reply is handed whole to ShowFirmwareResultTask on the event thread.
            UpdateSettingsResponse settingsResponse = (UpdateSettingsResponse)response;
            Runnable runnable = new ShowFirmwareResultTask(this, settingsResponse);
            SwingUtilities.invokeLater(runnable);
        }
    }

    @Override
    public final void onFetchFailed(ApiRequest request) {
        if (request instanceof FetchFeaturesRequest) {
            Dialogs.log("Updater", "Fetch Device Features FAILED", LOG);
            this.showFeatureFetchFailed();
        } else {
            float f;
            boolean bl;
            int n;
            if (request instanceof UpdateSettingsRequest) {
                Runnable runnable = new ShowDeviceLoadedTask(this);
                SwingUtilities.invokeLater(runnable);
                f = this.device.trackingInterval();
                bl = this.device.newMovementMessage;
                n = this.device.nmmIntervalCode * 10;
                boolean bl2 = this.device.dockMode;
                if (this.device.isTrace() || this.device.isGen3Gen4()) {
                    int n2 = this.device.statusMessageInterval;
                    Dialogs.log("Updater", "Device is currently loaded with Tracking Interval:" + f + "; NMA: " + bl + " " + n + "; Dock: " + bl2 + "; Status: " + n2, LOG);
                } else {
                    Dialogs.log("Updater", "Device is currently loaded with Tracking Interval:" + f + "; NMA: " + bl + " " + n + "; Dock: " + bl2, LOG);
                }
            }
        }
    }

    /**
     * Checks that a feature reply carries the intervals the device needs. A Trace device needs
     * ALARMUNLIMITEDTRACK and neither interval set to -1; a Gen3/Gen4 device that is not Trace is
     * accepted as is; any other device needs both intervals when the reply has ALARMUNLIMITEDTRACK
     * and is accepted otherwise.
     */
    private boolean featuresMatchDevice(DeviceFeatures features, DeviceInfo deviceInfo) {
        if (deviceInfo != null && (deviceInfo.isTrace() || this.device.isGen3Gen4())) {
            if (deviceInfo.isTrace()) {
                if (!features.hasFeature("ALARMUNLIMITEDTRACK")) return false;
                if (features.trackingInterval == -1.0f) return false;
                if (features.movementInterval == -1) return false;
                return true;
            }
        } else if (features.hasFeature("ALARMUNLIMITEDTRACK")) {
            if (features.trackingInterval == -1.0f) return false;
            if (features.movementInterval == -1) return false;
            return true;
        }
        return true;
    }

    /**
     * Must be called before the frame is constructed; the constructor reads the array once.
     */
    public static void setArgs(String[] arrstring) {
        args = arrstring;
    }

    // every caller asks for the teal color
    static void setAreaColor(JTextArea jTextArea, int n) {
        int n2 = 2;
        Color color = new Color(0, 0, 0);
        if (n2 == 1) {
            color = new Color(224, 135, 5);
        }
        if (n2 == 2) {
            color = new Color(40, 138, 147);
        }
        if (n2 == 0) {
            color = new Color(0, 0, 0);
        }
        if (n2 == 3) {
            color = new Color(255, 255, 255);
        }
        jTextArea.setForeground(color);
    }

    /**
     * Besides enabling the button, sets the label drawn over it to dark teal when enabled and
     * light teal when disabled.
     */
    void applyUpdateEnabled(boolean bl) {
        this.updateButton.setEnabled(bl);
        if (bl) {
            this.updateDeviceLabel.setBackground(new Color(32, 119, 127));
            return;
        }
        this.updateDeviceLabel.setBackground(new Color(149, 204, 205));
    }

    void setInputEnabledLater(boolean bl) {
        SwingUtilities.invokeLater(new SetInputEnabledTask(this, bl));
    }

    // runs the request on the calling thread
    void fetchDeviceFeaturesNow(int n) {
        Dialogs.log("Updater", "_fetchDeviceFeatures", LOG);
        FetchFeaturesRequest request = new FetchFeaturesRequest(n, this.authCode, 2, UpdaterFrame.firmwareVersionString(), new FeatureFetchListener(this));
        request.run();
    }

    void clearAreaLater(JTextArea jTextArea) {
        SwingUtilities.invokeLater(new FitTextAreaTask(this, jTextArea));
        this.repaint();
    }

    void dimAreaLater(JTextArea jTextArea) {
        SwingUtilities.invokeLater(new UpdateDeviceButtonsTask(this, jTextArea));
        this.repaint();
    }

    void showUpdatingLater() {
        SwingUtilities.invokeLater(new ShowSettingsUpdatingTask(this));
    }

    /**
     * Posts the needs-update screen, then posts a fresh device summary; it needs a connected
     * device and the loaded bundle.
     */
    void settingsStatusNeedsUpdate() {
        Dialogs.log("Updater", "_settingsStatusNeedsUpdate", LOG);
        SwingUtilities.invokeLater(new ShowSettingsNeedUpdateTask(this));
        this.showDeviceStatus();
    }

    void resetAreaLater(JTextArea jTextArea, int n) {
        SwingUtilities.invokeLater(new ResetTextAreaTask(this, jTextArea));
        this.repaint();
    }

    void highlightAreaLater(JTextArea jTextArea) {
        SwingUtilities.invokeLater(new ShowTextAreaTask(this, jTextArea));
        this.repaint();
    }

    void hideAreaLater(JTextArea jTextArea) {
        SwingUtilities.invokeLater(new ShowSettingsSmallTextTask(this, jTextArea));
    }

    void fitLabelFontLater(JLabel jLabel) {
        SwingUtilities.invokeLater(new FitLabelFontTask(this, jLabel));
    }

    /**
     * Touches the heading and dialog directly instead of through a posted task, so it belongs on
     * the event thread.
     */
    void closeAlert() {
        this.headingLabel.setText("");
        this.messageDialog.setVisible(false);
        this.repaint();
    }

    void setAreaTextLater(JTextArea jTextArea, String string) {
        SwingUtilities.invokeLater(new ShowSettingsTextTask(this, jTextArea));
        this.repaint();
    }

    // every caller caps the font size at 12
    void fitAreaFont(JTextArea jTextArea, int n) {
        // Fits the text to the area width the same way fitLabelFont does, capped by height and 12.
        // Example: size 16, text 300 px, area 250 px wide and 80 px high gives 13, capped to 12.
        // The hint area gets italic (style 2) at 12; any other area gets bold (style 1) at 11.
        int n2 = 12;
        Font font = jTextArea.getFont();
        String string = jTextArea.getText();
        int n3 = jTextArea.getFontMetrics(font).stringWidth(string);
        int n4 = jTextArea.getWidth();
        double d = (double)n4 / (double)n3;
        int n5 = Math.min((int)((double)font.getSize() * d), jTextArea.getHeight());
        int n6 = Math.min(n5, n2);
        if (jTextArea == this.hintArea) {
            jTextArea.setFont(new Font(font.getName(), 2, n6));
        } else {
            jTextArea.setFont(new Font(font.getName(), 1, n6 - 1));
        }
        this.repaint();
    }

    void highlightLabelLater(JLabel jLabel) {
        SwingUtilities.invokeLater(new SetCautionIconTask(this, jLabel));
    }

    /**
     * The cap of 50000 is far above any label height, so the label height limits the size instead.
     */
    void fitLabelToWidth(JLabel jLabel) {
        this.fitLabelFont(jLabel, 50000);
    }

    void hideLabelLater(JLabel jLabel) {
        SwingUtilities.invokeLater(new ClearIconTask(this, jLabel));
    }

    void fitAreaFontLater(JTextArea jTextArea, int n) {
        SwingUtilities.invokeLater(new ShowRetryMarginTask(this, jTextArea, n));
    }

    /**
     * The icons are set on the calling thread right away, while the posted task runs later on the
     * event thread.
     */
    void setTraceIcons(JLabel jLabel) {
        SwingUtilities.invokeLater(new PrepareTraceIconTask(this, jLabel));
        jLabel.setIcon(new ImageIcon(this.getClass().getResource("/com/globalstar/SPOT3FirmwareTool/UI/assets/refresh2020/tracefront.png")));
        this.rightDeviceIcon.setIcon(new ImageIcon(this.getClass().getResource("/com/globalstar/SPOT3FirmwareTool/UI/assets/refresh2020/traceback.png")));
    }

    /**
     * Like setTraceIcons: the icons change at once and the posted task runs afterwards.
     */
    void setGen3Gen4Icons(JLabel jLabel) {
        SwingUtilities.invokeLater(new PrepareGen3Gen4IconTask(this, jLabel));
        jLabel.setIcon(new ImageIcon(this.getClass().getResource("/com/globalstar/SPOT3FirmwareTool/UI/assets/refresh2020/gen3gen4front.png")));
        this.rightDeviceIcon.setIcon(new ImageIcon(this.getClass().getResource("/com/globalstar/SPOT3FirmwareTool/UI/assets/refresh2020/gen3gen4back.png")));
    }

    // runs the request on the calling thread
    void refetchDeviceFeatures() {
        SwingUtilities.invokeLater(new ShowFetchingFeaturesTask(this));
        Dialogs.log("Updater", "_fetchDeviceFeatures", LOG);
        int n = this.device.esn;
        FetchFeaturesRequest request = new FetchFeaturesRequest(n, this.authCode, 2, UpdaterFrame.firmwareVersionString(), new FeatureRefetchListener(this));
        request.run();
    }

    void showBootloaderReadyLater() {
        SwingUtilities.invokeLater(new ShowBootloaderReadyTask(this));
    }

    /**
     * Acts on uploadResult. An invalid file shows an error; a completed upload that still leaves
     * firmwareUpdateNeeded true shows the wrong-firmware error; a completed upload at the wanted
     * version marks the upload done and, while settings are not up to date, sends settings and
     * finishes. Every other result is a communications error.
     */
    void handleFirmwareUploadResults() {
        if (this.uploadResult == UploadStatus.HEX_INVALID) {
            Dialogs.log("Updater", "_handleInvalidFirmwareFileError", LOG);
            SwingUtilities.invokeLater(new ShowInvalidFirmwareTask(this));
            this.showMessageDialog(this.messages.getString("unexpected_update_error_alert"), this.messages.getString("error"), 0);
            return;
        }
        if (this.uploadResult == UploadStatus.UPLOAD_COMPLETED_SUCCESSFULLY) {
            if (this.firmwareUpdateNeeded()) {
                Dialogs.log("Updater", "_handleWrongFirmwareVersionUpdate", LOG);
                this.showMessageDialog(this.messages.getString("wrong_firmware_error_alert"), this.messages.getString("error"), 0);
                this.showAreaColorLater(this.firmwareNotes, 1);
                SwingUtilities.invokeLater(new ShowWrongFirmwareTask(this));
                return;
            }
            Dialogs.log("Updater", "_handleFirmwareUploadFirmwareResults 1 ", LOG);
            this.firmwareUploadRequested = true;
            // With settings already up to date, nothing more happens here after marking the
            // upload.
            if (!this.settingsUpToDate) {
                Dialogs.log("Updater", "_handleFirmwareUploadFirmwareResults 2 ", LOG);
                if (!this.settingsUpdated) {
                    Dialogs.log("Updater", "!_settingsHaveBeenUpdated", LOG);
                    this.sendSettingsToDevice();
                }
                this.finishUpdate();
            }
        } else {
            this.handleCommunicationsError();
        }
    }

    void showAreaMessageLater(JTextArea jTextArea, int n, String string) {
        SwingUtilities.invokeLater(new ShowStatusMessageTask(this, n, string));
    }

    /**
     * Writes settings with applySettingsToDevice and picks the outcome. A failed write resets the
     * screen and shows the sync error. A device without unlimited tracking finishes at once; one
     * with it finishes after a settings request only when settingsUpdateNeeded finds it matching,
     * and otherwise shows the wrong-settings error.
     */
    void handleSettingsUpdateResults() {
        if (this.applySettingsToDevice()) {
            if (!this.device.unlimited) {
                this.finishUpdate();
                return;
            }
            if (!this.settingsUpdateNeeded()) {
                this.sendSettingsToDevice();
                this.finishUpdate();
                return;
            }
            Dialogs.log("Updater", "_handleWrongSettingsUpdate", LOG);
            this.showMessageDialog(this.messages.getString("wrong_settings_error_alert"), this.messages.getString("error"), 0);
            this.showAreaColorLater(this.firmwareNotes, 1);
            SwingUtilities.invokeLater(new ShowWrongSettingsTask(this));
            return;
        }
        Dialogs.log("Updater", "_handleSettingsUpdateFailure", LOG);
        this.resetScreen();
        SwingUtilities.invokeLater(new ShowSettingsSyncErrorTask(this));
        this.showMessageDialog(this.messages.getString("settings_update_error_alert"), this.messages.getString("error"), 0);
    }

    void showUploadingLater() {
        SwingUtilities.invokeLater(new ShowUploadingTask(this));
    }

    void showVerifyingLater() {
        SwingUtilities.invokeLater(new ShowVerifyingTask(this));
    }

    // falls back to the given texts where the service sent none
    void showServiceError(ServiceError serviceError, String string, String string2) {
        // Each text falls back on its own, so a reply with a title but no message gets the default
        // message and the service title.
        String message = serviceError.message != null ? serviceError.message : string;
        String title = serviceError.title != null ? serviceError.title : string2;
        this.showMessageDialog(message, title, 0);
    }

    void showUploadProgressLater(String string) {
        SwingUtilities.invokeLater(new ShowUploadProgressTask(this));
    }

    void showUploadFailedLater() {
        SwingUtilities.invokeLater(new ShowUploadFailedTask(this));
    }

    /**
     * Runs ApplySettingsTask on a new thread so the device I/O stays off the event thread.
     */
    void startApplySettingsThread() {
        Thread thread = new Thread(new ApplySettingsTask(this));
        thread.start();
    }

    void markLabelDoneLater(JLabel jLabel) {
        SwingUtilities.invokeLater(new SetLogoIconTask(this, jLabel));
    }

    void dimLabelLater(JLabel jLabel) {
        SwingUtilities.invokeLater(new SetErrorIconTask(this, jLabel));
    }

    void showUpdateCompleteLater() {
        SwingUtilities.invokeLater(new ShowUpdateCompleteTask(this));
    }

    void settingsStatusNeedsWork() {
        Dialogs.log("Updater", "_settingsStatusNeedsWork", LOG);
        SwingUtilities.invokeLater(new SettingsNeedWorkTask(this));
        this.showDeviceStatus();
    }

    /**
     * Hides the dialog without dismissing messageDialogLink, so the next closeMessageDialog still
     * dismisses that link.
     */
    void okButtonActionPerformed(ActionEvent actionEvent) {
        this.messageDialog.setVisible(false);
    }

    void updateButtonActionPerformed(ActionEvent actionEvent) {
    }

    void authCodeFieldActionPerformed(ActionEvent actionEvent) {
    }

    /**
     * The frame registers itself as key listener on several components, but these three methods
     * are empty; the Shift shortcuts work through input maps instead.
     */
    @Override
    public void keyTyped(KeyEvent keyEvent) {
    }

    @Override
    public void keyPressed(KeyEvent keyEvent) {
    }

    @Override
    public void keyReleased(KeyEvent keyEvent) {
    }

    /**
     * Builds every component with fixed pixel bounds in AbsoluteLayout. Font style 0, 1 and 2 mean
     * plain, bold and italic.
     */
    private void initComponents() {
        this.messageDialog = new JDialog();
        this.okButton = new JButton();
        this.alertLabel = new JLabel();
        this.retryLabel = new JLabel();
        this.faqButton = new JButton();
        this.cautionIconLabel = new JLabel();
        this.firmwareNotesScroll = new JScrollPane();
        this.firmwareNotes = new JTextArea();
        this.dialogBackgroundPanel = new JPanel();
        this.starLabel1 = new JLabel();
        this.starLabel2 = new JLabel();
        this.starLabel3 = new JLabel();
        this.headingLabel = new JLabel();
        this.statusScroll = new JScrollPane();
        this.statusArea = new JTextArea();
        this.hintScroll = new JScrollPane();
        this.hintArea = new JTextArea();
        this.stepLabel = new JLabel();
        this.deviceLabel = new JLabel();
        this.updateDeviceLabel = new JLabel();
        this.updateButton = new JButton();
        this.progressBar = new JProgressBar();
        this.infoLabel = new JLabel();
        this.currentDeviceScroll = new JScrollPane();
        this.currentDeviceArea = new JTextArea();
        this.deviceNameScroll = new JScrollPane();
        this.messageArea = new JTextArea();
        this.separatorPanel = new JPanel();
        this.checkMarkLabel = new JLabel();
        this.titleLabel = new JLabel();
        this.updateNeededIcon = new JLabel();
        this.detailScroll = new JScrollPane();
        this.detailArea = new JTextArea();
        this.contentBackgroundPanel = new JPanel();
        this.accentPanel = new JPanel();
        this.leftDeviceIcon = new JLabel();
        this.authCodeField = new JTextField();
        this.customerCareButton = new JButton();
        this.rightDeviceIcon = new JLabel();
        this.logoPanel = new JPanel();
        this.logoLabel = new JLabel();
        // The dialog's minimum, maximum and preferred sizes are all 608 by 240;
        // positionMessageDialog later calls setSize with other numbers.
        this.messageDialog.setBounds(new Rectangle(0, 0, 608, 240));
        this.messageDialog.setMaximumSize(new Dimension(608, 240));
        this.messageDialog.setMinimumSize(new Dimension(608, 240));
        this.messageDialog.setPreferredSize(new Dimension(608, 240));
        this.messageDialog.setResizable(false);
        this.messageDialog.getContentPane().setLayout(new AbsoluteLayout());
        this.okButton.setBackground(new Color(32, 119, 127));
        this.okButton.setFont(new Font("Verdana", 1, 14));
        this.okButton.setForeground(new Color(255, 255, 255));
        this.okButton.setText("OK");
        this.okButton.setBorder(BorderFactory.createEtchedBorder());
        this.okButton.setContentAreaFilled(false);
        this.okButton.setOpaque(true);
        this.okButton.addActionListener(new CloseDialogAction(this));
        // AbsoluteConstraints takes x, y, width and height in pixels; -1 for a size uses the
        // component's preferred size.
        this.messageDialog.getContentPane().add(this.okButton, new AbsoluteConstraints(510, 172, 80, 40));
        this.alertLabel.setFont(new Font("Arial", 0, 14));
        this.alertLabel.setHorizontalAlignment(SwingConstants.CENTER);
        this.alertLabel.setText("alert message");
        this.messageDialog.getContentPane().add(this.alertLabel, new AbsoluteConstraints(10, 45, 580, 50));
        this.retryLabel.setFont(new Font("Arial", 0, 14));
        this.retryLabel.setHorizontalAlignment(SwingConstants.CENTER);
        this.retryLabel.setText("Please try again or contact Customer Care.");
        this.messageDialog.getContentPane().add(this.retryLabel, new AbsoluteConstraints(10, 80, 580, 50));
        this.faqButton.setBackground(new Color(255, 255, 255));
        this.faqButton.setFont(new Font("Tahoma", 0, 12));
        this.faqButton.setForeground(new Color(32, 119, 127));
        this.faqButton.setText("www.support.example/FAQ");
        this.faqButton.setContentAreaFilled(false);
        this.faqButton.setOpaque(true);
        this.messageDialog.getContentPane().add(this.faqButton, new AbsoluteConstraints(150, 200, 300, 20));
        this.cautionIconLabel.setIcon(new ImageIcon(this.getClass().getResource("/com/globalstar/SPOT3FirmwareTool/UI/assets/SPOT_Caution_icon_50.png")));
        this.cautionIconLabel.setName("");
        // Both sizes are -1, so the icon label takes its preferred size from the image.
        this.messageDialog.getContentPane().add(this.cautionIconLabel, new AbsoluteConstraints(27, 158, -1, -1));
        this.firmwareNotesScroll.setBackground(new Color(0, 153, 204));
        this.firmwareNotesScroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        this.firmwareNotesScroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        this.firmwareNotes.setEditable(false);
        this.firmwareNotes.setFont(new Font("Arial", 0, 14));
        this.firmwareNotes.setForeground(new Color(51, 51, 51));
        this.firmwareNotes.setRows(5);
        this.firmwareNotes.setLineWrap(true);
        this.firmwareNotes.setWrapStyleWord(true);
        this.firmwareNotes.setCaretColor(new Color(51, 51, 51));
        this.firmwareNotes.setDisabledTextColor(new Color(51, 51, 51));
        this.firmwareNotes.setDoubleBuffered(true);
        this.firmwareNotes.setPreferredSize(new Dimension(240, 200));
        this.firmwareNotesScroll.setViewportView(this.firmwareNotes);
        this.messageDialog.getContentPane().add(this.firmwareNotesScroll, new AbsoluteConstraints(80, 40, 500, 130));
        this.dialogBackgroundPanel.setBackground(new Color(255, 255, 255));
        GroupLayout groupLayout = new GroupLayout(this.dialogBackgroundPanel);
        this.dialogBackgroundPanel.setLayout(groupLayout);
        groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(GroupLayout.LEADING).add(0, 630, Short.MAX_VALUE));
        groupLayout.setVerticalGroup(groupLayout.createParallelGroup(GroupLayout.LEADING).add(0, 260, Short.MAX_VALUE));
        // Added after the dialog's other components, so it sits beneath them in Swing's paint
        // order, where lower indexes draw on top, and serves as the white backdrop.
        this.messageDialog.getContentPane().add(this.dialogBackgroundPanel, new AbsoluteConstraints(0, 0, 630, 260));
        this.messageDialog.getAccessibleContext().setAccessibleParent(null);
        // Closing this frame ends the process, background threads included.
        this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        this.setBackground(new Color(255, 255, 255));
        this.setForeground(SystemColor.window);
        this.setMinimumSize(new Dimension(800, 500));
        this.setResizable(false);
        // Each component below gets fixed pixel bounds, so moving one means editing its numbers;
        // nothing reflows.
        this.getContentPane().setLayout(new AbsoluteLayout());
        this.starLabel1.setBackground(new Color(255, 255, 255));
        this.starLabel1.setFont(new Font("Verdana", 0, 22));
        this.starLabel1.setForeground(new Color(204, 204, 204));
        this.starLabel1.setText("*");
        this.starLabel1.setToolTipText("");
        this.starLabel1.setHorizontalTextPosition(SwingConstants.CENTER);
        // The three star labels share x 210 and differ only in y (62, 100, 118).
        this.getContentPane().add(this.starLabel1, new AbsoluteConstraints(210, 62, 50, 60));
        this.starLabel2.setBackground(new Color(255, 255, 255));
        this.starLabel2.setFont(new Font("Verdana", 0, 22));
        this.starLabel2.setForeground(new Color(204, 204, 204));
        this.starLabel2.setText("*");
        this.starLabel2.setToolTipText("");
        this.starLabel2.setHorizontalTextPosition(SwingConstants.CENTER);
        this.getContentPane().add(this.starLabel2, new AbsoluteConstraints(210, 100, 50, 60));
        this.starLabel3.setBackground(new Color(255, 255, 255));
        this.starLabel3.setFont(new Font("Verdana", 0, 22));
        this.starLabel3.setForeground(new Color(204, 204, 204));
        this.starLabel3.setText("*");
        this.starLabel3.setToolTipText("");
        this.starLabel3.setHorizontalTextPosition(SwingConstants.CENTER);
        this.getContentPane().add(this.starLabel3, new AbsoluteConstraints(210, 118, 50, 60));
        this.headingLabel.setBackground(new Color(255, 255, 255));
        this.headingLabel.setFont(new Font("Arial", 0, 18));
        this.headingLabel.setHorizontalAlignment(SwingConstants.CENTER);
        this.getContentPane().add(this.headingLabel, new AbsoluteConstraints(207, 90, 386, 40));
        this.statusScroll.setBorder(BorderFactory.createEtchedBorder());
        this.statusScroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        this.statusScroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        this.statusScroll.setPreferredSize(new Dimension(202, 63));
        this.statusArea.setEditable(false);
        this.statusArea.setBackground(new Color(0, 0, 0, 0));
        this.statusArea.setFont(new Font("Arial", 1, 16));
        this.statusArea.setForeground(new Color(51, 51, 51));
        this.statusArea.setLineWrap(true);
        this.statusArea.setRows(1);
        this.statusArea.setWrapStyleWord(true);
        this.statusArea.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        this.statusArea.setDisabledTextColor(new Color(51, 51, 51));
        this.statusArea.setDoubleBuffered(true);
        this.statusArea.setEnabled(false);
        this.statusArea.setMinimumSize(new Dimension(200, 19));
        this.statusScroll.setViewportView(this.statusArea);
        this.getContentPane().add(this.statusScroll, new AbsoluteConstraints(320, 250, 250, 80));
        this.hintScroll.setBorder(BorderFactory.createEtchedBorder());
        this.hintScroll.setPreferredSize(new Dimension(202, 63));
        this.hintArea.setEditable(false);
        this.hintArea.setBackground(new Color(0, 0, 0, 0));
        this.hintArea.setFont(new Font("Verdana", 2, 12));
        this.hintArea.setForeground(new Color(40, 138, 147));
        this.hintArea.setRows(1);
        this.hintArea.setWrapStyleWord(true);
        this.hintArea.setDisabledTextColor(new Color(48, 138, 147));
        this.hintArea.setDoubleBuffered(true);
        this.hintArea.setEnabled(false);
        this.hintArea.setMinimumSize(new Dimension(200, 19));
        this.hintScroll.setViewportView(this.hintArea);
        this.getContentPane().add(this.hintScroll, new AbsoluteConstraints(320, 300, 400, 40));
        this.stepLabel.setBackground(new Color(255, 255, 255));
        this.stepLabel.setFont(new Font("Tahoma", 0, 22));
        this.stepLabel.setForeground(new Color(204, 204, 204));
        this.stepLabel.setText("0-");
        this.stepLabel.setToolTipText("");
        this.getContentPane().add(this.stepLabel, new AbsoluteConstraints(42, 49, 20, 30));
        this.deviceLabel.setFont(new Font("Arial", 2, 12));
        this.deviceLabel.setForeground(new Color(204, 204, 204));
        this.deviceLabel.setHorizontalAlignment(SwingConstants.CENTER);
        this.deviceLabel.setText("...");
        this.deviceLabel.setToolTipText("");
        this.getContentPane().add(this.deviceLabel, new AbsoluteConstraints(251, 154, 300, 26));
        this.deviceLabel.getAccessibleContext().setAccessibleName("Your device ");
        this.updateDeviceLabel.setBackground(new Color(149, 204, 205));
        this.updateDeviceLabel.setFont(new Font("Arial", 1, 21));
        this.updateDeviceLabel.setForeground(new Color(255, 255, 255));
        this.updateDeviceLabel.setHorizontalAlignment(SwingConstants.CENTER);
        this.updateDeviceLabel.setText("Update Device");
        this.updateDeviceLabel.setBorder(BorderFactory.createEtchedBorder());
        this.updateDeviceLabel.setOpaque(true);
        // Same bounds as updateButton below; applyUpdateEnabled recolors this label to show
        // whether the button is enabled.
        this.getContentPane().add(this.updateDeviceLabel, new AbsoluteConstraints(290, 410, 221, 43));
        this.updateButton.setBackground(new Color(0, 153, 255));
        this.updateButton.setFont(new Font("Lucida Grande", 1, 14));
        this.updateButton.setForeground(new Color(51, 51, 255));
        this.updateButton.setToolTipText("");
        this.updateButton.setAlignmentX(Component.CENTER_ALIGNMENT);
        this.updateButton.setContentAreaFilled(false);
        this.updateButton.setHorizontalTextPosition(SwingConstants.CENTER);
        this.updateButton.setIconTextGap(0);
        this.updateButton.setMaximumSize(new Dimension(221, 43));
        this.updateButton.setMinimumSize(new Dimension(221, 43));
        this.updateButton.setPreferredSize(new Dimension(221, 43));
        // A second listener on the button; actionPerformed, added in the constructor, also
        // receives every click.
        this.updateButton.addActionListener(new UpdateButtonAction(this));
        this.getContentPane().add(this.updateButton, new AbsoluteConstraints(290, 410, 221, 43));
        // Height -1 gives the progress bar its preferred height.
        this.getContentPane().add(this.progressBar, new AbsoluteConstraints(190, 470, 420, -1));
        this.infoLabel.setFont(new Font("Arial", 2, 12));
        this.infoLabel.setText("Currently on your device:");
        this.infoLabel.setToolTipText("");
        this.getContentPane().add(this.infoLabel, new AbsoluteConstraints(209, 54, 270, 30));
        this.currentDeviceScroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        this.currentDeviceScroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        this.currentDeviceArea.setColumns(20);
        this.currentDeviceArea.setFont(new Font("Arial", 1, 16));
        this.currentDeviceArea.setRows(5);
        this.currentDeviceArea.setDisabledTextColor(new Color(51, 51, 51));
        this.currentDeviceArea.setEnabled(false);
        this.currentDeviceScroll.setViewportView(this.currentDeviceArea);
        this.getContentPane().add(this.currentDeviceScroll, new AbsoluteConstraints(400, 60, 192, 116));
        this.deviceNameScroll.setPreferredSize(new Dimension(120, 60));
        this.messageArea.setEditable(false);
        this.messageArea.setFont(new Font("Arial", 1, 16));
        this.messageArea.setForeground(new Color(51, 51, 51));
        this.messageArea.setLineWrap(true);
        this.messageArea.setRows(3);
        this.messageArea.setWrapStyleWord(true);
        this.messageArea.setAlignmentX(5.0f);
        this.messageArea.setDisabledTextColor(new Color(51, 51, 51));
        this.messageArea.setDoubleBuffered(true);
        this.messageArea.setEnabled(false);
        this.messageArea.setMinimumSize(new Dimension(200, 19));
        this.deviceNameScroll.setViewportView(this.messageArea);
        // The message area, contentBackgroundPanel and accentPanel all surround the 207, 60
        // rectangle; accentPanel is one pixel larger on each side (206, 59, 388 by 118 against 386
        // by 116) and is added later, so it draws a one-pixel orange frame behind the white panel.
        this.getContentPane().add(this.deviceNameScroll, new AbsoluteConstraints(207, 60, 386, 116));
        this.separatorPanel.setBackground(new Color(204, 204, 204));
        this.separatorPanel.setForeground(new Color(204, 204, 204));
        this.separatorPanel.setPreferredSize(new Dimension(340, 1));
        GroupLayout groupLayout2 = new GroupLayout(this.separatorPanel);
        this.separatorPanel.setLayout(groupLayout2);
        groupLayout2.setHorizontalGroup(groupLayout2.createParallelGroup(GroupLayout.LEADING).add(0, 760, Short.MAX_VALUE));
        groupLayout2.setVerticalGroup(groupLayout2.createParallelGroup(GroupLayout.LEADING).add(0, 1, Short.MAX_VALUE));
        // A 760 by 1 panel drawn as a gray dividing line across the window.
        this.getContentPane().add(this.separatorPanel, new AbsoluteConstraints(20, 188, 760, 1));
        this.checkMarkLabel.setBackground(new Color(255, 255, 255));
        this.checkMarkLabel.setHorizontalAlignment(SwingConstants.CENTER);
        this.checkMarkLabel.setIcon(new ImageIcon(this.getClass().getResource("/com/globalstar/SPOT3FirmwareTool/UI/assets/check_mark.png")));
        this.getContentPane().add(this.checkMarkLabel, new AbsoluteConstraints(240, 263, 70, 42));
        this.titleLabel.setBackground(new Color(255, 255, 255));
        this.titleLabel.setFont(new Font("Arial", 1, 36));
        this.titleLabel.setForeground(new Color(51, 51, 51));
        this.titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        this.titleLabel.setPreferredSize(new Dimension(300, 48));
        // Size -1 uses the preferred size set above, 300 by 48.
        this.getContentPane().add(this.titleLabel, new AbsoluteConstraints(250, 10, -1, -1));
        this.titleLabel.getAccessibleContext().setAccessibleName("ESN");
        this.updateNeededIcon.setBackground(new Color(255, 255, 255));
        this.updateNeededIcon.setHorizontalAlignment(SwingConstants.CENTER);
        this.updateNeededIcon.setIcon(new ImageIcon(this.getClass().getResource("/com/globalstar/SPOT3FirmwareTool/UI/assets/update_needed.png")));
        this.updateNeededIcon.setMaximumSize(new Dimension(41, 34));
        this.updateNeededIcon.setMinimumSize(new Dimension(41, 34));
        this.getContentPane().add(this.updateNeededIcon, new AbsoluteConstraints(240, 343, 70, 42));
        this.detailScroll.setBorder(BorderFactory.createEtchedBorder());
        this.detailScroll.setPreferredSize(new Dimension(202, 63));
        this.detailArea.setEditable(false);
        this.detailArea.setBackground(new Color(0, 0, 0, 0));
        this.detailArea.setFont(new Font("Arial", 1, 16));
        this.detailArea.setForeground(new Color(51, 51, 51));
        this.detailArea.setLineWrap(true);
        this.detailArea.setRows(2);
        this.detailArea.setWrapStyleWord(true);
        this.detailArea.setDisabledTextColor(new Color(51, 51, 51));
        this.detailArea.setDoubleBuffered(true);
        this.detailArea.setEnabled(false);
        this.detailArea.setMinimumSize(new Dimension(200, 19));
        this.detailScroll.setViewportView(this.detailArea);
        this.getContentPane().add(this.detailScroll, new AbsoluteConstraints(320, 330, 250, 70));
        this.contentBackgroundPanel.setBackground(new Color(255, 255, 255));
        GroupLayout groupLayout3 = new GroupLayout(this.contentBackgroundPanel);
        this.contentBackgroundPanel.setLayout(groupLayout3);
        groupLayout3.setHorizontalGroup(groupLayout3.createParallelGroup(GroupLayout.LEADING).add(0, 386, Short.MAX_VALUE));
        groupLayout3.setVerticalGroup(groupLayout3.createParallelGroup(GroupLayout.LEADING).add(0, 116, Short.MAX_VALUE));
        this.getContentPane().add(this.contentBackgroundPanel, new AbsoluteConstraints(207, 60, 386, 116));
        this.accentPanel.setBackground(new Color(225, 137, 10));
        GroupLayout groupLayout4 = new GroupLayout(this.accentPanel);
        this.accentPanel.setLayout(groupLayout4);
        groupLayout4.setHorizontalGroup(groupLayout4.createParallelGroup(GroupLayout.LEADING).add(0, 388, Short.MAX_VALUE));
        groupLayout4.setVerticalGroup(groupLayout4.createParallelGroup(GroupLayout.LEADING).add(0, 118, Short.MAX_VALUE));
        this.getContentPane().add(this.accentPanel, new AbsoluteConstraints(206, 59, 388, 118));
        this.getContentPane().add(this.leftDeviceIcon, new AbsoluteConstraints(50, 205, 160, 200));
        this.authCodeField.setColumns(8);
        this.authCodeField.setFont(new Font("Tahoma", 0, 22));
        this.authCodeField.setHorizontalAlignment(SwingConstants.CENTER);
        this.authCodeField.setToolTipText("Enter Your Device AuthCode");
        this.authCodeField.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 204)));
        // The auth code field also gets the frame as key listener in the constructor, whose key
        // methods are empty.
        this.authCodeField.addActionListener(new AuthCodeAction(this));
        this.getContentPane().add(this.authCodeField, new AbsoluteConstraints(40, 50, 125, 30));
        this.customerCareButton.setText("customer care");
        this.customerCareButton.setToolTipText("");
        this.getContentPane().add(this.customerCareButton, new AbsoluteConstraints(40, 100, 125, 30));
        this.getContentPane().add(this.rightDeviceIcon, new AbsoluteConstraints(600, 205, 160, 200));
        this.logoPanel.setBackground(new Color(255, 255, 255));
        this.logoLabel.setBackground(new Color(255, 255, 255));
        this.logoLabel.setIcon(new ImageIcon(this.getClass().getResource("/com/globalstar/SPOT3FirmwareTool/UI/assets/refresh2020/spotlogo.png")));
        GroupLayout groupLayout5 = new GroupLayout(this.logoPanel);
        this.logoPanel.setLayout(groupLayout5);
        groupLayout5.setHorizontalGroup(groupLayout5.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, groupLayout5.createSequentialGroup().addContainerGap(594, Short.MAX_VALUE).add(this.logoLabel).addContainerGap()));
        groupLayout5.setVerticalGroup(groupLayout5.createParallelGroup(GroupLayout.LEADING).add(groupLayout5.createSequentialGroup().add(this.logoLabel).add(0, 412, Short.MAX_VALUE)));
        // Covers the whole 800 by 520 window and is added last, so it is the bottom layer; the
        // 594-pixel leading gap pushes the logo to the top right.
        this.getContentPane().add(this.logoPanel, new AbsoluteConstraints(0, 0, 800, 520));
        // Sizes the frame from the component bounds, at least the 800 by 500 minimum set above.
        this.pack();
    }

    static {
        verboseLogging = false;
        trackingEnabled = false;
        dockModeEnabled = false;
        // Runs when the class loads, before the constructor uses LOG.
        LOG = LoggerFactory.getLogger(UpdaterFrame.class);
    }
}
