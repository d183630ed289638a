/*
 * Holds the five views of the Bmi004 fragment's layout as public final fields. They are set once
 * through the protected constructor, which a subclass calls with the views it found, and the
 * fragment reads them to wire input and output.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentBmi004Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final Button btnCalculate;

  @NonNull
  public final EditText etHeight;

  @NonNull
  public final EditText etWeight;

  @NonNull
  public final TextView tvResult;

  /**
   * Parameter order must match the order the subclass passes its cast slots, 1 through 5. Swapping
   * two parameters of the same type, such as the two EditTexts, would compile but mix up the
   * views.
   */
  protected FragmentBmi004Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContent, Button btnCalculate, EditText etHeight, EditText etWeight, TextView tvResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.btnCalculate = btnCalculate;
    this.etHeight = etHeight;
    this.etWeight = etWeight;
    this.tvResult = tvResult;
  }
}
