package com.alnoren.meta;

import android.util.SparseArray;

import androidx.databinding.DataBinderMapper;
import java.util.HashMap;

// Holds two nested lookup classes: one maps layout keys to layout ids, and the other maps
// binding ids to their variable names.
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The map lives in its own static nested class, so it is built only when this class is first
   * used, not when the outer class loads. The JVM runs the static block once, under its
   * class-initialization lock. Every thread then sees the fully filled map.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity 314 equals the number of put calls below. HashMap rounds it up to a 512-slot
     * table with a 0.75 load factor, so it resizes only after 384 entries. All 314 entries fit
     * without a rehash, with room for about 70 more. If the list grows past 384, raise this number
     * as well, or accept one resize while the class is set up.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(314);

    static {
      // Every key is "layout/" plus the layout resource name plus "_0", and its value is that
      // layout's R.layout id. The keys are string literals but the values are compile-time
      // references. Renaming a layout therefore breaks the build on the value side, yet leaves the
      // old key string in place unnoticed, so both halves must be edited together. Looking up a
      // string not spelled exactly this way gets null from HashMap.get.
      sKeys.put("layout/act_bank_card_detail_0", com.alnoren.meta.R.layout.act_bank_card_detail);
      sKeys.put("layout/act_bankcard_manage_0", com.alnoren.meta.R.layout.act_bankcard_manage);
      sKeys.put("layout/act_challenge_0", com.alnoren.meta.R.layout.act_challenge);
      sKeys.put("layout/act_challenge_award_detail_0", com.alnoren.meta.R.layout.act_challenge_award_detail);
      sKeys.put("layout/act_challenge_convert_0", com.alnoren.meta.R.layout.act_challenge_convert);
      sKeys.put("layout/act_challenge_convert_detail_0", com.alnoren.meta.R.layout.act_challenge_convert_detail);
      sKeys.put("layout/act_challenge_detail_0", com.alnoren.meta.R.layout.act_challenge_detail);
      sKeys.put("layout/act_challenge_moment_0", com.alnoren.meta.R.layout.act_challenge_moment);
      sKeys.put("layout/act_challenge_object_detail_0", com.alnoren.meta.R.layout.act_challenge_object_detail);
      sKeys.put("layout/act_challenge_record_0", com.alnoren.meta.R.layout.act_challenge_record);
      sKeys.put("layout/act_challenge_record_detail_0", com.alnoren.meta.R.layout.act_challenge_record_detail);
      sKeys.put("layout/act_charge_0", com.alnoren.meta.R.layout.act_charge);
      sKeys.put("layout/act_charge_result_0", com.alnoren.meta.R.layout.act_charge_result);
      sKeys.put("layout/act_chat_0", com.alnoren.meta.R.layout.act_chat);
      sKeys.put("layout/act_chat_image_0", com.alnoren.meta.R.layout.act_chat_image);
      sKeys.put("layout/act_deal_pay_way_0", com.alnoren.meta.R.layout.act_deal_pay_way);
      sKeys.put("layout/act_deal_pay_way_set_0", com.alnoren.meta.R.layout.act_deal_pay_way_set);
      sKeys.put("layout/act_exp_0", com.alnoren.meta.R.layout.act_exp);
      sKeys.put("layout/act_guide_0", com.alnoren.meta.R.layout.act_guide);
      sKeys.put("layout/act_home_calendar_detail_0", com.alnoren.meta.R.layout.act_home_calendar_detail);
      sKeys.put("layout/act_home_challenge_0", com.alnoren.meta.R.layout.act_home_challenge);
      sKeys.put("layout/act_home_challenge_award_detail_0", com.alnoren.meta.R.layout.act_home_challenge_award_detail);
      sKeys.put("layout/act_home_challenge_create_0", com.alnoren.meta.R.layout.act_home_challenge_create);
      sKeys.put("layout/act_home_challenge_create_award_0", com.alnoren.meta.R.layout.act_home_challenge_create_award);
      sKeys.put("layout/act_home_challenge_detail_0", com.alnoren.meta.R.layout.act_home_challenge_detail);
      sKeys.put("layout/act_home_challenge_finish_0", com.alnoren.meta.R.layout.act_home_challenge_finish);
      sKeys.put("layout/act_home_detail_0", com.alnoren.meta.R.layout.act_home_detail);
      sKeys.put("layout/act_home_function_0", com.alnoren.meta.R.layout.act_home_function);
      sKeys.put("layout/act_home_object_buy_result_0", com.alnoren.meta.R.layout.act_home_object_buy_result);
      sKeys.put("layout/act_home_object_person_0", com.alnoren.meta.R.layout.act_home_object_person);
      sKeys.put("layout/act_library_avatar_0", com.alnoren.meta.R.layout.act_library_avatar);
      sKeys.put("layout/act_library_gather_create_0", com.alnoren.meta.R.layout.act_library_gather_create);
      sKeys.put("layout/act_library_gather_detail_0", com.alnoren.meta.R.layout.act_library_gather_detail);
      sKeys.put("layout/act_library_gather_moment_0", com.alnoren.meta.R.layout.act_library_gather_moment);
      sKeys.put("layout/act_library_moment_bid_0", com.alnoren.meta.R.layout.act_library_moment_bid);
      sKeys.put("layout/act_library_moment_chain_0", com.alnoren.meta.R.layout.act_library_moment_chain);
      sKeys.put("layout/act_library_moment_chain_image_0", com.alnoren.meta.R.layout.act_library_moment_chain_image);
      sKeys.put("layout/act_library_moment_create_0", com.alnoren.meta.R.layout.act_library_moment_create);
      sKeys.put("layout/act_library_moment_detail_0", com.alnoren.meta.R.layout.act_library_moment_detail);
      sKeys.put("layout/act_library_moment_export_0", com.alnoren.meta.R.layout.act_library_moment_export);
      sKeys.put("layout/act_library_moment_hold_0", com.alnoren.meta.R.layout.act_library_moment_hold);
      sKeys.put("layout/act_library_moment_import_0", com.alnoren.meta.R.layout.act_library_moment_import);
      sKeys.put("layout/act_library_moment_import_address_0", com.alnoren.meta.R.layout.act_library_moment_import_address);
      sKeys.put("layout/act_library_moment_model_0", com.alnoren.meta.R.layout.act_library_moment_model);
      sKeys.put("layout/act_library_moment_send_0", com.alnoren.meta.R.layout.act_library_moment_send);
      sKeys.put("layout/act_library_package_create_0", com.alnoren.meta.R.layout.act_library_package_create);
      sKeys.put("layout/act_main_0", com.alnoren.meta.R.layout.act_main);
      sKeys.put("layout/act_market_0", com.alnoren.meta.R.layout.act_market);
      sKeys.put("layout/act_market_auction_detail_0", com.alnoren.meta.R.layout.act_market_auction_detail);
      sKeys.put("layout/act_market_detail_auction_0", com.alnoren.meta.R.layout.act_market_detail_auction);
      sKeys.put("layout/act_market_detail_once_0", com.alnoren.meta.R.layout.act_market_detail_once);
      sKeys.put("layout/act_market_detail_once_bid_0", com.alnoren.meta.R.layout.act_market_detail_once_bid);
      sKeys.put("layout/act_market_moment_audio_0", com.alnoren.meta.R.layout.act_market_moment_audio);
      sKeys.put("layout/act_market_moment_detail_0", com.alnoren.meta.R.layout.act_market_moment_detail);
      sKeys.put("layout/act_market_moment_image_0", com.alnoren.meta.R.layout.act_market_moment_image);
      sKeys.put("layout/act_market_moment_pay_0", com.alnoren.meta.R.layout.act_market_moment_pay);
      sKeys.put("layout/act_market_moment_video_0", com.alnoren.meta.R.layout.act_market_moment_video);
      sKeys.put("layout/act_market_monment_0", com.alnoren.meta.R.layout.act_market_monment);
      sKeys.put("layout/act_market_package_detail_0", com.alnoren.meta.R.layout.act_market_package_detail);
      sKeys.put("layout/act_market_package_open_0", com.alnoren.meta.R.layout.act_market_package_open);
      sKeys.put("layout/act_market_package_open_r_0", com.alnoren.meta.R.layout.act_market_package_open_r);
      sKeys.put("layout/act_market_pay_deatil_0", com.alnoren.meta.R.layout.act_market_pay_deatil);
      sKeys.put("layout/act_market_sale_0", com.alnoren.meta.R.layout.act_market_sale);
      sKeys.put("layout/act_market_sale_list_0", com.alnoren.meta.R.layout.act_market_sale_list);
      sKeys.put("layout/act_message_0", com.alnoren.meta.R.layout.act_message);
      sKeys.put("layout/act_my_collection_0", com.alnoren.meta.R.layout.act_my_collection);
      sKeys.put("layout/act_notice_detail_0", com.alnoren.meta.R.layout.act_notice_detail);
      sKeys.put("layout/act_object_rc_detail_0", com.alnoren.meta.R.layout.act_object_rc_detail);
      sKeys.put("layout/act_search_0", com.alnoren.meta.R.layout.act_search);
      sKeys.put("layout/act_search_detail_0", com.alnoren.meta.R.layout.act_search_detail);
      sKeys.put("layout/act_selector_audio_0", com.alnoren.meta.R.layout.act_selector_audio);
      sKeys.put("layout/act_selector_video_0", com.alnoren.meta.R.layout.act_selector_video);
      sKeys.put("layout/act_sign_forget_0", com.alnoren.meta.R.layout.act_sign_forget);
      sKeys.put("layout/act_sign_in_0", com.alnoren.meta.R.layout.act_sign_in);
      sKeys.put("layout/act_sign_up_0", com.alnoren.meta.R.layout.act_sign_up);
      sKeys.put("layout/act_social_detail_0", com.alnoren.meta.R.layout.act_social_detail);
      sKeys.put("layout/act_social_image_0", com.alnoren.meta.R.layout.act_social_image);
      sKeys.put("layout/act_social_image_detail_0", com.alnoren.meta.R.layout.act_social_image_detail);
      sKeys.put("layout/act_social_kol_0", com.alnoren.meta.R.layout.act_social_kol);
      sKeys.put("layout/act_social_person_0", com.alnoren.meta.R.layout.act_social_person);
      sKeys.put("layout/act_social_preview_0", com.alnoren.meta.R.layout.act_social_preview);
      sKeys.put("layout/act_social_pub_0", com.alnoren.meta.R.layout.act_social_pub);
      sKeys.put("layout/act_social_pub_search_0", com.alnoren.meta.R.layout.act_social_pub_search);
      sKeys.put("layout/act_social_user_search_0", com.alnoren.meta.R.layout.act_social_user_search);
      sKeys.put("layout/act_splash_0", com.alnoren.meta.R.layout.act_splash);
      sKeys.put("layout/act_update_phone_0", com.alnoren.meta.R.layout.act_update_phone);
      sKeys.put("layout/act_upgrade_0", com.alnoren.meta.R.layout.act_upgrade);
      sKeys.put("layout/act_user_about_0", com.alnoren.meta.R.layout.act_user_about);
      sKeys.put("layout/act_user_account_0", com.alnoren.meta.R.layout.act_user_account);
      sKeys.put("layout/act_user_account_bill_0", com.alnoren.meta.R.layout.act_user_account_bill);
      sKeys.put("layout/act_user_address_0", com.alnoren.meta.R.layout.act_user_address);
      sKeys.put("layout/act_user_address_detail_0", com.alnoren.meta.R.layout.act_user_address_detail);
      sKeys.put("layout/act_user_bank_list_0", com.alnoren.meta.R.layout.act_user_bank_list);
      sKeys.put("layout/act_user_box_0", com.alnoren.meta.R.layout.act_user_box);
      sKeys.put("layout/act_user_change_0", com.alnoren.meta.R.layout.act_user_change);
      sKeys.put("layout/act_user_change_create_0", com.alnoren.meta.R.layout.act_user_change_create);
      sKeys.put("layout/act_user_collection_select_0", com.alnoren.meta.R.layout.act_user_collection_select);
      sKeys.put("layout/act_user_convert_0", com.alnoren.meta.R.layout.act_user_convert);
      sKeys.put("layout/act_user_export_detail_0", com.alnoren.meta.R.layout.act_user_export_detail);
      sKeys.put("layout/act_user_hrlp_center_0", com.alnoren.meta.R.layout.act_user_hrlp_center);
      sKeys.put("layout/act_user_info_0", com.alnoren.meta.R.layout.act_user_info);
      sKeys.put("layout/act_user_intro_0", com.alnoren.meta.R.layout.act_user_intro);
      sKeys.put("layout/act_user_invite_0", com.alnoren.meta.R.layout.act_user_invite);
      sKeys.put("layout/act_user_level_0", com.alnoren.meta.R.layout.act_user_level);
      sKeys.put("layout/act_user_merchant_apply_0", com.alnoren.meta.R.layout.act_user_merchant_apply);
      sKeys.put("layout/act_user_merchant_apply_result_0", com.alnoren.meta.R.layout.act_user_merchant_apply_result);
      sKeys.put("layout/act_user_nick_0", com.alnoren.meta.R.layout.act_user_nick);
      sKeys.put("layout/act_user_object_0", com.alnoren.meta.R.layout.act_user_object);
      sKeys.put("layout/act_user_pay_result_0", com.alnoren.meta.R.layout.act_user_pay_result);
      sKeys.put("layout/act_user_set_0", com.alnoren.meta.R.layout.act_user_set);
      sKeys.put("layout/act_user_trade_pwd_0", com.alnoren.meta.R.layout.act_user_trade_pwd);
      sKeys.put("layout/act_withdarw_0", com.alnoren.meta.R.layout.act_withdarw);
      sKeys.put("layout/act_withdarw_result_0", com.alnoren.meta.R.layout.act_withdarw_result);
      sKeys.put("layout/act_wx_0", com.alnoren.meta.R.layout.act_wx);
      sKeys.put("layout/dialog_agree_0", com.alnoren.meta.R.layout.dialog_agree);
      sKeys.put("layout/dialog_challeng_bond_0", com.alnoren.meta.R.layout.dialog_challeng_bond);
      sKeys.put("layout/dialog_challenge_convert_0", com.alnoren.meta.R.layout.dialog_challenge_convert);
      sKeys.put("layout/dialog_challenge_convert_address_0", com.alnoren.meta.R.layout.dialog_challenge_convert_address);
      sKeys.put("layout/dialog_challenge_convert_confirm_0", com.alnoren.meta.R.layout.dialog_challenge_convert_confirm);
      sKeys.put("layout/dialog_challenge_convert_fail_0", com.alnoren.meta.R.layout.dialog_challenge_convert_fail);
      sKeys.put("layout/dialog_challenge_convert_suc_0", com.alnoren.meta.R.layout.dialog_challenge_convert_suc);
      sKeys.put("layout/dialog_fpp_trade_pwd_0", com.alnoren.meta.R.layout.dialog_fpp_trade_pwd);
      sKeys.put("layout/dialog_home_challenge_get_0", com.alnoren.meta.R.layout.dialog_home_challenge_get);
      sKeys.put("layout/dialog_home_challenge_get_lock_0", com.alnoren.meta.R.layout.dialog_home_challenge_get_lock);
      sKeys.put("layout/dialog_home_challenge_join_0", com.alnoren.meta.R.layout.dialog_home_challenge_join);
      sKeys.put("layout/dialog_home_wears_buy_0", com.alnoren.meta.R.layout.dialog_home_wears_buy);
      sKeys.put("layout/dialog_library_avatar_send_0", com.alnoren.meta.R.layout.dialog_library_avatar_send);
      sKeys.put("layout/dialog_market_auction_bid_0", com.alnoren.meta.R.layout.dialog_market_auction_bid);
      sKeys.put("layout/dialog_market_auction_confirm_0", com.alnoren.meta.R.layout.dialog_market_auction_confirm);
      sKeys.put("layout/dialog_market_bond_0", com.alnoren.meta.R.layout.dialog_market_bond);
      sKeys.put("layout/dialog_market_filter_0", com.alnoren.meta.R.layout.dialog_market_filter);
      sKeys.put("layout/dialog_market_package_buy_0", com.alnoren.meta.R.layout.dialog_market_package_buy);
      sKeys.put("layout/dialog_moment_auction_time_select_0", com.alnoren.meta.R.layout.dialog_moment_auction_time_select);
      sKeys.put("layout/dialog_moment_sale_0", com.alnoren.meta.R.layout.dialog_moment_sale);
      sKeys.put("layout/dialog_moment_sale_auction_0", com.alnoren.meta.R.layout.dialog_moment_sale_auction);
      sKeys.put("layout/dialog_permission_0", com.alnoren.meta.R.layout.dialog_permission);
      sKeys.put("layout/dialog_social_comment_delete_0", com.alnoren.meta.R.layout.dialog_social_comment_delete);
      sKeys.put("layout/dialog_social_delete_0", com.alnoren.meta.R.layout.dialog_social_delete);
      sKeys.put("layout/dialog_social_image_save_0", com.alnoren.meta.R.layout.dialog_social_image_save);
      sKeys.put("layout/dialog_social_other_0", com.alnoren.meta.R.layout.dialog_social_other);
      sKeys.put("layout/dialog_social_pub_0", com.alnoren.meta.R.layout.dialog_social_pub);
      sKeys.put("layout/dialog_social_relation_follow_0", com.alnoren.meta.R.layout.dialog_social_relation_follow);
      sKeys.put("layout/dialog_social_report_0", com.alnoren.meta.R.layout.dialog_social_report);
      sKeys.put("layout/dialog_user_box_confirm_0", com.alnoren.meta.R.layout.dialog_user_box_confirm);
      sKeys.put("layout/dialog_user_box_fail_0", com.alnoren.meta.R.layout.dialog_user_box_fail);
      sKeys.put("layout/dialog_user_box_get_0", com.alnoren.meta.R.layout.dialog_user_box_get);
      sKeys.put("layout/dialog_user_box_pack_0", com.alnoren.meta.R.layout.dialog_user_box_pack);
      sKeys.put("layout/dialog_user_change_create_content_0", com.alnoren.meta.R.layout.dialog_user_change_create_content);
      sKeys.put("layout/dialog_user_change_create_list_0", com.alnoren.meta.R.layout.dialog_user_change_create_list);
      sKeys.put("layout/dialog_user_convert_0", com.alnoren.meta.R.layout.dialog_user_convert);
      sKeys.put("layout/dialog_user_manage_0", com.alnoren.meta.R.layout.dialog_user_manage);
      sKeys.put("layout/dialog_wx_share_0", com.alnoren.meta.R.layout.dialog_wx_share);
      sKeys.put("layout/frg_community_0", com.alnoren.meta.R.layout.frg_community);
      sKeys.put("layout/frg_home_attention_0", com.alnoren.meta.R.layout.frg_home_attention);
      sKeys.put("layout/frg_home_calendar_0", com.alnoren.meta.R.layout.frg_home_calendar);
      sKeys.put("layout/frg_home_challenge_create1_0", com.alnoren.meta.R.layout.frg_home_challenge_create1);
      sKeys.put("layout/frg_home_challenge_create2_0", com.alnoren.meta.R.layout.frg_home_challenge_create2);
      sKeys.put("layout/frg_home_challenge_finish_award_0", com.alnoren.meta.R.layout.frg_home_challenge_finish_award);
      sKeys.put("layout/frg_home_challenge_finish_detail_0", com.alnoren.meta.R.layout.frg_home_challenge_finish_detail);
      sKeys.put("layout/frg_home_object_author_0", com.alnoren.meta.R.layout.frg_home_object_author);
      sKeys.put("layout/frg_home_object_chain_0", com.alnoren.meta.R.layout.frg_home_object_chain);
      sKeys.put("layout/frg_home_object_content_0", com.alnoren.meta.R.layout.frg_home_object_content);
      sKeys.put("layout/frg_home_object_content_tab_0", com.alnoren.meta.R.layout.frg_home_object_content_tab);
      sKeys.put("layout/frg_home_object_note_0", com.alnoren.meta.R.layout.frg_home_object_note);
      sKeys.put("layout/frg_home_recommend_0", com.alnoren.meta.R.layout.frg_home_recommend);
      sKeys.put("layout/frg_home_wears_banner_0", com.alnoren.meta.R.layout.frg_home_wears_banner);
      sKeys.put("layout/frg_library_moment_create_step1_0", com.alnoren.meta.R.layout.frg_library_moment_create_step1);
      sKeys.put("layout/frg_library_moment_create_step2_0", com.alnoren.meta.R.layout.frg_library_moment_create_step2);
      sKeys.put("layout/frg_library_moment_import_file_0", com.alnoren.meta.R.layout.frg_library_moment_import_file);
      sKeys.put("layout/frg_library_moment_import_step1_0", com.alnoren.meta.R.layout.frg_library_moment_import_step1);
      sKeys.put("layout/frg_library_moment_import_step2_0", com.alnoren.meta.R.layout.frg_library_moment_import_step2);
      sKeys.put("layout/frg_library_moment_import_step3_0", com.alnoren.meta.R.layout.frg_library_moment_import_step3);
      sKeys.put("layout/frg_library_moment_model_hold_0", com.alnoren.meta.R.layout.frg_library_moment_model_hold);
      sKeys.put("layout/frg_main_home_0", com.alnoren.meta.R.layout.frg_main_home);
      sKeys.put("layout/frg_main_home2_0", com.alnoren.meta.R.layout.frg_main_home2);
      sKeys.put("layout/frg_main_library_0", com.alnoren.meta.R.layout.frg_main_library);
      sKeys.put("layout/frg_main_market_0", com.alnoren.meta.R.layout.frg_main_market);
      sKeys.put("layout/frg_main_meta_0", com.alnoren.meta.R.layout.frg_main_meta);
      sKeys.put("layout/frg_main_user2_0", com.alnoren.meta.R.layout.frg_main_user2);
      sKeys.put("layout/frg_main_user3_0", com.alnoren.meta.R.layout.frg_main_user3);
      sKeys.put("layout/frg_market_auction_bid_0", com.alnoren.meta.R.layout.frg_market_auction_bid);
      sKeys.put("layout/frg_market_auction_info_0", com.alnoren.meta.R.layout.frg_market_auction_info);
      sKeys.put("layout/frg_market_auction_intro_0", com.alnoren.meta.R.layout.frg_market_auction_intro);
      sKeys.put("layout/frg_market_auction_right_0", com.alnoren.meta.R.layout.frg_market_auction_right);
      sKeys.put("layout/frg_market_moment_banner_0", com.alnoren.meta.R.layout.frg_market_moment_banner);
      sKeys.put("layout/frg_social_attention_0", com.alnoren.meta.R.layout.frg_social_attention);
      sKeys.put("layout/frg_soical_0", com.alnoren.meta.R.layout.frg_soical);
      sKeys.put("layout/frg_user_message_0", com.alnoren.meta.R.layout.frg_user_message);
      sKeys.put("layout/item_bankcard_manage_0", com.alnoren.meta.R.layout.item_bankcard_manage);
      sKeys.put("layout/item_challenge_0", com.alnoren.meta.R.layout.item_challenge);
      sKeys.put("layout/item_challenge_convert_address_0", com.alnoren.meta.R.layout.item_challenge_convert_address);
      sKeys.put("layout/item_challenge_detail_convert_0", com.alnoren.meta.R.layout.item_challenge_detail_convert);
      sKeys.put("layout/item_charge_limit_0", com.alnoren.meta.R.layout.item_charge_limit);
      sKeys.put("layout/item_chat_other_0", com.alnoren.meta.R.layout.item_chat_other);
      sKeys.put("layout/item_chat_self_0", com.alnoren.meta.R.layout.item_chat_self);
      sKeys.put("layout/item_deal_pay_way_0", com.alnoren.meta.R.layout.item_deal_pay_way);
      sKeys.put("layout/item_gather_moment_0", com.alnoren.meta.R.layout.item_gather_moment);
      sKeys.put("layout/item_home_0", com.alnoren.meta.R.layout.item_home);
      sKeys.put("layout/item_home2_0", com.alnoren.meta.R.layout.item_home2);
      sKeys.put("layout/item_home_attention_user_0", com.alnoren.meta.R.layout.item_home_attention_user);
      sKeys.put("layout/item_home_banner_indicator_0", com.alnoren.meta.R.layout.item_home_banner_indicator);
      sKeys.put("layout/item_home_calendar_0", com.alnoren.meta.R.layout.item_home_calendar);
      sKeys.put("layout/item_home_challenge_0", com.alnoren.meta.R.layout.item_home_challenge);
      sKeys.put("layout/item_home_challenge_award_0", com.alnoren.meta.R.layout.item_home_challenge_award);
      sKeys.put("layout/item_home_challenge_award_active_0", com.alnoren.meta.R.layout.item_home_challenge_award_active);
      sKeys.put("layout/item_home_challenge_award_diamond_0", com.alnoren.meta.R.layout.item_home_challenge_award_diamond);
      sKeys.put("layout/item_home_challenge_award_moment_0", com.alnoren.meta.R.layout.item_home_challenge_award_moment);
      sKeys.put("layout/item_home_challenge_award_pic_0", com.alnoren.meta.R.layout.item_home_challenge_award_pic);
      sKeys.put("layout/item_home_challenge_award_shiwu_0", com.alnoren.meta.R.layout.item_home_challenge_award_shiwu);
      sKeys.put("layout/item_home_challenge_create_active_0", com.alnoren.meta.R.layout.item_home_challenge_create_active);
      sKeys.put("layout/item_home_challenge_create_diamond_0", com.alnoren.meta.R.layout.item_home_challenge_create_diamond);
      sKeys.put("layout/item_home_challenge_create_moment_0", com.alnoren.meta.R.layout.item_home_challenge_create_moment);
      sKeys.put("layout/item_home_challenge_create_shiwu_0", com.alnoren.meta.R.layout.item_home_challenge_create_shiwu);
      sKeys.put("layout/item_home_challenge_moment_0", com.alnoren.meta.R.layout.item_home_challenge_moment);
      sKeys.put("layout/item_home_challenge_moment_select_0", com.alnoren.meta.R.layout.item_home_challenge_moment_select);
      sKeys.put("layout/item_home_challenge_record_0", com.alnoren.meta.R.layout.item_home_challenge_record);
      sKeys.put("layout/item_home_function_0", com.alnoren.meta.R.layout.item_home_function);
      sKeys.put("layout/item_home_kol_0", com.alnoren.meta.R.layout.item_home_kol);
      sKeys.put("layout/item_home_notice_0", com.alnoren.meta.R.layout.item_home_notice);
      sKeys.put("layout/item_home_object_content_tab_0", com.alnoren.meta.R.layout.item_home_object_content_tab);
      sKeys.put("layout/item_home_tag_0", com.alnoren.meta.R.layout.item_home_tag);
      sKeys.put("layout/item_library_gather_0", com.alnoren.meta.R.layout.item_library_gather);
      sKeys.put("layout/item_library_gather_moment_detail_0", com.alnoren.meta.R.layout.item_library_gather_moment_detail);
      sKeys.put("layout/item_library_moment_bid_0", com.alnoren.meta.R.layout.item_library_moment_bid);
      sKeys.put("layout/item_library_moment_content_0", com.alnoren.meta.R.layout.item_library_moment_content);
      sKeys.put("layout/item_library_moment_model_tab_0", com.alnoren.meta.R.layout.item_library_moment_model_tab);
      sKeys.put("layout/item_library_moment_option_0", com.alnoren.meta.R.layout.item_library_moment_option);
      sKeys.put("layout/item_main_bottom_tab_0", com.alnoren.meta.R.layout.item_main_bottom_tab);
      sKeys.put("layout/item_market_auction_bid_0", com.alnoren.meta.R.layout.item_market_auction_bid);
      sKeys.put("layout/item_market_filter_0", com.alnoren.meta.R.layout.item_market_filter);
      sKeys.put("layout/item_market_filter2_0", com.alnoren.meta.R.layout.item_market_filter2);
      sKeys.put("layout/item_market_filter_author_0", com.alnoren.meta.R.layout.item_market_filter_author);
      sKeys.put("layout/item_market_once_bid_0", com.alnoren.meta.R.layout.item_market_once_bid);
      sKeys.put("layout/item_market_package_image_0", com.alnoren.meta.R.layout.item_market_package_image);
      sKeys.put("layout/item_market_package_moment_0", com.alnoren.meta.R.layout.item_market_package_moment);
      sKeys.put("layout/item_market_package_open_0", com.alnoren.meta.R.layout.item_market_package_open);
      sKeys.put("layout/item_market_package_pre_ani_0", com.alnoren.meta.R.layout.item_market_package_pre_ani);
      sKeys.put("layout/item_message_0", com.alnoren.meta.R.layout.item_message);
      sKeys.put("layout/item_moment_0", com.alnoren.meta.R.layout.item_moment);
      sKeys.put("layout/item_moment_model_0", com.alnoren.meta.R.layout.item_moment_model);
      sKeys.put("layout/item_object_rc_0", com.alnoren.meta.R.layout.item_object_rc);
      sKeys.put("layout/item_order_pay_type_0", com.alnoren.meta.R.layout.item_order_pay_type);
      sKeys.put("layout/item_package_0", com.alnoren.meta.R.layout.item_package);
      sKeys.put("layout/item_product_address_0", com.alnoren.meta.R.layout.item_product_address);
      sKeys.put("layout/item_search_history_0", com.alnoren.meta.R.layout.item_search_history);
      sKeys.put("layout/item_search_hot_0", com.alnoren.meta.R.layout.item_search_hot);
      sKeys.put("layout/item_selector_audio_0", com.alnoren.meta.R.layout.item_selector_audio);
      sKeys.put("layout/item_selector_video_0", com.alnoren.meta.R.layout.item_selector_video);
      sKeys.put("layout/item_social_0", com.alnoren.meta.R.layout.item_social);
      sKeys.put("layout/item_social_challenge_0", com.alnoren.meta.R.layout.item_social_challenge);
      sKeys.put("layout/item_social_detail_comment_0", com.alnoren.meta.R.layout.item_social_detail_comment);
      sKeys.put("layout/item_social_detail_comment_re_0", com.alnoren.meta.R.layout.item_social_detail_comment_re);
      sKeys.put("layout/item_social_fans_0", com.alnoren.meta.R.layout.item_social_fans);
      sKeys.put("layout/item_social_follow_0", com.alnoren.meta.R.layout.item_social_follow);
      sKeys.put("layout/item_social_found_0", com.alnoren.meta.R.layout.item_social_found);
      sKeys.put("layout/item_social_image_0", com.alnoren.meta.R.layout.item_social_image);
      sKeys.put("layout/item_social_image_inndicator_0", com.alnoren.meta.R.layout.item_social_image_inndicator);
      sKeys.put("layout/item_social_interesting_0", com.alnoren.meta.R.layout.item_social_interesting);
      sKeys.put("layout/item_social_kol_0", com.alnoren.meta.R.layout.item_social_kol);
      sKeys.put("layout/item_social_like_user_0", com.alnoren.meta.R.layout.item_social_like_user);
      sKeys.put("layout/item_social_market_0", com.alnoren.meta.R.layout.item_social_market);
      sKeys.put("layout/item_social_message_comment_0", com.alnoren.meta.R.layout.item_social_message_comment);
      sKeys.put("layout/item_social_message_follow_0", com.alnoren.meta.R.layout.item_social_message_follow);
      sKeys.put("layout/item_social_message_like_0", com.alnoren.meta.R.layout.item_social_message_like);
      sKeys.put("layout/item_social_moment_0", com.alnoren.meta.R.layout.item_social_moment);
      sKeys.put("layout/item_social_package_0", com.alnoren.meta.R.layout.item_social_package);
      sKeys.put("layout/item_social_pic_0", com.alnoren.meta.R.layout.item_social_pic);
      sKeys.put("layout/item_social_pic_single_0", com.alnoren.meta.R.layout.item_social_pic_single);
      sKeys.put("layout/item_social_preview_0", com.alnoren.meta.R.layout.item_social_preview);
      sKeys.put("layout/item_social_pub_0", com.alnoren.meta.R.layout.item_social_pub);
      sKeys.put("layout/item_social_pub_content_0", com.alnoren.meta.R.layout.item_social_pub_content);
      sKeys.put("layout/item_social_pub_search_0", com.alnoren.meta.R.layout.item_social_pub_search);
      sKeys.put("layout/item_social_relation_0", com.alnoren.meta.R.layout.item_social_relation);
      sKeys.put("layout/item_social_topic_0", com.alnoren.meta.R.layout.item_social_topic);
      sKeys.put("layout/item_social_user_list_0", com.alnoren.meta.R.layout.item_social_user_list);
      sKeys.put("layout/item_social_vote_0", com.alnoren.meta.R.layout.item_social_vote);
      sKeys.put("layout/item_tab_0", com.alnoren.meta.R.layout.item_tab);
      sKeys.put("layout/item_user_about_article_0", com.alnoren.meta.R.layout.item_user_about_article);
      sKeys.put("layout/item_user_address_0", com.alnoren.meta.R.layout.item_user_address);
      sKeys.put("layout/item_user_auction_0", com.alnoren.meta.R.layout.item_user_auction);
      sKeys.put("layout/item_user_bank_list_0", com.alnoren.meta.R.layout.item_user_bank_list);
      sKeys.put("layout/item_user_bill_0", com.alnoren.meta.R.layout.item_user_bill);
      sKeys.put("layout/item_user_box_pack_0", com.alnoren.meta.R.layout.item_user_box_pack);
      sKeys.put("layout/item_user_change_element_0", com.alnoren.meta.R.layout.item_user_change_element);
      sKeys.put("layout/item_user_change_list_0", com.alnoren.meta.R.layout.item_user_change_list);
      sKeys.put("layout/item_user_change_module_0", com.alnoren.meta.R.layout.item_user_change_module);
      sKeys.put("layout/item_user_collection_select_0", com.alnoren.meta.R.layout.item_user_collection_select);
      sKeys.put("layout/item_user_convert_0", com.alnoren.meta.R.layout.item_user_convert);
      sKeys.put("layout/item_user_fun_0", com.alnoren.meta.R.layout.item_user_fun);
      sKeys.put("layout/item_user_help_center_0", com.alnoren.meta.R.layout.item_user_help_center);
      sKeys.put("layout/item_user_help_center_type_0", com.alnoren.meta.R.layout.item_user_help_center_type);
      sKeys.put("layout/item_user_object_0", com.alnoren.meta.R.layout.item_user_object);
      sKeys.put("layout/item_user_object_export_record_0", com.alnoren.meta.R.layout.item_user_object_export_record);
      sKeys.put("layout/item_user_withdraw_record_0", com.alnoren.meta.R.layout.item_user_withdraw_record);
      sKeys.put("layout/layout_edit_clear_0", com.alnoren.meta.R.layout.layout_edit_clear);
      sKeys.put("layout/layout_edit_clear_country_code_0", com.alnoren.meta.R.layout.layout_edit_clear_country_code);
      sKeys.put("layout/layout_edit_clear_send_code_0", com.alnoren.meta.R.layout.layout_edit_clear_send_code);
      sKeys.put("layout/layout_edit_pwd_0", com.alnoren.meta.R.layout.layout_edit_pwd);
      sKeys.put("layout/layout_home_banner_0", com.alnoren.meta.R.layout.layout_home_banner);
      sKeys.put("layout/layout_home_challenge_award_0", com.alnoren.meta.R.layout.layout_home_challenge_award);
      sKeys.put("layout/layout_home_challenge_detail_0", com.alnoren.meta.R.layout.layout_home_challenge_detail);
      sKeys.put("layout/layout_my_pssword_view_0", com.alnoren.meta.R.layout.layout_my_pssword_view);
      sKeys.put("layout/layout_no_sign_0", com.alnoren.meta.R.layout.layout_no_sign);
      sKeys.put("layout/layout_object_name_tag_0", com.alnoren.meta.R.layout.layout_object_name_tag);
      sKeys.put("layout/layout_social_relation_0", com.alnoren.meta.R.layout.layout_social_relation);
      sKeys.put("layout/layout_user_box_item_0", com.alnoren.meta.R.layout.layout_user_box_item);
      sKeys.put("layout/layout_user_box_item_back_0", com.alnoren.meta.R.layout.layout_user_box_item_back);
      sKeys.put("layout/layout_user_box_item_empty_0", com.alnoren.meta.R.layout.layout_user_box_item_empty);
      sKeys.put("layout/layout_wears_banner_audio_0", com.alnoren.meta.R.layout.layout_wears_banner_audio);
      sKeys.put("layout/layout_wears_banner_image_0", com.alnoren.meta.R.layout.layout_wears_banner_image);
      sKeys.put("layout/layout_wears_banner_video_0", com.alnoren.meta.R.layout.layout_wears_banner_video);
      sKeys.put("layout/popup_product_address_0", com.alnoren.meta.R.layout.popup_product_address);
      sKeys.put("layout/user_level_ada_0", com.alnoren.meta.R.layout.user_level_ada);
      // The entries are in alphabetical order only for reading; HashMap keeps no insertion order,
      // so a new layout can go anywhere in the list. A repeated key would quietly replace the
      // earlier value, so each layout name must appear exactly once.
      sKeys.put("layout/view_service_phone_0", com.alnoren.meta.R.layout.view_service_phone);
    }
  }

  /**
   * This table runs from an integer binding id to a name. The ids are written as literals, so each
   * pairing stays correct only while the binding id it names keeps the same number.
   */
  private static class InnerBrLookup {
    /**
     * The capacity 4 matches the four entries, so the backing arrays never grow while the block
     * runs. SparseArray keeps its keys sorted and finds them by binary search. Putting 0, 1, 2, 3
     * in ascending order appends each one at the end, with no shifting.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Id 0 holds "_all" rather than a variable name, and the three variable names take ids 1 to
      // 3. SparseArray.get returns null for any id outside 0 to 3.
      sKeys.put(0, "_all");
      sKeys.put(1, "itemEventHandler");
      sKeys.put(2, "model");
      sKeys.put(3, "viewHolder");
    }
  }
}
