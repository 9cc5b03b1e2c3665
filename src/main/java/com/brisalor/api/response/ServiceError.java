/*
 * The title and message of an error reply; either is null when the reply lacks it.
 */
package com.brisalor.api.response;

public final class ServiceError {
  public final String title;
  public final String message;

  public ServiceError(String title, String message) {
    this.title = title;
    this.message = message;
  }
}
