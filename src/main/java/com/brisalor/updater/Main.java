/*
 * Queues the updater's start on the event thread. run hands the arguments to UpdaterFrame before
 * constructing it, so the frame is built with them. The two version constants feed BuildVersion.
 */
package com.brisalor.updater;

import com.a.c.ui.UpdaterFrame;

import java.awt.EventQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Starts the updater. The main window is built on the event thread by run.
 */
public final class Main implements Runnable {
  public static final int versionMajor = 2;
  public static final int versionMinor = 5;
  private static final Logger LOG = LoggerFactory.getLogger(Main.class);
  private String[] args;

  private Main(String[] args) {
    this.args = args;
  }

  public static Logger logger() {
    return LOG;
  }

  @Override
  public final void run() {
    UpdaterFrame.setArgs(this.args);
    new UpdaterFrame().setVisible(true);
  }

  public static void main(String[] args) {
    EventQueue.invokeLater(new Main(args));
  }
}
