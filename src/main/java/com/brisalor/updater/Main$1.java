package com.brisalor.updater;

import com.a.c.ui.UpdaterFrame;
import com.a.c.ui.MainWindow;

final class Main$1
  implements Runnable
{
  private String[] args;

  Main$1(String[] args)
  {
    this.args = args; } 
  @Override
  public final void run() { UpdaterFrame.start(this.args);
    new MainWindow().setVisible(true);
  } 
}
