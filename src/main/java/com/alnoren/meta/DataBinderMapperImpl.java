/*
 * Turns an inflated root view into its typed data-binding object. A static table maps each layout
 * resource id to a dense internal id from 1 to 314. getDataBinder reads that id, requires the root
 * view to carry a tag, and routes the id in blocks of 50 to one of seven helper methods. Each
 * helper compares the tag with the single string expected for that layout and then either builds
 * the matching binding or throws. Two more tables answer tag-to-resource-id and
 * variable-id-to-name queries, and collectDependencies returns the mappers of two other modules;
 * no shown code writes to any table after its static initialiser.
 */
package com.alnoren.meta;

import android.util.SparseArray;
import android.util.SparseIntArray;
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
import com.alnoren.meta.databinding.ItemHomeBannerIndicatorBindingImpl;
import com.alnoren.meta.databinding.ItemHomeBindingImpl;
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
import com.alnoren.meta.databinding.ItemSocialDetailCommentBindingImpl;
import com.alnoren.meta.databinding.ItemSocialDetailCommentReBindingImpl;
import com.alnoren.meta.databinding.ItemSocialFansBindingImpl;
import com.alnoren.meta.databinding.ItemSocialFollowBindingImpl;
import com.alnoren.meta.databinding.ItemSocialFoundBindingImpl;
import com.alnoren.meta.databinding.ItemSocialImageBindingImpl;
import com.alnoren.meta.databinding.ItemSocialImageInndicatorBindingImpl;
import com.alnoren.meta.databinding.ItemSocialInterestingBindingImpl;
import com.alnoren.meta.databinding.ItemSocialKolBindingImpl;
import com.alnoren.meta.databinding.ItemSocialLikeUserBindingImpl;
import com.alnoren.meta.databinding.ItemSocialMarketBindingImpl;
import com.alnoren.meta.databinding.ItemSocialMessageCommentBindingImpl;
import com.alnoren.meta.databinding.ItemSocialMessageFollowBindingImpl;
import com.alnoren.meta.databinding.ItemSocialMessageLikeBindingImpl;
import com.alnoren.meta.databinding.ItemSocialMomentBindingImpl;
import com.alnoren.meta.databinding.ItemSocialPackageBindingImpl;
import com.alnoren.meta.databinding.ItemSocialPicBindingImpl;
import com.alnoren.meta.databinding.ItemSocialPicSingleBindingImpl;
import com.alnoren.meta.databinding.ItemSocialPreviewBindingImpl;
import com.alnoren.meta.databinding.ItemSocialPubBindingImpl;
import com.alnoren.meta.databinding.ItemSocialPubContentBindingImpl;
import com.alnoren.meta.databinding.ItemSocialPubSearchBindingImpl;
import com.alnoren.meta.databinding.ItemSocialRelationBindingImpl;
import com.alnoren.meta.databinding.ItemSocialTopicBindingImpl;
import com.alnoren.meta.databinding.ItemSocialUserListBindingImpl;
import com.alnoren.meta.databinding.ItemSocialVoteBindingImpl;
import com.alnoren.meta.databinding.ItemTabBindingImpl;
import com.alnoren.meta.databinding.ItemUserAboutArticleBindingImpl;
import com.alnoren.meta.databinding.ItemUserAddressBindingImpl;
import com.alnoren.meta.databinding.ItemUserAuctionBindingImpl;
import com.alnoren.meta.databinding.ItemUserBankListBindingImpl;
import com.alnoren.meta.databinding.ItemUserBillBindingImpl;
import com.alnoren.meta.databinding.ItemUserBoxPackBindingImpl;
import com.alnoren.meta.databinding.ItemUserChangeElementBindingImpl;
import com.alnoren.meta.databinding.ItemUserChangeListBindingImpl;
import com.alnoren.meta.databinding.ItemUserChangeModuleBindingImpl;
import com.alnoren.meta.databinding.ItemUserCollectionSelectBindingImpl;
import com.alnoren.meta.databinding.ItemUserConvertBindingImpl;
import com.alnoren.meta.databinding.ItemUserFunBindingImpl;
import com.alnoren.meta.databinding.ItemUserHelpCenterBindingImpl;
import com.alnoren.meta.databinding.ItemUserHelpCenterTypeBindingImpl;
import com.alnoren.meta.databinding.ItemUserObjectBindingImpl;
import com.alnoren.meta.databinding.ItemUserObjectExportRecordBindingImpl;
import com.alnoren.meta.databinding.ItemUserWithdrawRecordBindingImpl;
import com.alnoren.meta.databinding.LayoutEditClearBindingImpl;
import com.alnoren.meta.databinding.LayoutEditClearCountryCodeBindingImpl;
import com.alnoren.meta.databinding.LayoutEditClearSendCodeBindingImpl;
import com.alnoren.meta.databinding.LayoutEditPwdBindingImpl;
import com.alnoren.meta.databinding.LayoutHomeBannerBindingImpl;
import com.alnoren.meta.databinding.LayoutHomeChallengeAwardBindingImpl;
import com.alnoren.meta.databinding.LayoutHomeChallengeDetailBindingImpl;
import com.alnoren.meta.databinding.LayoutMyPsswordViewBindingImpl;
import com.alnoren.meta.databinding.LayoutNoSignBindingImpl;
import com.alnoren.meta.databinding.LayoutObjectNameTagBindingImpl;
import com.alnoren.meta.databinding.LayoutSocialRelationBindingImpl;
import com.alnoren.meta.databinding.LayoutUserBoxItemBackBindingImpl;
import com.alnoren.meta.databinding.LayoutUserBoxItemBindingImpl;
import com.alnoren.meta.databinding.LayoutUserBoxItemEmptyBindingImpl;
import com.alnoren.meta.databinding.LayoutWearsBannerAudioBindingImpl;
import com.alnoren.meta.databinding.LayoutWearsBannerImageBindingImpl;
import com.alnoren.meta.databinding.LayoutWearsBannerVideoBindingImpl;
import com.alnoren.meta.databinding.PopupProductAddressBindingImpl;
import com.alnoren.meta.databinding.UserLevelAdaBindingImpl;
import com.alnoren.meta.databinding.ViewServicePhoneBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Data binding mapper; holds the lookup table that maps layout resource ids to internal layout ids.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keyed by layout resource id and valued by internal id 1 to 314. SparseIntArray keeps its keys
   * sorted and finds them by binary search, so a lookup over 314 keys takes about nine
   * comparisons, since 2^9 = 512. The initial capacity equals the number of puts, so filling the
   * table needs no growth. A key that was never put reads back as 0, which is why no layout is
   * given internal id 0 and why getDataBinder tests for a value above zero.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(314);

  static {
    // Internal ids follow the layout names in sorted order and run without gaps from 1 upward.
    // getDataBinder picks a helper from the id alone, so that numbering is load-bearing: if a
    // layout were inserted in the middle, every later id would shift, and this table, the case
    // labels in every helper and the block boundaries at 50, 100, 150, 200, 250 and 300 would all
    // have to move together. Otherwise a view would reach a case that expects another layout's tag
    // and throw.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_bank_card_detail, 1);
    // act_bank_card_detail and act_bankcard_manage differ only by an underscore, yet they are
    // separate keys with separate ids 1 and 2. The helpers compare tags with equals rather than by
    // prefix, so a view tagged for one is rejected by the other's case. Id 2 gives (2 - 1) / 50 =
    // 0, so internalGetViewDataBinding0 handles it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_bankcard_manage, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_challenge, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_challenge_award_detail, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_challenge_convert, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_challenge_convert_detail, 6);
    // act_challenge_detail gets id 7, and the similarly named act_home_challenge_detail further
    // down gets id 25. Both fall in block 0, since 6 / 50 and 24 / 50 are both 0, but they are
    // separate cases with separate tag literals, so one layout's view cannot be bound as the
    // other.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_challenge_detail, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_challenge_moment, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_challenge_object_detail, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_challenge_record, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_challenge_record_detail, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_charge, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_charge_result, 13);
    // Worked mismatch: a view tagged "layout/act_chat_0" passed with R.layout.act_chat resolves to
    // id 14 and builds ActChatBindingImpl. If the same view is passed with
    // R.layout.act_chat_image, the id is 15, case 15 expects "layout/act_chat_image_0", and the
    // call throws IllegalArgumentException with "Received: layout/act_chat_0" in its message.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_chat, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_chat_image, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_deal_pay_way, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_deal_pay_way_set, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_exp, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_guide, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_home_calendar_detail, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_home_challenge, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_home_challenge_award_detail, 22);
    // Ids 23 and 24 belong to act_home_challenge_create and act_home_challenge_create_award. The
    // shorter name sorts first because it is a prefix of the longer one, and that sorting is what
    // fixes the numbers here.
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
    // act_main receives id 47. (47 - 1) / 50 = 0, so it is among the last entries that
    // internalGetViewDataBinding0 handles before the boundary at 50.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_main, 47);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_market, 48);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_market_auction_detail, 49);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_market_detail_auction, 50);
    // Id 50 is the last one in block 0: (50 - 1) / 50 = 49 / 50 = 0. The next entry, id 51, gives
    // 50 / 50 = 1 and moves to internalGetViewDataBinding1, which is why that helper's switch
    // starts at case 51.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_market_detail_once, 51);
    // First id of block 1. The subtraction of one in getDataBinder is what keeps 50 in block 0 and
    // starts block 1 here. Without it, 50 / 50 would already be 1 and case 50 would go to the
    // wrong helper and return null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_market_detail_once_bid, 52);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_market_moment_audio, 53);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_market_moment_detail, 54);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_market_moment_image, 55);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_market_moment_pay, 56);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_market_moment_video, 57);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_market_monment, 58);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_market_package_detail, 59);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_market_package_open, 60);
    // act_market_package_open has id 60 and act_market_package_open_r has id 61. The tag literals
    // are "layout/act_market_package_open_0" and "layout/act_market_package_open_r_0", and an
    // exact equals keeps them from matching each other.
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
    // act_sign_in gets id 74. (74 - 1) / 50 = 1, so internalGetViewDataBinding1 builds
    // ActSignInBindingImpl once the tag "layout/act_sign_in_0" matches.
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
    // Id 100 still belongs to block 1, because (100 - 1) / 50 = 99 / 50 = 1. That is why
    // internalGetViewDataBinding1 ends with case 100 rather than 99.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.act_user_hrlp_center, 100);
    // Id 101 opens block 2: 100 / 50 = 2. internalGetViewDataBinding2 starts its switch at this
    // value.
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
    // The name prefix changes from act_ to dialog_ here, but the numbering carries on at 115
    // without a break. Nothing in the dispatch depends on the prefix, only on the integer, so
    // dialog layouts share helpers with act_ layouts: ids 101 to 114 and 115 to 150 all go to
    // block 2.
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
    // Id 151 opens block 3: (151 - 1) / 50 = 3. The last dialog layouts and the first frg_ layouts
    // therefore share internalGetViewDataBinding3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.dialog_user_manage, 151);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.dialog_wx_share, 152);
    // frg_community receives id 153 and is handled in block 3, since 152 / 50 = 3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.frg_community, 153);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.frg_home_attention, 154);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.frg_home_calendar, 155);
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
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.frg_library_moment_create_step1, 167);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.frg_library_moment_create_step2, 168);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.frg_library_moment_import_file, 169);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.frg_library_moment_import_step1, 170);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.frg_library_moment_import_step2, 171);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.frg_library_moment_import_step3, 172);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.frg_library_moment_model_hold, 173);
    // frg_main_home is 174 and frg_main_home2 is 175; the shorter name sorts first. Both give (id
    // - 1) / 50 = 3, so the same helper holds both cases, each with its own exact tag.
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
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.frg_soical, 187);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.frg_user_message, 188);
    // First item_ layout, id 189, still in block 3 because 188 / 50 = 3. Block boundaries ignore
    // name groups, so item layouts are spread over helpers 3, 4 and 5.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_bankcard_manage, 189);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_challenge, 190);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_challenge_convert_address, 191);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_challenge_detail_convert, 192);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_charge_limit, 193);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_chat_other, 194);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_chat_self, 195);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_deal_pay_way, 196);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_gather_moment, 197);
    // item_home (198), item_home2 (199) and item_home_attention_user (200) sort this way because
    // '2' comes before '_' in character order. Id 200 is the last id in block 3, since 199 / 50 =
    // 3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_home, 198);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_home2, 199);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.item_home_attention_user, 200);
    // Id 201 opens block 4: 200 / 50 = 4.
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
    // item_market_filter is 230 and item_market_filter2 is 231. Both are in block 4 (229 / 50 and
    // 230 / 50 are both 4), with tags "layout/item_market_filter_0" and
    // "layout/item_market_filter2_0".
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
    // Id 250 is the last id of block 4 (249 / 50 = 4). The following id, 251, gives 250 / 50 = 5
    // and is handled by internalGetViewDataBinding5.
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
    // The layout_ names give tags such as "layout/layout_edit_clear_0": the "layout/" prefix is
    // added in front of every name, whatever the name itself starts with.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.layout_edit_clear, 295);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.layout_edit_clear_country_code, 296);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.layout_edit_clear_send_code, 297);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.layout_edit_pwd, 298);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.layout_home_banner, 299);
    // Id 300 is the last id of block 5 (299 / 50 = 5). Id 301, on the next entry, opens block 6.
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
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.popup_product_address, 312);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.user_level_ada, 313);
    // Highest internal id, 314, which equals the table's declared capacity. (314 - 1) / 50 = 6,
    // the largest block getDataBinder dispatches. An added layout with id 315 would also give
    // block 6, so internalGetViewDataBinding6 would need a case 315 for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnoren.meta.R.layout.view_service_phone, 314);
  }

  /**
   * Maps an internal layout id and the root view's tag to the ViewDataBinding class for that layout.
   * Each id accepts exactly one tag string, and each tag builds exactly one Impl class. Any new case
   * needs its id, its tag literal and its Impl constructor to name the same layout, or the wrong
   * binding is built with no error.
   */
  // Creates the binding for layout ids 1 to 50 after checking the view's layout tag.
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // getDataBinder only calls this method after computing (internalId - 1) / 50 == 0, so the
    // value lies in 1 to 50. An id outside the listed cases skips the whole switch and reaches the
    // null return at the end instead of throwing.
    switch(internalId) {
      // Worked path: a root view tagged "layout/act_bank_card_detail_0" and passed with
      // R.layout.act_bank_card_detail gives internal id 1 and block (1 - 1) / 50 = 0. It then
      // arrives at this case and leaves with a new ActBankCardDetailBindingImpl.
      case  1: {
        // The string literal is the receiver of equals, so a tag of any runtime type is compared
        // without a cast. A non-String tag, or a String naming a different layout or a different
        // numeric suffix, compares false and falls through to the throw. Only the _0 form of each
        // name is accepted anywhere in this mapper.
        if ("layout/act_bank_card_detail_0".equals(tag)) {
          // Each successful call constructs a new binding from the given component and view. The
          // helper keeps no reference to it, so the returned object belongs to the caller.
          return new ActBankCardDetailBindingImpl(component, view);
        }
        // Reached when the tag names another layout or another suffix. The tag is joined by string
        // concatenation, so its toString text appears after "Received:". IllegalArgumentException
        // extends RuntimeException, so a caller that catches RuntimeException also catches the
        // null-tag failure that getDataBinder raises.
        throw new IllegalArgumentException("The tag for act_bank_card_detail is invalid. Received: " + tag);
      }
      case  2: {
        if ("layout/act_bankcard_manage_0".equals(tag)) {
          return new ActBankcardManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_bankcard_manage is invalid. Received: " + tag);
      }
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
      // This case and case 25 both construct a "challenge detail" binding but guard different tag
      // strings. Passing a view tagged "layout/act_home_challenge_detail_0" with
      // R.layout.act_challenge_detail reaches this case and throws.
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
      // A chat root view must carry exactly "layout/act_chat_0". A view tagged
      // "layout/act_chat_image_0" fails here even though the name shares a prefix, because equals
      // compares the whole string.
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
      case  47: {
        if ("layout/act_main_0".equals(tag)) {
          return new ActMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_main is invalid. Received: " + tag);
      }
      // Id 48 still computes block 0 (47 / 50 = 0), so act_market is handled in this helper even
      // though most act_market_ layouts fall in block 1.
      case  48: {
        if ("layout/act_market_0".equals(tag)) {
          return new ActMarketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_market is invalid. Received: " + tag);
      }
      case  49: {
        if ("layout/act_market_auction_detail_0".equals(tag)) {
          return new ActMarketAuctionDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_market_auction_detail is invalid. Received: " + tag);
      }
      // Last case of block 0. Ids 51 and above never arrive here through getDataBinder, because 50
      // / 50 = 1 sends them to internalGetViewDataBinding1.
      case  50: {
        if ("layout/act_market_detail_auction_0".equals(tag)) {
          return new ActMarketDetailAuctionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_market_detail_auction is invalid. Received: " + tag);
      }
    }
    // Reached only for an id with no case in 1 to 50. getDataBinder returns this null unchanged to
    // its caller.
    return null;
  }

  /**
   * Every successful lookup in this range constructs a new binding object; nothing is cached. Two
   * calls with the same view and tag yield two distinct binding instances.
   */
    // Maps layout ids 51..100 to their generated binding classes after checking the root tag.
    private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
        View view, int internalId, Object tag) {
      // The internal id here is in 51 to 100, because (51 - 1) / 50 and (100 - 1) / 50 both equal
      // 1. As in block 0, each listed case returns or throws, and only an unlisted id reaches the
      // trailing null.
      switch(internalId) {
        // First case of block 1. The off-by-one subtraction in getDataBinder is what makes 51, and
        // not 50, the lower bound of this switch.
        case 51: {
          if ("layout/act_market_detail_once_0".equals(tag)) {
            return new ActMarketDetailOnceBindingImpl(component, view);
          }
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
        // Case 61 wants the tag ending in open_r_0. A view tagged for case 60,
        // "layout/act_market_package_open_0", is not accepted here, and the reverse also holds, so
        // the two bindings cannot be swapped by a shared prefix.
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
        // Worked path: R.layout.act_sign_in maps to 74, and (74 - 1) / 50 = 1 leads to this
        // helper. With tag "layout/act_sign_in_0" the result is a new ActSignInBindingImpl; with
        // any other tag the call throws.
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
        // Id 100 belongs here rather than in block 2 because of integer division: 99 / 50 = 1.
        case  100: {
          if ("layout/act_user_hrlp_center_0".equals(tag)) {
            return new ActUserHrlpCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_user_hrlp_center is invalid. Received: " + tag);
        }
      }
      // Null for an unlisted id in this block; getDataBinder passes it straight back to its own
      // caller.
      return null;
    }

  /**
   * The mapper keeps no state of its own here. Each successful lookup constructs a new binding from
   * the given component and view, so repeated calls for the same view give separate binding objects.
   */
  // Builds the binding for internal layout ids 101..150 after checking the view's layout tag.
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // This helper covers internal ids 101 to 150: (101 - 1) / 50 = 2 and (150 - 1) / 50 = 2. It
    // holds the last act_ layouts and the first dialog_ layouts, since the blocks follow the
    // numbering and not the names.
    switch(internalId) {
      // First case of block 2. A view for R.layout.act_user_info arrives here with the tag
      // "layout/act_user_info_0".
      case 101: {
        if ("layout/act_user_info_0".equals(tag)) {
          return new ActUserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_user_info is invalid. Received: " + tag);
      }
      case  102: {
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
        if ("layout/act_withdarw_0".equals(tag)) {
          return new ActWithdarwBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_withdarw is invalid. Received: " + tag);
      }
      case  113: {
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
      // First dialog layout. The tag must be "layout/dialog_agree_0"; the prefix check treats
      // dialog layouts exactly like activity layouts.
      case  115: {
        if ("layout/dialog_agree_0".equals(tag)) {
          return new DialogAgreeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_agree is invalid. Received: " + tag);
      }
      // The tag literal, the name in the error message and the key in InnerLayoutIdLookup all use
      // the same spelling, dialog_challeng_bond. If one of them were spelled differently,
      // getLayoutId and this check would disagree about the same view.
      case  116: {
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
      // Last case of block 2, because (150 - 1) / 50 = 2. Id 151 goes to
      // internalGetViewDataBinding3.
      case  150: {
        if ("layout/dialog_user_convert_0".equals(tag)) {
          return new DialogUserConvertBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_user_convert is invalid. Received: " + tag);
      }
    }
    // Null only for an id in 101 to 150 that has no case; every listed id returns or throws first.
    return null;
  }

  /**
   * Data binder mapper: maps layout IDs 151 to 200 to their generated binding
   * classes, after checking that the layout tag matches the expected value.
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Handles internal ids 151 to 200, the dispatch value being (id - 1) / 50 = 3. The cases cover
    // the last two dialog layouts, all frg_ layouts and the first item_ layouts.
    switch(internalId) {
      // Worked boundary: id 151 gives 150 / 50 = 3, so this is the lowest id this helper receives.
      case  151: {
        if ("layout/dialog_user_manage_0".equals(tag)) {
          return new DialogUserManageBindingImpl(component, view);
        }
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
      // frg_main_home (174) and frg_main_home2 (175) have neighbouring cases. A view tagged
      // "layout/frg_main_home2_0" that is passed with R.layout.frg_main_home reaches this case and
      // throws, because equals does not accept a longer string.
      case  174: {
        if ("layout/frg_main_home_0".equals(tag)) {
          return new FrgMainHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_main_home is invalid. Received: " + tag);
      }
      // Counterpart of case 174. Only the exact tag with the 2 before _0 passes.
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
      // Last id of block 3: 199 / 50 = 3. The next id, 201 after 200, moves to
      // internalGetViewDataBinding4.
      case  200: {
        if ("layout/item_home_attention_user_0".equals(tag)) {
          return new ItemHomeAttentionUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_attention_user is invalid. Received: " + tag);
      }
    }
    // Null for an unlisted id in this range, returned unchanged by getDataBinder.
    return null;
  }

  /**
   * Maps localized layout ids in the 201-250 range to their generated binding
   * implementations, checking each view tag; returns null for other ids.
   */
  private final ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // The parameter carries the same value that the other helpers call internalId: the number read
    // from INTERNAL_LAYOUT_ID_LOOKUP, in 201 to 250 here, not an R.layout resource id.
    switch(localizedLayoutId) {
      // Worked boundary: id 201 gives (201 - 1) / 50 = 4, the first value that reaches this
      // helper.
      case  201: {
        if ("layout/item_home_banner_indicator_0".equals(tag)) {
          return new ItemHomeBannerIndicatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_banner_indicator is invalid. Received: " + tag);
      }
      case  202: {
        if ("layout/item_home_calendar_0".equals(tag)) {
          return new ItemHomeCalendarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_calendar is invalid. Received: " + tag);
      }
      case  203: {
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
      // item_market_filter, case 230. The next case, 231, is item_market_filter2; their tags
      // differ only by the 2, and the exact comparison keeps each binding class tied to its own
      // layout.
      case  230: {
        if ("layout/item_market_filter_0".equals(tag)) {
          return new ItemMarketFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_market_filter is invalid. Received: " + tag);
      }
      // Only "layout/item_market_filter2_0" builds this binding. A tag for item_market_filter or
      // item_market_filter_author throws here.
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
      // Last case of block 4: 249 / 50 = 4. Id 251 goes to internalGetViewDataBinding5.
      case  250: {
        if ("layout/item_social_challenge_0".equals(tag)) {
          return new ItemSocialChallengeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_social_challenge is invalid. Received: " + tag);
      }
    }
    // Null for an id in 201 to 250 that has no case.
    return null;
  }

  /**
   * Maps layout identifiers to their binding implementations, validating the
   * supplied tag before construction.
   */
    private final ViewDataBinding internalGetViewDataBinding5(DataBindingComponent component, View view, int layoutId, Object tag) {
        // Despite its name, layoutId holds the internal id, 251 to 300 in this block, not a
        // resource id. Only the internal number matches these case labels; a raw R.layout value
        // would miss every case and return null.
        switch (layoutId) {
            // Worked boundary: (251 - 1) / 50 = 5, so this is the first id
            // internalGetViewDataBinding5 receives.
            case 251: {
                if ("layout/item_social_detail_comment_0".equals(tag)) {
                    return new ItemSocialDetailCommentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_social_detail_comment is invalid. Received: " + tag);
            }
            case 252: {
                if ("layout/item_social_detail_comment_re_0".equals(tag)) {
                    return new ItemSocialDetailCommentReBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_social_detail_comment_re is invalid. Received: " + tag);
            }
            case 253: {
                if ("layout/item_social_fans_0".equals(tag)) {
                    return new ItemSocialFansBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_social_fans is invalid. Received: " + tag);
            }
            case 254: {
                if ("layout/item_social_follow_0".equals(tag)) {
                    return new ItemSocialFollowBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_social_follow is invalid. Received: " + tag);
            }
            case 255: {
                if ("layout/item_social_found_0".equals(tag)) {
                    return new ItemSocialFoundBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_social_found is invalid. Received: " + tag);
            }
            case 256: {
                if ("layout/item_social_image_0".equals(tag)) {
                    return new ItemSocialImageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_social_image is invalid. Received: " + tag);
            }
            case 257: {
                if ("layout/item_social_image_inndicator_0".equals(tag)) {
                    return new ItemSocialImageInndicatorBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_social_image_inndicator is invalid. Received: " + tag);
            }
            case 258: {
                if ("layout/item_social_interesting_0".equals(tag)) {
                    return new ItemSocialInterestingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_social_interesting is invalid. Received: " + tag);
            }
            case 259: {
                if ("layout/item_social_kol_0".equals(tag)) {
                    return new ItemSocialKolBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_social_kol is invalid. Received: " + tag);
            }
            case 260: {
                if ("layout/item_social_like_user_0".equals(tag)) {
                    return new ItemSocialLikeUserBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_social_like_user is invalid. Received: " + tag);
            }
            case 261: {
                if ("layout/item_social_market_0".equals(tag)) {
                    return new ItemSocialMarketBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_social_market is invalid. Received: " + tag);
            }
            case 262: {
                if ("layout/item_social_message_comment_0".equals(tag)) {
                    return new ItemSocialMessageCommentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_social_message_comment is invalid. Received: " + tag);
            }
            case 263: {
                if ("layout/item_social_message_follow_0".equals(tag)) {
                    return new ItemSocialMessageFollowBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_social_message_follow is invalid. Received: " + tag);
            }
            case 264: {
                if ("layout/item_social_message_like_0".equals(tag)) {
                    return new ItemSocialMessageLikeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_social_message_like is invalid. Received: " + tag);
            }
            case 265: {
                if ("layout/item_social_moment_0".equals(tag)) {
                    return new ItemSocialMomentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_social_moment is invalid. Received: " + tag);
            }
            case 266: {
                if ("layout/item_social_package_0".equals(tag)) {
                    return new ItemSocialPackageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_social_package is invalid. Received: " + tag);
            }
            case 267: {
                if ("layout/item_social_pic_0".equals(tag)) {
                    return new ItemSocialPicBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_social_pic is invalid. Received: " + tag);
            }
            case 268: {
                if ("layout/item_social_pic_single_0".equals(tag)) {
                    return new ItemSocialPicSingleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_social_pic_single is invalid. Received: " + tag);
            }
            case 269: {
                if ("layout/item_social_preview_0".equals(tag)) {
                    return new ItemSocialPreviewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_social_preview is invalid. Received: " + tag);
            }
            case 270: {
                if ("layout/item_social_pub_0".equals(tag)) {
                    return new ItemSocialPubBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_social_pub is invalid. Received: " + tag);
            }
            case 271: {
                if ("layout/item_social_pub_content_0".equals(tag)) {
                    return new ItemSocialPubContentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_social_pub_content is invalid. Received: " + tag);
            }
            case 272: {
                if ("layout/item_social_pub_search_0".equals(tag)) {
                    return new ItemSocialPubSearchBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_social_pub_search is invalid. Received: " + tag);
            }
            case 273: {
                if ("layout/item_social_relation_0".equals(tag)) {
                    return new ItemSocialRelationBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_social_relation is invalid. Received: " + tag);
            }
            case 274: {
                if ("layout/item_social_topic_0".equals(tag)) {
                    return new ItemSocialTopicBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_social_topic is invalid. Received: " + tag);
            }
            case 275: {
                if ("layout/item_social_user_list_0".equals(tag)) {
                    return new ItemSocialUserListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_social_user_list is invalid. Received: " + tag);
            }
            case 276: {
                if ("layout/item_social_vote_0".equals(tag)) {
                    return new ItemSocialVoteBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_social_vote is invalid. Received: " + tag);
            }
            case 277: {
                if ("layout/item_tab_0".equals(tag)) {
                    return new ItemTabBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_tab is invalid. Received: " + tag);
            }
            case 278: {
                if ("layout/item_user_about_article_0".equals(tag)) {
                    return new ItemUserAboutArticleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_user_about_article is invalid. Received: " + tag);
            }
            case 279: {
                if ("layout/item_user_address_0".equals(tag)) {
                    return new ItemUserAddressBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_user_address is invalid. Received: " + tag);
            }
            case 280: {
                if ("layout/item_user_auction_0".equals(tag)) {
                    return new ItemUserAuctionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_user_auction is invalid. Received: " + tag);
            }
            case 281: {
                if ("layout/item_user_bank_list_0".equals(tag)) {
                    return new ItemUserBankListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_user_bank_list is invalid. Received: " + tag);
            }
            case 282: {
                if ("layout/item_user_bill_0".equals(tag)) {
                    return new ItemUserBillBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_user_bill is invalid. Received: " + tag);
            }
            case 283: {
                if ("layout/item_user_box_pack_0".equals(tag)) {
                    return new ItemUserBoxPackBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_user_box_pack is invalid. Received: " + tag);
            }
            case 284: {
                if ("layout/item_user_change_element_0".equals(tag)) {
                    return new ItemUserChangeElementBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_user_change_element is invalid. Received: " + tag);
            }
            case 285: {
                if ("layout/item_user_change_list_0".equals(tag)) {
                    return new ItemUserChangeListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_user_change_list is invalid. Received: " + tag);
            }
            case 286: {
                if ("layout/item_user_change_module_0".equals(tag)) {
                    return new ItemUserChangeModuleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_user_change_module is invalid. Received: " + tag);
            }
            case 287: {
                if ("layout/item_user_collection_select_0".equals(tag)) {
                    return new ItemUserCollectionSelectBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_user_collection_select is invalid. Received: " + tag);
            }
            case 288: {
                if ("layout/item_user_convert_0".equals(tag)) {
                    return new ItemUserConvertBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_user_convert is invalid. Received: " + tag);
            }
            case 289: {
                if ("layout/item_user_fun_0".equals(tag)) {
                    return new ItemUserFunBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_user_fun is invalid. Received: " + tag);
            }
            case 290: {
                if ("layout/item_user_help_center_0".equals(tag)) {
                    return new ItemUserHelpCenterBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_user_help_center is invalid. Received: " + tag);
            }
            case 291: {
                if ("layout/item_user_help_center_type_0".equals(tag)) {
                    return new ItemUserHelpCenterTypeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_user_help_center_type is invalid. Received: " + tag);
            }
            case 292: {
                if ("layout/item_user_object_0".equals(tag)) {
                    return new ItemUserObjectBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_user_object is invalid. Received: " + tag);
            }
            case 293: {
                if ("layout/item_user_object_export_record_0".equals(tag)) {
                    return new ItemUserObjectExportRecordBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_user_object_export_record is invalid. Received: " + tag);
            }
            case 294: {
                if ("layout/item_user_withdraw_record_0".equals(tag)) {
                    return new ItemUserWithdrawRecordBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_user_withdraw_record is invalid. Received: " + tag);
            }
            // The tag here reads "layout/layout_edit_clear_0", with "layout" twice. A tag built
            // without the leading "layout/" would fail this check and throw.
            case 295: {
                if ("layout/layout_edit_clear_0".equals(tag)) {
                    return new LayoutEditClearBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_edit_clear is invalid. Received: " + tag);
            }
            case 296: {
                if ("layout/layout_edit_clear_country_code_0".equals(tag)) {
                    return new LayoutEditClearCountryCodeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_edit_clear_country_code is invalid. Received: " + tag);
            }
            case 297: {
                if ("layout/layout_edit_clear_send_code_0".equals(tag)) {
                    return new LayoutEditClearSendCodeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_edit_clear_send_code is invalid. Received: " + tag);
            }
            case 298: {
                if ("layout/layout_edit_pwd_0".equals(tag)) {
                    return new LayoutEditPwdBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_edit_pwd is invalid. Received: " + tag);
            }
            case 299: {
                if ("layout/layout_home_banner_0".equals(tag)) {
                    return new LayoutHomeBannerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_home_banner is invalid. Received: " + tag);
            }
            // Last case of block 5: 299 / 50 = 5. Id 301 goes to internalGetViewDataBinding6.
            case 300: {
                if ("layout/layout_home_challenge_award_0".equals(tag)) {
                    return new LayoutHomeChallengeAwardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_home_challenge_award is invalid. Received: " + tag);
            }
        }
        // Null for an id in 251 to 300 that has no case.
        return null;
    }

  /**
   * Final block, for internal ids 301 to 314: (301 - 1) / 50 = 6 and (314 - 1) / 50 = 6. It is the
   * only helper with fewer than 50 cases, 14, because the table stops at 314. Like the others, it
   * returns a new binding on a tag match and throws on a mismatch.
   */
  private final ViewDataBinding internalGetViewDataBinding6(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // An id above 314 would also compute block 6 and come here. With no matching case it would
    // return null, which getDataBinder's caller reads as an unknown layout.
    switch(internalId) {
      case 301: {
        if ("layout/layout_home_challenge_detail_0".equals(tag)) {
          return new LayoutHomeChallengeDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_challenge_detail is invalid. Received: " + tag);
      }
      case 302: {
        if ("layout/layout_my_pssword_view_0".equals(tag)) {
          return new LayoutMyPsswordViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_my_pssword_view is invalid. Received: " + tag);
      }
      case 303: {
        if ("layout/layout_no_sign_0".equals(tag)) {
          return new LayoutNoSignBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_no_sign is invalid. Received: " + tag);
      }
      case 304: {
        if ("layout/layout_object_name_tag_0".equals(tag)) {
          return new LayoutObjectNameTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_object_name_tag is invalid. Received: " + tag);
      }
      case 305: {
        if ("layout/layout_social_relation_0".equals(tag)) {
          return new LayoutSocialRelationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_social_relation is invalid. Received: " + tag);
      }
      case 306: {
        if ("layout/layout_user_box_item_0".equals(tag)) {
          return new LayoutUserBoxItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_user_box_item is invalid. Received: " + tag);
      }
      case 307: {
        if ("layout/layout_user_box_item_back_0".equals(tag)) {
          return new LayoutUserBoxItemBackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_user_box_item_back is invalid. Received: " + tag);
      }
      case 308: {
        if ("layout/layout_user_box_item_empty_0".equals(tag)) {
          return new LayoutUserBoxItemEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_user_box_item_empty is invalid. Received: " + tag);
      }
      case 309: {
        if ("layout/layout_wears_banner_audio_0".equals(tag)) {
          return new LayoutWearsBannerAudioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_wears_banner_audio is invalid. Received: " + tag);
      }
      case 310: {
        if ("layout/layout_wears_banner_image_0".equals(tag)) {
          return new LayoutWearsBannerImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_wears_banner_image is invalid. Received: " + tag);
      }
      case 311: {
        if ("layout/layout_wears_banner_video_0".equals(tag)) {
          return new LayoutWearsBannerVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_wears_banner_video is invalid. Received: " + tag);
      }
      case 312: {
        if ("layout/popup_product_address_0".equals(tag)) {
          return new PopupProductAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_product_address is invalid. Received: " + tag);
      }
      case 313: {
        if ("layout/user_level_ada_0".equals(tag)) {
          return new UserLevelAdaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_level_ada is invalid. Received: " + tag);
      }
      // Highest id in the mapper. The tag must be exactly "layout/view_service_phone_0".
      case 314: {
        if ("layout/view_service_phone_0".equals(tag)) {
          return new ViewServicePhoneBindingImpl(component, view);
        }
        // Same failure form as in every helper: the layout name is hard-coded in the message and
        // the received tag is appended.
        throw new IllegalArgumentException("The tag for view_service_phone is invalid. Received: " + tag);
      }
    }
    // Null for an unlisted id in 301 onward.
    return null;
  }

  /**
   * Single-view entry point of the mapper. Three outcomes: null when the resource id is not in
   * this module's table, an exception when the root view's tag is missing or does not match,
   * otherwise a new binding. The null result is how this mapper says it has no binding for that
   * id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Converts the resource id to the internal id. For any int that was never put,
    // SparseIntArray.get returns 0, including a layout that belongs to another module.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The table only holds values 1 to 314, so "greater than zero" means known to this module.
    // Everything else skips the tag check and ends at the final null return.
    if(localizedLayoutId > 0) {
      // Read once into a final local so that the null check below and the helper's equals test
      // work on the same object.
      final Object tag = view.getTag();
      // The tag is checked only for layouts this mapper knows. An untagged view passed with an
      // unknown resource id returns null without an exception.
      if(tag == null) {
        // A plain RuntimeException, unlike the IllegalArgumentException a wrong but non-null tag
        // causes in the helpers. Because the second extends the first, a catch of RuntimeException
        // handles both cases.
        throw new RuntimeException("view must have a tag");
      }
      // internal ids are split into blocks of 50, one helper method per block
      switch((localizedLayoutId - 1) / 50) {
        // Worked dispatch: act_library_moment_chain_image has internal id 37, and (37 - 1) / 50 =
        // 36 / 50 = 0 picks this case.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Worked dispatch: act_user_about has internal id 88, and (88 - 1) / 50 = 87 / 50 = 1
        // lands here.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        // Worked dispatch: dialog_social_comment_delete has internal id 137, and 136 / 50 = 2.
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        // Worked dispatch: frg_main_home2 has internal id 175, and 174 / 50 = 3.
        case 3: {
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
        // Worked dispatch: item_market_filter2 has internal id 231, and 230 / 50 = 4.
        case 4: {
          return internalGetViewDataBinding4(component, view, localizedLayoutId, tag);
        }
        // Worked dispatch: layout_edit_clear has internal id 295, and 294 / 50 = 5.
        case 5: {
          return internalGetViewDataBinding5(component, view, localizedLayoutId, tag);
        }
        // Worked dispatch: user_level_ada has internal id 313, and 312 / 50 = 6. The switch has no
        // default, so a quotient above 6 would leave the switch and return null. The current
        // maximum of 314 keeps the quotient at 6 or below.
        case 6: {
          return internalGetViewDataBinding6(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when the layout is not in the table, or when a block helper found no case for the
    // id.
    return null;
  }

  /**
   * Overload for layouts inflated with several root views. With a non-empty array and a known
   * layout, an untagged first view throws. Every other path returns null, so this mapper builds no
   * binding through this overload for any layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The conditions short-circuit from left to right: the null check runs before length is read,
    // the length check runs before views[0] is indexed, and the table lookup runs before the first
    // view's tag is read. Only the first view's tag is checked; later views are not examined.
    if(views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0
        && views[0].getTag() == null) {
      // Same message and exception type as the single-view overload, so both entry points fail the
      // same way for an untagged root.
      throw new RuntimeException("view must have a tag");
    }
    // Returned whether or not the layout is known, once the tag test has passed or been skipped.
    return null;
  }

  /**
   * Reverse lookup from a tag string to an R.layout resource id. For example, "layout/act_main_0"
   * gives R.layout.act_main, which getDataBinder then maps to internal id 47. An unknown or null
   * tag gives 0, the same "not found" value the internal table uses.
   */
  @Override
  public int getLayoutId(String tag) {
    // Explicit early exit: a null tag yields 0 without touching the nested lookup class, so that
    // class is not loaded for a null query.
    if (tag == null) {
      // 0 is never a key's value in the tag table, so callers can treat it as "no such layout".
      return 0;
    }
    // The map stores boxed Integers, so a missing key comes back as null rather than as 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test comes first because unboxing a null Integer would throw NullPointerException.
    // A tag spelled even slightly differently from the keys, such as with a different suffix,
    // returns 0 here.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-variable id to its name. Only ids 0 to 3 are present; any other id returns
   * null. The first call loads InnerBrLookup and runs its static block.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key that was never put, so no range check is needed
    // before the lookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // May be null; the method passes that on to the caller without substituting a default.
    return tmpVal;
  }

  /**
   * Lists the mappers of other modules whose layouts this one does not cover. Each call builds a
   * new list and new mapper instances; nothing is cached in a field. The list holds two entries,
   * in a fixed order.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two adds below exactly, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Mapper for the androidx data-binding base adapters library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper of the base library module, referenced by its fully qualified name because it has the
    // same simple name as this class.
    result.add(new com.lw.baselibrary.DataBinderMapperImpl());
    // The caller receives a mutable ArrayList; changes to it do not affect later calls, which
    // build a new one.
    return result;
  }

  // Holds two nested lookup classes: one maps layout keys to layout ids, and the other maps
  // binding ids to their variable names.
  private static class InnerLayoutIdLookup {
    /**
     * Keys are root-view tags and values are R.layout ids, the reverse of the path getDataBinder
     * takes. HashMap rounds the capacity of 314 up to a 512-slot table with a resize threshold of
     * 384, so the 314 puts never trigger a rehash. The nested class is initialised on the first
     * read of sKeys, which happens in getLayoutId, not when the outer class loads.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(314);

    static {
      // Round trip for the first entry: getLayoutId("layout/act_bank_card_detail_0") returns
      // R.layout.act_bank_card_detail. getDataBinder maps that to 1, block (1 - 1) / 50 = 0, and
      // case 1 checks the same literal. Each key here has to match its helper's literal character
      // for character, or the two lookups disagree about the same view.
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
      // The key "layout/act_main_0" pairs with internal id 47 through R.layout.act_main, so a tag
      // accepted by case 47 is also one this map resolves.
      sKeys.put("layout/act_main_0", com.alnoren.meta.R.layout.act_main);
      sKeys.put("layout/act_market_0", com.alnoren.meta.R.layout.act_market);
      sKeys.put("layout/act_market_auction_detail_0", com.alnoren.meta.R.layout.act_market_auction_detail);
      // act_market_detail_auction (internal id 50) and the next key, act_market_detail_once (51),
      // sit on either side of the first block boundary. That boundary matters only for
      // getDataSBinder's dispatch; this map is a flat hash lookup with no blocks.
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
      // "layout/item_home2_0" and "layout/item_home_0" are distinct keys. HashMap compares whole
      // strings, so a query for one never returns the other's resource id.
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
      // Last of 314 keys, matching the 314 entries of INTERNAL_LAYOUT_ID_LOOKUP and the 314 cases
      // across the seven helpers. Adding a layout to one of the three places without the other two
      // leaves getLayoutId and getDataBinder disagreeing.
      sKeys.put("layout/view_service_phone_0", com.alnoren.meta.R.layout.view_service_phone);
    }
  }

  /**
   * Same lazy pattern as InnerLayoutIdLookup: the class and its four entries are set up on first
   * access from convertBrIdToString. Ids here are binding-variable ids, not layout ids, and they
   * share no numbering with the internal layout ids.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 4 matches the four puts. SparseArray keeps its int keys sorted, and these are put
     * in ascending order 0 to 3, so each put appends at the end.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Id 0 maps to "_all", the only name here with a leading underscore; convertBrIdToString(0)
      // returns it like any other entry.
      sKeys.put(0, "_all");
      // Id 1 maps to "itemEventHandler"; convertBrIdToString(1) returns this string.
      sKeys.put(1, "itemEventHandler");
      // Id 2 maps to "model".
      sKeys.put(2, "model");
      // Id 3 maps to "viewHolder"; it is the highest id, so convertBrIdToString(4) or any larger
      // value returns null.
      sKeys.put(3, "viewHolder");
    }
  }
}
