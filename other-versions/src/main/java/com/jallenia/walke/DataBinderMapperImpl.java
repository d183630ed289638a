/*
 * Maps this module's layout resources to their binding classes and back. A layout resource id is
 * first turned into a small internal number through a static table. getDataBinder then switches on
 * that number, checks the root view's tag against the one string that layout expects, and builds
 * the matching binding around the view. getLayoutId runs the other way, from a tag string to the
 * resource id, through a second table holding the same 44 layouts. All tables are static and
 * private, filled once at class initialization and only read afterwards; a null from the binder
 * methods means this mapper has no binding for the requested id.
 */
package com.jallenia.walke;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cssg.flashearn.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ActivityBirthdayBinding;
import unnamed.ActivityDataCountBinding;
import unnamed.ActivityTodayGasPriceBinding;
import unnamed.ActivityClockInBinding;
import unnamed.ActivityUnitConvertFlashearnBinding;
import unnamed.ActivityMainBinding;
import unnamed.ActivityThirdBinding;
import unnamed.ActivityRaceRuleBinding;
import unnamed.ActivityIdiomBinding;
import unnamed.FragmentWelfare1Binding;
import unnamed.ActivityWxBinding;
import unnamed.ActivityBmiFlashearnBinding;
import unnamed.DialogMoneyBinding;
import unnamed.ActivityRaceBinding;
import unnamed.ActivityGuaguaBinding;
import unnamed.FragmentIdiomBinding;
import unnamed.ActivityFeedbackBinding;
import unnamed.ActivitySplashBinding;
import unnamed.ActivityDeviceDetailsBinding;
import unnamed.ActivityLoanRateBinding;
import unnamed.ActivityWebUtilBinding;
import unnamed.ActivityCurrencyBinding;
import unnamed.ActivitySettingBinding;
import unnamed.ActivityTranslateBinding;
import unnamed.FragmentEarnGoldBinding;
import unnamed.ActivityLoanCountBinding;
import unnamed.ActivityChooseLoginBinding;
import unnamed.ActivityPhoneLoginBinding;
import unnamed.ActivityBmiBinding;
import unnamed.ActivityPersonalBinding;
import unnamed.FragmentGuaguaBinding;
import unnamed.ActivityLoanBinding;
import unnamed.ActivityWithdrawBinding;
import unnamed.FragmentMainBinding;
import unnamed.FragmentLuckyBinding;
import unnamed.FragmentRaceBinding;
import unnamed.IncludeSplashLayoutLoadingBinding;
import unnamed.ActivityWriteInvitecodeBinding;
import unnamed.FragmentWelfareBinding;
import unnamed.FragmentTrafficRestrictionBinding;
import unnamed.FragmentMyBinding;
import unnamed.ActivitySportRecordBinding;
import unnamed.ActivityIpBinding;
import unnamed.ActivityRestrictionRulesBinding;

/**
 * Extends the library's DataBinderMapper and overrides its five lookup methods; it keeps no
 * instance state, so every instance answers the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers, one per layout, running 1 to 44 in the alphabetical order of the layout
   * names. They must stay unique and above zero: SparseIntArray.get returns 0 for a missing key,
   * so 0 is reserved to mean "not a layout of this class", and a constant of 0 would make its
   * layout look absent.
   */
  private static final int LAYOUT_ACTIVITYBIRTHDAY = 1;

  private static final int LAYOUT_ACTIVITYBMI = 2;

  private static final int LAYOUT_ACTIVITYBMIFLASHEARN = 3;

  private static final int LAYOUT_ACTIVITYCHOOSELOGIN = 4;

  private static final int LAYOUT_ACTIVITYCLOCKIN = 5;

  private static final int LAYOUT_ACTIVITYCURRENCY = 6;

  private static final int LAYOUT_ACTIVITYDATACOUNT = 7;

  private static final int LAYOUT_ACTIVITYDEVICEDETAILS = 8;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 9;

  private static final int LAYOUT_ACTIVITYGUAGUA = 10;

  private static final int LAYOUT_ACTIVITYIDIOM = 11;

  private static final int LAYOUT_ACTIVITYIP = 12;

  private static final int LAYOUT_ACTIVITYLOAN = 13;

  private static final int LAYOUT_ACTIVITYLOANCOUNT = 14;

  private static final int LAYOUT_ACTIVITYLOANRATE = 15;

  private static final int LAYOUT_ACTIVITYMAIN = 16;

  private static final int LAYOUT_ACTIVITYPERSONAL = 17;

  private static final int LAYOUT_ACTIVITYPHONELOGIN = 18;

  private static final int LAYOUT_ACTIVITYRACE = 19;

  private static final int LAYOUT_ACTIVITYRACERULE = 20;

  private static final int LAYOUT_ACTIVITYRESTRICTIONRULES = 21;

  private static final int LAYOUT_ACTIVITYSETTING = 22;

  private static final int LAYOUT_ACTIVITYSPLASH = 23;

  private static final int LAYOUT_ACTIVITYSPORTRECORD = 24;

  private static final int LAYOUT_ACTIVITYTHIRD = 25;

  private static final int LAYOUT_ACTIVITYTODAYGASPRICE = 26;

  private static final int LAYOUT_ACTIVITYTRANSLATE = 27;

  private static final int LAYOUT_ACTIVITYUNITCONVERTFLASHEARN = 28;

  private static final int LAYOUT_ACTIVITYWEBUTIL = 29;

  private static final int LAYOUT_ACTIVITYWITHDRAW = 30;

  private static final int LAYOUT_ACTIVITYWRITEINVITECODE = 31;

  private static final int LAYOUT_ACTIVITYWX = 32;

  private static final int LAYOUT_DIALOGMONEY = 33;

  private static final int LAYOUT_FRAGMENTEARNGOLD = 34;

  private static final int LAYOUT_FRAGMENTGUAGUA = 35;

  private static final int LAYOUT_FRAGMENTIDIOM = 36;

  private static final int LAYOUT_FRAGMENTLUCKY = 37;

  private static final int LAYOUT_FRAGMENTMAIN = 38;

  private static final int LAYOUT_FRAGMENTMY = 39;

  private static final int LAYOUT_FRAGMENTRACE = 40;

  private static final int LAYOUT_FRAGMENTTRAFFICRESTRICTION = 41;

  private static final int LAYOUT_FRAGMENTWELFARE = 42;

  private static final int LAYOUT_FRAGMENTWELFARE1 = 43;

  /**
   * Highest internal number; it equals the count of layouts, which is also the initial capacity
   * given to both lookup tables. Adding a layout means a new constant here, a put in each of the
   * two static blocks, and a case in the single-view getDataBinder.
   */
  private static final int LAYOUT_INCLUDESPLASHLAYOUTLOADING = 44;

  /**
   * Keyed by the R.layout resource id and valued by the internal numbers above; SparseIntArray
   * stores both as plain ints, with no boxing on put or get.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(44);

  static {
    // Filled once when the class initializes, before any getDataBinder call can read it. For
    // example R.layout.activity_main maps to 16 and R.layout.fragment_welfare1 to 43; a resource
    // id not put here reads back as 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_birthday, LAYOUT_ACTIVITYBIRTHDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bmi, LAYOUT_ACTIVITYBMI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bmi_flashearn, LAYOUT_ACTIVITYBMIFLASHEARN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_login, LAYOUT_ACTIVITYCHOOSELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clock_in, LAYOUT_ACTIVITYCLOCKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_currency, LAYOUT_ACTIVITYCURRENCY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_data_count, LAYOUT_ACTIVITYDATACOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_details, LAYOUT_ACTIVITYDEVICEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guagua, LAYOUT_ACTIVITYGUAGUA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_idiom, LAYOUT_ACTIVITYIDIOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ip, LAYOUT_ACTIVITYIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_loan, LAYOUT_ACTIVITYLOAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_loan_count, LAYOUT_ACTIVITYLOANCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_loan_rate, LAYOUT_ACTIVITYLOANRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal, LAYOUT_ACTIVITYPERSONAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phone_login, LAYOUT_ACTIVITYPHONELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_race, LAYOUT_ACTIVITYRACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_race_rule, LAYOUT_ACTIVITYRACERULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_restriction_rules, LAYOUT_ACTIVITYRESTRICTIONRULES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sport_record, LAYOUT_ACTIVITYSPORTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_third, LAYOUT_ACTIVITYTHIRD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_today_gas_price, LAYOUT_ACTIVITYTODAYGASPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_translate, LAYOUT_ACTIVITYTRANSLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_unit_convert_flashearn, LAYOUT_ACTIVITYUNITCONVERTFLASHEARN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_util, LAYOUT_ACTIVITYWEBUTIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdraw, LAYOUT_ACTIVITYWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_write_invitecode, LAYOUT_ACTIVITYWRITEINVITECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wx, LAYOUT_ACTIVITYWX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_money, LAYOUT_DIALOGMONEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_earn_gold, LAYOUT_FRAGMENTEARNGOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_guagua, LAYOUT_FRAGMENTGUAGUA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_idiom, LAYOUT_FRAGMENTIDIOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lucky, LAYOUT_FRAGMENTLUCKY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my, LAYOUT_FRAGMENTMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_race, LAYOUT_FRAGMENTRACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_traffic_restriction, LAYOUT_FRAGMENTTRAFFICRESTRICTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_welfare, LAYOUT_FRAGMENTWELFARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_welfare1, LAYOUT_FRAGMENTWELFARE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_splash_layout_loading, LAYOUT_INCLUDESPLASHLAYOUTLOADING);
  }

  /**
   * Builds the binding for a single root view. Trace for R.layout.activity_main: the lookup gives
   * 16, the view's tag must be non-null, case 16 compares it with "layout/activity_main_0", and on
   * a match an ActivityMainBinding is constructed over that view and component. An id missing from
   * the lookup skips all of this and yields null, while a known id with a wrong or absent tag
   * throws instead.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A result of 0 means the id belongs to no layout of this class; that includes a layoutId of 0
    // itself, since no key 0 is ever put.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so views of other layouts are never inspected. A
      // null tag on a known layout fails with a plain RuntimeException before the switch, a
      // different exception type from the IllegalArgumentException thrown for a wrong tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every value from 1 to 44 has its own case, and each case either returns or throws, so the
      // return null at the end is reached only when the lookup gave 0.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBIRTHDAY: {
          // The literal is the receiver of equals, so a tag of any type is compared without a
          // cast; a non-String tag, or a String with another suffix such as
          // "layout/activity_birthday_1", fails the match and falls through to the throw.
          if ("layout/activity_birthday_0".equals(tag)) {
            return new ActivityBirthdayBinding(component, view);
          }
          // The received tag is concatenated through its toString, so the message shows whatever
          // object was found on the view.
          throw new IllegalArgumentException("The tag for activity_birthday is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBMI: {
          if ("layout/activity_bmi_0".equals(tag)) {
            return new ActivityBmiBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bmi is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBMIFLASHEARN: {
          if ("layout/activity_bmi_flashearn_0".equals(tag)) {
            return new ActivityBmiFlashearnBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bmi_flashearn is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHOOSELOGIN: {
          if ("layout/activity_choose_login_0".equals(tag)) {
            return new ActivityChooseLoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_choose_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLOCKIN: {
          if ("layout/activity_clock_in_0".equals(tag)) {
            return new ActivityClockInBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clock_in is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCURRENCY: {
          if ("layout/activity_currency_0".equals(tag)) {
            return new ActivityCurrencyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_currency is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDATACOUNT: {
          if ("layout/activity_data_count_0".equals(tag)) {
            return new ActivityDataCountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_data_count is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEDETAILS: {
          if ("layout/activity_device_details_0".equals(tag)) {
            return new ActivityDeviceDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUAGUA: {
          if ("layout/activity_guagua_0".equals(tag)) {
            return new ActivityGuaguaBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guagua is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIDIOM: {
          if ("layout/activity_idiom_0".equals(tag)) {
            return new ActivityIdiomBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_idiom is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIP: {
          if ("layout/activity_ip_0".equals(tag)) {
            return new ActivityIpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOAN: {
          if ("layout/activity_loan_0".equals(tag)) {
            return new ActivityLoanBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_loan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOANCOUNT: {
          if ("layout/activity_loan_count_0".equals(tag)) {
            return new ActivityLoanCountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_loan_count is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOANRATE: {
          if ("layout/activity_loan_rate_0".equals(tag)) {
            return new ActivityLoanRateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_loan_rate is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONAL: {
          if ("layout/activity_personal_0".equals(tag)) {
            return new ActivityPersonalBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHONELOGIN: {
          if ("layout/activity_phone_login_0".equals(tag)) {
            return new ActivityPhoneLoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_phone_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRACE: {
          if ("layout/activity_race_0".equals(tag)) {
            return new ActivityRaceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_race is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRACERULE: {
          if ("layout/activity_race_rule_0".equals(tag)) {
            return new ActivityRaceRuleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_race_rule is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESTRICTIONRULES: {
          if ("layout/activity_restriction_rules_0".equals(tag)) {
            return new ActivityRestrictionRulesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_restriction_rules is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        // Its included loading layout is matched separately by case 44, with its own tag string
        // and binding class.
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPORTRECORD: {
          if ("layout/activity_sport_record_0".equals(tag)) {
            return new ActivitySportRecordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sport_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTHIRD: {
          if ("layout/activity_third_0".equals(tag)) {
            return new ActivityThirdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_third is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTODAYGASPRICE: {
          if ("layout/activity_today_gas_price_0".equals(tag)) {
            return new ActivityTodayGasPriceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_today_gas_price is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRANSLATE: {
          if ("layout/activity_translate_0".equals(tag)) {
            return new ActivityTranslateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_translate is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUNITCONVERTFLASHEARN: {
          if ("layout/activity_unit_convert_flashearn_0".equals(tag)) {
            return new ActivityUnitConvertFlashearnBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_unit_convert_flashearn is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBUTIL: {
          if ("layout/activity_web_util_0".equals(tag)) {
            return new ActivityWebUtilBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_util is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWITHDRAW: {
          if ("layout/activity_withdraw_0".equals(tag)) {
            return new ActivityWithdrawBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdraw is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWRITEINVITECODE: {
          if ("layout/activity_write_invitecode_0".equals(tag)) {
            return new ActivityWriteInvitecodeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_write_invitecode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWX: {
          if ("layout/activity_wx_0".equals(tag)) {
            return new ActivityWxBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wx is invalid. Received: " + tag);
        }
        // A dialog layout goes through the same path as the activity and fragment layouts; only
        // the internal number and the tag string decide which binding is built.
        case  LAYOUT_DIALOGMONEY: {
          if ("layout/dialog_money_0".equals(tag)) {
            return new DialogMoneyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_money is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEARNGOLD: {
          if ("layout/fragment_earn_gold_0".equals(tag)) {
            return new FragmentEarnGoldBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_earn_gold is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGUAGUA: {
          if ("layout/fragment_guagua_0".equals(tag)) {
            return new FragmentGuaguaBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_guagua is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIDIOM: {
          if ("layout/fragment_idiom_0".equals(tag)) {
            return new FragmentIdiomBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_idiom is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLUCKY: {
          if ("layout/fragment_lucky_0".equals(tag)) {
            return new FragmentLuckyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lucky is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMY: {
          if ("layout/fragment_my_0".equals(tag)) {
            return new FragmentMyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRACE: {
          if ("layout/fragment_race_0".equals(tag)) {
            return new FragmentRaceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_race is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRAFFICRESTRICTION: {
          if ("layout/fragment_traffic_restriction_0".equals(tag)) {
            return new FragmentTrafficRestrictionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_traffic_restriction is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWELFARE: {
          if ("layout/fragment_welfare_0".equals(tag)) {
            return new FragmentWelfareBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_welfare is invalid. Received: " + tag);
        }
        // Matching is exact, so "layout/fragment_welfare_0" never satisfies this case and
        // "layout/fragment_welfare1_0" never satisfies case 42, even though one name is a prefix
        // of the other.
        case  LAYOUT_FRAGMENTWELFARE1: {
          if ("layout/fragment_welfare1_0".equals(tag)) {
            return new FragmentWelfare1Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_welfare1 is invalid. Received: " + tag);
        }
        // Case 44 closes the range started at case 1. A new layout constant needs its case here
        // too; without one, its positive lookup value would match no case and the method would
        // return null for a layout it knows.
        case  LAYOUT_INCLUDESPLASHLAYOUTLOADING: {
          if ("layout/include_splash_layout_loading_0".equals(tag)) {
            return new IncludeSplashLayoutLoadingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_splash_layout_loading is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids the lookup does not know, which end here as null rather than as an
    // exception.
    return null;
  }

  /**
   * Multi-root variant. Null or empty arrays give null before any lookup, and views[0] is read
   * only after that check, so an empty array cannot raise an index error. For a known id the first
   * view must carry a tag, else a RuntimeException is thrown; past that, every path ends in null,
   * since no case here builds a binding from several views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // The lookup only gates the tag check below; its value selects no binding in this method.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to the R.layout id. For "layout/activity_ip_0" it returns
   * R.layout.activity_ip; a null tag, a tag of another layout set, or one with another suffix
   * returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning 0 for a null tag matches the value given below for any tag not in the map.
    if (tag == null) {
      return 0;
    }
    // Reading InnerLayoutIdLookup.sKeys here is what runs that nested class's static block, so the
    // map is built on the first call rather than when this class initializes.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The ternary avoids unboxing a null Integer, which would throw a NullPointerException for a
    // tag not in the map.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-resource id to its name. Only id 0 is stored, as "_all"; SparseArray.get
   * returns null for any other id, and that null is passed straight back.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * A new list holding three freshly constructed mappers is made on every call, and nothing is
   * cached, so two calls return lists that share no objects. The capacity of 3 matches the three
   * adds, so the list does not grow while being filled.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.jallenia.tools.DataBinderMapperImpl());
    return result;
  }

  /**
   * Held in its own nested class so its table is built on the first convertBrIdToString call
   * rather than with the outer class; the capacity of 1 matches its single entry.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holds the tag-to-id pairs for getLayoutId. Its keys are the same 44 tag strings the switch in
   * getDataBinder compares against, and its values are the same 44 resource ids put in
   * INTERNAL_LAYOUT_ID_LOOKUP; a tag changed in one place but not the other would make getLayoutId
   * and getDataBinder disagree.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the initial capacity of 44 up to 64, whose resize threshold at the default
     * load factor of 0.75 is 48, so all 44 entries fit without a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(44);

    static {
      // Each key is "layout/" plus the layout name plus "_0"; for example activity_loan_rate
      // becomes "layout/activity_loan_rate_0".
      sKeys.put("layout/activity_birthday_0", R.layout.activity_birthday);
      sKeys.put("layout/activity_bmi_0", R.layout.activity_bmi);
      sKeys.put("layout/activity_bmi_flashearn_0", R.layout.activity_bmi_flashearn);
      sKeys.put("layout/activity_choose_login_0", R.layout.activity_choose_login);
      sKeys.put("layout/activity_clock_in_0", R.layout.activity_clock_in);
      sKeys.put("layout/activity_currency_0", R.layout.activity_currency);
      sKeys.put("layout/activity_data_count_0", R.layout.activity_data_count);
      sKeys.put("layout/activity_device_details_0", R.layout.activity_device_details);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_guagua_0", R.layout.activity_guagua);
      sKeys.put("layout/activity_idiom_0", R.layout.activity_idiom);
      sKeys.put("layout/activity_ip_0", R.layout.activity_ip);
      sKeys.put("layout/activity_loan_0", R.layout.activity_loan);
      sKeys.put("layout/activity_loan_count_0", R.layout.activity_loan_count);
      sKeys.put("layout/activity_loan_rate_0", R.layout.activity_loan_rate);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_personal_0", R.layout.activity_personal);
      sKeys.put("layout/activity_phone_login_0", R.layout.activity_phone_login);
      sKeys.put("layout/activity_race_0", R.layout.activity_race);
      sKeys.put("layout/activity_race_rule_0", R.layout.activity_race_rule);
      sKeys.put("layout/activity_restriction_rules_0", R.layout.activity_restriction_rules);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_sport_record_0", R.layout.activity_sport_record);
      sKeys.put("layout/activity_third_0", R.layout.activity_third);
      sKeys.put("layout/activity_today_gas_price_0", R.layout.activity_today_gas_price);
      sKeys.put("layout/activity_translate_0", R.layout.activity_translate);
      sKeys.put("layout/activity_unit_convert_flashearn_0", R.layout.activity_unit_convert_flashearn);
      sKeys.put("layout/activity_web_util_0", R.layout.activity_web_util);
      sKeys.put("layout/activity_withdraw_0", R.layout.activity_withdraw);
      sKeys.put("layout/activity_write_invitecode_0", R.layout.activity_write_invitecode);
      sKeys.put("layout/activity_wx_0", R.layout.activity_wx);
      sKeys.put("layout/dialog_money_0", R.layout.dialog_money);
      sKeys.put("layout/fragment_earn_gold_0", R.layout.fragment_earn_gold);
      sKeys.put("layout/fragment_guagua_0", R.layout.fragment_guagua);
      sKeys.put("layout/fragment_idiom_0", R.layout.fragment_idiom);
      sKeys.put("layout/fragment_lucky_0", R.layout.fragment_lucky);
      sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
      sKeys.put("layout/fragment_my_0", R.layout.fragment_my);
      sKeys.put("layout/fragment_race_0", R.layout.fragment_race);
      sKeys.put("layout/fragment_traffic_restriction_0", R.layout.fragment_traffic_restriction);
      sKeys.put("layout/fragment_welfare_0", R.layout.fragment_welfare);
      sKeys.put("layout/fragment_welfare1_0", R.layout.fragment_welfare1);
      // Last of the 44 entries; keep this list in step with the switch cases and with the static
      // block at the top of the class when layouts are added or removed.
      sKeys.put("layout/include_splash_layout_loading_0", R.layout.include_splash_layout_loading);
    }
  }
}
