/*
 * Fills FragmentRaceBinding from its layout. Thirty-one view ids go to slots 1 to 31. mapBindings
 * collects the views from the root into a 32-slot array, and the private constructor casts each
 * slot into the parent's field at the same position. The layout binds no variables or observed
 * fields, so the dirty flag only records whether the scheduled rebind has run.
 */
package com.jallenia.walke.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.cssg.flashearn.R;

public class FragmentRaceBindingImpl extends FragmentRaceBinding {

  /**
   * Null because no included layouts are bound.
   */
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The slot numbers must stay in step with the constructor below, which reads slots 1 to 31 in
    // order. Adding a view means giving it the next slot, raising the array size and adding a
    // parameter to the parent.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_race_step, 1);
    sViewsWithIds.put(R.id.ll_gold, 2);
    sViewsWithIds.put(R.id.rl_today, 3);
    sViewsWithIds.put(R.id.rl_yesterday, 4);
    sViewsWithIds.put(R.id.iv_rule, 5);
    sViewsWithIds.put(R.id.iv_race_rule, 6);
    sViewsWithIds.put(R.id.tv_1000, 7);
    sViewsWithIds.put(R.id.tv_3000, 8);
    sViewsWithIds.put(R.id.tv_8000, 9);
    sViewsWithIds.put(R.id.tv_race_after_day, 10);
    sViewsWithIds.put(R.id.tv_race_after_day_des, 11);
    sViewsWithIds.put(R.id.tv_hour, 12);
    sViewsWithIds.put(R.id.tv_min, 13);
    sViewsWithIds.put(R.id.tv_mill, 14);
    sViewsWithIds.put(R.id.tv_free_enroll_gold, 15);
    sViewsWithIds.put(R.id.rl_free_enroll, 16);
    sViewsWithIds.put(R.id.tv_race_current_day, 17);
    sViewsWithIds.put(R.id.tv_current_not_join, 18);
    sViewsWithIds.put(R.id.tv_race_going_complete_num, 19);
    sViewsWithIds.put(R.id.tv_ongoing_income, 20);
    sViewsWithIds.put(R.id.tv_race_going_join_num, 21);
    sViewsWithIds.put(R.id.tv_ongoing_total_red_wall, 22);
    sViewsWithIds.put(R.id.tv_race_before_day, 23);
    sViewsWithIds.put(R.id.tv_before_not_join, 24);
    sViewsWithIds.put(R.id.tv_before_total_income, 25);
    sViewsWithIds.put(R.id.tv_before_join_num, 26);
    sViewsWithIds.put(R.id.tv_get_reward, 27);
    sViewsWithIds.put(R.id.ll_ad_content, 28);
    sViewsWithIds.put(R.id.iv_triangle_1, 29);
    sViewsWithIds.put(R.id.iv_triangle_2, 30);
    sViewsWithIds.put(R.id.iv_triangle_3, 31);
  }

  /**
   * Every bit is set at first; the constructor's invalidateAll lowers the value to 1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentRaceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Thirty-one ids in slots 1 to 31, plus slot 0, give 32.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
  }

  private FragmentRaceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts fix the view classes the layout must use. Slots 2 and 28 must be LinearLayouts,
    // slots 3, 4 and 16 RelativeLayouts, and slots 5, 6 and 29 to 31 ImageViews. Every other slot
    // must be a TextView. A mismatch throws ClassCastException when the binding is built. A
    // missing id passes null into its field.
    super(bindingComponent, root, 0,
        (TextView) bindings[1],
        (LinearLayout) bindings[2],
        (RelativeLayout) bindings[3],
        (RelativeLayout) bindings[4],
        (ImageView) bindings[5],
        (ImageView) bindings[6],
        (TextView) bindings[7],
        (TextView) bindings[8],
        (TextView) bindings[9],
        (TextView) bindings[10],
        (TextView) bindings[11],
        (TextView) bindings[12],
        (TextView) bindings[13],
        (TextView) bindings[14],
        (TextView) bindings[15],
        (RelativeLayout) bindings[16],
        (TextView) bindings[17],
        (TextView) bindings[18],
        (TextView) bindings[19],
        (TextView) bindings[20],
        (TextView) bindings[21],
        (TextView) bindings[22],
        (TextView) bindings[23],
        (TextView) bindings[24],
        (TextView) bindings[25],
        (TextView) bindings[26],
        (TextView) bindings[27],
        (LinearLayout) bindings[28],
        (ImageView) bindings[29],
        (ImageView) bindings[30],
        (ImageView) bindings[31]);
    // Tags the root view with this binding so it can be found from the view.
    setRootTag(root);
    // Must run after the fields are set; it marks the binding dirty and schedules the first
    // rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock makes invalidateAll, hasPendingBindings and executeBindings see one consistent flag
    // value.
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable ids are known, so every call returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so no change triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // The rebind only clears the flag; no view is written here.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
