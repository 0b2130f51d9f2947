package com.alnoren.meta;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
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

/**
 * Maps layout identifiers to their binding implementations, validating the
 * supplied tag before construction.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Builds the binding for a layout id in the range 251 to 300 inclusive, after checking that
     * the view's tag matches that layout. An id outside this range returns null instead of
     * throwing, so callers must read null as "not handled here" and not as a failed build. An id
     * inside the range never yields null: it either returns a binding or throws.
     */
    private final ViewDataBinding internalGetViewDataBinding5(DataBindingComponent component, View view, int layoutId, Object tag) {
        // Every case either returns or throws, so no case falls through into the next one. A new
        // case must end the same way, or it would silently run the following layout's check.
        switch (layoutId) {
            case 251: {
                // The literal is the receiver of equals, so a null tag compares as false instead
                // of raising NullPointerException. It then reaches the throw below, and the
                // message reads "Received: null".
                if ("layout/item_social_detail_comment_0".equals(tag)) {
                    return new ItemSocialDetailCommentBindingImpl(component, view);
                }
                // A known id with the wrong tag is an error, not a null result. This keeps a view
                // from being wrapped in the binding class of a different layout. For example, id
                // 251 with tag "layout/item_social_fans_0" throws here and does not build a fans
                // binding.
                throw new IllegalArgumentException("The tag for item_social_detail_comment is invalid. Received: " + tag);
            }
            case 252: {
                // The match is exact, not by prefix. Tag "layout/item_social_detail_comment_0"
                // passed with id 252 is rejected, even though this case's tag starts with the same
                // text. The reverse holds for id 251.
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
                // Every accepted tag has the form "layout/" + name + "_0". A tag with the right
                // name but any other suffix, such as "_1", is rejected just like an unrelated tag.
                if ("layout/item_social_found_0".equals(tag)) {
                    return new ItemSocialFoundBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_social_found is invalid. Received: " + tag);
            }
            // Ids 255 and 256 sit on either side of the single-byte boundary. The switch treats
            // them the same, since layoutId is a full int.
            case 256: {
                if ("layout/item_social_image_0".equals(tag)) {
                    return new ItemSocialImageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_social_image is invalid. Received: " + tag);
            }
            case 257: {
                // The tag text, the message and the class name all spell "inndicator". The tag
                // string must stay identical to the tag on the view, so correcting the spelling on
                // only one side makes every lookup for id 257 throw.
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
                // Ids 270, 271 and 272 share the "item_social_pub" stem. Only the exact full
                // string selects each one, so the order of these cases does not affect which
                // binding is built.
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
                // The view and component are passed to the constructor exactly as received. This
                // method checks neither of them for null, and only the tag is validated.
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
                // item_tab is the only layout here without a "social" or "user" part after
                // "item_", yet it follows the same tag pattern and check.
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
            case 295: {
                // Here both the fixed "layout/" prefix and the layout name start with "layout".
                // The full expected tag therefore begins "layout/layout_". Dropping either part
                // would reject a valid view.
                if ("layout/layout_edit_clear_0".equals(tag)) {
                    return new LayoutEditClearBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_edit_clear is invalid. Received: " + tag);
            }
            case 296: {
                // Ids 295, 296 and 297 share the "layout_edit_clear" stem. As with the other
                // groups, only the complete string decides which binding is built.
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
            // Id 300 is the highest id handled by this method. Any id above it goes to the final
            // return and yields null.
            case 300: {
                if ("layout/layout_home_challenge_award_0".equals(tag)) {
                    return new LayoutHomeChallengeAwardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_home_challenge_award is invalid. Received: " + tag);
            }
        }
        // This line is reached only when layoutId has no case above, that is, when it is below 251
        // or above 300. A tag is never examined on this path, so even a null or mismatched tag
        // returns null here without an exception.
        return null;
    }

}
