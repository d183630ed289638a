/*
 * Fills the Bmi004 fragment binding from its layout. The id table sends five view ids to slots 1
 * to 5. mapBindings collects them from the root view into a six-slot array, and the private
 * constructor casts them into the parent's fields in that order. The layout has no variables, so
 * the dirty flag is set at construction and cleared on the first rebind.
 */
package com.jallenia.walke.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.cssg.flashearn.R;

public class FragmentBmi004BindingImpl extends FragmentBmi004Binding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers follow the parent constructor's parameter order: fl_content in slot 1 becomes
    // flContent, and tv_result in slot 5 becomes tvResult.
    sViewsWithIds.put(R.id.fl_content, 1);
    sViewsWithIds.put(R.id.btn_calculate, 2);
    sViewsWithIds.put(R.id.et_height, 3);
    sViewsWithIds.put(R.id.et_weight, 4);
    sViewsWithIds.put(R.id.tv_result, 5);
  }

  /**
   * Starts with every bit set. The constructor lowers it to 1 before any rebind can run.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentBmi004BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five ids plus slot 0 give an array of 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentBmi004BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A view of another class under one of these ids makes its cast throw. A missing id passes
    // null on.
    super(bindingComponent, root, 0,
        (FrameLayout) bindings[1],
        (Button) bindings[2],
        (EditText) bindings[3],
        (EditText) bindings[4],
        (TextView) bindings[5]);
    setRootTag(root);
    // Marks the binding dirty and schedules its first rebind, which here only clears the flag.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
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
    // False for every id, because the layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing to 0 makes hasPendingBindings return false until invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
}
