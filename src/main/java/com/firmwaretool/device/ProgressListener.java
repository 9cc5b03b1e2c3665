package com.firmwaretool.device;

/**
 * Hears a firmware upload: the loader entered, each record written, the loader done.
 */
public interface ProgressListener {
  void onTick(int labelTextId);

  void onLoaderEntered();

  void onProgress(int current, int total);

  void onLoaderDone();
}
