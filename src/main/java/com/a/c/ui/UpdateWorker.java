/*
 * Uploads firmware to the frame's connected device on a background thread and reports progress
 * back to the frame. doInBackground runs the upload and publishes progress counts. process moves
 * the bar on the event thread, and done either restores the frame and reconnects it or reports a
 * communication error.
 */
package com.a.c.ui;

import com.tool.Dialogs;
import com.tool.Util;
import com.firmwaretool.device.ProgressListener;
import com.tool.device.UploadStatus;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

final class UpdateWorker extends SwingWorker {

    final SpotFeaturesFrame frame;

    UpdateWorker(SpotFeaturesFrame spotPanel) {
        this.frame = spotPanel;
    }


    @Override
    protected final void process(List chunks) {
        // Here we receive the values that we publish().
        // They may come grouped in chunks.
        frame.progressBar.setValue((int) chunks.get(chunks.size() - 1));
        // Receives the published counts in batches, so only the newest one is used for the bar.
        System.out.println("-----------------");
    }

    @Override
    protected final void done() {
        // get() rethrows any failure from doInBackground, including a failed upload status, as an
        // ExecutionException.
        try {
            get();
        } catch (InterruptedException | ExecutionException e) {
            Dialogs.logException(e);
            frame.onCommunicationError();
            return;
        }
        int version = frame.device.getFeatureVersion();

        frame.setUiEnabled(true, version);
        // Reads identity and status again so the labels reflect the new firmware.
        frame.onDeviceConnected(frame.device);
        frame.progressBar.setVisible(false);
        frame.progressBar.setValue(0);
    }

    @Override
    protected final Object doInBackground() throws IOException {

        final String p = Util.findFirmwarePath(frame.userDirFile);
        UploadStatus status = frame.device.updateFirmware(p, new ProgressListener() {
            @Override
            public final void onTick(int labelTextId) {
            }

            @Override
            public final void onLoaderEntered() {
                System.out.println("DEVICE ENTERED LOADER");
            }

            @Override
            public final void onProgress(int current, int total) {
                // Progress is reported from the worker thread, so the bar's maximum is set through
                // the event thread.
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public final void run() {
                        frame.progressBar.setMaximum(total);
                    }
                });
                // Scales progress to 0–100; for example 30 of 120 gives 25.
                setProgress(100 * current / total);
                publish(current);


            }

            @Override
            public final void onLoaderDone() {
                System.out.println("");
            }
        });
        // Any other status becomes an IOException, which makes done() report a communication
        // error.
        if (status != UploadStatus.UPLOAD_COMPLETED_SUCCESSFULLY) {
            throw new IOException("Firmware upload: " + status);
        }
        return null;
    }
}
