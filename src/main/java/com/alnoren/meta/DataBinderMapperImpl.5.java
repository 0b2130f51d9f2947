package com.alnoren.meta;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.alnoren.meta.databinding.DialogUserManageBindingImpl;
import com.alnoren.meta.databinding.DialogWxShareBindingImpl;
import com.alnoren.meta.databinding.FrgCommunityBindingImpl;
import com.alnoren.meta.databinding.FrgHomeAttentionBindingImpl;
import com.alnoren.meta.databinding.FrgHomeCalendarBindingImpl;
import com.alnoren.meta.databinding.FrgHomeChallengeCreate1BindingImpl;
import com.alnoren.meta.databinding.FrgHomeChallengeCreate2BindingImpl;
import com.alnoren.meta.databinding.FrgHomeChallengeFinishAwardBindingImpl;
import com.alnoren.meta.databinding.FrgHomeChallengeFinishDetailBindingImpl;
import com.alnoren.meta.databinding.FrgHomeObjectAuthorBindingImpl;
import com.alnoren.meta.databinding.FrgHomeObjectChainBindingImpl;
import com.alnoren.meta.databinding.FrgHomeObjectContentBindingImpl;
import com.alnoren.meta.databinding.FrgHomeObjectContentTabBindingImpl;
import com.alnoren.meta.databinding.FrgHomeObjectNoteBindingImpl;
import com.alnoren.meta.databinding.FrgHomeRecommendBindingImpl;
import com.alnoren.meta.databinding.FrgHomeWearsBannerBindingImpl;
import com.alnoren.meta.databinding.FrgLibraryMomentCreateStep1BindingImpl;
import com.alnoren.meta.databinding.FrgLibraryMomentCreateStep2BindingImpl;
import com.alnoren.meta.databinding.FrgLibraryMomentImportFileBindingImpl;
import com.alnoren.meta.databinding.FrgLibraryMomentImportStep1BindingImpl;
import com.alnoren.meta.databinding.FrgLibraryMomentImportStep2BindingImpl;
import com.alnoren.meta.databinding.FrgLibraryMomentImportStep3BindingImpl;
import com.alnoren.meta.databinding.FrgLibraryMomentModelHoldBindingImpl;
import com.alnoren.meta.databinding.FrgMainHome2BindingImpl;
import com.alnoren.meta.databinding.FrgMainHomeBindingImpl;
import com.alnoren.meta.databinding.FrgMainLibraryBindingImpl;
import com.alnoren.meta.databinding.FrgMainMarketBindingImpl;
import com.alnoren.meta.databinding.FrgMainMetaBindingImpl;
import com.alnoren.meta.databinding.FrgMainUser2BindingImpl;
import com.alnoren.meta.databinding.FrgMainUser3BindingImpl;
import com.alnoren.meta.databinding.FrgMarketAuctionBidBindingImpl;
import com.alnoren.meta.databinding.FrgMarketAuctionInfoBindingImpl;
import com.alnoren.meta.databinding.FrgMarketAuctionIntroBindingImpl;
import com.alnoren.meta.databinding.FrgMarketAuctionRightBindingImpl;
import com.alnoren.meta.databinding.FrgMarketMomentBannerBindingImpl;
import com.alnoren.meta.databinding.FrgSocialAttentionBindingImpl;
import com.alnoren.meta.databinding.FrgSoicalBindingImpl;
import com.alnoren.meta.databinding.FrgUserMessageBindingImpl;
import com.alnoren.meta.databinding.ItemBankcardManageBindingImpl;
import com.alnoren.meta.databinding.ItemChallengeBindingImpl;
import com.alnoren.meta.databinding.ItemChallengeConvertAddressBindingImpl;
import com.alnoren.meta.databinding.ItemChallengeDetailConvertBindingImpl;
import com.alnoren.meta.databinding.ItemChargeLimitBindingImpl;
import com.alnoren.meta.databinding.ItemChatOtherBindingImpl;
import com.alnoren.meta.databinding.ItemChatSelfBindingImpl;
import com.alnoren.meta.databinding.ItemDealPayWayBindingImpl;
import com.alnoren.meta.databinding.ItemGatherMomentBindingImpl;
import com.alnoren.meta.databinding.ItemHome2BindingImpl;
import com.alnoren.meta.databinding.ItemHomeAttentionUserBindingImpl;
import com.alnoren.meta.databinding.ItemHomeBindingImpl;

/**
 * Data binder mapper: maps layout IDs 151 to 200 to their generated binding
 * classes, after checking that the layout tag matches the expected value.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Returns the binding for a view whose internalId lies in 151 to 200, built from the given
   * component and view. The tag must equal the exact string paired with that id, such as
   * "layout/dialog_user_manage_0" for 151. Any other tag, null included, raises
   * IllegalArgumentException rather than building a binding of the wrong class. An id outside 151
   * to 200 matches no case and yields null, so null means the id is not handled here, never that
   * the tag was wrong.
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Every case either returns or throws, so no case can fall into the next and no break is
    // needed. A new case must keep that shape. Otherwise a matching id would run on into the next
    // case's tag check and throw with the wrong layout name in the message.
    switch(internalId) {
      // 151 is the lowest id handled here. With 200 as the highest, the switch covers 200 - 151 +
      // 1 = 50 layouts, one case each.
      case  151: {
        // The literal is the receiver of equals, so a null tag compares false and reaches the
        // throw below instead of raising NullPointerException. The match is exact and case
        // sensitive: both the "layout/" prefix and the "_0" suffix must be present.
        if ("layout/dialog_user_manage_0".equals(tag)) {
          return new DialogUserManageBindingImpl(component, view);
        }
        // The message names the layout expected for this id and echoes the tag received, printing
        // "null" when there was none. That way a failure shows what the view actually carried.
        throw new IllegalArgumentException("The tag for dialog_user_manage is invalid. Received: " + tag);
      }
      case  152: {
        if ("layout/dialog_wx_share_0".equals(tag)) {
          return new DialogWxShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_wx_share is invalid. Received: " + tag);
      }
      case  153: {
        if ("layout/frg_community_0".equals(tag)) {
          return new FrgCommunityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_community is invalid. Received: " + tag);
      }
      case  154: {
        if ("layout/frg_home_attention_0".equals(tag)) {
          return new FrgHomeAttentionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_home_attention is invalid. Received: " + tag);
      }
      case  155: {
        if ("layout/frg_home_calendar_0".equals(tag)) {
          return new FrgHomeCalendarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_home_calendar is invalid. Received: " + tag);
      }
      case  156: {
        if ("layout/frg_home_challenge_create1_0".equals(tag)) {
          return new FrgHomeChallengeCreate1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_home_challenge_create1 is invalid. Received: " + tag);
      }
      case  157: {
        if ("layout/frg_home_challenge_create2_0".equals(tag)) {
          return new FrgHomeChallengeCreate2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_home_challenge_create2 is invalid. Received: " + tag);
      }
      case  158: {
        if ("layout/frg_home_challenge_finish_award_0".equals(tag)) {
          return new FrgHomeChallengeFinishAwardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_home_challenge_finish_award is invalid. Received: " + tag);
      }
      case  159: {
        if ("layout/frg_home_challenge_finish_detail_0".equals(tag)) {
          return new FrgHomeChallengeFinishDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_home_challenge_finish_detail is invalid. Received: " + tag);
      }
      case  160: {
        if ("layout/frg_home_object_author_0".equals(tag)) {
          return new FrgHomeObjectAuthorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_home_object_author is invalid. Received: " + tag);
      }
      case  161: {
        if ("layout/frg_home_object_chain_0".equals(tag)) {
          return new FrgHomeObjectChainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_home_object_chain is invalid. Received: " + tag);
      }
      case  162: {
        if ("layout/frg_home_object_content_0".equals(tag)) {
          return new FrgHomeObjectContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_home_object_content is invalid. Received: " + tag);
      }
      case  163: {
        if ("layout/frg_home_object_content_tab_0".equals(tag)) {
          return new FrgHomeObjectContentTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_home_object_content_tab is invalid. Received: " + tag);
      }
      case  164: {
        if ("layout/frg_home_object_note_0".equals(tag)) {
          return new FrgHomeObjectNoteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_home_object_note is invalid. Received: " + tag);
      }
      case  165: {
        if ("layout/frg_home_recommend_0".equals(tag)) {
          return new FrgHomeRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_home_recommend is invalid. Received: " + tag);
      }
      case  166: {
        if ("layout/frg_home_wears_banner_0".equals(tag)) {
          return new FrgHomeWearsBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_home_wears_banner is invalid. Received: " + tag);
      }
      case  167: {
        if ("layout/frg_library_moment_create_step1_0".equals(tag)) {
          return new FrgLibraryMomentCreateStep1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_library_moment_create_step1 is invalid. Received: " + tag);
      }
      case  168: {
        if ("layout/frg_library_moment_create_step2_0".equals(tag)) {
          return new FrgLibraryMomentCreateStep2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_library_moment_create_step2 is invalid. Received: " + tag);
      }
      case  169: {
        if ("layout/frg_library_moment_import_file_0".equals(tag)) {
          return new FrgLibraryMomentImportFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_library_moment_import_file is invalid. Received: " + tag);
      }
      case  170: {
        if ("layout/frg_library_moment_import_step1_0".equals(tag)) {
          return new FrgLibraryMomentImportStep1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_library_moment_import_step1 is invalid. Received: " + tag);
      }
      // The tag is matched exactly as spelled, "frg_soical", and pairs with FrgSoicalBindingImpl.
      // Respelling the tag or the class on one side only makes this case throw for every such
      // view.
      case  171: {
        if ("layout/frg_library_moment_import_step2_0".equals(tag)) {
          return new FrgLibraryMomentImportStep2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_library_moment_import_step2 is invalid. Received: " + tag);
      }
      case  172: {
        if ("layout/frg_library_moment_import_step3_0".equals(tag)) {
          return new FrgLibraryMomentImportStep3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_library_moment_import_step3 is invalid. Received: " + tag);
      }
      case  173: {
        if ("layout/frg_library_moment_model_hold_0".equals(tag)) {
          return new FrgLibraryMomentModelHoldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_library_moment_model_hold is invalid. Received: " + tag);
      }
      case  174: {
        if ("layout/frg_main_home_0".equals(tag)) {
          return new FrgMainHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_main_home is invalid. Received: " + tag);
      }
      case  175: {
        if ("layout/frg_main_home2_0".equals(tag)) {
          return new FrgMainHome2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_main_home2 is invalid. Received: " + tag);
      }
      case  176: {
        if ("layout/frg_main_library_0".equals(tag)) {
          return new FrgMainLibraryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_main_library is invalid. Received: " + tag);
      }
      case  177: {
        if ("layout/frg_main_market_0".equals(tag)) {
          return new FrgMainMarketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_main_market is invalid. Received: " + tag);
      }
      case  178: {
        if ("layout/frg_main_meta_0".equals(tag)) {
          return new FrgMainMetaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_main_meta is invalid. Received: " + tag);
      }
      case  179: {
        if ("layout/frg_main_user2_0".equals(tag)) {
          return new FrgMainUser2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_main_user2 is invalid. Received: " + tag);
      }
      case  180: {
        if ("layout/frg_main_user3_0".equals(tag)) {
          return new FrgMainUser3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_main_user3 is invalid. Received: " + tag);
      }
      case  181: {
        if ("layout/frg_market_auction_bid_0".equals(tag)) {
          return new FrgMarketAuctionBidBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_market_auction_bid is invalid. Received: " + tag);
      }
      case  182: {
        if ("layout/frg_market_auction_info_0".equals(tag)) {
          return new FrgMarketAuctionInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_market_auction_info is invalid. Received: " + tag);
      }
      case  183: {
        if ("layout/frg_market_auction_intro_0".equals(tag)) {
          return new FrgMarketAuctionIntroBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_market_auction_intro is invalid. Received: " + tag);
      }
      case  184: {
        if ("layout/frg_market_auction_right_0".equals(tag)) {
          return new FrgMarketAuctionRightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_market_auction_right is invalid. Received: " + tag);
      }
      case  185: {
        if ("layout/frg_market_moment_banner_0".equals(tag)) {
          return new FrgMarketMomentBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_market_moment_banner is invalid. Received: " + tag);
      }
      case  186: {
        if ("layout/frg_social_attention_0".equals(tag)) {
          return new FrgSocialAttentionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_social_attention is invalid. Received: " + tag);
      }
      case  187: {
        if ("layout/frg_soical_0".equals(tag)) {
          return new FrgSoicalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_soical is invalid. Received: " + tag);
      }
      case  188: {
        if ("layout/frg_user_message_0".equals(tag)) {
          return new FrgUserMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_user_message is invalid. Received: " + tag);
      }
      case  189: {
        if ("layout/item_bankcard_manage_0".equals(tag)) {
          return new ItemBankcardManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bankcard_manage is invalid. Received: " + tag);
      }
      case  190: {
        if ("layout/item_challenge_0".equals(tag)) {
          return new ItemChallengeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_challenge is invalid. Received: " + tag);
      }
      case  191: {
        if ("layout/item_challenge_convert_address_0".equals(tag)) {
          return new ItemChallengeConvertAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_challenge_convert_address is invalid. Received: " + tag);
      }
      case  192: {
        if ("layout/item_challenge_detail_convert_0".equals(tag)) {
          return new ItemChallengeDetailConvertBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_challenge_detail_convert is invalid. Received: " + tag);
      }
      case  193: {
        if ("layout/item_charge_limit_0".equals(tag)) {
          return new ItemChargeLimitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_charge_limit is invalid. Received: " + tag);
      }
      case  194: {
        if ("layout/item_chat_other_0".equals(tag)) {
          return new ItemChatOtherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_other is invalid. Received: " + tag);
      }
      case  195: {
        if ("layout/item_chat_self_0".equals(tag)) {
          return new ItemChatSelfBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_self is invalid. Received: " + tag);
      }
      case  196: {
        if ("layout/item_deal_pay_way_0".equals(tag)) {
          return new ItemDealPayWayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_deal_pay_way is invalid. Received: " + tag);
      }
      case  197: {
        if ("layout/item_gather_moment_0".equals(tag)) {
          return new ItemGatherMomentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gather_moment is invalid. Received: " + tag);
      }
      case  198: {
        if ("layout/item_home_0".equals(tag)) {
          return new ItemHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home is invalid. Received: " + tag);
      }
      case  199: {
        if ("layout/item_home2_0".equals(tag)) {
          return new ItemHome2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home2 is invalid. Received: " + tag);
      }
      // 200 is the highest id handled here. An internalId of 201 finds no case and returns null
      // below.
      case  200: {
        if ("layout/item_home_attention_user_0".equals(tag)) {
          return new ItemHomeAttentionUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_attention_user is invalid. Received: " + tag);
      }
    }
    // Reached only for ids that have no case, that is, below 151 or above 200. Every id from 151
    // to 200 returns or throws before this point.
    return null;
  }

}
