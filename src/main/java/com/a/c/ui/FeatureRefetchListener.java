/*
 * Handles the reply to a features request. A reply flagged hasError and a failed call both show
 * the fetch-failed state. Otherwise the reply becomes the frame's featureSet, and the frame then
 * either starts the settings thread or shows completion.
 */
package com.a.c.ui;

import com.brisalor.api.request.ApiRequest;
import com.brisalor.api.request.RequestListener;
import com.brisalor.api.response.ApiResponse;
import com.brisalor.api.response.DeviceFeatures;

/**
 * After a firmware update: takes the features again and brings the settings in line with them.
 */
final class FeatureRefetchListener implements RequestListener {

  FeatureRefetchListener(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void onFetchResult(ApiRequest request, ApiResponse response) {
    // The cast assumes a features reply; any other response type throws ClassCastException here,
    // before any state changes.
    DeviceFeatures features = (DeviceFeatures) response;
    if (features.hasError) {
      this.frame.showFeatureFetchFailed();
      return;
    }
    // Stored before the check, so settingsUpdateNeeded sees the new features.
    this.frame.featureSet = features;
    if (this.frame.settingsUpdateNeeded()) {
      this.frame.startApplySettingsThread();
    } else {
      this.frame.showUpdateCompleteLater();
    }
  }

  @Override
  public final void onFetchFailed(ApiRequest request) {
    this.frame.showFeatureFetchFailed();
  }

  private UpdaterFrame frame;
}
