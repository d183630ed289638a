/*
 * Holds the views of the race fragment's layout as public final fields, thirty-one in all. The
 * fields hold a step count, enrolment and reward controls, a countdown split into hour, min and
 * mill TextViews, and three blocks of figures for the after, current and before days. A subclass
 * passes the views found in the layout through the protected constructor once, and the fragment
 * reads and writes them directly.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentRaceBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvRaceStep;

  @NonNull
  public final LinearLayout llGold;

  @NonNull
  public final RelativeLayout rlToday;

  @NonNull
  public final RelativeLayout rlYesterday;

  /**
   * ivRule and ivRaceRule are two different views in slots 5 and 6 of the subclass's table, so
   * handlers must be set on each one.
   */
  @NonNull
  public final ImageView ivRule;

  @NonNull
  public final ImageView ivRaceRule;

  /**
   * tv1000, tv3000 and tv8000 fill slots 7 to 9. Their names come from the layout ids tv_1000,
   * tv_3000 and tv_8000.
   */
  @NonNull
  public final TextView tv1000;

  @NonNull
  public final TextView tv3000;

  @NonNull
  public final TextView tv8000;

  @NonNull
  public final TextView tvRaceAfterDay;

  @NonNull
  public final TextView tvRaceAfterDayDes;

  /**
   * The countdown is shown across three separate TextViews, so a timer must format and set each
   * part itself.
   */
  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvMill;

  @NonNull
  public final TextView tvFreeEnrollGold;

  @NonNull
  public final RelativeLayout rlFreeEnroll;

  /**
   * The current-day block is the views from tvRaceCurrentDay through tvOngoingTotalRedWall, in
   * slots 17 to 22.
   */
  @NonNull
  public final TextView tvRaceCurrentDay;

  @NonNull
  public final TextView tvCurrentNotJoin;

  @NonNull
  public final TextView tvRaceGoingCompleteNum;

  @NonNull
  public final TextView tvOngoingIncome;

  @NonNull
  public final TextView tvRaceGoingJoinNum;

  @NonNull
  public final TextView tvOngoingTotalRedWall;

  /**
   * The before-day block is the views from tvRaceBeforeDay through tvBeforeJoinNum, in slots 23 to
   * 26.
   */
  @NonNull
  public final TextView tvRaceBeforeDay;

  @NonNull
  public final TextView tvBeforeNotJoin;

  /**
   * The ids tv_before_total_income and tv_before_join_num also appear in the fragment_my table.
   * Ids are app-wide, so each layout binds its own view under the same id.
   */
  @NonNull
  public final TextView tvBeforeTotalIncome;

  @NonNull
  public final TextView tvBeforeJoinNum;

  @NonNull
  public final TextView tvGetReward;

  @NonNull
  public final LinearLayout llAdContent;

  /**
   * The three triangle images fill the last slots, 29 to 31.
   */
  @NonNull
  public final ImageView ivTriangle1;

  @NonNull
  public final ImageView ivTriangle2;

  @NonNull
  public final ImageView ivTriangle3;

  /**
   * Parameter order must match the slot order in the subclass's id table, from tvRaceStep in slot
   * 1 to ivTriangle3 in slot 31. Most parameters are TextViews, so a swap would still compile but
   * put text in the wrong view.
   */
  protected FragmentRaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvRaceStep, LinearLayout llGold, RelativeLayout rlToday, RelativeLayout rlYesterday, ImageView ivRule, ImageView ivRaceRule, TextView tv1000, TextView tv3000, TextView tv8000, TextView tvRaceAfterDay, TextView tvRaceAfterDayDes, TextView tvHour, TextView tvMin, TextView tvMill, TextView tvFreeEnrollGold, RelativeLayout rlFreeEnroll, TextView tvRaceCurrentDay, TextView tvCurrentNotJoin, TextView tvRaceGoingCompleteNum, TextView tvOngoingIncome, TextView tvRaceGoingJoinNum, TextView tvOngoingTotalRedWall, TextView tvRaceBeforeDay, TextView tvBeforeNotJoin, TextView tvBeforeTotalIncome, TextView tvBeforeJoinNum, TextView tvGetReward, LinearLayout llAdContent, ImageView ivTriangle1, ImageView ivTriangle2, ImageView ivTriangle3) {
    // The local field count goes to the base class; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRaceStep = tvRaceStep;
    this.llGold = llGold;
    this.rlToday = rlToday;
    this.rlYesterday = rlYesterday;
    this.ivRule = ivRule;
    this.ivRaceRule = ivRaceRule;
    this.tv1000 = tv1000;
    this.tv3000 = tv3000;
    this.tv8000 = tv8000;
    this.tvRaceAfterDay = tvRaceAfterDay;
    this.tvRaceAfterDayDes = tvRaceAfterDayDes;
    this.tvHour = tvHour;
    this.tvMin = tvMin;
    this.tvMill = tvMill;
    this.tvFreeEnrollGold = tvFreeEnrollGold;
    this.rlFreeEnroll = rlFreeEnroll;
    this.tvRaceCurrentDay = tvRaceCurrentDay;
    this.tvCurrentNotJoin = tvCurrentNotJoin;
    this.tvRaceGoingCompleteNum = tvRaceGoingCompleteNum;
    this.tvOngoingIncome = tvOngoingIncome;
    this.tvRaceGoingJoinNum = tvRaceGoingJoinNum;
    this.tvOngoingTotalRedWall = tvOngoingTotalRedWall;
    this.tvRaceBeforeDay = tvRaceBeforeDay;
    this.tvBeforeNotJoin = tvBeforeNotJoin;
    this.tvBeforeTotalIncome = tvBeforeTotalIncome;
    this.tvBeforeJoinNum = tvBeforeJoinNum;
    this.tvGetReward = tvGetReward;
    this.llAdContent = llAdContent;
    this.ivTriangle1 = ivTriangle1;
    this.ivTriangle2 = ivTriangle2;
    this.ivTriangle3 = ivTriangle3;
  }
}
