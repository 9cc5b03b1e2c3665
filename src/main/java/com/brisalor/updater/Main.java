package com.brisalor.updater;

import java.awt.EventQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Starts the updater. The main window is built on the event thread by Main$1.
 */
public final class Main {
  public static final int versionMajor = 2;
  public static final int versionMinor = 5;
  private static final Logger LOG = LoggerFactory.getLogger(Main.class);

  private Main() {
  }

  public static Logger logger() {
    return LOG;
  }

  public static void main(String[] args) {
    EventQueue.invokeLater(new Main$1(args));
  }
}
