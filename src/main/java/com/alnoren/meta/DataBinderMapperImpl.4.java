package com.alnoren.meta;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.alnoren.meta.databinding.ActUserInfoBindingImpl;
import com.alnoren.meta.databinding.ActUserIntroBindingImpl;
import com.alnoren.meta.databinding.ActUserInviteBindingImpl;
import com.alnoren.meta.databinding.ActUserLevelBindingImpl;
import com.alnoren.meta.databinding.ActUserMerchantApplyBindingImpl;
import com.alnoren.meta.databinding.ActUserMerchantApplyResultBindingImpl;
import com.alnoren.meta.databinding.ActUserNickBindingImpl;
import com.alnoren.meta.databinding.ActUserObjectBindingImpl;
import com.alnoren.meta.databinding.ActUserPayResultBindingImpl;
import com.alnoren.meta.databinding.ActUserSetBindingImpl;
import com.alnoren.meta.databinding.ActUserTradePwdBindingImpl;
import com.alnoren.meta.databinding.ActWithdarwBindingImpl;
import com.alnoren.meta.databinding.ActWithdarwResultBindingImpl;
import com.alnoren.meta.databinding.ActWxBindingImpl;
import com.alnoren.meta.databinding.DialogAgreeBindingImpl;
import com.alnoren.meta.databinding.DialogChallengBondBindingImpl;
import com.alnoren.meta.databinding.DialogChallengeConvertAddressBindingImpl;
import com.alnoren.meta.databinding.DialogChallengeConvertBindingImpl;
import com.alnoren.meta.databinding.DialogChallengeConvertConfirmBindingImpl;
import com.alnoren.meta.databinding.DialogChallengeConvertFailBindingImpl;
import com.alnoren.meta.databinding.DialogChallengeConvertSucBindingImpl;
import com.alnoren.meta.databinding.DialogFppTradePwdBindingImpl;
import com.alnoren.meta.databinding.DialogHomeChallengeGetBindingImpl;
import com.alnoren.meta.databinding.DialogHomeChallengeGetLockBindingImpl;
import com.alnoren.meta.databinding.DialogHomeChallengeJoinBindingImpl;
import com.alnoren.meta.databinding.DialogHomeWearsBuyBindingImpl;
import com.alnoren.meta.databinding.DialogLibraryAvatarSendBindingImpl;
import com.alnoren.meta.databinding.DialogMarketAuctionBidBindingImpl;
import com.alnoren.meta.databinding.DialogMarketAuctionConfirmBindingImpl;
import com.alnoren.meta.databinding.DialogMarketBondBindingImpl;
import com.alnoren.meta.databinding.DialogMarketFilterBindingImpl;
import com.alnoren.meta.databinding.DialogMarketPackageBuyBindingImpl;
import com.alnoren.meta.databinding.DialogMomentAuctionTimeSelectBindingImpl;
import com.alnoren.meta.databinding.DialogMomentSaleAuctionBindingImpl;
import com.alnoren.meta.databinding.DialogMomentSaleBindingImpl;
import com.alnoren.meta.databinding.DialogPermissionBindingImpl;
import com.alnoren.meta.databinding.DialogSocialCommentDeleteBindingImpl;
import com.alnoren.meta.databinding.DialogSocialDeleteBindingImpl;
import com.alnoren.meta.databinding.DialogSocialImageSaveBindingImpl;
import com.alnoren.meta.databinding.DialogSocialOtherBindingImpl;
import com.alnoren.meta.databinding.DialogSocialPubBindingImpl;
import com.alnoren.meta.databinding.DialogSocialRelationFollowBindingImpl;
import com.alnoren.meta.databinding.DialogSocialReportBindingImpl;
import com.alnoren.meta.databinding.DialogUserBoxConfirmBindingImpl;
import com.alnoren.meta.databinding.DialogUserBoxFailBindingImpl;
import com.alnoren.meta.databinding.DialogUserBoxGetBindingImpl;
import com.alnoren.meta.databinding.DialogUserBoxPackBindingImpl;
import com.alnoren.meta.databinding.DialogUserChangeCreateContentBindingImpl;
import com.alnoren.meta.databinding.DialogUserChangeCreateListBindingImpl;
import com.alnoren.meta.databinding.DialogUserConvertBindingImpl;

/**
 * The mapper keeps no state of its own here. Each successful lookup constructs a new binding from
 * the given component and view, so repeated calls for the same view give separate binding objects.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Builds the binding for internal layout ids 101..150 after checking the view's layout tag.
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Each case pairs one id with exactly one tag string and one binding class, and all three must
    // change together. If a tag changes without its class, views of that layout fail with
    // IllegalArgumentException. If a class changes without its tag, the wrong binding type is
    // built for that view. For example, id 112 with tag "layout/act_withdarw_0" yields
    // ActWithdarwBindingImpl. Id 112 with "layout/act_wx_0" throws, even though that tag is valid
    // for id 114.
    switch(internalId) {
      case 101: {
        // The literal comes first in the equals call, so a null tag compares false instead of
        // throwing NullPointerException, and reaches the IllegalArgumentException below with
        // "Received: null". A tag that is not a String also compares false, since the parameter is
        // typed Object.
        if ("layout/act_user_info_0".equals(tag)) {
          return new ActUserInfoBindingImpl(component, view);
        }
        // A known id with the wrong tag throws, while an unknown id returns null at the end. A
        // caller can therefore tell "this id is handled here but the view does not match" apart
        // from "this id is not handled here". The message carries the received tag to make the
        // mismatch visible.
        throw new IllegalArgumentException("The tag for act_user_info is invalid. Received: " + tag);
      }
      case  102: {
        // Every tag in this method has the form "layout/" + name + "_0", and the trailing "_0" is
        // part of the compared text. A view tagged with the name alone, or with a different
        // suffix, does not match and throws.
        if ("layout/act_user_intro_0".equals(tag)) {
          return new ActUserIntroBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_user_intro is invalid. Received: " + tag);
      }
      case  103: {
        if ("layout/act_user_invite_0".equals(tag)) {
          return new ActUserInviteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_user_invite is invalid. Received: " + tag);
      }
      case  104: {
        if ("layout/act_user_level_0".equals(tag)) {
          return new ActUserLevelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_user_level is invalid. Received: " + tag);
      }
      case  105: {
        if ("layout/act_user_merchant_apply_0".equals(tag)) {
          return new ActUserMerchantApplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_user_merchant_apply is invalid. Received: " + tag);
      }
      case  106: {
        if ("layout/act_user_merchant_apply_result_0".equals(tag)) {
          return new ActUserMerchantApplyResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_user_merchant_apply_result is invalid. Received: " + tag);
      }
      case  107: {
        if ("layout/act_user_nick_0".equals(tag)) {
          return new ActUserNickBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_user_nick is invalid. Received: " + tag);
      }
      case  108: {
        if ("layout/act_user_object_0".equals(tag)) {
          return new ActUserObjectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_user_object is invalid. Received: " + tag);
      }
      case  109: {
        if ("layout/act_user_pay_result_0".equals(tag)) {
          return new ActUserPayResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_user_pay_result is invalid. Received: " + tag);
      }
      case  110: {
        if ("layout/act_user_set_0".equals(tag)) {
          return new ActUserSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_user_set is invalid. Received: " + tag);
      }
      case  111: {
        if ("layout/act_user_trade_pwd_0".equals(tag)) {
          return new ActUserTradePwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_user_trade_pwd is invalid. Received: " + tag);
      }
      case  112: {
        // The tag is compared character for character, so it must match the layout name exactly as
        // spelled, "act_withdarw" here. Renaming only the class or only this string breaks the
        // match for id 112.
        if ("layout/act_withdarw_0".equals(tag)) {
          return new ActWithdarwBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_withdarw is invalid. Received: " + tag);
      }
      case  113: {
        // The ids in this range follow the layout names in alphabetical order. Here
        // "dialog_social_comment_delete" (137) sorts before "dialog_social_delete" (138), and
        // "dialog_moment_sale" (134) before "dialog_moment_sale_auction" (135). Keep that order in
        // mind when locating or adding a case.
        if ("layout/act_withdarw_result_0".equals(tag)) {
          return new ActWithdarwResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_withdarw_result is invalid. Received: " + tag);
      }
      case  114: {
        if ("layout/act_wx_0".equals(tag)) {
          return new ActWxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_wx is invalid. Received: " + tag);
      }
      case  115: {
        if ("layout/dialog_agree_0".equals(tag)) {
          return new DialogAgreeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_agree is invalid. Received: " + tag);
      }
      case  116: {
        // As with id 112, the tag text "dialog_challeng_bond" must stay exactly as written to
        // match id 116. Here it differs from the "dialog_challenge_" prefix used by ids 117
        // through 121.
        if ("layout/dialog_challeng_bond_0".equals(tag)) {
          return new DialogChallengBondBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_challeng_bond is invalid. Received: " + tag);
      }
      case  117: {
        if ("layout/dialog_challenge_convert_0".equals(tag)) {
          return new DialogChallengeConvertBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_challenge_convert is invalid. Received: " + tag);
      }
      case  118: {
        // Two tags that share a prefix never match each other, because equals needs the whole
        // string. "layout/dialog_challenge_convert_0" (117) is distinct from
        // "layout/dialog_challenge_convert_address_0" (118).
        if ("layout/dialog_challenge_convert_address_0".equals(tag)) {
          return new DialogChallengeConvertAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_challenge_convert_address is invalid. Received: " + tag);
      }
      case  119: {
        if ("layout/dialog_challenge_convert_confirm_0".equals(tag)) {
          return new DialogChallengeConvertConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_challenge_convert_confirm is invalid. Received: " + tag);
      }
      case  120: {
        if ("layout/dialog_challenge_convert_fail_0".equals(tag)) {
          return new DialogChallengeConvertFailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_challenge_convert_fail is invalid. Received: " + tag);
      }
      case  121: {
        if ("layout/dialog_challenge_convert_suc_0".equals(tag)) {
          return new DialogChallengeConvertSucBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_challenge_convert_suc is invalid. Received: " + tag);
      }
      case  122: {
        if ("layout/dialog_fpp_trade_pwd_0".equals(tag)) {
          return new DialogFppTradePwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fpp_trade_pwd is invalid. Received: " + tag);
      }
      case  123: {
        if ("layout/dialog_home_challenge_get_0".equals(tag)) {
          return new DialogHomeChallengeGetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_home_challenge_get is invalid. Received: " + tag);
      }
      case  124: {
        if ("layout/dialog_home_challenge_get_lock_0".equals(tag)) {
          return new DialogHomeChallengeGetLockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_home_challenge_get_lock is invalid. Received: " + tag);
      }
      case  125: {
        if ("layout/dialog_home_challenge_join_0".equals(tag)) {
          return new DialogHomeChallengeJoinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_home_challenge_join is invalid. Received: " + tag);
      }
      case  126: {
        if ("layout/dialog_home_wears_buy_0".equals(tag)) {
          return new DialogHomeWearsBuyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_home_wears_buy is invalid. Received: " + tag);
      }
      case  127: {
        if ("layout/dialog_library_avatar_send_0".equals(tag)) {
          return new DialogLibraryAvatarSendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_library_avatar_send is invalid. Received: " + tag);
      }
      case  128: {
        if ("layout/dialog_market_auction_bid_0".equals(tag)) {
          return new DialogMarketAuctionBidBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_market_auction_bid is invalid. Received: " + tag);
      }
      case  129: {
        if ("layout/dialog_market_auction_confirm_0".equals(tag)) {
          return new DialogMarketAuctionConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_market_auction_confirm is invalid. Received: " + tag);
      }
      case  130: {
        if ("layout/dialog_market_bond_0".equals(tag)) {
          return new DialogMarketBondBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_market_bond is invalid. Received: " + tag);
      }
      case  131: {
        if ("layout/dialog_market_filter_0".equals(tag)) {
          return new DialogMarketFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_market_filter is invalid. Received: " + tag);
      }
      case  132: {
        if ("layout/dialog_market_package_buy_0".equals(tag)) {
          return new DialogMarketPackageBuyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_market_package_buy is invalid. Received: " + tag);
      }
      case  133: {
        if ("layout/dialog_moment_auction_time_select_0".equals(tag)) {
          return new DialogMomentAuctionTimeSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_moment_auction_time_select is invalid. Received: " + tag);
      }
      case  134: {
        if ("layout/dialog_moment_sale_0".equals(tag)) {
          return new DialogMomentSaleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_moment_sale is invalid. Received: " + tag);
      }
      case  135: {
        if ("layout/dialog_moment_sale_auction_0".equals(tag)) {
          return new DialogMomentSaleAuctionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_moment_sale_auction is invalid. Received: " + tag);
      }
      case  136: {
        if ("layout/dialog_permission_0".equals(tag)) {
          return new DialogPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_permission is invalid. Received: " + tag);
      }
      case  137: {
        if ("layout/dialog_social_comment_delete_0".equals(tag)) {
          return new DialogSocialCommentDeleteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_social_comment_delete is invalid. Received: " + tag);
      }
      case  138: {
        if ("layout/dialog_social_delete_0".equals(tag)) {
          return new DialogSocialDeleteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_social_delete is invalid. Received: " + tag);
      }
      case  139: {
        if ("layout/dialog_social_image_save_0".equals(tag)) {
          return new DialogSocialImageSaveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_social_image_save is invalid. Received: " + tag);
      }
      case  140: {
        if ("layout/dialog_social_other_0".equals(tag)) {
          return new DialogSocialOtherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_social_other is invalid. Received: " + tag);
      }
      case  141: {
        if ("layout/dialog_social_pub_0".equals(tag)) {
          return new DialogSocialPubBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_social_pub is invalid. Received: " + tag);
      }
      case  142: {
        if ("layout/dialog_social_relation_follow_0".equals(tag)) {
          return new DialogSocialRelationFollowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_social_relation_follow is invalid. Received: " + tag);
      }
      case  143: {
        if ("layout/dialog_social_report_0".equals(tag)) {
          return new DialogSocialReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_social_report is invalid. Received: " + tag);
      }
      case  144: {
        if ("layout/dialog_user_box_confirm_0".equals(tag)) {
          return new DialogUserBoxConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_user_box_confirm is invalid. Received: " + tag);
      }
      case  145: {
        if ("layout/dialog_user_box_fail_0".equals(tag)) {
          return new DialogUserBoxFailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_user_box_fail is invalid. Received: " + tag);
      }
      case  146: {
        if ("layout/dialog_user_box_get_0".equals(tag)) {
          return new DialogUserBoxGetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_user_box_get is invalid. Received: " + tag);
      }
      case  147: {
        if ("layout/dialog_user_box_pack_0".equals(tag)) {
          return new DialogUserBoxPackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_user_box_pack is invalid. Received: " + tag);
      }
      case  148: {
        if ("layout/dialog_user_change_create_content_0".equals(tag)) {
          return new DialogUserChangeCreateContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_user_change_create_content is invalid. Received: " + tag);
      }
      case  149: {
        if ("layout/dialog_user_change_create_list_0".equals(tag)) {
          return new DialogUserChangeCreateListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_user_change_create_list is invalid. Received: " + tag);
      }
      case  150: {
        // The last id in the range, 150, follows the same rule as the others, so ids 101 through
        // 150 each have exactly one case and none is shared.
        if ("layout/dialog_user_convert_0".equals(tag)) {
          return new DialogUserConvertBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_user_convert is invalid. Received: " + tag);
      }
    }
    // Every case either returns a binding or throws, so control reaches this line only for ids
    // outside 101..150. For example, 151 or 100 gives null, and so does any negative id.
    return null;
  }

}
