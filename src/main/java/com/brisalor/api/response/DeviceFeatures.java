package com.brisalor.api.response;

import java.util.Properties;

/**
 * The features the server grants a device and the intervals that go with them; an interval is
 * -1 when the server sent none.
 */
public class DeviceFeatures extends ApiResponse {
  private final String[] features;
  public final float trackingInterval;
  public final int movementInterval;
  public final int statusInterval;

  public DeviceFeatures(Properties reply) {
    super(reply);
    String list = reply.getProperty("features", "").trim();
    this.features = list.isEmpty() ? new String[0] : list.split("\\s*,\\s*");
    this.trackingInterval = Float.parseFloat(reply.getProperty("trackingInterval", "-1"));
    this.movementInterval = Integer.parseInt(reply.getProperty("movementInterval", "-1"));
    this.statusInterval = Integer.parseInt(reply.getProperty("statusInterval", "-1"));
  }

  public boolean hasFeature(String name) {
    for (String feature : this.features) {
      if (feature.equalsIgnoreCase(name)) {
        return true;
      }
    }
    return false;
  }

  public String[] featureNames() {
    return this.features.clone();
  }
}
