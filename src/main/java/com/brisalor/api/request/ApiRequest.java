/*
 * Base for the server calls. Each subclass adds its fields to params in its constructor and
 * supplies path and parse. run posts the fields, parses the reply, and reports exactly one outcome
 * to the listener.
 */
package com.brisalor.api.request;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import com.brisalor.api.ServerConfig;
import com.brisalor.api.response.ApiResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One call to the feature server, run on its own thread: a form-encoded POST whose reply is
 * key=value lines. The answer goes to the listener, or onFetchFailed when there is none.
 */
public abstract class ApiRequest implements Runnable {
  private static final Logger LOG = LoggerFactory.getLogger(ApiRequest.class);
  private final RequestListener listener;
  /**
   * Insertion order is kept, so the body lists esn, authCode and appVersion first, then each
   * subclass's fields in the order they were put.
   */
  final Map<String, String> params = new LinkedHashMap<>();

  ApiRequest(RequestListener listener, int esn, String authCode, String appVersion) {
    this.listener = listener;
    this.params.put("esn", String.valueOf(esn));
    // A null auth code is sent as the text null.
    this.params.put("authCode", String.valueOf(authCode));
    this.params.put("appVersion", appVersion);
  }

  abstract String path();

  abstract ApiResponse parse(Properties reply);

  @Override
  public final void run() {
    ApiResponse response;
    // Errors from parse also count as failures: any RuntimeException from parse or post goes to
    // onFetchFailed, just like an IOException.
    try {
      response = this.parse(this.post());
    } catch (IOException | RuntimeException e) {
      LOG.warn("{} failed: {}", this.path(), e.toString());
      this.listener.onFetchFailed(this);
      return;
    }
    // This call is outside the try, so an exception thrown by onFetchResult propagates out of run
    // instead of also triggering onFetchFailed.
    this.listener.onFetchResult(this, response);
  }

  private Properties post() throws IOException {
    StringBuilder body = new StringBuilder();
    for (Map.Entry<String, String> param : this.params.entrySet()) {
      // An ampersand goes before every pair but the first, and only the values are URL-encoded:
      // esn 7 and authCode a b give esn=7&authCode=a+b.
      body.append(body.length() == 0 ? "" : "&").append(param.getKey()).append('=')
          .append(URLEncoder.encode(param.getValue(), StandardCharsets.UTF_8));
    }
    HttpURLConnection connection = (HttpURLConnection) new URL(ServerConfig.url(this.path())).openConnection();
    // Timeouts are 5 s to connect and 10 s to read; a timeout is an IOException and so ends in
    // onFetchFailed.
    connection.setConnectTimeout(5000);
    connection.setReadTimeout(10000);
    connection.setDoOutput(true);
    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
    try (OutputStream out = connection.getOutputStream()) {
      out.write(body.toString().getBytes(StandardCharsets.UTF_8));
    }
    // Any status other than 200, including other 2xx codes, becomes an IOException and so an
    // onFetchFailed.
    if (connection.getResponseCode() != 200) {
      throw new IOException("HTTP " + connection.getResponseCode());
    }
    Properties reply = new Properties();
    try (InputStream in = connection.getInputStream()) {
      // The reply is decoded as UTF-8 first, because Properties reading a raw stream would assume
      // ISO-8859-1.
      reply.load(new StringReader(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
    }
    return reply;
  }
}
