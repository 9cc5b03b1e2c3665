/*
 * Sends each line to an slf4j logger and, once configureLogger has succeeded, appends it to a file
 * as well. configureLogger and log take the same class lock, so lines written to the file from
 * different threads do not interleave.
 */
package com.tool;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Logging shared by the windows: every line goes to the given logger and, once configureLogger
 * has opened it, to a log file in the working directory.
 */
public final class Dialogs {
  private static final Logger LOG = LoggerFactory.getLogger(Dialogs.class);
  private static PrintWriter file;

  private Dialogs() {
  }

  public static synchronized void configureLogger(String name) {
    if (file == null) {
      try {
        // Only the first successful call opens a file: "Updater" gives updater.log, which is
        // appended to and flushed after each line. After a failure, a later call tries again.
        file = new PrintWriter(new FileWriter(name.toLowerCase() + ".log", true), true);
      } catch (IOException e) {
        LOG.warn("No log file for {}: {}", name, e.getMessage());
      }
    }
  }

  public static void log(String tag, String message, Logger logger) {
    logger.info("{}: {}", tag, message);
    synchronized (Dialogs.class) {
      if (file != null) {
        file.println(tag + ": " + message);
      }
    }
  }

  public static void logHeader(Logger logger) {
    log("-----", "-----------------------------------------", logger);
  }

  public static void showMessage(String title, String message, Logger logger) {
    log(title, message, logger);
  }

  public static void logMissing(String name) {
    log("missing", name, LOG);
  }

  public static void logException(Exception e) {
    // Goes to this class's logger with the stack trace, not to the file; a null message logs as
    // "null".
    LOG.error(String.valueOf(e.getMessage()), e);
  }
}
