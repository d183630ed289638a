/*
 * Holds the views of the lucky fragment's layout as public final fields. These include a progress
 * bar with its text, a custom MyTextView, rule and button views, and banner and ad containers. A
 * subclass sets them once from the inflated layout through the protected constructor.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.jallenia.walke.view.weight.MyTextView;

public abstract class FragmentLuckyBinding extends ViewDataBinding {
  /**
   * Typed as the app's own MyTextView, so the layout must use that class at this id.
   */
  @NonNull
  public final MyTextView tvLuckPeople;

  @NonNull
  public final View ivRule;

  @NonNull
  public final TextView tvProgress;

  /**
   * A plain ProgressBar; the code that updates it must set both its progress and its max.
   */
  @NonNull
  public final ProgressBar pbMotionProcess;

  @NonNull
  public final TextView tvDuihuan;

  @NonNull
  public final TextView tvSurplusDes;

  @NonNull
  public final View ilLuckView;

  /**
   * luckButton and several others are typed as plain View, so only View methods work without a
   * cast.
   */
  @NonNull
  public final View luckButton;

  @NonNull
  public final LinearLayout llLuckContainer;

  @NonNull
  public final View bannerContainer;

  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final View contentLayout;

  /**
   * Parameter order matches the slots in the subclass's id table: tvLuckPeople is slot 1 and
   * contentLayout is slot 12.
   */
  protected FragmentLuckyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyTextView tvLuckPeople, View ivRule, TextView tvProgress, ProgressBar pbMotionProcess, TextView tvDuihuan, TextView tvSurplusDes, View ilLuckView, View luckButton, LinearLayout llLuckContainer, View bannerContainer, LinearLayout adLayout, View contentLayout) {
    // The field count passes through to the base class; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLuckPeople = tvLuckPeople;
    this.ivRule = ivRule;
    this.tvProgress = tvProgress;
    this.pbMotionProcess = pbMotionProcess;
    this.tvDuihuan = tvDuihuan;
    this.tvSurplusDes = tvSurplusDes;
    this.ilLuckView = ilLuckView;
    this.luckButton = luckButton;
    this.llLuckContainer = llLuckContainer;
    this.bannerContainer = bannerContainer;
    this.adLayout = adLayout;
    this.contentLayout = contentLayout;
  }
}
