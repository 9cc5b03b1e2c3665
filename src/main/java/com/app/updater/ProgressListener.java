/*
 * Progress callbacks: a setter taking a value and a maximum, a reset taking a count, a single
 * step, and a completion signal.
 */
package com.app.updater;

public interface ProgressListener {
  void setProgress(int value, int max);

  void reset(int number);

  void step();

  void complete();
}
