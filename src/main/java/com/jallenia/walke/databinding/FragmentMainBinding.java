/*
 * Holds typed references to the views of one fragment layout, so code reaches each view through a
 * final field instead of looking it up by id. The protected constructor takes one argument per
 * field, in the order the fields are declared. It passes the binding component, the root view and
 * the observed-field count to ViewDataBinding, then stores each view argument unchanged. A
 * subclass must find every view and cast it to its parameter type before calling that constructor.
 * Because the fields are final, the set of views is fixed for the binding's lifetime.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.jallenia.walke.view.weight.LineChartView;

/**
 * Abstract, so an instance only exists through a subclass that supplies every view; all members
 * here are fields and the one constructor.
 */
public abstract class FragmentMainBinding extends ViewDataBinding {
  /**
   * clPhone and clPhoneTimer are ConstraintLayouts, so code changing their constraints needs no
   * cast.
   */
  @NonNull
  public final ConstraintLayout clPhone;

  @NonNull
  public final ConstraintLayout clPhoneTimer;

  @NonNull
  public final FrameLayout flH5;

  @NonNull
  public final FrameLayout flTop1;

  @NonNull
  public final FrameLayout flTop2;

  @NonNull
  public final FrameLayout flTop3;

  @NonNull
  public final FrameLayout flTop4;

  /**
   * Declared as LinearLayout, so only LinearLayout and View methods are available on it without a
   * cast.
   */
  @NonNull
  public final LinearLayout hscro;

  @NonNull
  public final ImageView ivBmi;

  @NonNull
  public final ImageView ivBmi003;

  /**
   * Despite the iv prefix, this field and ivClock003 and ivNewPhone are FrameLayouts, and
   * ivTopTurntable is a TextView. Casting any of them to ImageView throws ClassCastException.
   */
  @NonNull
  public final FrameLayout ivClock;

  @NonNull
  public final FrameLayout ivClock003;

  @NonNull
  public final ImageView ivClockAd;

  @NonNull
  public final ImageView ivClockAd003;

  @NonNull
  public final ImageView ivDataDetail;

  @NonNull
  public final ImageView ivDoubleGoldAd;

  @NonNull
  public final FrameLayout ivNewPhone;

  @NonNull
  public final ImageView ivNewPhoneAd;

  @NonNull
  public final ImageView ivPhoneLottery;

  @NonNull
  public final ImageView ivPhoneLotteryAd;

  @NonNull
  public final ImageView ivRace;

  @NonNull
  public final ImageView ivRotate;

  @NonNull
  public final ImageView ivTemp;

  @NonNull
  public final ImageView ivTemp003;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final TextView ivTopTurntable;

  @NonNull
  public final ImageView ivTopTurntableAd;

  /**
   * A LottieAnimationView; which animation it shows and when it plays are set on the view itself,
   * not through this binding.
   */
  @NonNull
  public final LottieAnimationView lavDoubleGold;

  @NonNull
  public final LinearLayout llAdContent;

  @NonNull
  public final LinearLayout llCollect;

  /**
   * A ConstraintLayout despite the ll prefix, as is llMainHot003; casting either one to
   * LinearLayout throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llMainHot;

  @NonNull
  public final ConstraintLayout llMainHot003;

  @NonNull
  public final LinearLayout llStepData;

  @NonNull
  public final LinearLayout llStepData004;

  @NonNull
  public final LinearLayout llStepNum;

  @NonNull
  public final LinearLayout llStepView;

  @NonNull
  public final LinearLayout llStormCheck;

  @NonNull
  public final LinearLayout llTodayData;

  @NonNull
  public final LinearLayout llTodayData004;

  @NonNull
  public final LinearLayout llWeekData004;

  /**
   * A RecyclerView shows no items until an adapter and a layout manager are set on it, and this
   * class sets neither.
   */
  @NonNull
  public final RecyclerView rcv004;

  @NonNull
  public final RelativeLayout rlEarnWay;

  @NonNull
  public final RelativeLayout rlTimer;

  /**
   * Typed as LineChartView, not as a scroll container; the ScrollView is the separate scrollView
   * field.
   */
  @NonNull
  public final LineChartView scrollChartMain;

  @NonNull
  public final ScrollView scrollView;

  /**
   * The seven seizeGoldItem fields are typed only as View, so any method beyond View needs a cast
   * whose target depends on the view the layout places there.
   */
  @NonNull
  public final View seizeGoldItem1;

  @NonNull
  public final View seizeGoldItem2;

  @NonNull
  public final View seizeGoldItem3;

  @NonNull
  public final View seizeGoldItem4;

  @NonNull
  public final View seizeGoldItem5;

  @NonNull
  public final View seizeGoldItem6;

  @NonNull
  public final View seizeGoldItem7;

  @NonNull
  public final TextView tvDataDetail;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvEarnWay;

  @NonNull
  public final TextView tvGetgold;

  /**
   * An ImageView despite the tv prefix, so TextView methods such as setText are not available on
   * it.
   */
  @NonNull
  public final ImageView tvH5;

  @NonNull
  public final TextView tvStartDouble;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTips003;

  @NonNull
  public final TextView tvTodayHour;

  @NonNull
  public final TextView tvTodayHour004;

  @NonNull
  public final TextView tvTodayMin;

  @NonNull
  public final TextView tvTodayMin004;

  @NonNull
  public final TextView tvTodayStepCourse;

  @NonNull
  public final TextView tvTodayStepCourse004;

  @NonNull
  public final TextView tvTodayStepNum;

  @NonNull
  public final TextView tvTodayStepPower;

  @NonNull
  public final TextView tvTodayStepPower004;

  @NonNull
  public final TextView tvTopGold1;

  @NonNull
  public final TextView tvTopGold2;

  @NonNull
  public final TextView tvTopGold3;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvWithdraw;

  @NonNull
  public final TextView tvDoubleGold;

  @NonNull
  public final ImageView ivRotateBg;

  @NonNull
  public final TextView tvDoubleGoldTimer;

  @NonNull
  public final LinearLayout llStorm;

  @NonNull
  public final TextView tvTodayStep;

  /**
   * Typed as View even though the fl prefix matches the FrameLayout fields above; adding child
   * views needs a cast to ViewGroup.
   */
  @NonNull
  public final View flAd;

  /**
   * reviewContent, reviewHeader, goldHeader and statusBarView are plain Views; only View methods
   * such as setVisibility work on them without a cast.
   */
  @NonNull
  public final View reviewContent;

  @NonNull
  public final View reviewHeader;

  @NonNull
  public final View goldHeader;

  @NonNull
  public final View statusBarView;

  /**
   * A plain View, not a RelativeLayout like rlEarnWay and rlTimer, despite the shared rl prefix.
   */
  @NonNull
  public final View rlDoubleCountDown;

  /**
   * Arguments are positional. Swapping two parameters of the same type, such as flTop1 and flTop2,
   * still compiles but wires each field to the other's view.
   */
  protected FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clPhone, ConstraintLayout clPhoneTimer, FrameLayout flH5,
      FrameLayout flTop1, FrameLayout flTop2, FrameLayout flTop3, FrameLayout flTop4,
      LinearLayout hscro, ImageView ivBmi, ImageView ivBmi003, FrameLayout ivClock,
      FrameLayout ivClock003, ImageView ivClockAd, ImageView ivClockAd003, ImageView ivDataDetail,
      ImageView ivDoubleGoldAd, FrameLayout ivNewPhone, ImageView ivNewPhoneAd,
      ImageView ivPhoneLottery, ImageView ivPhoneLotteryAd, ImageView ivRace, ImageView ivRotate,
      ImageView ivTemp, ImageView ivTemp003, ImageView ivTop, TextView ivTopTurntable,
      ImageView ivTopTurntableAd, LottieAnimationView lavDoubleGold, LinearLayout llAdContent,
      LinearLayout llCollect, ConstraintLayout llMainHot, ConstraintLayout llMainHot003,
      LinearLayout llStepData, LinearLayout llStepData004, LinearLayout llStepNum,
      LinearLayout llStepView, LinearLayout llStormCheck, LinearLayout llTodayData,
      LinearLayout llTodayData004, LinearLayout llWeekData004, RecyclerView rcv004,
      RelativeLayout rlEarnWay, RelativeLayout rlTimer, LineChartView scrollChartMain,
      ScrollView scrollView, View seizeGoldItem1, View seizeGoldItem2, View seizeGoldItem3,
      View seizeGoldItem4, View seizeGoldItem5, View seizeGoldItem6, View seizeGoldItem7,
      TextView tvDataDetail, TextView tvDownload, TextView tvEarnWay, TextView tvGetgold,
      ImageView tvH5, TextView tvStartDouble, TextView tvTimer, TextView tvTips, TextView tvTips003,
      TextView tvTodayHour, TextView tvTodayHour004, TextView tvTodayMin, TextView tvTodayMin004,
      TextView tvTodayStepCourse, TextView tvTodayStepCourse004, TextView tvTodayStepNum,
      TextView tvTodayStepPower, TextView tvTodayStepPower004, TextView tvTopGold1,
      TextView tvTopGold2, TextView tvTopGold3, TextView tvUnit, TextView tvWithdraw,
      TextView tvDoubleGold, ImageView ivRotateBg, TextView tvDoubleGoldTimer, LinearLayout llStorm,
      TextView tvTodayStep, View flAd, View reviewContent, View reviewHeader, View goldHeader,
      View statusBarView, View rlDoubleCountDown) {
    // _localFieldCount sizes the base class's table of observed fields; FragmentMainBindingImpl
    // passes 0 because it observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment stores the reference it receives. No view is looked up, inflated or checked
    // for null here, so a null argument is kept as null despite @NonNull.
    this.clPhone = clPhone;
    this.clPhoneTimer = clPhoneTimer;
    this.flH5 = flH5;
    this.flTop1 = flTop1;
    this.flTop2 = flTop2;
    this.flTop3 = flTop3;
    this.flTop4 = flTop4;
    this.hscro = hscro;
    this.ivBmi = ivBmi;
    this.ivBmi003 = ivBmi003;
    this.ivClock = ivClock;
    this.ivClock003 = ivClock003;
    this.ivClockAd = ivClockAd;
    this.ivClockAd003 = ivClockAd003;
    this.ivDataDetail = ivDataDetail;
    this.ivDoubleGoldAd = ivDoubleGoldAd;
    this.ivNewPhone = ivNewPhone;
    this.ivNewPhoneAd = ivNewPhoneAd;
    this.ivPhoneLottery = ivPhoneLottery;
    this.ivPhoneLotteryAd = ivPhoneLotteryAd;
    this.ivRace = ivRace;
    this.ivRotate = ivRotate;
    this.ivTemp = ivTemp;
    this.ivTemp003 = ivTemp003;
    this.ivTop = ivTop;
    this.ivTopTurntable = ivTopTurntable;
    this.ivTopTurntableAd = ivTopTurntableAd;
    this.lavDoubleGold = lavDoubleGold;
    this.llAdContent = llAdContent;
    this.llCollect = llCollect;
    this.llMainHot = llMainHot;
    this.llMainHot003 = llMainHot003;
    this.llStepData = llStepData;
    this.llStepData004 = llStepData004;
    this.llStepNum = llStepNum;
    this.llStepView = llStepView;
    this.llStormCheck = llStormCheck;
    this.llTodayData = llTodayData;
    this.llTodayData004 = llTodayData004;
    this.llWeekData004 = llWeekData004;
    this.rcv004 = rcv004;
    this.rlEarnWay = rlEarnWay;
    this.rlTimer = rlTimer;
    this.scrollChartMain = scrollChartMain;
    this.scrollView = scrollView;
    this.seizeGoldItem1 = seizeGoldItem1;
    this.seizeGoldItem2 = seizeGoldItem2;
    this.seizeGoldItem3 = seizeGoldItem3;
    this.seizeGoldItem4 = seizeGoldItem4;
    this.seizeGoldItem5 = seizeGoldItem5;
    this.seizeGoldItem6 = seizeGoldItem6;
    this.seizeGoldItem7 = seizeGoldItem7;
    this.tvDataDetail = tvDataDetail;
    this.tvDownload = tvDownload;
    this.tvEarnWay = tvEarnWay;
    this.tvGetgold = tvGetgold;
    this.tvH5 = tvH5;
    this.tvStartDouble = tvStartDouble;
    this.tvTimer = tvTimer;
    this.tvTips = tvTips;
    this.tvTips003 = tvTips003;
    this.tvTodayHour = tvTodayHour;
    this.tvTodayHour004 = tvTodayHour004;
    this.tvTodayMin = tvTodayMin;
    this.tvTodayMin004 = tvTodayMin004;
    this.tvTodayStepCourse = tvTodayStepCourse;
    this.tvTodayStepCourse004 = tvTodayStepCourse004;
    this.tvTodayStepNum = tvTodayStepNum;
    this.tvTodayStepPower = tvTodayStepPower;
    this.tvTodayStepPower004 = tvTodayStepPower004;
    this.tvTopGold1 = tvTopGold1;
    this.tvTopGold2 = tvTopGold2;
    this.tvTopGold3 = tvTopGold3;
    this.tvUnit = tvUnit;
    this.tvWithdraw = tvWithdraw;
    this.tvDoubleGold = tvDoubleGold;
    this.ivRotateBg = ivRotateBg;
    this.tvDoubleGoldTimer = tvDoubleGoldTimer;
    this.llStorm = llStorm;
    this.tvTodayStep = tvTodayStep;
    this.flAd = flAd;
    this.reviewContent = reviewContent;
    this.reviewHeader = reviewHeader;
    this.goldHeader = goldHeader;
    this.statusBarView = statusBarView;
    this.rlDoubleCountDown = rlDoubleCountDown;
  }
}
