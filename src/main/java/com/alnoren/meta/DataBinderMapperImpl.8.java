package com.alnoren.meta;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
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
 * Maps this module's layout ids to their binding classes, and passes on the base adapters and
 * com.lw.baselibrary mappers as dependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps a layout resource id to an internal id from 1 to 314; an unmapped id reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(314);

  private final ViewDataBinding internalGetViewDataBinding6(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case 301: {
        // The root tag must name this exact layout with the _0 suffix; any other tag throws rather
        // than falling back to null.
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
      case 314: {
        if ("layout/view_service_phone_0".equals(tag)) {
          return new ViewServicePhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_service_phone is invalid. Received: " + tag);
      }
    }
    // An internal id in this block with no case yields no binding.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // 0 means the layout is not in this module's lookup, so this mapper returns null instead of
    // throwing.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The root tag is needed to choose the binding class, so an untagged view is rejected before
      // any lookup by tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // internal ids are split into blocks of 50, one helper method per block
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        case 3: {
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
        case 4: {
          return internalGetViewDataBinding4(component, view, localizedLayoutId, tag);
        }
        case 5: {
          return internalGetViewDataBinding5(component, view, localizedLayoutId, tag);
        }
        // Internal ids 301 to 350 land here, since (301 - 1) / 50 = 6; only 301 to 314 have cases.
        case 6: {
          return internalGetViewDataBinding6(component, view, localizedLayoutId, tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No multi-root layout is bound here, so this only checks that the first view is tagged and
    // otherwise always returns null.
    if(views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0
        && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag is treated like an unknown tag and gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unknown tags give 0, the same value getDataBinder treats as not handled.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null when the id has no entry.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lw.baselibrary.DataBinderMapperImpl());
    return result;
  }

  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity matches the 314 internal layout ids.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(314);
  }
}
