package com.zalvara.android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;
import app.binding.IncludeSimpleFooterBinding;
import app.binding.IncludeSimpleFooterV2Binding;
import app.binding.IncludeSimpleListSectionDataAstroV2Binding;
import app.binding.IncludeSimpleListSectionDataRensaToBinding;
import app.binding.IncludeSimpleListSectionDataV2Binding;
import app.binding.IncludeSuggestionChipsRensaToBinding;
import app.binding.ProfileCardImageContainerBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * These internal ids must match the values stored in INTERNAL_LAYOUT_ID_LOOKUP and the ranges of
   * the batch switch.
   */
  private static final int LAYOUT_INCLUDESIMPLEFOOTER = 180;

  private static final int LAYOUT_INCLUDESIMPLEFOOTERV2 = 181;

  private static final int LAYOUT_INCLUDESIMPLELISTSECTIONDATAASTROV2 = 182;

  private static final int LAYOUT_INCLUDESIMPLELISTSECTIONDATAMATCHPOOL = 183;

  private static final int LAYOUT_INCLUDESIMPLELISTSECTIONDATAV2 = 184;

  private static final int LAYOUT_INCLUDESUGGESTIONCHIPSMATCHPOOL = 185;

  private static final int LAYOUT_PROFILECARDIMAGECONTAINER = 760;

  /**
   * Maps a layout resource id to the internal id used by the switches below; 836 is only the
   * initial capacity.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(836);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 6 matches the number of mappers added below. The androidx data binding
    // library uses these mappers for layouts and binding ids that belong to those modules.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.android.zalvara.zalvara_live.DataBinderMapperImpl());
    result.add(new com.zalvara.android.file_access.DataBinderMapperImpl());
    result.add(new com.zalvara.android.ui.DataBinderMapperImpl());
    result.add(new com.zalvara.kmm.helpers.DataBinderMapperImpl());
    result.add(new com.shaaditech.helpers.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // SparseIntArray returns 0 for a missing key, so a layout id this module does not know gives
    // null instead of a binding. Internal ids therefore start at 1.
    if(localizedLayoutId > 0) {
      // A null tag always throws, even for a known layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // internal ids are grouped in batches of 50, each resolved by its own method
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          return getDataBinderBatch0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return getDataBinderBatch1(component, view, localizedLayoutId, tag);
        }
        case 2: {
          return getDataBinderBatch2(component, view, localizedLayoutId, tag);
        }
        case 3: {
          return getDataBinderBatch3(component, view, localizedLayoutId, tag);
        }
        case 4: {
          return getDataBinderBatch4(component, view, localizedLayoutId, tag);
        }
        case 5: {
          return getDataBinderBatch5(component, view, localizedLayoutId, tag);
        }
        case 6: {
          return getDataBinderBatch6(component, view, localizedLayoutId, tag);
        }
        case 7: {
          return getDataBinderBatch7(component, view, localizedLayoutId, tag);
        }
        case 8: {
          return getDataBinderBatch8(component, view, localizedLayoutId, tag);
        }
        case 9: {
          return getDataBinderBatch9(component, view, localizedLayoutId, tag);
        }
        case 10: {
          return getDataBinderBatch10(component, view, localizedLayoutId, tag);
        }
        case 11: {
          return getDataBinderBatch11(component, view, localizedLayoutId, tag);
        }
        case 12: {
          return getDataBinderBatch12(component, view, localizedLayoutId, tag);
        }
        case 13: {
          return getDataBinderBatch13(component, view, localizedLayoutId, tag);
        }
        case 14: {
          return getDataBinderBatch14(component, view, localizedLayoutId, tag);
        }
        case 15: {
          return getDataBinderBatch15(component, view, localizedLayoutId, tag);
        }
        case 16: {
          return getDataBinderBatch16(component, view, localizedLayoutId, tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag decides which binding is built.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only these seven layouts can bind from several root views; any other known id falls
      // through to null.
      switch(localizedLayoutId) {
        case  LAYOUT_INCLUDESIMPLEFOOTER: {
          if ("layout/include_simple_footer_0".equals(tag)) {
            return new IncludeSimpleFooterBinding(component, views);
          }
          // A known layout with an unexpected tag fails loudly rather than returning null.
          throw new IllegalArgumentException("The tag for include_simple_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESIMPLEFOOTERV2: {
          if ("layout/include_simple_footer_v2_0".equals(tag)) {
            return new IncludeSimpleFooterV2Binding(component, views);
          }
          throw new IllegalArgumentException("The tag for include_simple_footer_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESIMPLELISTSECTIONDATAASTROV2: {
          if ("layout/include_simple_list_section_data_astro_v2_0".equals(tag)) {
            return new IncludeSimpleListSectionDataAstroV2Binding(component, views);
          }
          throw new IllegalArgumentException("The tag for include_simple_list_section_data_astro_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESIMPLELISTSECTIONDATAMATCHPOOL: {
          if ("layout/include_simple_list_section_data_match_pool_0".equals(tag)) {
            return new IncludeSimpleListSectionDataRensaToBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for include_simple_list_section_data_match_pool is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESIMPLELISTSECTIONDATAV2: {
          if ("layout/include_simple_list_section_data_v2_0".equals(tag)) {
            return new IncludeSimpleListSectionDataV2Binding(component, views);
          }
          throw new IllegalArgumentException("The tag for include_simple_list_section_data_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESUGGESTIONCHIPSMATCHPOOL: {
          if ("layout/include_suggestion_chips_match_pool_0".equals(tag)) {
            return new IncludeSuggestionChipsRensaToBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for include_suggestion_chips_match_pool is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILECARDIMAGECONTAINER: {
          if ("layout/profile_card_image_container_0".equals(tag)) {
            return new ProfileCardImageContainerBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for profile_card_image_container is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }
}
