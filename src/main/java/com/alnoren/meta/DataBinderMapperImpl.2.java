package com.alnoren.meta;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alnoren.meta.databinding.ActBankCardDetailBindingImpl;
import com.alnoren.meta.databinding.ActBankcardManageBindingImpl;
import com.alnoren.meta.databinding.ActChallengeAwardDetailBindingImpl;
import com.alnoren.meta.databinding.ActChallengeBindingImpl;
import com.alnoren.meta.databinding.ActChallengeConvertBindingImpl;
import com.alnoren.meta.databinding.ActChallengeConvertDetailBindingImpl;
import com.alnoren.meta.databinding.ActChallengeDetailBindingImpl;
import com.alnoren.meta.databinding.ActChallengeMomentBindingImpl;
import com.alnoren.meta.databinding.ActChallengeObjectDetailBindingImpl;
import com.alnoren.meta.databinding.ActChallengeRecordBindingImpl;
import com.alnoren.meta.databinding.ActChallengeRecordDetailBindingImpl;
import com.alnoren.meta.databinding.ActChargeBindingImpl;
import com.alnoren.meta.databinding.ActChargeResultBindingImpl;
import com.alnoren.meta.databinding.ActChatBindingImpl;
import com.alnoren.meta.databinding.ActChatImageBindingImpl;
import com.alnoren.meta.databinding.ActDealPayWayBindingImpl;
import com.alnoren.meta.databinding.ActDealPayWaySetBindingImpl;
import com.alnoren.meta.databinding.ActExpBindingImpl;
import com.alnoren.meta.databinding.ActGuideBindingImpl;
import com.alnoren.meta.databinding.ActHomeCalendarDetailBindingImpl;
import com.alnoren.meta.databinding.ActHomeChallengeAwardDetailBindingImpl;
import com.alnoren.meta.databinding.ActHomeChallengeBindingImpl;
import com.alnoren.meta.databinding.ActHomeChallengeCreateAwardBindingImpl;
import com.alnoren.meta.databinding.ActHomeChallengeCreateBindingImpl;
import com.alnoren.meta.databinding.ActHomeChallengeDetailBindingImpl;
import com.alnoren.meta.databinding.ActHomeChallengeFinishBindingImpl;
import com.alnoren.meta.databinding.ActHomeDetailBindingImpl;
import com.alnoren.meta.databinding.ActHomeFunctionBindingImpl;
import com.alnoren.meta.databinding.ActHomeObjectBuyResultBindingImpl;
import com.alnoren.meta.databinding.ActHomeObjectPersonBindingImpl;
import com.alnoren.meta.databinding.ActLibraryAvatarBindingImpl;
import com.alnoren.meta.databinding.ActLibraryGatherCreateBindingImpl;
import com.alnoren.meta.databinding.ActLibraryGatherDetailBindingImpl;
import com.alnoren.meta.databinding.ActLibraryGatherMomentBindingImpl;
import com.alnoren.meta.databinding.ActLibraryMomentBidBindingImpl;
import com.alnoren.meta.databinding.ActLibraryMomentChainBindingImpl;
import com.alnoren.meta.databinding.ActLibraryMomentChainImageBindingImpl;
import com.alnoren.meta.databinding.ActLibraryMomentCreateBindingImpl;
import com.alnoren.meta.databinding.ActLibraryMomentDetailBindingImpl;
import com.alnoren.meta.databinding.ActLibraryMomentExportBindingImpl;
import com.alnoren.meta.databinding.ActLibraryMomentHoldBindingImpl;
import com.alnoren.meta.databinding.ActLibraryMomentImportAddressBindingImpl;
import com.alnoren.meta.databinding.ActLibraryMomentImportBindingImpl;
import com.alnoren.meta.databinding.ActLibraryMomentModelBindingImpl;
import com.alnoren.meta.databinding.ActLibraryMomentSendBindingImpl;
import com.alnoren.meta.databinding.ActLibraryPackageCreateBindingImpl;
import com.alnoren.meta.databinding.ActMainBindingImpl;
import com.alnoren.meta.databinding.ActMarketAuctionDetailBindingImpl;
import com.alnoren.meta.databinding.ActMarketBindingImpl;
import com.alnoren.meta.databinding.ActMarketDetailAuctionBindingImpl;

/**
 * Maps an internal layout id and the root view's tag to the ViewDataBinding class for that layout.
 * Each id accepts exactly one tag string, and each tag builds exactly one Impl class. Any new case
 * needs its id, its tag literal and its Impl constructor to name the same layout, or the wrong
 * binding is built with no error.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Creates the binding for layout ids 1 to 50 after checking the view's layout tag.
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The ids are consecutive from 1 to 50, in sorted order of the layout names, so act_challenge
    // (3) sits just before act_challenge_award_detail (4). Inserting a layout mid-range shifts
    // every id after it. Any id source that feeds this switch has to move with it.
    switch(internalId) {
      case  1: {
        // The literal is the receiver of equals, so a null tag does not throw
        // NullPointerException. It just fails the match and reaches the throw below, whose message
        // then reads "Received: null". The tag must match in full, including the "layout/" prefix
        // and the "_0" ending.
        if ("layout/act_bank_card_detail_0".equals(tag)) {
          return new ActBankCardDetailBindingImpl(component, view);
        }
        // A known id with a different tag means the view was not inflated from this layout.
        // Throwing here stops a binding from being built against the wrong view tree. Putting the
        // received tag in the message shows which layout the view actually came from.
        throw new IllegalArgumentException("The tag for act_bank_card_detail is invalid. Received: " + tag);
      }
      // act_bankcard_manage (2) is a different layout from act_bank_card_detail (1), with and
      // without the underscore in "bank card". Keep each spelling exactly as it is in its tag
      // literal.
      case  2: {
        if ("layout/act_bankcard_manage_0".equals(tag)) {
          return new ActBankcardManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_bankcard_manage is invalid. Received: " + tag);
      }
      // Case 3 is the base act_challenge layout. Cases 4 to 11 are its act_challenge_* variants,
      // each with its own tag and its own Impl class.
      case  3: {
        if ("layout/act_challenge_0".equals(tag)) {
          return new ActChallengeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_challenge is invalid. Received: " + tag);
      }
      case  4: {
        if ("layout/act_challenge_award_detail_0".equals(tag)) {
          return new ActChallengeAwardDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_challenge_award_detail is invalid. Received: " + tag);
      }
      case  5: {
        if ("layout/act_challenge_convert_0".equals(tag)) {
          return new ActChallengeConvertBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_challenge_convert is invalid. Received: " + tag);
      }
      case  6: {
        if ("layout/act_challenge_convert_detail_0".equals(tag)) {
          return new ActChallengeConvertDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_challenge_convert_detail is invalid. Received: " + tag);
      }
      case  7: {
        if ("layout/act_challenge_detail_0".equals(tag)) {
          return new ActChallengeDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_challenge_detail is invalid. Received: " + tag);
      }
      case  8: {
        if ("layout/act_challenge_moment_0".equals(tag)) {
          return new ActChallengeMomentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_challenge_moment is invalid. Received: " + tag);
      }
      case  9: {
        if ("layout/act_challenge_object_detail_0".equals(tag)) {
          return new ActChallengeObjectDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_challenge_object_detail is invalid. Received: " + tag);
      }
      case  10: {
        if ("layout/act_challenge_record_0".equals(tag)) {
          return new ActChallengeRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_challenge_record is invalid. Received: " + tag);
      }
      case  11: {
        if ("layout/act_challenge_record_detail_0".equals(tag)) {
          return new ActChallengeRecordDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_challenge_record_detail is invalid. Received: " + tag);
      }
      case  12: {
        if ("layout/act_charge_0".equals(tag)) {
          return new ActChargeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_charge is invalid. Received: " + tag);
      }
      case  13: {
        if ("layout/act_charge_result_0".equals(tag)) {
          return new ActChargeResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_charge_result is invalid. Received: " + tag);
      }
      case  14: {
        if ("layout/act_chat_0".equals(tag)) {
          return new ActChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_chat is invalid. Received: " + tag);
      }
      case  15: {
        if ("layout/act_chat_image_0".equals(tag)) {
          return new ActChatImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_chat_image is invalid. Received: " + tag);
      }
      case  16: {
        if ("layout/act_deal_pay_way_0".equals(tag)) {
          return new ActDealPayWayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_deal_pay_way is invalid. Received: " + tag);
      }
      case  17: {
        if ("layout/act_deal_pay_way_set_0".equals(tag)) {
          return new ActDealPayWaySetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_deal_pay_way_set is invalid. Received: " + tag);
      }
      case  18: {
        if ("layout/act_exp_0".equals(tag)) {
          return new ActExpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_exp is invalid. Received: " + tag);
      }
      case  19: {
        if ("layout/act_guide_0".equals(tag)) {
          return new ActGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_guide is invalid. Received: " + tag);
      }
      case  20: {
        if ("layout/act_home_calendar_detail_0".equals(tag)) {
          return new ActHomeCalendarDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_home_calendar_detail is invalid. Received: " + tag);
      }
      // The act_home_challenge layouts (21 to 26) are separate from the act_challenge ones (3 to
      // 11). A tag from one group never matches a case in the other.
      case  21: {
        if ("layout/act_home_challenge_0".equals(tag)) {
          return new ActHomeChallengeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_home_challenge is invalid. Received: " + tag);
      }
      case  22: {
        if ("layout/act_home_challenge_award_detail_0".equals(tag)) {
          return new ActHomeChallengeAwardDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_home_challenge_award_detail is invalid. Received: " + tag);
      }
      case  23: {
        if ("layout/act_home_challenge_create_0".equals(tag)) {
          return new ActHomeChallengeCreateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_home_challenge_create is invalid. Received: " + tag);
      }
      case  24: {
        if ("layout/act_home_challenge_create_award_0".equals(tag)) {
          return new ActHomeChallengeCreateAwardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_home_challenge_create_award is invalid. Received: " + tag);
      }
      case  25: {
        if ("layout/act_home_challenge_detail_0".equals(tag)) {
          return new ActHomeChallengeDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_home_challenge_detail is invalid. Received: " + tag);
      }
      case  26: {
        if ("layout/act_home_challenge_finish_0".equals(tag)) {
          return new ActHomeChallengeFinishBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_home_challenge_finish is invalid. Received: " + tag);
      }
      // act_home_detail (27) sorts after every act_home_challenge_* name, which is why it follows
      // case 26 rather than case 20.
      case  27: {
        if ("layout/act_home_detail_0".equals(tag)) {
          return new ActHomeDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_home_detail is invalid. Received: " + tag);
      }
      case  28: {
        if ("layout/act_home_function_0".equals(tag)) {
          return new ActHomeFunctionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_home_function is invalid. Received: " + tag);
      }
      case  29: {
        if ("layout/act_home_object_buy_result_0".equals(tag)) {
          return new ActHomeObjectBuyResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_home_object_buy_result is invalid. Received: " + tag);
      }
      case  30: {
        if ("layout/act_home_object_person_0".equals(tag)) {
          return new ActHomeObjectPersonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_home_object_person is invalid. Received: " + tag);
      }
      // From here the act_library_* layouts run through case 46. The moment_* entries (35 to 45)
      // stay in name order, so act_library_moment_import (42) comes before
      // act_library_moment_import_address (43).
      case  31: {
        if ("layout/act_library_avatar_0".equals(tag)) {
          return new ActLibraryAvatarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_library_avatar is invalid. Received: " + tag);
      }
      case  32: {
        if ("layout/act_library_gather_create_0".equals(tag)) {
          return new ActLibraryGatherCreateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_library_gather_create is invalid. Received: " + tag);
      }
      case  33: {
        if ("layout/act_library_gather_detail_0".equals(tag)) {
          return new ActLibraryGatherDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_library_gather_detail is invalid. Received: " + tag);
      }
      case  34: {
        if ("layout/act_library_gather_moment_0".equals(tag)) {
          return new ActLibraryGatherMomentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_library_gather_moment is invalid. Received: " + tag);
      }
      case  35: {
        if ("layout/act_library_moment_bid_0".equals(tag)) {
          return new ActLibraryMomentBidBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_library_moment_bid is invalid. Received: " + tag);
      }
      case  36: {
        if ("layout/act_library_moment_chain_0".equals(tag)) {
          return new ActLibraryMomentChainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_library_moment_chain is invalid. Received: " + tag);
      }
      case  37: {
        if ("layout/act_library_moment_chain_image_0".equals(tag)) {
          return new ActLibraryMomentChainImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_library_moment_chain_image is invalid. Received: " + tag);
      }
      case  38: {
        if ("layout/act_library_moment_create_0".equals(tag)) {
          return new ActLibraryMomentCreateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_library_moment_create is invalid. Received: " + tag);
      }
      case  39: {
        if ("layout/act_library_moment_detail_0".equals(tag)) {
          return new ActLibraryMomentDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_library_moment_detail is invalid. Received: " + tag);
      }
      case  40: {
        if ("layout/act_library_moment_export_0".equals(tag)) {
          return new ActLibraryMomentExportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_library_moment_export is invalid. Received: " + tag);
      }
      case  41: {
        if ("layout/act_library_moment_hold_0".equals(tag)) {
          return new ActLibraryMomentHoldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_library_moment_hold is invalid. Received: " + tag);
      }
      case  42: {
        if ("layout/act_library_moment_import_0".equals(tag)) {
          return new ActLibraryMomentImportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_library_moment_import is invalid. Received: " + tag);
      }
      case  43: {
        if ("layout/act_library_moment_import_address_0".equals(tag)) {
          return new ActLibraryMomentImportAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_library_moment_import_address is invalid. Received: " + tag);
      }
      case  44: {
        if ("layout/act_library_moment_model_0".equals(tag)) {
          return new ActLibraryMomentModelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_library_moment_model is invalid. Received: " + tag);
      }
      case  45: {
        if ("layout/act_library_moment_send_0".equals(tag)) {
          return new ActLibraryMomentSendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_library_moment_send is invalid. Received: " + tag);
      }
      case  46: {
        if ("layout/act_library_package_create_0".equals(tag)) {
          return new ActLibraryPackageCreateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_library_package_create is invalid. Received: " + tag);
      }
      // act_main (47) falls between the library and market groups only because of name order. Its
      // id carries no other meaning in this switch.
      case  47: {
        if ("layout/act_main_0".equals(tag)) {
          return new ActMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_main is invalid. Received: " + tag);
      }
      case  48: {
        if ("layout/act_market_0".equals(tag)) {
          return new ActMarketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_market is invalid. Received: " + tag);
      }
      // act_market_auction_detail (49) and act_market_detail_auction (50) use the same words in a
      // different order. They are distinct layouts with distinct bindings, so swapping their tag
      // literals would pair each view with the other screen's binding class.
      case  49: {
        if ("layout/act_market_auction_detail_0".equals(tag)) {
          return new ActMarketAuctionDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_market_auction_detail is invalid. Received: " + tag);
      }
      case  50: {
        if ("layout/act_market_detail_auction_0".equals(tag)) {
          return new ActMarketDetailAuctionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_market_detail_auction is invalid. Received: " + tag);
      }
    }
    // Any id outside 1 to 50, including 0 and negative values, falls through the switch with no
    // exception. The caller gets null rather than a binding, and must check for null before using
    // the result.
    return null;
  }

}
