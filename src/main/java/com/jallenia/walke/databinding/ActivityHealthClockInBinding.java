/*
 * Abstract binding for the health clock-in layout; it exposes no views and passes its arguments up
 * to ViewDataBinding.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityHealthClockInBinding extends ViewDataBinding {
  protected ActivityHealthClockInBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
