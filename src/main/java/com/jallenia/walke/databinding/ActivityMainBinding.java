/*
 * Abstract binding for the main layout, holding its content frame and tab bar row as final fields.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flMain;

  @NonNull
  public final LinearLayout llTabBar;

  /**
   * The concrete subclass supplies both views from its mapped bindings array.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flMain, LinearLayout llTabBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flMain = flMain;
    this.llTabBar = llTabBar;
  }
}
