package com.brisalor.api.request;

import java.util.Properties;

import com.brisalor.api.response.ApiResponse;
import com.brisalor.api.response.DeviceFeatures;

/**
 * Asks which features the server grants a device, and the settings that go with them.
 */
public class FetchFeaturesRequest extends ApiRequest {
  public FetchFeaturesRequest(int esn, String authCode, int apiVersion, String appVersion, RequestListener listener) {
    super(listener, esn, authCode, appVersion);
    this.params.put("api", String.valueOf(apiVersion));
  }

  @Override
  String path() {
    return "/features";
  }

  @Override
  ApiResponse parse(Properties reply) {
    return new DeviceFeatures(reply);
  }
}
