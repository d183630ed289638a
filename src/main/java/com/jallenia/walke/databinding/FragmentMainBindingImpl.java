/*
 * Resolves every view of the main fragment layout once, at construction, and hands the results to
 * FragmentMainBinding's constructor. A static table maps each view id to a slot in an array, and
 * ViewDataBinding.mapBindings walks the root's view tree, storing each view it finds in that
 * view's slot. Slots 0 and 1 have no id entry and are filled from view tags instead. The private
 * constructor casts each slot to its field type, clears those tags and requests a first rebind. No
 * variables or observed fields are kept, so a rebind only resets the pending flag and writes
 * nothing to the views.
 */
package com.jallenia.walke.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cssg.flashearn.R;

public class FragmentMainBindingImpl extends FragmentMainBinding  {

    /**
     * Left null, so mapBindings treats no child view as the root of an included layout's binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array; it is filled once in the static block and
     * shared by every instance. SparseIntArray.put replaces an existing key, so a repeated id
     * would move that view to the later slot.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id slots start at 2 because slots 0 and 1 are taken by tagged views: the root
        // ConstraintLayout and llStepView.
        sViewsWithIds.put(R.id.seize_gold_item1, 2);
        sViewsWithIds.put(R.id.seize_gold_item2, 3);
        sViewsWithIds.put(R.id.seize_gold_item3, 4);
        sViewsWithIds.put(R.id.seize_gold_item4, 5);
        sViewsWithIds.put(R.id.seize_gold_item5, 6);
        sViewsWithIds.put(R.id.seize_gold_item6, 7);
        sViewsWithIds.put(R.id.seize_gold_item7, 8);
        // scrollView and tv_unit resolve against com.jallenia.ad.R rather than the app's own R. The
        // layout must use that same id resource, or the view is not found and its slot stays null.
        sViewsWithIds.put(com.jallenia.ad.R.id.scrollView, 9);
        // Worked trace: R.id.iv_top maps to 10, so mapBindings stores the view with that id in
        // bindings[10], and the private constructor casts bindings[10] to ImageView and passes it
        // as ivTop.
        sViewsWithIds.put(R.id.iv_top, 10);
        sViewsWithIds.put(R.id.rl_earn_way, 11);
        sViewsWithIds.put(R.id.tv_earn_way, 12);
        sViewsWithIds.put(R.id.iv_rotate, 13);
        sViewsWithIds.put(R.id.ll_step_num, 14);
        sViewsWithIds.put(R.id.tv_today_step_num, 15);
        sViewsWithIds.put(com.jallenia.ad.R.id.tv_unit, 16);
        sViewsWithIds.put(R.id.tv_getgold, 17);
        sViewsWithIds.put(R.id.tv_withdraw, 18);
        sViewsWithIds.put(R.id.tv_h5, 19);
        sViewsWithIds.put(R.id.fl_h5, 20);
        sViewsWithIds.put(R.id.fl_top_1, 21);
        sViewsWithIds.put(R.id.tv_top_gold1, 22);
        sViewsWithIds.put(R.id.fl_top_2, 23);
        sViewsWithIds.put(R.id.tv_top_gold2, 24);
        sViewsWithIds.put(R.id.fl_top_3, 25);
        sViewsWithIds.put(R.id.tv_top_gold3, 26);
        sViewsWithIds.put(R.id.iv_phone_lottery, 27);
        sViewsWithIds.put(R.id.iv_phone_lottery_ad, 28);
        sViewsWithIds.put(R.id.fl_top_4, 29);
        sViewsWithIds.put(R.id.iv_top_turntable, 30);
        sViewsWithIds.put(R.id.iv_top_turntable_ad, 31);
        sViewsWithIds.put(R.id.cl_phone, 32);
        sViewsWithIds.put(R.id.lav_double_gold, 33);
        sViewsWithIds.put(R.id.iv_double_gold_ad, 34);
        sViewsWithIds.put(R.id.tv_start_double, 35);
        sViewsWithIds.put(R.id.cl_phone_timer, 36);
        sViewsWithIds.put(R.id.tv_download, 37);
        sViewsWithIds.put(R.id.iv_race, 38);
        sViewsWithIds.put(R.id.hscro, 39);
        sViewsWithIds.put(R.id.ll_collect, 40);
        sViewsWithIds.put(R.id.ll_ad_content, 41);
        sViewsWithIds.put(R.id.ll_main_hot, 42);
        sViewsWithIds.put(R.id.tv_tips, 43);
        sViewsWithIds.put(R.id.iv_new_phone, 44);
        sViewsWithIds.put(R.id.iv_new_phone_ad, 45);
        sViewsWithIds.put(R.id.iv_temp, 46);
        sViewsWithIds.put(R.id.iv_clock, 47);
        sViewsWithIds.put(R.id.iv_clock_ad, 48);
        sViewsWithIds.put(R.id.iv_bmi, 49);
        sViewsWithIds.put(R.id.ll_main_hot_003, 50);
        sViewsWithIds.put(R.id.tv_tips003, 51);
        sViewsWithIds.put(R.id.iv_temp003, 52);
        sViewsWithIds.put(R.id.iv_clock003, 53);
        sViewsWithIds.put(R.id.iv_clock_ad003, 54);
        sViewsWithIds.put(R.id.iv_bmi003, 55);
        sViewsWithIds.put(R.id.ll_storm_check, 56);
        sViewsWithIds.put(R.id.ll_today_data, 57);
        sViewsWithIds.put(R.id.tv_data_detail, 58);
        sViewsWithIds.put(R.id.iv_data_detail, 59);
        sViewsWithIds.put(R.id.ll_step_data, 60);
        sViewsWithIds.put(R.id.tv_today_step_course, 61);
        sViewsWithIds.put(R.id.tv_today_step_power, 62);
        sViewsWithIds.put(R.id.tv_today_hour, 63);
        sViewsWithIds.put(R.id.tv_today_min, 64);
        sViewsWithIds.put(R.id.scroll_chart_main, 65);
        sViewsWithIds.put(R.id.ll_today_data_004, 66);
        sViewsWithIds.put(R.id.ll_step_data_004, 67);
        sViewsWithIds.put(R.id.tv_today_step_course_004, 68);
        sViewsWithIds.put(R.id.tv_today_hour_004, 69);
        sViewsWithIds.put(R.id.tv_today_min_004, 70);
        sViewsWithIds.put(R.id.tv_today_step_power_004, 71);
        sViewsWithIds.put(R.id.ll_week_data_004, 72);
        sViewsWithIds.put(R.id.rcv_004, 73);
        sViewsWithIds.put(R.id.rl_timer, 74);
        sViewsWithIds.put(R.id.tv_timer, 75);
        sViewsWithIds.put(R.id.tv_double_gold, 76);
        sViewsWithIds.put(R.id.iv_rotate_bg, 77);
        sViewsWithIds.put(R.id.tv_double_gold_timer, 78);
        sViewsWithIds.put(R.id.ll_storm, 79);
        sViewsWithIds.put(R.id.tv_today_step, 80);
        sViewsWithIds.put(R.id.fl_ad, 81);
        sViewsWithIds.put(R.id.review_content, 82);
        sViewsWithIds.put(R.id.review_header, 83);
        sViewsWithIds.put(R.id.gold_header, 84);
        sViewsWithIds.put(R.id.status_bar_view, 85);
        sViewsWithIds.put(R.id.rl_double_count_down, 86);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * The view tree must already be inflated under root. mapBindings returns the filled slot
     * array, which goes straight to the private constructor.
     */
    public FragmentMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 87 is the array size and must exceed the highest slot used, 86 here. Adding a view means
        // adding a map entry, raising this count and extending the argument list below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 87, sIncludes, sViewsWithIds));
    }
    /**
     * Every cast runs before the superclass stores anything, so a view whose class does not match
     * its cast target throws ClassCastException here. A slot whose view was not found stays null,
     * and null is cast and stored without error.
     */
    private FragmentMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the observed-field count, which matches onFieldChange never reporting a change.
        // Each following argument is one slot, in the parameter order of FragmentMainBinding's
        // constructor; the first, bindings[32], holds the view with id cl_phone and becomes
        // clPhone.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.FrameLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.FrameLayout) bindings[47]
            , (android.widget.FrameLayout) bindings[53]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[59]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.FrameLayout) bindings[44]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ImageView) bindings[31]
            , (com.airbnb.lottie.LottieAnimationView) bindings[33]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[50]
            , (android.widget.LinearLayout) bindings[60]
            , (android.widget.LinearLayout) bindings[67]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[57]
            , (android.widget.LinearLayout) bindings[66]
            , (android.widget.LinearLayout) bindings[72]
            , (androidx.recyclerview.widget.RecyclerView) bindings[73]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[74]
            , (com.jallenia.walke.view.weight.LineChartView) bindings[65]
            , (android.widget.ScrollView) bindings[9]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[76]
            , (android.widget.ImageView) bindings[77]
            , (android.widget.TextView) bindings[78]
            , (android.widget.LinearLayout) bindings[79]
            , (android.widget.TextView) bindings[80]
            , (android.view.View) bindings[81]
            , (android.view.View) bindings[82]
            , (android.view.View) bindings[83]
            , (android.view.View) bindings[84]
            , (android.view.View) bindings[85]
            , (android.view.View) bindings[86]
            );
        // Slot 1 was found through llStepView's tag rather than an id. Clearing the tag afterwards
        // leaves View.getTag free for other code.
        this.llStepView.setTag(null);
        // Slot 0 is the root ConstraintLayout. It has no public field and is kept here only so its
        // tag can be cleared.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on root, so DataBindingUtil.getBinding(root) can return it later.
        setRootTag(root);
        // Sets the first dirty bit and schedules the first executeBindings, replacing the all-ones
        // starting value of pendingFlags with 0x1.
        invalidateAll();
    }

    /**
     * Sets pendingFlags to the single dirty bit 0x1 under the instance lock, then asks the base
     * class to schedule executeBindings. Calling it again before that runs just sets the same bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                pendingFlags = 0x1L;
        }
        // Called outside the synchronized block, so the lock is held only for the flag write.
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings clears the flag. Right after
     * invalidateAll it reads 0x1 and returns true. The read takes the same lock as every write to
     * pendingFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing and returns true for every variableId and value, including null.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Always returns false, so a change in an observed object never marks this binding dirty; with
     * a field count of 0 none is registered anyway.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets pendingFlags to 0 and writes nothing to any view. After a rebind,
     * hasPendingBindings returns false, and the views keep whatever the fragment code set on them.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            pendingFlags = 0;
        }
    }
    // dirty flag
    private  long pendingFlags = 0xffffffffffffffffL;
}
