/*
 * An ApiResponse that also holds the reply's file property, null when the reply has none.
 */
package com.brisalor.api.response;

import java.util.Properties;

public class FirmwareFileResponse extends ApiResponse {
  public final String fileName;

  public FirmwareFileResponse(Properties reply) {
    super(reply);
    this.fileName = reply.getProperty("file");
  }
}
