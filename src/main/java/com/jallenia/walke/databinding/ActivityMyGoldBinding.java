/*
 * Abstract binding for the gold sign-in screen. It holds final references to a status bar view
 * that BaseActivity.initStatusBar can size, a back view, streak and sign-state texts, six day
 * cells, a last-day gold text and a sign button. A subclass passes each view to the constructor,
 * which stores it unchanged.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMyGoldBinding extends ViewDataBinding {
  @NonNull
  public final View statusBarView;

  @NonNull
  public final View ivBack;

  @NonNull
  public final TextView tvContinuityDays;

  @NonNull
  public final TextView tvSignStatus;

  @NonNull
  public final View signDay1;

  @NonNull
  public final View signDay2;

  @NonNull
  public final View signDay3;

  @NonNull
  public final View signDay4;

  @NonNull
  public final View signDay5;

  @NonNull
  public final View signDay6;

  @NonNull
  public final TextView tvLastDayGold;

  @NonNull
  public final View btnSign;

  /**
   * Views arrive in the same order as the fields, and all are declared non-null.
   */
  protected ActivityMyGoldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View statusBarView, View ivBack, TextView tvContinuityDays, TextView tvSignStatus, View signDay1, View signDay2, View signDay3, View signDay4, View signDay5, View signDay6, TextView tvLastDayGold, View btnSign) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusBarView = statusBarView;
    this.ivBack = ivBack;
    this.tvContinuityDays = tvContinuityDays;
    this.tvSignStatus = tvSignStatus;
    this.signDay1 = signDay1;
    this.signDay2 = signDay2;
    this.signDay3 = signDay3;
    this.signDay4 = signDay4;
    this.signDay5 = signDay5;
    this.signDay6 = signDay6;
    this.tvLastDayGold = tvLastDayGold;
    this.btnSign = btnSign;
  }
}
