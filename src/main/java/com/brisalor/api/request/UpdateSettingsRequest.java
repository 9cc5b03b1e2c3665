/*
 * Builds the settings report through three chained constructors, each adding its fields after
 * those of the one it calls: first api and firmware, then features and both intervals, then
 * statusInterval.
 */
package com.brisalor.api.request;

import java.util.Properties;

import com.brisalor.api.response.ApiResponse;
import com.brisalor.api.response.UpdateSettingsResponse;

/**
 * Reports to the server the settings now on a device: none for a basic device, the features and
 * intervals otherwise, and the status message interval for the models that have one.
 */
public class UpdateSettingsRequest extends ApiRequest {
  public UpdateSettingsRequest(int apiVersion, RequestListener listener, int esn, String authCode, int major,
      int minor, String appVersion) {
    super(listener, esn, authCode, appVersion);
    this.params.put("api", String.valueOf(apiVersion));
    // The firmware version is sent as major.minor, so major 3 and minor 12 give 3.12.
    this.params.put("firmware", major + "." + minor);
  }

  public UpdateSettingsRequest(int apiVersion, RequestListener listener, int esn, String authCode, int major,
      int minor, String[] features, float trackingInterval, int movementInterval, String appVersion) {
    this(apiVersion, listener, esn, authCode, major, minor, appVersion);
    // A null array leaves features out of the body, and an empty array sends it with an empty
    // value. For example, an array holding A and B sends A,B.
    if (features != null) {
      this.params.put("features", String.join(",", features));
    }
    // String.valueOf on a float always writes a decimal point, so a tracking interval of 5 is sent
    // as 5.0.
    this.params.put("trackingInterval", String.valueOf(trackingInterval));
    this.params.put("movementInterval", String.valueOf(movementInterval));
  }

  public UpdateSettingsRequest(int apiVersion, RequestListener listener, int esn, String authCode, int major,
      int minor, String[] features, float trackingInterval, int movementInterval, int statusInterval,
      String appVersion) {
    this(apiVersion, listener, esn, authCode, major, minor, features, trackingInterval, movementInterval, appVersion);
    // Put last, so statusInterval always follows movementInterval in the body.
    this.params.put("statusInterval", String.valueOf(statusInterval));
  }

  @Override
  String path() {
    return "/settings";
  }

  @Override
  ApiResponse parse(Properties reply) {
    return new UpdateSettingsResponse(reply);
  }
}
