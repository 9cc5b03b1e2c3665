package com.brisalor.updater;

import com.a.c.ui.UpdaterFrame;

final class Main$1
  implements Runnable
{
  private String[] args;

  Main$1(String[] args)
  {
    this.args = args; } 
  @Override
  public final void run() { UpdaterFrame.setArgs(this.args);
    new UpdaterFrame().setVisible(true);
  } 
}
