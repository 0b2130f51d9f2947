package com.alnoren.meta;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.alnoren.meta.databinding.ItemHomeBannerIndicatorBindingImpl;
import com.alnoren.meta.databinding.ItemHomeCalendarBindingImpl;
import com.alnoren.meta.databinding.ItemHomeChallengeAwardActiveBindingImpl;
import com.alnoren.meta.databinding.ItemHomeChallengeAwardBindingImpl;
import com.alnoren.meta.databinding.ItemHomeChallengeAwardDiamondBindingImpl;
import com.alnoren.meta.databinding.ItemHomeChallengeAwardMomentBindingImpl;
import com.alnoren.meta.databinding.ItemHomeChallengeAwardPicBindingImpl;
import com.alnoren.meta.databinding.ItemHomeChallengeAwardShiwuBindingImpl;
import com.alnoren.meta.databinding.ItemHomeChallengeBindingImpl;
import com.alnoren.meta.databinding.ItemHomeChallengeCreateActiveBindingImpl;
import com.alnoren.meta.databinding.ItemHomeChallengeCreateDiamondBindingImpl;
import com.alnoren.meta.databinding.ItemHomeChallengeCreateMomentBindingImpl;
import com.alnoren.meta.databinding.ItemHomeChallengeCreateShiwuBindingImpl;
import com.alnoren.meta.databinding.ItemHomeChallengeMomentBindingImpl;
import com.alnoren.meta.databinding.ItemHomeChallengeMomentSelectBindingImpl;
import com.alnoren.meta.databinding.ItemHomeChallengeRecordBindingImpl;
import com.alnoren.meta.databinding.ItemHomeFunctionBindingImpl;
import com.alnoren.meta.databinding.ItemHomeKolBindingImpl;
import com.alnoren.meta.databinding.ItemHomeNoticeBindingImpl;
import com.alnoren.meta.databinding.ItemHomeObjectContentTabBindingImpl;
import com.alnoren.meta.databinding.ItemHomeTagBindingImpl;
import com.alnoren.meta.databinding.ItemLibraryGatherBindingImpl;
import com.alnoren.meta.databinding.ItemLibraryGatherMomentDetailBindingImpl;
import com.alnoren.meta.databinding.ItemLibraryMomentBidBindingImpl;
import com.alnoren.meta.databinding.ItemLibraryMomentContentBindingImpl;
import com.alnoren.meta.databinding.ItemLibraryMomentModelTabBindingImpl;
import com.alnoren.meta.databinding.ItemLibraryMomentOptionBindingImpl;
import com.alnoren.meta.databinding.ItemMainBottomTabBindingImpl;
import com.alnoren.meta.databinding.ItemMarketAuctionBidBindingImpl;
import com.alnoren.meta.databinding.ItemMarketFilter2BindingImpl;
import com.alnoren.meta.databinding.ItemMarketFilterAuthorBindingImpl;
import com.alnoren.meta.databinding.ItemMarketFilterBindingImpl;
import com.alnoren.meta.databinding.ItemMarketOnceBidBindingImpl;
import com.alnoren.meta.databinding.ItemMarketPackageImageBindingImpl;
import com.alnoren.meta.databinding.ItemMarketPackageMomentBindingImpl;
import com.alnoren.meta.databinding.ItemMarketPackageOpenBindingImpl;
import com.alnoren.meta.databinding.ItemMarketPackagePreAniBindingImpl;
import com.alnoren.meta.databinding.ItemMessageBindingImpl;
import com.alnoren.meta.databinding.ItemMomentBindingImpl;
import com.alnoren.meta.databinding.ItemMomentModelBindingImpl;
import com.alnoren.meta.databinding.ItemObjectRcBindingImpl;
import com.alnoren.meta.databinding.ItemOrderPayTypeBindingImpl;
import com.alnoren.meta.databinding.ItemPackageBindingImpl;
import com.alnoren.meta.databinding.ItemProductAddressBindingImpl;
import com.alnoren.meta.databinding.ItemSearchHistoryBindingImpl;
import com.alnoren.meta.databinding.ItemSearchHotBindingImpl;
import com.alnoren.meta.databinding.ItemSelectorAudioBindingImpl;
import com.alnoren.meta.databinding.ItemSelectorVideoBindingImpl;
import com.alnoren.meta.databinding.ItemSocialBindingImpl;
import com.alnoren.meta.databinding.ItemSocialChallengeBindingImpl;

/**
 * Resolves one block of layout ids, 201 to 250, to their generated binding classes. The ids follow
 * the layouts' name order: 201 is item_home_banner_indicator and 250 is item_social_challenge.
 * Each number is tied to exactly one tag string and one binding class, so when a layout is
 * renamed, added or removed, the case number, the tag literal, the class and the message must all
 * change together.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps localized layout ids in the 201-250 range to their generated binding
   * implementations, checking each view tag; returns null for other ids.
   */
  private final ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Every case in this switch either returns or throws, so no case falls through into the next.
    // An id outside 201 to 250 matches no case and goes on to the final return null. An id inside
    // the range never reaches that return.
    switch(localizedLayoutId) {
      case  201: {
        // The string literal comes first so that a null tag gives false instead of a
        // NullPointerException. A view with no tag therefore reaches the throw below. The match is
        // exact and includes the "layout/" prefix and the "_0" suffix. For example, only
        // "layout/item_home_banner_indicator_0" passes here. "item_home_banner_indicator" or
        // "layout/item_home_banner_indicator" would both throw.
        if ("layout/item_home_banner_indicator_0".equals(tag)) {
          // A new binding is built on every call. Nothing in this method keeps or reuses one. The
          // component and view are passed straight through, unchanged.
          return new ItemHomeBannerIndicatorBindingImpl(component, view);
        }
        // A known id with a tag that does not match is reported as an error, not as null. That
        // keeps it apart from an unknown id, which returns null. String concatenation turns a null
        // tag into the text "null" in the message, so building the message never fails itself.
        throw new IllegalArgumentException("The tag for item_home_banner_indicator is invalid. Received: " + tag);
      }
      case  202: {
        if ("layout/item_home_calendar_0".equals(tag)) {
          return new ItemHomeCalendarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_calendar is invalid. Received: " + tag);
      }
      case  203: {
        // The layout names in this range often share prefixes, such as item_home_challenge and
        // item_home_challenge_award. Because equals compares the whole tag,
        // "layout/item_home_challenge_award_0" can never pass this check by accident. Each tag is
        // accepted by exactly one case.
        if ("layout/item_home_challenge_0".equals(tag)) {
          return new ItemHomeChallengeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_challenge is invalid. Received: " + tag);
      }
      case  204: {
        if ("layout/item_home_challenge_award_0".equals(tag)) {
          return new ItemHomeChallengeAwardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_challenge_award is invalid. Received: " + tag);
      }
      case  205: {
        if ("layout/item_home_challenge_award_active_0".equals(tag)) {
          return new ItemHomeChallengeAwardActiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_challenge_award_active is invalid. Received: " + tag);
      }
      case  206: {
        if ("layout/item_home_challenge_award_diamond_0".equals(tag)) {
          return new ItemHomeChallengeAwardDiamondBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_challenge_award_diamond is invalid. Received: " + tag);
      }
      case  207: {
        if ("layout/item_home_challenge_award_moment_0".equals(tag)) {
          return new ItemHomeChallengeAwardMomentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_challenge_award_moment is invalid. Received: " + tag);
      }
      case  208: {
        if ("layout/item_home_challenge_award_pic_0".equals(tag)) {
          return new ItemHomeChallengeAwardPicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_challenge_award_pic is invalid. Received: " + tag);
      }
      case  209: {
        if ("layout/item_home_challenge_award_shiwu_0".equals(tag)) {
          return new ItemHomeChallengeAwardShiwuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_challenge_award_shiwu is invalid. Received: " + tag);
      }
      case  210: {
        if ("layout/item_home_challenge_create_active_0".equals(tag)) {
          return new ItemHomeChallengeCreateActiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_challenge_create_active is invalid. Received: " + tag);
      }
      case  211: {
        if ("layout/item_home_challenge_create_diamond_0".equals(tag)) {
          return new ItemHomeChallengeCreateDiamondBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_challenge_create_diamond is invalid. Received: " + tag);
      }
      case  212: {
        if ("layout/item_home_challenge_create_moment_0".equals(tag)) {
          return new ItemHomeChallengeCreateMomentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_challenge_create_moment is invalid. Received: " + tag);
      }
      case  213: {
        if ("layout/item_home_challenge_create_shiwu_0".equals(tag)) {
          return new ItemHomeChallengeCreateShiwuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_challenge_create_shiwu is invalid. Received: " + tag);
      }
      case  214: {
        if ("layout/item_home_challenge_moment_0".equals(tag)) {
          return new ItemHomeChallengeMomentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_challenge_moment is invalid. Received: " + tag);
      }
      case  215: {
        if ("layout/item_home_challenge_moment_select_0".equals(tag)) {
          return new ItemHomeChallengeMomentSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_challenge_moment_select is invalid. Received: " + tag);
      }
      case  216: {
        if ("layout/item_home_challenge_record_0".equals(tag)) {
          return new ItemHomeChallengeRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_challenge_record is invalid. Received: " + tag);
      }
      case  217: {
        if ("layout/item_home_function_0".equals(tag)) {
          return new ItemHomeFunctionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_function is invalid. Received: " + tag);
      }
      case  218: {
        if ("layout/item_home_kol_0".equals(tag)) {
          return new ItemHomeKolBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_kol is invalid. Received: " + tag);
      }
      case  219: {
        if ("layout/item_home_notice_0".equals(tag)) {
          return new ItemHomeNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_notice is invalid. Received: " + tag);
      }
      case  220: {
        if ("layout/item_home_object_content_tab_0".equals(tag)) {
          return new ItemHomeObjectContentTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_object_content_tab is invalid. Received: " + tag);
      }
      case  221: {
        if ("layout/item_home_tag_0".equals(tag)) {
          return new ItemHomeTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_tag is invalid. Received: " + tag);
      }
      case  222: {
        if ("layout/item_library_gather_0".equals(tag)) {
          return new ItemLibraryGatherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_library_gather is invalid. Received: " + tag);
      }
      case  223: {
        if ("layout/item_library_gather_moment_detail_0".equals(tag)) {
          return new ItemLibraryGatherMomentDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_library_gather_moment_detail is invalid. Received: " + tag);
      }
      case  224: {
        if ("layout/item_library_moment_bid_0".equals(tag)) {
          return new ItemLibraryMomentBidBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_library_moment_bid is invalid. Received: " + tag);
      }
      case  225: {
        if ("layout/item_library_moment_content_0".equals(tag)) {
          return new ItemLibraryMomentContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_library_moment_content is invalid. Received: " + tag);
      }
      case  226: {
        if ("layout/item_library_moment_model_tab_0".equals(tag)) {
          return new ItemLibraryMomentModelTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_library_moment_model_tab is invalid. Received: " + tag);
      }
      case  227: {
        if ("layout/item_library_moment_option_0".equals(tag)) {
          return new ItemLibraryMomentOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_library_moment_option is invalid. Received: " + tag);
      }
      // Three separate layouts start with item_market_filter: this one (230), item_market_filter2
      // (231) and item_market_filter_author (232). They are told apart only by the full tag
      // strings. A tag meant for one of them that arrives with another's id throws here, even
      // though the names are close.
      case  228: {
        if ("layout/item_main_bottom_tab_0".equals(tag)) {
          return new ItemMainBottomTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_bottom_tab is invalid. Received: " + tag);
      }
      case  229: {
        if ("layout/item_market_auction_bid_0".equals(tag)) {
          return new ItemMarketAuctionBidBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_market_auction_bid is invalid. Received: " + tag);
      }
      case  230: {
        if ("layout/item_market_filter_0".equals(tag)) {
          return new ItemMarketFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_market_filter is invalid. Received: " + tag);
      }
      case  231: {
        if ("layout/item_market_filter2_0".equals(tag)) {
          return new ItemMarketFilter2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_market_filter2 is invalid. Received: " + tag);
      }
      case  232: {
        if ("layout/item_market_filter_author_0".equals(tag)) {
          return new ItemMarketFilterAuthorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_market_filter_author is invalid. Received: " + tag);
      }
      case  233: {
        if ("layout/item_market_once_bid_0".equals(tag)) {
          return new ItemMarketOnceBidBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_market_once_bid is invalid. Received: " + tag);
      }
      case  234: {
        if ("layout/item_market_package_image_0".equals(tag)) {
          return new ItemMarketPackageImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_market_package_image is invalid. Received: " + tag);
      }
      case  235: {
        if ("layout/item_market_package_moment_0".equals(tag)) {
          return new ItemMarketPackageMomentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_market_package_moment is invalid. Received: " + tag);
      }
      case  236: {
        if ("layout/item_market_package_open_0".equals(tag)) {
          return new ItemMarketPackageOpenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_market_package_open is invalid. Received: " + tag);
      }
      case  237: {
        if ("layout/item_market_package_pre_ani_0".equals(tag)) {
          return new ItemMarketPackagePreAniBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_market_package_pre_ani is invalid. Received: " + tag);
      }
      case  238: {
        if ("layout/item_message_0".equals(tag)) {
          return new ItemMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message is invalid. Received: " + tag);
      }
      case  239: {
        if ("layout/item_moment_0".equals(tag)) {
          return new ItemMomentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_moment is invalid. Received: " + tag);
      }
      case  240: {
        if ("layout/item_moment_model_0".equals(tag)) {
          return new ItemMomentModelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_moment_model is invalid. Received: " + tag);
      }
      case  241: {
        if ("layout/item_object_rc_0".equals(tag)) {
          return new ItemObjectRcBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_object_rc is invalid. Received: " + tag);
      }
      case  242: {
        if ("layout/item_order_pay_type_0".equals(tag)) {
          return new ItemOrderPayTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_order_pay_type is invalid. Received: " + tag);
      }
      case  243: {
        if ("layout/item_package_0".equals(tag)) {
          return new ItemPackageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_package is invalid. Received: " + tag);
      }
      case  244: {
        if ("layout/item_product_address_0".equals(tag)) {
          return new ItemProductAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_address is invalid. Received: " + tag);
      }
      case  245: {
        if ("layout/item_search_history_0".equals(tag)) {
          return new ItemSearchHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_history is invalid. Received: " + tag);
      }
      case  246: {
        if ("layout/item_search_hot_0".equals(tag)) {
          return new ItemSearchHotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_hot is invalid. Received: " + tag);
      }
      case  247: {
        if ("layout/item_selector_audio_0".equals(tag)) {
          return new ItemSelectorAudioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_selector_audio is invalid. Received: " + tag);
      }
      case  248: {
        if ("layout/item_selector_video_0".equals(tag)) {
          return new ItemSelectorVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_selector_video is invalid. Received: " + tag);
      }
      case  249: {
        if ("layout/item_social_0".equals(tag)) {
          return new ItemSocialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_social is invalid. Received: " + tag);
      }
      case  250: {
        if ("layout/item_social_challenge_0".equals(tag)) {
          return new ItemSocialChallengeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_social_challenge is invalid. Received: " + tag);
      }
    }
    // This is reached only when the id is outside 201 to 250. A null result here means "not in
    // this range". It does not mean a tag failed, because a failed tag check throws before this
    // point.
    return null;
  }
}
