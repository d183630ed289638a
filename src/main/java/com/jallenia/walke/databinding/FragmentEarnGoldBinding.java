/*
 * Holds the views of the earn-gold fragment's layout as public final fields. These include the
 * totals, a sign row of seven items, an ad container and two task lists. The subclass finds the
 * views in the layout and passes them through the protected constructor once, and the fragment
 * then reads the fields directly.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentEarnGoldBinding extends ViewDataBinding {
  /**
   * Typed as View, not an ImageView, so image calls on it need a cast.
   */
  @NonNull
  public final View ivWithdraw;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final TextView tvTotalGold;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final LinearLayout llSign;

  @NonNull
  public final TextView tvTotalSignDay;

  /**
   * The seven sign items are separate fields, not a collection, so code that walks them must name
   * each one, from signItem1 to signItem7.
   */
  @NonNull
  public final View signItem1;

  @NonNull
  public final View signItem2;

  @NonNull
  public final View signItem3;

  @NonNull
  public final View signItem4;

  @NonNull
  public final View signItem5;

  @NonNull
  public final View signItem6;

  @NonNull
  public final View signItem7;

  @NonNull
  public final LinearLayout llAdContent;

  /**
   * The two RecyclerViews still need an adapter and a layout manager set elsewhere before they
   * show rows.
   */
  @NonNull
  public final RecyclerView rvNewbieTask;

  @NonNull
  public final RecyclerView rvDailyTask;

  /**
   * Parameter order matches the slot order in the subclass's id table: ivWithdraw is slot 1, and
   * rvDailyTask is slot 16.
   */
  protected FragmentEarnGoldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View ivWithdraw, NestedScrollView nsvContent, TextView tvTotalGold, TextView tvMoney, LinearLayout llSign, TextView tvTotalSignDay, View signItem1, View signItem2, View signItem3, View signItem4, View signItem5, View signItem6, View signItem7, LinearLayout llAdContent, RecyclerView rvNewbieTask, RecyclerView rvDailyTask) {
    // The local field count goes to the base class. The subclass passes 0 because nothing is
    // observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivWithdraw = ivWithdraw;
    this.nsvContent = nsvContent;
    this.tvTotalGold = tvTotalGold;
    this.tvMoney = tvMoney;
    this.llSign = llSign;
    this.tvTotalSignDay = tvTotalSignDay;
    this.signItem1 = signItem1;
    this.signItem2 = signItem2;
    this.signItem3 = signItem3;
    this.signItem4 = signItem4;
    this.signItem5 = signItem5;
    this.signItem6 = signItem6;
    this.signItem7 = signItem7;
    this.llAdContent = llAdContent;
    this.rvNewbieTask = rvNewbieTask;
    this.rvDailyTask = rvDailyTask;
  }
}
