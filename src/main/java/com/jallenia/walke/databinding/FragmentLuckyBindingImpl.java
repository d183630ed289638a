/*
 * Fills FragmentLuckyBinding from its layout. Twelve view ids go to slots 1 to 12. mapBindings
 * collects the views from the root into a 13-slot array, and the private constructor casts the
 * slots into the parent's fields in slot order. With no variables bound, the dirty flag only
 * tracks a pending rebind between invalidateAll and executeBindings.
 */
package com.jallenia.walke.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.cssg.flashearn.R;
import com.jallenia.walke.view.weight.MyTextView;

public class FragmentLuckyBindingImpl extends FragmentLuckyBinding {

  /**
   * Null because no included layouts are bound.
   */
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each id's slot number equals the position of its field in the parent constructor, from
    // tv_luck_people in slot 1 to content_layout in slot 12.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_luck_people, 1);
    sViewsWithIds.put(R.id.iv_rule, 2);
    sViewsWithIds.put(R.id.tv_progress, 3);
    sViewsWithIds.put(R.id.pb_motion_process, 4);
    sViewsWithIds.put(R.id.tv_duihuan, 5);
    sViewsWithIds.put(R.id.tv_surplus_des, 6);
    sViewsWithIds.put(R.id.il_luck_view, 7);
    sViewsWithIds.put(R.id.luck_button, 8);
    sViewsWithIds.put(R.id.ll_luck_container, 9);
    sViewsWithIds.put(R.id.banner_container, 10);
    sViewsWithIds.put(R.id.ad_layout, 11);
    sViewsWithIds.put(R.id.content_layout, 12);
  }

  /**
   * Every bit is set at first; the constructor brings it down to 1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentLuckyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Twelve ids plus slot 0 give 13.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private FragmentLuckyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 must be a MyTextView, slot 4 a ProgressBar, and slots 9 and 11 LinearLayouts, or the
    // cast throws. The plain View slots take any view. A missing id gives a null field.
    super(bindingComponent, root, 0,
        (MyTextView) bindings[1],
        (View) bindings[2],
        (TextView) bindings[3],
        (ProgressBar) bindings[4],
        (TextView) bindings[5],
        (TextView) bindings[6],
        (View) bindings[7],
        (View) bindings[8],
        (LinearLayout) bindings[9],
        (View) bindings[10],
        (LinearLayout) bindings[11],
        (View) bindings[12]);
    // Stores this binding on the root view so it can be fetched from the view.
    setRootTag(root);
    // The first rebind scheduled here only clears the flag.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock covers every access to the flag.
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
    // False for any id, because the layout has no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields, so nothing ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clears the flag; there are no expressions to push into the views.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
