package com.alnoren.meta;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.alnoren.meta.databinding.ActMarketDetailOnceBidBindingImpl;
import com.alnoren.meta.databinding.ActMarketDetailOnceBindingImpl;
import com.alnoren.meta.databinding.ActMarketMomentAudioBindingImpl;
import com.alnoren.meta.databinding.ActMarketMomentDetailBindingImpl;
import com.alnoren.meta.databinding.ActMarketMomentImageBindingImpl;
import com.alnoren.meta.databinding.ActMarketMomentPayBindingImpl;
import com.alnoren.meta.databinding.ActMarketMomentVideoBindingImpl;
import com.alnoren.meta.databinding.ActMarketMonmentBindingImpl;
import com.alnoren.meta.databinding.ActMarketPackageDetailBindingImpl;
import com.alnoren.meta.databinding.ActMarketPackageOpenBindingImpl;
import com.alnoren.meta.databinding.ActMarketPackageOpenRBindingImpl;
import com.alnoren.meta.databinding.ActMarketPayDeatilBindingImpl;
import com.alnoren.meta.databinding.ActMarketSaleBindingImpl;
import com.alnoren.meta.databinding.ActMarketSaleListBindingImpl;
import com.alnoren.meta.databinding.ActMessageBindingImpl;
import com.alnoren.meta.databinding.ActMyCollectionBindingImpl;
import com.alnoren.meta.databinding.ActNoticeDetailBindingImpl;
import com.alnoren.meta.databinding.ActObjectRcDetailBindingImpl;
import com.alnoren.meta.databinding.ActSearchBindingImpl;
import com.alnoren.meta.databinding.ActSearchDetailBindingImpl;
import com.alnoren.meta.databinding.ActSelectorAudioBindingImpl;
import com.alnoren.meta.databinding.ActSelectorVideoBindingImpl;
import com.alnoren.meta.databinding.ActSignForgetBindingImpl;
import com.alnoren.meta.databinding.ActSignInBindingImpl;
import com.alnoren.meta.databinding.ActSignUpBindingImpl;
import com.alnoren.meta.databinding.ActSocialDetailBindingImpl;
import com.alnoren.meta.databinding.ActSocialImageBindingImpl;
import com.alnoren.meta.databinding.ActSocialImageDetailBindingImpl;
import com.alnoren.meta.databinding.ActSocialKolBindingImpl;
import com.alnoren.meta.databinding.ActSocialPersonBindingImpl;
import com.alnoren.meta.databinding.ActSocialPreviewBindingImpl;
import com.alnoren.meta.databinding.ActSocialPubBindingImpl;
import com.alnoren.meta.databinding.ActSocialPubSearchBindingImpl;
import com.alnoren.meta.databinding.ActSocialUserSearchBindingImpl;
import com.alnoren.meta.databinding.ActSplashBindingImpl;
import com.alnoren.meta.databinding.ActUpdatePhoneBindingImpl;
import com.alnoren.meta.databinding.ActUpgradeBindingImpl;
import com.alnoren.meta.databinding.ActUserAboutBindingImpl;
import com.alnoren.meta.databinding.ActUserAccountBillBindingImpl;
import com.alnoren.meta.databinding.ActUserAccountBindingImpl;
import com.alnoren.meta.databinding.ActUserAddressBindingImpl;
import com.alnoren.meta.databinding.ActUserAddressDetailBindingImpl;
import com.alnoren.meta.databinding.ActUserBankListBindingImpl;
import com.alnoren.meta.databinding.ActUserBoxBindingImpl;
import com.alnoren.meta.databinding.ActUserChangeBindingImpl;
import com.alnoren.meta.databinding.ActUserChangeCreateBindingImpl;
import com.alnoren.meta.databinding.ActUserCollectionSelectBindingImpl;
import com.alnoren.meta.databinding.ActUserConvertBindingImpl;
import com.alnoren.meta.databinding.ActUserExportDetailBindingImpl;
import com.alnoren.meta.databinding.ActUserHrlpCenterBindingImpl;

/**
 * Every successful lookup in this range constructs a new binding object; nothing is cached. Two
 * calls with the same view and tag yield two distinct binding instances.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    // Maps layout ids 51..100 to their generated binding classes after checking the root tag.
    private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
        View view, int internalId, Object tag) {
      // Each case pairs one internal id with exactly one tag string and one binding class. Moving
      // a class or tag string to a different case makes every inflation of the affected layout
      // throw, because the check then compares against another layout's name. Tag strings must
      // match the layout file names character for character. Renaming a layout means changing its
      // tag string and its exception text together.
      switch(internalId) {
        case 51: {
          // The tag is compared by exact string equality, so only the "_0" form is accepted. A
          // root view tagged, for example, "layout/act_market_detail_once_1" fails the check just
          // as a view from an unrelated layout would. A null tag also fails, since equals(null) is
          // false, and reaches the throw with the message ending "Received: null".
          if ("layout/act_market_detail_once_0".equals(tag)) {
            // The binding is constructed only after the tag matches. A binding class is therefore
            // never built over a view tree whose tag names a different layout.
            return new ActMarketDetailOnceBindingImpl(component, view);
          }
          // An id this switch lists but whose view carries the wrong tag throws instead of
          // returning null. The message names the expected layout and echoes the tag actually
          // received, which shows whether the view came from another layout or had no tag at all.
          throw new IllegalArgumentException("The tag for act_market_detail_once is invalid. Received: " + tag);
        }
        case  52: {
          if ("layout/act_market_detail_once_bid_0".equals(tag)) {
            return new ActMarketDetailOnceBidBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_market_detail_once_bid is invalid. Received: " + tag);
        }
        case  53: {
          if ("layout/act_market_moment_audio_0".equals(tag)) {
            return new ActMarketMomentAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_market_moment_audio is invalid. Received: " + tag);
        }
        case  54: {
          if ("layout/act_market_moment_detail_0".equals(tag)) {
            return new ActMarketMomentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_market_moment_detail is invalid. Received: " + tag);
        }
        case  55: {
          if ("layout/act_market_moment_image_0".equals(tag)) {
            return new ActMarketMomentImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_market_moment_image is invalid. Received: " + tag);
        }
        case  56: {
          if ("layout/act_market_moment_pay_0".equals(tag)) {
            return new ActMarketMomentPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_market_moment_pay is invalid. Received: " + tag);
        }
        case  57: {
          if ("layout/act_market_moment_video_0".equals(tag)) {
            return new ActMarketMomentVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_market_moment_video is invalid. Received: " + tag);
        }
        case  58: {
          if ("layout/act_market_monment_0".equals(tag)) {
            return new ActMarketMonmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_market_monment is invalid. Received: " + tag);
        }
        case  59: {
          if ("layout/act_market_package_detail_0".equals(tag)) {
            return new ActMarketPackageDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_market_package_detail is invalid. Received: " + tag);
        }
        case  60: {
          if ("layout/act_market_package_open_0".equals(tag)) {
            return new ActMarketPackageOpenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_market_package_open is invalid. Received: " + tag);
        }
        case  61: {
          if ("layout/act_market_package_open_r_0".equals(tag)) {
            return new ActMarketPackageOpenRBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_market_package_open_r is invalid. Received: " + tag);
        }
        case  62: {
          if ("layout/act_market_pay_deatil_0".equals(tag)) {
            return new ActMarketPayDeatilBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_market_pay_deatil is invalid. Received: " + tag);
        }
        case  63: {
          if ("layout/act_market_sale_0".equals(tag)) {
            return new ActMarketSaleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_market_sale is invalid. Received: " + tag);
        }
        case  64: {
          if ("layout/act_market_sale_list_0".equals(tag)) {
            return new ActMarketSaleListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_market_sale_list is invalid. Received: " + tag);
        }
        case  65: {
          if ("layout/act_message_0".equals(tag)) {
            return new ActMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_message is invalid. Received: " + tag);
        }
        case  66: {
          if ("layout/act_my_collection_0".equals(tag)) {
            return new ActMyCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_my_collection is invalid. Received: " + tag);
        }
        case  67: {
          if ("layout/act_notice_detail_0".equals(tag)) {
            return new ActNoticeDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_notice_detail is invalid. Received: " + tag);
        }
        case  68: {
          if ("layout/act_object_rc_detail_0".equals(tag)) {
            return new ActObjectRcDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_object_rc_detail is invalid. Received: " + tag);
        }
        case  69: {
          if ("layout/act_search_0".equals(tag)) {
            return new ActSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_search is invalid. Received: " + tag);
        }
        case  70: {
          if ("layout/act_search_detail_0".equals(tag)) {
            return new ActSearchDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_search_detail is invalid. Received: " + tag);
        }
        case  71: {
          if ("layout/act_selector_audio_0".equals(tag)) {
            return new ActSelectorAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_selector_audio is invalid. Received: " + tag);
        }
        case  72: {
          if ("layout/act_selector_video_0".equals(tag)) {
            return new ActSelectorVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_selector_video is invalid. Received: " + tag);
        }
        case  73: {
          if ("layout/act_sign_forget_0".equals(tag)) {
            return new ActSignForgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_sign_forget is invalid. Received: " + tag);
        }
        case  74: {
          if ("layout/act_sign_in_0".equals(tag)) {
            return new ActSignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_sign_in is invalid. Received: " + tag);
        }
        case  75: {
          if ("layout/act_sign_up_0".equals(tag)) {
            return new ActSignUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_sign_up is invalid. Received: " + tag);
        }
        case  76: {
          if ("layout/act_social_detail_0".equals(tag)) {
            return new ActSocialDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_social_detail is invalid. Received: " + tag);
        }
        case  77: {
          if ("layout/act_social_image_0".equals(tag)) {
            return new ActSocialImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_social_image is invalid. Received: " + tag);
        }
        case  78: {
          if ("layout/act_social_image_detail_0".equals(tag)) {
            return new ActSocialImageDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_social_image_detail is invalid. Received: " + tag);
        }
        case  79: {
          if ("layout/act_social_kol_0".equals(tag)) {
            return new ActSocialKolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_social_kol is invalid. Received: " + tag);
        }
        case  80: {
          if ("layout/act_social_person_0".equals(tag)) {
            return new ActSocialPersonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_social_person is invalid. Received: " + tag);
        }
        case  81: {
          if ("layout/act_social_preview_0".equals(tag)) {
            return new ActSocialPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_social_preview is invalid. Received: " + tag);
        }
        case  82: {
          if ("layout/act_social_pub_0".equals(tag)) {
            return new ActSocialPubBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_social_pub is invalid. Received: " + tag);
        }
        case  83: {
          if ("layout/act_social_pub_search_0".equals(tag)) {
            return new ActSocialPubSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_social_pub_search is invalid. Received: " + tag);
        }
        case  84: {
          if ("layout/act_social_user_search_0".equals(tag)) {
            return new ActSocialUserSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_social_user_search is invalid. Received: " + tag);
        }
        case  85: {
          if ("layout/act_splash_0".equals(tag)) {
            return new ActSplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_splash is invalid. Received: " + tag);
        }
        case  86: {
          if ("layout/act_update_phone_0".equals(tag)) {
            return new ActUpdatePhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_update_phone is invalid. Received: " + tag);
        }
        case  87: {
          if ("layout/act_upgrade_0".equals(tag)) {
            return new ActUpgradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_upgrade is invalid. Received: " + tag);
        }
        case  88: {
          if ("layout/act_user_about_0".equals(tag)) {
            return new ActUserAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_user_about is invalid. Received: " + tag);
        }
        case  89: {
          if ("layout/act_user_account_0".equals(tag)) {
            return new ActUserAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_user_account is invalid. Received: " + tag);
        }
        case  90: {
          if ("layout/act_user_account_bill_0".equals(tag)) {
            return new ActUserAccountBillBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_user_account_bill is invalid. Received: " + tag);
        }
        case  91: {
          if ("layout/act_user_address_0".equals(tag)) {
            return new ActUserAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_user_address is invalid. Received: " + tag);
        }
        case  92: {
          if ("layout/act_user_address_detail_0".equals(tag)) {
            return new ActUserAddressDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_user_address_detail is invalid. Received: " + tag);
        }
        case  93: {
          if ("layout/act_user_bank_list_0".equals(tag)) {
            return new ActUserBankListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_user_bank_list is invalid. Received: " + tag);
        }
        case  94: {
          if ("layout/act_user_box_0".equals(tag)) {
            return new ActUserBoxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_user_box is invalid. Received: " + tag);
        }
        case  95: {
          if ("layout/act_user_change_0".equals(tag)) {
            return new ActUserChangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_user_change is invalid. Received: " + tag);
        }
        case  96: {
          if ("layout/act_user_change_create_0".equals(tag)) {
            return new ActUserChangeCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_user_change_create is invalid. Received: " + tag);
        }
        case  97: {
          if ("layout/act_user_collection_select_0".equals(tag)) {
            return new ActUserCollectionSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_user_collection_select is invalid. Received: " + tag);
        }
        case  98: {
          if ("layout/act_user_convert_0".equals(tag)) {
            return new ActUserConvertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_user_convert is invalid. Received: " + tag);
        }
        case  99: {
          if ("layout/act_user_export_detail_0".equals(tag)) {
            return new ActUserExportDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_user_export_detail is invalid. Received: " + tag);
        }
        // Id 100 is the last case in this method. A layout with a higher id needs its own case, or
        // requests for it fall through to the null return below.
        case  100: {
          if ("layout/act_user_hrlp_center_0".equals(tag)) {
            return new ActUserHrlpCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_user_hrlp_center is invalid. Received: " + tag);
        }
      }
      // Any internalId outside 51..100, including zero and negative values, matches no case and
      // arrives here. An unknown id never throws in this method, so callers must treat null as
      // "not handled by this range".
      return null;
    }
}
