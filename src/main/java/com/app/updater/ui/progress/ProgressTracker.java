/*
 * Drives a Swing progress bar from progress callbacks, and reset must run first because it sets
 * the range that complete later fills to.
 */
package com.app.updater.ui.progress;

import com.app.updater.ProgressListener;

import javax.swing.JProgressBar;

public final class ProgressTracker
  implements ProgressListener
{
  private int total;
  private int initial = 100;
  private int increment = 100;
  private int reserve = 50;
  private int max;
  private JProgressBar progressBar = null;

  public ProgressTracker(JProgressBar progressBar) { this.progressBar = progressBar; }

  @Override
  public final void setProgress(int value, int max)
  {
    // The max argument is ignored, and value is shifted past both margins, so value 10 shows as
    // 210.
    int val = value + this.initial + this.increment;
    this.progressBar.setValue(val); }

  @Override
  public final void reset(int number) {
    // With number 500 the maximum becomes 750 and the bar starts at 100.
    this.total = number;
    // The bar's range covers the work itself plus fixed head and tail margins.
    this.max = (this.total + this.initial + this.increment + this.reserve); this.progressBar.setMaximum(this.max); this.progressBar.setValue(this.initial);
  }

  @Override
  public final void step() {
    this.progressBar.setValue(this.progressBar.getValue() + this.increment);
  }

  @Override
  public final void complete() {
    // This jumps past any remaining steps and the reserve straight to the full range.
    this.progressBar.setValue(this.max);
  }
}
