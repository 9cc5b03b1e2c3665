package com.tool.device.ui.listeners;

import java.awt.Color;

import javax.swing.AbstractButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Darkens the link text while the pointer is over it.
 */
public final class LinkHoverListener implements ChangeListener {
  @Override
  public void stateChanged(ChangeEvent event) {
    AbstractButton link = (AbstractButton) event.getSource();
    link.setForeground(link.getModel().isRollover() ? new Color(20, 70, 75) : new Color(32, 119, 127));
  }
}
