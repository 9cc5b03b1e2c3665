/*
 * Posts to /firmware with the model after the base fields, and turns the reply into a
 * FirmwareFileResponse.
 */
package com.brisalor.api.request;

import java.util.Properties;

import com.brisalor.api.response.ApiResponse;
import com.brisalor.api.response.FirmwareFileResponse;

/**
 * Asks which firmware file a device of the given model takes.
 */
public class FetchFirmwareRequest extends ApiRequest {
  public FetchFirmwareRequest(int esn, String authCode, String model, String appVersion, RequestListener listener) {
    super(listener, esn, authCode, appVersion);
    // Unlike the features and settings requests, this one adds no api field; model is its only
    // extra parameter.
    this.params.put("model", model);
  }

  @Override
  String path() {
    return "/firmware";
  }

  @Override
  ApiResponse parse(Properties reply) {
    return new FirmwareFileResponse(reply);
  }
}
