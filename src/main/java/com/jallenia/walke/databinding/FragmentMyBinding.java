/*
 * Holds final references to the views of one fragment layout, each set once through the protected
 * constructor and never reassigned. The constructor passes the binding component, the root and the
 * observed-field count to ViewDataBinding. It then stores each remaining argument in the field of
 * the same name, in the order the fields are declared. A concrete subclass has to find every view
 * and cast it to its parameter type first, because nothing here looks up, inflates or checks a
 * view.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenia.walke.view.weight.CircleImageView;

public abstract class FragmentMyBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ImageView settingsIcon;

  @NonNull
  public final ImageView messageIcon;

  @NonNull
  public final ImageView serviceIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final ImageView walletIcon;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final LinearLayout orderRow;

  @NonNull
  public final LinearLayout collectRow;

  @NonNull
  public final LinearLayout historyRow;

  @NonNull
  public final LinearLayout cashRow;

  @NonNull
  public final LinearLayout taskRow;

  @NonNull
  public final LinearLayout inviteRow;

  @NonNull
  public final LinearLayout helpRow;

  @NonNull
  public final ConstraintLayout profileCard;

  @NonNull
  public final RecyclerView menuList;

  /**
   * android.widget.Space draws nothing and only takes up room in the layout.
   */
  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView goldText;

  @NonNull
  public final TextView cashText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView inviteText;

  @NonNull
  public final TextView signDaysText;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final LinearLayout llNotLogin;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvInviteCode;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final TextView tvBeforeTotalIncome;

  @NonNull
  public final TextView tvBeforeJoinNum;

  /**
   * Typed as View despite the ll prefix, unlike ll and the row containers, so LinearLayout methods
   * need a cast.
   */
  @NonNull
  public final View llWithdraw;

  @NonNull
  public final LinearLayout ll;

  /**
   * ivText through tvFeedback, along with bannerView and adBanner, are plain Views; their iv and
   * tv prefixes do not make ImageView or TextView methods available without a cast.
   */
  @NonNull
  public final View ivText;

  @NonNull
  public final View ivTemp;

  @NonNull
  public final View ivExchange;

  @NonNull
  public final View ivLength;

  @NonNull
  public final View ivTimes;

  @NonNull
  public final View tvContact;

  @NonNull
  public final View ivWithdraw;

  @NonNull
  public final View tvFeedback;

  @NonNull
  public final View bannerView;

  /**
   * A LinearLayout, unlike adBanner and hiddenWhenAdFree, which are plain Views and so cannot take
   * child views without a cast.
   */
  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final View adBanner;

  @NonNull
  public final View hiddenWhenAdFree;

  /**
   * A second RecyclerView besides menuList; each shows nothing until it has its own adapter and
   * layout manager.
   */
  @NonNull
  public final RecyclerView rvTool;

  /**
   * Arguments are positional in field order. Neighbours often share a type, such as the seven
   * LinearLayout rows from orderRow to helpRow, so a swapped pair compiles and binds each field to
   * the wrong view.
   */
  protected FragmentMyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView bgImage, CircleImageView avatarImage,
      ImageView settingsIcon, ImageView messageIcon, ImageView serviceIcon, ImageView shareIcon,
      ImageView walletIcon, ImageView vipIcon, LinearLayout orderRow, LinearLayout collectRow,
      LinearLayout historyRow, LinearLayout cashRow, LinearLayout taskRow, LinearLayout inviteRow,
      LinearLayout helpRow, ConstraintLayout profileCard, RecyclerView menuList, Space bottomSpace,
      TextView nicknameText, TextView idText, TextView balanceText, TextView goldText,
      TextView cashText, TextView levelText, TextView inviteText, TextView signDaysText,
      TextView versionText, View dividerView, CircleImageView ivHead, LinearLayout llNotLogin,
      LinearLayout llLogin, TextView tvUserName, TextView tvInviteCode, TextView tvCopy,
      TextView tvLogin, ImageView ivSetting, TextView tvBeforeTotalIncome, TextView tvBeforeJoinNum,
      View llWithdraw, LinearLayout ll, View ivText, View ivTemp, View ivExchange, View ivLength,
      View ivTimes, View tvContact, View ivWithdraw, View tvFeedback, View bannerView,
      LinearLayout adContainer, View adBanner, View hiddenWhenAdFree, RecyclerView rvTool) {
    // _localFieldCount is forwarded unchanged to size the base class's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain reference stores: a null argument is kept as null despite @NonNull, and the first use
    // of that field then throws NullPointerException.
    this.rootLayout = rootLayout;
    this.bgImage = bgImage;
    this.avatarImage = avatarImage;
    this.settingsIcon = settingsIcon;
    this.messageIcon = messageIcon;
    this.serviceIcon = serviceIcon;
    this.shareIcon = shareIcon;
    this.walletIcon = walletIcon;
    this.vipIcon = vipIcon;
    this.orderRow = orderRow;
    this.collectRow = collectRow;
    this.historyRow = historyRow;
    this.cashRow = cashRow;
    this.taskRow = taskRow;
    this.inviteRow = inviteRow;
    this.helpRow = helpRow;
    this.profileCard = profileCard;
    this.menuList = menuList;
    this.bottomSpace = bottomSpace;
    this.nicknameText = nicknameText;
    this.idText = idText;
    this.balanceText = balanceText;
    this.goldText = goldText;
    this.cashText = cashText;
    this.levelText = levelText;
    this.inviteText = inviteText;
    this.signDaysText = signDaysText;
    this.versionText = versionText;
    this.dividerView = dividerView;
    this.ivHead = ivHead;
    this.llNotLogin = llNotLogin;
    this.llLogin = llLogin;
    this.tvUserName = tvUserName;
    this.tvInviteCode = tvInviteCode;
    this.tvCopy = tvCopy;
    this.tvLogin = tvLogin;
    this.ivSetting = ivSetting;
    this.tvBeforeTotalIncome = tvBeforeTotalIncome;
    this.tvBeforeJoinNum = tvBeforeJoinNum;
    this.llWithdraw = llWithdraw;
    this.ll = ll;
    this.ivText = ivText;
    this.ivTemp = ivTemp;
    this.ivExchange = ivExchange;
    this.ivLength = ivLength;
    this.ivTimes = ivTimes;
    this.tvContact = tvContact;
    this.ivWithdraw = ivWithdraw;
    this.tvFeedback = tvFeedback;
    this.bannerView = bannerView;
    this.adContainer = adContainer;
    this.adBanner = adBanner;
    this.hiddenWhenAdFree = hiddenWhenAdFree;
    this.rvTool = rvTool;
  }
}
