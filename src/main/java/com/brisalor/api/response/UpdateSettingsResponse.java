/*
 * A settings-update reply with nothing beyond the error fields of ApiResponse.
 */
package com.brisalor.api.response;

import java.util.Properties;

public class UpdateSettingsResponse extends ApiResponse {
  public UpdateSettingsResponse(Properties reply) {
    super(reply);
  }
}
