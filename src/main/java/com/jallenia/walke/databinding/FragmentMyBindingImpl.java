/*
 * Fills FragmentMyBinding from the fragment_my layout. Twenty-four view ids go to slots 1 to 24,
 * and mapBindings collects them from the root into a 25-slot array. The private constructor then
 * hands the parent two groups of fields drawn from those slots: the first group takes a few slots
 * and many nulls, the second takes every slot. The layout binds no variables, so the flag methods
 * only mark and clear a pending rebind.
 */
package com.jallenia.walke.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.cssg.flashearn.R;
import com.jallenia.walke.view.weight.CircleImageView;

/**
 * Binds fragment_my. The layout holds the views its two pages use; a field of the older page's set
 * that names the same view gets that view, the others stay null.
 */
public class FragmentMyBindingImpl extends FragmentMyBinding {

  /**
   * Null because the layout includes no other layouts.
   */
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots follow this table, not the parent's parameter order. The constructor below picks slots
    // by number, so renumbering an id here also means updating every place that slot is passed.
    sViewsWithIds.put(R.id.iv_head, 1);
    sViewsWithIds.put(R.id.ll_not_login, 2);
    sViewsWithIds.put(R.id.ll_login, 3);
    sViewsWithIds.put(R.id.tv_user_name, 4);
    sViewsWithIds.put(R.id.tv_invite_code, 5);
    sViewsWithIds.put(R.id.tv_copy, 6);
    sViewsWithIds.put(R.id.tv_login, 7);
    sViewsWithIds.put(R.id.iv_setting, 8);
    sViewsWithIds.put(R.id.tv_before_total_income, 9);
    sViewsWithIds.put(R.id.tv_before_join_num, 10);
    sViewsWithIds.put(R.id.ll_withdraw, 11);
    sViewsWithIds.put(R.id.ll, 12);
    sViewsWithIds.put(R.id.iv_text, 13);
    sViewsWithIds.put(R.id.iv_temp, 14);
    sViewsWithIds.put(R.id.iv_exchange, 15);
    sViewsWithIds.put(R.id.iv_length, 16);
    sViewsWithIds.put(R.id.iv_times, 17);
    sViewsWithIds.put(R.id.tv_contact, 18);
    sViewsWithIds.put(R.id.iv_withdraw, 19);
    sViewsWithIds.put(R.id.tv_feedback, 20);
    sViewsWithIds.put(R.id.banner_view, 21);
    sViewsWithIds.put(R.id.collect_row, 22);
    sViewsWithIds.put(R.id.divider_view, 23);
    sViewsWithIds.put(R.id.menu_list, 24);
  }

  /**
   * All bits start set, but the constructor's invalidateAll sets the value to 1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentMyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Twenty-four ids in slots 1 to 24 give an array of 25.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }

  private FragmentMyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 1, 4, 5, 8, 22, 23 and 24 each fill two fields, one in each group. Slot 21 fills two
    // fields within the second group. Those fields share one view object, so a change made through
    // either field shows in both. The literal nulls never reach a cast, and the parent gets them
    // as they are.
    super(bindingComponent, root, 0,
        null /* rootLayout */,
        null /* bgImage */,
        (CircleImageView) bindings[1],
        (ImageView) bindings[8],
        null,
        null,
        null,
        null,
        null,
        null,
        (LinearLayout) bindings[22],
        null,
        null,
        null,
        null,
        null,
        null /* profileCard */,
        (RecyclerView) bindings[24],
        null /* bottomSpace */,
        (TextView) bindings[4],
        null,
        null,
        null,
        null,
        null,
        (TextView) bindings[5],
        null,
        null,
        (View) bindings[23],
        (CircleImageView) bindings[1],
        (LinearLayout) bindings[2],
        (LinearLayout) bindings[3],
        (TextView) bindings[4],
        (TextView) bindings[5],
        (TextView) bindings[6],
        (TextView) bindings[7],
        (ImageView) bindings[8],
        (TextView) bindings[9],
        (TextView) bindings[10],
        (View) bindings[11],
        (LinearLayout) bindings[12],
        (View) bindings[13],
        (View) bindings[14],
        (View) bindings[15],
        (View) bindings[16],
        (View) bindings[17],
        (View) bindings[18],
        (View) bindings[19],
        (View) bindings[20],
        (View) bindings[21],
        (LinearLayout) bindings[22],
        (View) bindings[21],
        (View) bindings[23],
        (RecyclerView) bindings[24]);
    // Tags the root view with this binding for lookup from the view.
    setRootTag(root);
    // Marks the binding dirty and schedules a rebind that only resets the flag.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The lock keeps the flag consistent across invalidateAll, hasPendingBindings and
      // executeBindings.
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
    // No variable ids exist for this layout, so the answer is always false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The rebind only clears the flag, because no expression is bound.
      mDirtyFlags = 0;
    }
  }
}
