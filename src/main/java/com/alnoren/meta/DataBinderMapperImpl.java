package com.alnoren.meta;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

/**
 * Data binding mapper; holds the lookup table that maps layout resource ids to internal layout ids.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Initial capacity 314 equals the number of put calls below, so the backing key and value arrays
   * are sized once and never regrown during the fill. If the entry count changes and this number
   * does not, the table still works: SparseIntArray grows when needed or leaves spare slots
   * unused. The only cost is an extra array copy or some wasted capacity. Keys are layout resource
   * ids and values are internal ids. SparseIntArray.get(key) returns 0 when a key has no mapping,
   * so a lookup result of 0 means the layout is not in this table. The numbering below starts at
   * 1, which keeps 0 free for that meaning.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(314);

  static {
    // Each line maps one R.layout id to a fixed internal id. The R.layout value is assigned at
    // build time, so its number can differ between builds; the internal id does not. Internal ids
    // run from 1 to 314 with no gaps or repeats. They follow the layout names sorted by character
    // code, where an underscore sorts before lowercase letters. That is why act_bank_card_detail
    // (1) comes before act_bankcard_manage (2). Internal ids must stay unique: two layouts sharing
    // a number could not be told apart by that number. Putting a key that is already present
    // overwrites its earlier value. If the R.layout values rise in this same order, each put
    // appends to the end. Otherwise each put shifts the later entries to keep the keys sorted.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_bank_card_detail, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_bankcard_manage, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_challenge, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_challenge_award_detail, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_challenge_convert, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_challenge_convert_detail, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_challenge_detail, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_challenge_moment, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_challenge_object_detail, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_challenge_record, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_challenge_record_detail, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_charge, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_charge_result, 13);
    // A new layout sorted between act_chat (14) and act_chat_image (15) would take 15.
    // act_chat_image would move to 16, and every later entry would shift by one, ending at 315
    // instead of 314.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_chat, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_chat_image, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_deal_pay_way, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_deal_pay_way_set, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_exp, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_guide, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_home_calendar_detail, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_home_challenge, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_home_challenge_award_detail, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_home_challenge_create, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_home_challenge_create_award, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_home_challenge_detail, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_home_challenge_finish, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_home_detail, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_home_function, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_home_object_buy_result, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_home_object_person, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_library_avatar, 31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_library_gather_create, 32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_library_gather_detail, 33);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_library_gather_moment, 34);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_library_moment_bid, 35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_library_moment_chain, 36);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_library_moment_chain_image, 37);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_library_moment_create, 38);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_library_moment_detail, 39);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_library_moment_export, 40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_library_moment_hold, 41);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_library_moment_import, 42);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_library_moment_import_address, 43);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_library_moment_model, 44);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_library_moment_send, 45);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_library_package_create, 46);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_main, 47);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_market, 48);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_market_auction_detail, 49);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_market_detail_auction, 50);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_market_detail_once, 51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_market_detail_once_bid, 52);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_market_moment_audio, 53);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_market_moment_detail, 54);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_market_moment_image, 55);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_market_moment_pay, 56);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_market_moment_video, 57);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_market_monment, 58);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_market_package_detail, 59);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_market_package_open, 60);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_market_package_open_r, 61);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_market_pay_deatil, 62);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_market_sale, 63);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_market_sale_list, 64);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_message, 65);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_my_collection, 66);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_notice_detail, 67);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_object_rc_detail, 68);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_search, 69);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_search_detail, 70);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_selector_audio, 71);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_selector_video, 72);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_sign_forget, 73);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_sign_in, 74);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_sign_up, 75);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_social_detail, 76);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_social_image, 77);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_social_image_detail, 78);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_social_kol, 79);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_social_person, 80);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_social_preview, 81);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_social_pub, 82);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_social_pub_search, 83);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_social_user_search, 84);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_splash, 85);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_update_phone, 86);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_upgrade, 87);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_user_about, 88);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_user_account, 89);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_user_account_bill, 90);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_user_address, 91);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_user_address_detail, 92);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_user_bank_list, 93);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_user_box, 94);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_user_change, 95);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_user_change_create, 96);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_user_collection_select, 97);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_user_convert, 98);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_user_export_detail, 99);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_user_hrlp_center, 100);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_user_info, 101);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_user_intro, 102);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_user_invite, 103);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_user_level, 104);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_user_merchant_apply, 105);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_user_merchant_apply_result, 106);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_user_nick, 107);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_user_object, 108);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_user_pay_result, 109);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_user_set, 110);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_user_trade_pwd, 111);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_withdarw, 112);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_withdarw_result, 113);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_wx, 114);
    // The dialog_ entries begin at 115, right after the 114 act_ entries. The prefixes form
    // contiguous runs only because of the name ordering; no range is reserved for any prefix. A
    // new act_ layout therefore shifts every dialog_, frg_, item_ and layout_ id by one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.dialog_agree, 115);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.dialog_challeng_bond, 116);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.dialog_challenge_convert, 117);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.dialog_challenge_convert_address, 118);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.dialog_challenge_convert_confirm, 119);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.dialog_challenge_convert_fail, 120);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.dialog_challenge_convert_suc, 121);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.dialog_fpp_trade_pwd, 122);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.dialog_home_challenge_get, 123);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.dialog_home_challenge_get_lock, 124);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.dialog_home_challenge_join, 125);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.dialog_home_wears_buy, 126);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.dialog_library_avatar_send, 127);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.dialog_market_auction_bid, 128);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.dialog_market_auction_confirm, 129);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.dialog_market_bond, 130);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.dialog_market_filter, 131);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.dialog_market_package_buy, 132);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.dialog_moment_auction_time_select, 133);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.dialog_moment_sale, 134);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.dialog_moment_sale_auction, 135);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.dialog_permission, 136);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.dialog_social_comment_delete, 137);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.dialog_social_delete, 138);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.dialog_social_image_save, 139);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.dialog_social_other, 140);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.dialog_social_pub, 141);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.dialog_social_relation_follow, 142);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.dialog_social_report, 143);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.dialog_user_box_confirm, 144);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.dialog_user_box_fail, 145);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.dialog_user_box_get, 146);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.dialog_user_box_pack, 147);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.dialog_user_change_create_content, 148);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.dialog_user_change_create_list, 149);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.dialog_user_convert, 150);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.dialog_user_manage, 151);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.dialog_wx_share, 152);
    // The frg_ entries run from 153 to 188, 36 in all.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.frg_community, 153);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.frg_home_attention, 154);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.frg_home_calendar, 155);
    // create1 (156) and create2 (157) are ordered character by character, not by numeric value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.frg_home_challenge_create1, 156);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.frg_home_challenge_create2, 157);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.frg_home_challenge_finish_award, 158);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.frg_home_challenge_finish_detail, 159);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.frg_home_object_author, 160);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.frg_home_object_chain, 161);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.frg_home_object_content, 162);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.frg_home_object_content_tab, 163);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.frg_home_object_note, 164);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.frg_home_recommend, 165);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.frg_home_wears_banner, 166);
    // A name ending in step10 would sort between step1 (167) and step2 (168), not after step2,
    // because the comparison is by character.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.frg_library_moment_create_step1, 167);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.frg_library_moment_create_step2, 168);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.frg_library_moment_import_file, 169);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.frg_library_moment_import_step1, 170);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.frg_library_moment_import_step2, 171);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.frg_library_moment_import_step3, 172);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.frg_library_moment_model_hold, 173);
    // frg_main_home (174) comes before frg_main_home2 (175) because a name that is a prefix of a
    // longer name sorts first.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.frg_main_home, 174);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.frg_main_home2, 175);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.frg_main_library, 176);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.frg_main_market, 177);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.frg_main_meta, 178);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.frg_main_user2, 179);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.frg_main_user3, 180);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.frg_market_auction_bid, 181);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.frg_market_auction_info, 182);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.frg_market_auction_intro, 183);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.frg_market_auction_right, 184);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.frg_market_moment_banner, 185);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.frg_social_attention, 186);
    // frg_soical follows frg_social_attention because their third letters compare 'c' before 'i'.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.frg_soical, 187);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.frg_user_message, 188);
    // The item_ entries run from 189 to 294, 106 in all, the largest group.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_bankcard_manage, 189);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_challenge, 190);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_challenge_convert_address, 191);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_challenge_detail_convert, 192);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_charge_limit, 193);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_chat_other, 194);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_chat_self, 195);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_deal_pay_way, 196);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_gather_moment, 197);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_home, 198);
    // item_home2 (199) sorts before item_home_attention_user (200) because a digit sorts before an
    // underscore.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_home2, 199);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_home_attention_user, 200);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_home_banner_indicator, 201);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_home_calendar, 202);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_home_challenge, 203);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_home_challenge_award, 204);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_home_challenge_award_active, 205);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_home_challenge_award_diamond, 206);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_home_challenge_award_moment, 207);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_home_challenge_award_pic, 208);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_home_challenge_award_shiwu, 209);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_home_challenge_create_active, 210);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_home_challenge_create_diamond, 211);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_home_challenge_create_moment, 212);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_home_challenge_create_shiwu, 213);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_home_challenge_moment, 214);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_home_challenge_moment_select, 215);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_home_challenge_record, 216);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_home_function, 217);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_home_kol, 218);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_home_notice, 219);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_home_object_content_tab, 220);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_home_tag, 221);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_library_gather, 222);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_library_gather_moment_detail, 223);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_library_moment_bid, 224);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_library_moment_content, 225);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_library_moment_model_tab, 226);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_library_moment_option, 227);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_main_bottom_tab, 228);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_market_auction_bid, 229);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_market_filter, 230);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_market_filter2, 231);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_market_filter_author, 232);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_market_once_bid, 233);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_market_package_image, 234);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_market_package_moment, 235);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_market_package_open, 236);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_market_package_pre_ani, 237);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_message, 238);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_moment, 239);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_moment_model, 240);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_object_rc, 241);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_order_pay_type, 242);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_package, 243);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_product_address, 244);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_search_history, 245);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_search_hot, 246);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_selector_audio, 247);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_selector_video, 248);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_social, 249);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_social_challenge, 250);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_social_detail_comment, 251);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_social_detail_comment_re, 252);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_social_fans, 253);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_social_follow, 254);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_social_found, 255);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_social_image, 256);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_social_image_inndicator, 257);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_social_interesting, 258);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_social_kol, 259);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_social_like_user, 260);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_social_market, 261);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_social_message_comment, 262);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_social_message_follow, 263);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_social_message_like, 264);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_social_moment, 265);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_social_package, 266);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_social_pic, 267);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_social_pic_single, 268);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_social_preview, 269);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_social_pub, 270);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_social_pub_content, 271);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_social_pub_search, 272);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_social_relation, 273);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_social_topic, 274);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_social_user_list, 275);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_social_vote, 276);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_tab, 277);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_user_about_article, 278);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_user_address, 279);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_user_auction, 280);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_user_bank_list, 281);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_user_bill, 282);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_user_box_pack, 283);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_user_change_element, 284);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_user_change_list, 285);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_user_change_module, 286);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_user_collection_select, 287);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_user_convert, 288);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_user_fun, 289);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_user_help_center, 290);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_user_help_center_type, 291);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_user_object, 292);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_user_object_export_record, 293);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_user_withdraw_record, 294);
    // The layout_ entries run from 295 to 311, 17 in all.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.layout_edit_clear, 295);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.layout_edit_clear_country_code, 296);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.layout_edit_clear_send_code, 297);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.layout_edit_pwd, 298);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.layout_home_banner, 299);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.layout_home_challenge_award, 300);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.layout_home_challenge_detail, 301);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.layout_my_pssword_view, 302);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.layout_no_sign, 303);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.layout_object_name_tag, 304);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.layout_social_relation, 305);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.layout_user_box_item, 306);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.layout_user_box_item_back, 307);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.layout_user_box_item_empty, 308);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.layout_wears_banner_audio, 309);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.layout_wears_banner_image, 310);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.layout_wears_banner_video, 311);
    // popup_product_address and item_product_address (244) are different layouts with different
    // resource ids, so they take separate entries. popup_ sorts after layout_ because 'p' follows
    // 'l'.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.popup_product_address, 312);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.user_level_ada, 313);
    // This is the last entry. Its value, 314, equals both the entry count and the initial capacity
    // above. If the highest value here ever differs from the count of put calls, the sequence has
    // a gap or a repeat.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.view_service_phone, 314);
  }
}
