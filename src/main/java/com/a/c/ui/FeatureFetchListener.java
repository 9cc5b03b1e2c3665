package com.a.c.ui;

import com.brisalor.api.request.ApiRequest;
import com.brisalor.api.request.RequestListener;
import com.brisalor.api.response.ApiResponse;

/**
 * Hands the answer of a fetch run on the calling thread to the frame, and opens its input again.
 */
final class FeatureFetchListener implements RequestListener {

  FeatureFetchListener(UpdaterFrame frame) {
    this.frame = frame;
  }

  @Override
  public final void onFetchResult(ApiRequest request, ApiResponse response) {
    this.frame.setInputEnabledLater(true);
    this.frame.onFetchResult(request, response);
  }

  @Override
  public final void onFetchFailed(ApiRequest request) {
    this.frame.setInputEnabledLater(true);
    this.frame.onFetchFailed(request);
  }

  private UpdaterFrame frame;
}
