package com.a.c.ui;

/**
 * The message the shared dialog shows, until it is dismissed.
 */
final class MessageDialogLink {

  MessageDialogLink(UpdaterFrame frame, String message, String title, int type) {
    this.frame = frame;
    this.message = message;
    this.title = title;
    this.type = type;
  }

  final void dismiss() {
    this.dismissed = true;
    this.frame.repaint();
  }

  final String message;
  final String title;
  final int type;
  boolean dismissed;
  private UpdaterFrame frame;
}
