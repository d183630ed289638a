/*
 * Fills FragmentEarnGoldBinding from its layout. Sixteen view ids go to slots 1 to 16. mapBindings
 * fills a 17-slot array from the root, and the private constructor casts the slots into the
 * parent's fields in slot order. No variables or observed fields exist, so the flag methods only
 * mark and clear a pending rebind.
 */
package com.jallenia.walke.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.cssg.flashearn.R;

public class FragmentEarnGoldBindingImpl extends FragmentEarnGoldBinding {

  /**
   * Null because no included layouts are bound.
   */
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // sign_item1 to sign_item7 take slots 7 to 13, in the order of the parent's signItem1 to
    // signItem7 parameters.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_withdraw, 1);
    sViewsWithIds.put(R.id.nsv_content, 2);
    sViewsWithIds.put(R.id.tv_total_gold, 3);
    sViewsWithIds.put(R.id.tv_money, 4);
    sViewsWithIds.put(R.id.ll_sign, 5);
    sViewsWithIds.put(R.id.tv_total_sign_day, 6);
    sViewsWithIds.put(R.id.sign_item1, 7);
    sViewsWithIds.put(R.id.sign_item2, 8);
    sViewsWithIds.put(R.id.sign_item3, 9);
    sViewsWithIds.put(R.id.sign_item4, 10);
    sViewsWithIds.put(R.id.sign_item5, 11);
    sViewsWithIds.put(R.id.sign_item6, 12);
    sViewsWithIds.put(R.id.sign_item7, 13);
    sViewsWithIds.put(R.id.ll_ad_content, 14);
    sViewsWithIds.put(R.id.rv_newbie_task, 15);
    sViewsWithIds.put(R.id.rv_daily_task, 16);
  }

  /**
   * All bits are set until the constructor's invalidateAll sets the value to 1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentEarnGoldBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Sixteen ids in slots 1 to 16 give an array of 17, since slot 0 is not in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private FragmentEarnGoldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts are checked against the layout: slot 2 must be a NestedScrollView, slots 5 and 14
    // LinearLayouts, and slots 15 and 16 RecyclerViews, or construction throws. Plain View slots
    // accept any view. An id missing from the layout leaves null in its field.
    super(bindingComponent, root, 0,
        (View) bindings[1],
        (NestedScrollView) bindings[2],
        (TextView) bindings[3],
        (TextView) bindings[4],
        (LinearLayout) bindings[5],
        (TextView) bindings[6],
        (View) bindings[7],
        (View) bindings[8],
        (View) bindings[9],
        (View) bindings[10],
        (View) bindings[11],
        (View) bindings[12],
        (View) bindings[13],
        (LinearLayout) bindings[14],
        (RecyclerView) bindings[15],
        (RecyclerView) bindings[16]);
    // Tags the root view with this binding so it can be looked up from the view later.
    setRootTag(root);
    // Leaves the binding dirty with a rebind scheduled. That rebind only resets the flag.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock keeps the long flag consistent between this method, hasPendingBindings and
    // executeBindings.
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
    // No variable ids are known, so every call reports false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, no change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound, so a rebind only clears the dirty flag.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
