/*
 * Connects the my-gold activity layout to the view fields of ActivityMyGoldBinding. The static
 * table gives each view id a slot number. The public constructor has mapBindings fill a 13-slot
 * array from the root view, and the private constructor casts each slot into the parent's fields.
 * The layout binds no variables or observed fields, so the dirty flag only records whether a
 * rebind is still pending.
 */
package com.jallenia.walke.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.cssg.flashearn.R;

public class ActivityMyGoldBindingImpl extends ActivityMyGoldBinding {

  /**
   * Null because the layout includes no other layouts, so mapBindings has no included bindings to
   * fill.
   */
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Keys are view ids and values are slots in the bindings array. Slot 0 is left out of this
    // table and is never read below, so the slots start at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.status_bar_view, 1);
    sViewsWithIds.put(R.id.iv_back, 2);
    sViewsWithIds.put(R.id.tv_continuity_days, 3);
    sViewsWithIds.put(R.id.tv_sign_status, 4);
    sViewsWithIds.put(R.id.sign_day1, 5);
    sViewsWithIds.put(R.id.sign_day2, 6);
    sViewsWithIds.put(R.id.sign_day3, 7);
    sViewsWithIds.put(R.id.sign_day4, 8);
    sViewsWithIds.put(R.id.sign_day5, 9);
    sViewsWithIds.put(R.id.sign_day6, 10);
    sViewsWithIds.put(R.id.tv_last_day_gold, 11);
    sViewsWithIds.put(R.id.btn_sign, 12);
  }

  /**
   * All bits start set, but the constructor's invalidateAll lowers the value to 1 and
   * executeBindings clears it to 0.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityMyGoldBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size is the highest slot plus one: twelve ids in slots 1 to 12 give 13.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private ActivityMyGoldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the count of observed local fields. Each cast throws if the layout's view is of
    // another class. An id missing from the layout leaves its slot null, and the field then holds
    // null despite @NonNull.
    super(bindingComponent, root, 0,
        (View) bindings[1],
        (View) bindings[2],
        (TextView) bindings[3],
        (TextView) bindings[4],
        (View) bindings[5],
        (View) bindings[6],
        (View) bindings[7],
        (View) bindings[8],
        (View) bindings[9],
        (View) bindings[10],
        (TextView) bindings[11],
        (View) bindings[12]);
    // Tags the root view with this binding so the binding can be found again from the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Every read and write of the flag takes this object's lock, so all methods see a whole long
    // value.
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Schedules a rebind, which runs executeBindings.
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
    // Returning false means no variable id is accepted; the layout declares none.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no change ever asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only clears the flag, which ends the pending state. No view is updated because no expression
    // is bound.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
