package com.a.c.ui;

final class ShowMessageDialogTask implements Runnable {

  ShowMessageDialogTask(UpdaterFrame frame, int type, String title, String message) {
    this.frame = frame;
    this.type = type;
    this.title = title;
    this.message = message;
  }

  @Override
  public final void run() {
    this.frame.messageDialog.setTitle(this.title);
    this.frame.firmwareNotes.setText(this.message);
    // Sized at once, so a retry message queued after this dialog is not undone.
    new ShowRetryMarginTask(this.frame, this.frame.firmwareNotes, this.message.length()).run();
    // 0 is an error, anything else a caution.
    if (this.type == 0) {
      this.frame.dimLabelLater(this.frame.cautionIconLabel);
    } else {
      this.frame.highlightLabelLater(this.frame.cautionIconLabel);
    }
    this.frame.messageDialog.setLocationRelativeTo(this.frame);
    this.frame.messageDialog.setVisible(true);
  }

  private int type;
  private String title;
  private String message;

  private UpdaterFrame frame;
}
