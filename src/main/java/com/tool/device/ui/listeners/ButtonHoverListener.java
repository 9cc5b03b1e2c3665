package com.tool.device.ui.listeners;

import java.awt.Cursor;

import javax.swing.AbstractButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Shows the hand cursor while the pointer is over the button, also over a label laid on it.
 */
public final class ButtonHoverListener implements ChangeListener {
  @Override
  public void stateChanged(ChangeEvent event) {
    AbstractButton button = (AbstractButton) event.getSource();
    Cursor cursor = Cursor.getPredefinedCursor(
        button.getModel().isRollover() ? Cursor.HAND_CURSOR : Cursor.DEFAULT_CURSOR);
    button.setCursor(cursor);
    // A caption label laid over the button shows the cursor of the button's parent.
    button.getParent().setCursor(cursor);
  }
}
