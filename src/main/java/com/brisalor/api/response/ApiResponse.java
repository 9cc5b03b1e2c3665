package com.brisalor.api.response;

import java.util.Properties;

/**
 * A server reply. A reply with "error" carries an error code and, when the server sent them, the
 * title and message to show.
 */
public class ApiResponse {
  public final boolean hasError;
  public final String errorCode;
  public final ServiceError serviceError;

  ApiResponse(Properties reply) {
    this.errorCode = reply.getProperty("error");
    this.hasError = this.errorCode != null;
    this.serviceError = new ServiceError(reply.getProperty("title"), reply.getProperty("message"));
  }
}
