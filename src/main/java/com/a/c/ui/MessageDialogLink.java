package com.a.c.ui;

/**
 * The message the shared dialog shows. Dismissing it empties the dialog for the next one.
 */
final class MessageDialogLink {

  MessageDialogLink(UpdaterFrame frame, String message, String title, int type) {
    this.frame = frame;
  }

  final void dismiss() {
    this.frame.messageDialog.setTitle("");
    this.frame.firmwareNotes.setText("");
  }

  private UpdaterFrame frame;
}
