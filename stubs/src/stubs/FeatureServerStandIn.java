/*
 * Stand-in for the feature server, which cannot be had here. An HTTP server on this machine
 * (option --port, by default 8085) that reads its accounts from a data file (option --accounts,
 * by default stubs/accounts.txt) and answers the updater from it, in key=value lines:
 *   POST /features  the granted features and intervals for a known ESN with the right auth code;
 *                   error E-0340 for an invalid device, E-0341 for a wrong auth code, E-0342 for
 *                   an ESN it does not know
 *   POST /settings  records a device's settings report; GET /settings?esn=N shows the last one
 *   POST /firmware  the firmware file named for the device's model
 *
 *   java stubs/src/stubs/FeatureServerStandIn.java --port 8085 --accounts stubs/accounts.txt
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FeatureServerStandIn {
  /** Each account line: esn authCode features trackingInterval movementInterval statusInterval valid|invalid */
  private final Map<String, String[]> accounts = new HashMap<>();
  /** firmware lines: firmware model file */
  private final Map<String, String> firmware = new HashMap<>();
  public final Map<String, Map<String, String>> reports = new ConcurrentHashMap<>();
  private final HttpServer server;

  public FeatureServerStandIn(int port, Path accountsFile) throws IOException {
    for (String line : Files.readAllLines(accountsFile)) {
      String[] fields = line.trim().split("\\s+");
      if (fields[0].startsWith("#") || fields.length < 3) {
        continue;
      }
      if (fields[0].equals("firmware")) {
        this.firmware.put(fields[1], fields[2]);
      } else {
        this.accounts.put(fields[0], fields);
      }
    }
    this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    this.server.createContext("/features", exchange -> this.answer(exchange, this.features(form(exchange))));
    this.server.createContext("/settings", exchange -> this.answer(exchange, this.settings(exchange)));
    this.server.createContext("/firmware", exchange -> this.answer(exchange, this.firmwareFile(form(exchange))));
  }

  public static void main(String[] args) throws IOException {
    Map<String, String> options = new HashMap<>();
    for (int i = 0; i + 1 < args.length; i += 2) {
      options.put(args[i].replaceFirst("^--", ""), args[i + 1]);
    }
    FeatureServerStandIn stand = new FeatureServerStandIn(Integer.parseInt(options.getOrDefault("port", "8085")),
        Path.of(options.getOrDefault("accounts", "stubs/accounts.txt")));
    System.out.println("feature server stand-in on port " + stand.start());
  }

  public int start() {
    this.server.start();
    return this.server.getAddress().getPort();
  }

  public void stop() {
    this.server.stop(0);
  }

  static Map<String, String> form(HttpExchange exchange) throws IOException {
    String body = exchange.getRequestMethod().equals("GET") ? exchange.getRequestURI().getRawQuery()
        : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    Map<String, String> form = new HashMap<>();
    for (String pair : body == null ? new String[0] : body.split("&")) {
      String[] kv = pair.split("=", 2);
      form.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
    }
    return form;
  }

  private String features(Map<String, String> form) {
    String[] account = this.accounts.get(form.get("esn"));
    if (account == null) {
      return "error=E-0342\n";
    }
    if (account.length > 6 && account[6].equals("invalid")) {
      return "error=E-0340\n";
    }
    if (!account[1].equals(form.get("authCode"))) {
      return "error=E-0341\n";
    }
    return "features=" + (account[2].equals("-") ? "" : account[2]) + "\ntrackingInterval=" + account[3]
        + "\nmovementInterval=" + account[4] + "\nstatusInterval=" + account[5] + "\n";
  }

  private String settings(HttpExchange exchange) throws IOException {
    Map<String, String> form = form(exchange);
    if (exchange.getRequestMethod().equals("GET")) {
      StringBuilder report = new StringBuilder();
      this.reports.getOrDefault(form.get("esn"), Map.of()).forEach((k, v) -> report.append(k).append('=').append(v).append('\n'));
      return report.toString();
    }
    this.reports.put(form.get("esn"), form);
    return "ok=1\n";
  }

  private String firmwareFile(Map<String, String> form) {
    String file = this.firmware.get(form.get("model"));
    return file == null ? "error=E-0350\n" : "file=" + file + "\n";
  }

  private void answer(HttpExchange exchange, String body) throws IOException {
    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    exchange.sendResponseHeaders(200, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }
}
