/*
 * A pair of callbacks for ApiRequest: each run calls exactly one of them, on the thread that ran
 * the request.
 */
package com.brisalor.api.request;

import com.brisalor.api.response.ApiResponse;

public interface RequestListener {
  void onFetchResult(ApiRequest request, ApiResponse response);

  void onFetchFailed(ApiRequest request);
}
