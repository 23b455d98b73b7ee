/*
 * Single shared factory that wraps a view in a new PopupWindow sized to its content.
 */
package com.garvalor.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PopupWindowFactory
{
  @Inject
  public PopupWindowFactory()
  {
  }

  public PopupWindow create(View contentView)
  {
    // WRAP_CONTENT for both dimensions makes the popup as large as contentView measures.
    return new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  }
}
