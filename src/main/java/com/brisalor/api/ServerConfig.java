package com.brisalor.api;

/**
 * Where requests go. The production and test addresses are the settings server.url and
 * server.test.url; both default to this machine.
 */
public final class ServerConfig {
  private static String baseUrl = productionUrl();

  private ServerConfig() {
  }

  private static String productionUrl() {
    return System.getProperty("server.url", "http://localhost:8085");
  }

  public static void enableTestServer() {
    baseUrl = System.getProperty("server.test.url", "http://localhost:8086");
  }

  /**
   * Customer care works against the production server, whatever was chosen before.
   */
  public static void enableCustomerCare() {
    baseUrl = productionUrl();
  }

  public static String url(String path) {
    return baseUrl + path;
  }
}
