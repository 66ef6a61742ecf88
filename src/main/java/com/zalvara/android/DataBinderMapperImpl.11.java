package com.zalvara.android;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import databinding.FragmentRegistrationPage11BindingImpl;
import databinding.FragmentRegistrationPage12BindingImpl;
import databinding.FragmentRegistrationRedesignPage11BindingImpl;
import databinding.FragmentRegistrationRedesignPage12BindingImpl;
import databinding.FragmentRegistrationRedesignPage13BindingImpl;
import databinding.FragmentRegistrationRedesignPage14BindingImpl;
import databinding.FragmentRogIdProofBindingImpl;
import databinding.FragmentSearchByCriteriaBindingImpl;
import databinding.FragmentSearchByIdBindingImpl;
import databinding.FragmentSelectIdToVerifyLayerBindingImpl;
import databinding.FragmentShaadiLiveBindingImpl;
import databinding.FragmentShaadiLiveCallLogBindingImpl;
import databinding.FragmentShaadiLiveCancelParticipationConfirmationBottomSheetBindingImpl;
import databinding.FragmentShaadiLiveEventCardWidgetStubBindingImpl;
import databinding.FragmentShaadiLiveEventDetailsBindingImpl;
import databinding.FragmentShaadiLiveEventListingBindingImpl;
import databinding.FragmentShaadiLiveEventOnboardingContainerBindingImpl;
import databinding.FragmentShaadiLiveOptInSuccessBottomSheetBindingImpl;
import databinding.FragmentShaadiLivePastReasonsSubmissionBottomSheetBindingImpl;
import databinding.FragmentShaadiLivePaymentInfoBottomSheetBindingImpl;
import databinding.FragmentShaadiLivePremiumPitchBindingImpl;
import databinding.FragmentShaadiLiveTipsBindingImpl;
import databinding.FragmentShaadiMeetSettingsBottomsheetBindingImpl;
import databinding.FragmentStackInboxContainerBindingImpl;
import databinding.FragmentSwipeMatchesContainerBindingImpl;
import databinding.FragmentSwipeMatchesOnboardingBindingImpl;
import databinding.FragmentSwitcherListingStackBindingImpl;
import databinding.InboxSettingsActivityBindingImpl;
import databinding.IncludeMatchesMostPreferredToggleBindingImpl;
import databinding.IncludeSimpleFooterBindingImpl;
import databinding.IncludeSimpleFooterV2BindingImpl;
import databinding.IncludeSimpleListSectionDataAstroV2BindingImpl;
import databinding.IncludeSimpleListSectionDataMatchPoolBindingImpl;
import databinding.IncludeSimpleListSectionDataV2BindingImpl;
import databinding.IncludeSuggestionChipsMatchPoolBindingImpl;
import databinding.IncludeToolbarBindingImpl;
import databinding.ItemCountryCodeOptionBindingImpl;
import databinding.ItemLoadingSimilarProfilesBindingImpl;
import databinding.ItemMeetLogBindingImpl;
import databinding.ItemMeetLogCollapsedBindingImpl;
import databinding.ItemMyphotoLargeBindingImpl;
import databinding.ItemMyphotoSmallBindingImpl;
import databinding.ItemOnlineMeetProfilesBindingImpl;
import databinding.ItemOnlineMeetProfilesV2BindingImpl;
import databinding.ItemPaymentBenefitCBindingImpl;
import databinding.ItemPaymentBenefitNewBindingImpl;
import databinding.ItemPhotoliteProfileStatusBindingImpl;
import databinding.ItemRefineBindingImpl;
import databinding.ItemSearchDrawerBindingImpl;
import databinding.ItemSearchDrawerHeaderBindingImpl;

/**
 * Maps internal layout ids to their binding classes for the data binding library. Each id is
 * checked against the view's tag, so a view whose tag names one layout is never bound with another
 * layout's binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Each constant pairs one layout with an internal id. The fifty ids here run consecutively from
   * 151 to 200, one per imported binding class. They must stay distinct because they serve as case
   * labels in createLayoutBinding4, and a repeated value in one switch is a compile error. They
   * qualify as case labels only because they are static final int fields with constant
   * initialisers; making any of them non-constant breaks the switch.
   */
  private static final int LAYOUT_FRAGMENTREGISTRATIONPAGE1_1 = 151;

  private static final int LAYOUT_FRAGMENTREGISTRATIONPAGE1_2 = 152;

  private static final int LAYOUT_FRAGMENTREGISTRATIONREDESIGNPAGE1_1 = 153;

  private static final int LAYOUT_FRAGMENTREGISTRATIONREDESIGNPAGE1_2 = 154;

  private static final int LAYOUT_FRAGMENTREGISTRATIONREDESIGNPAGE1_3 = 155;

  private static final int LAYOUT_FRAGMENTREGISTRATIONREDESIGNPAGE1_4 = 156;

  private static final int LAYOUT_FRAGMENTROGIDPROOF = 157;

  private static final int LAYOUT_FRAGMENTSEARCHBYCRITERIA = 158;

  private static final int LAYOUT_FRAGMENTSEARCHBYID = 159;

  private static final int LAYOUT_FRAGMENTSELECTIDTOVERIFYLAYER = 160;

  private static final int LAYOUT_FRAGMENTSHAADILIVE = 161;

  private static final int LAYOUT_FRAGMENTSHAADILIVECALLLOG = 162;

  private static final int LAYOUT_FRAGMENTSHAADILIVECANCELPARTICIPATIONCONFIRMATIONBOTTOMSHEET = 163;

  private static final int LAYOUT_FRAGMENTSHAADILIVEEVENTCARDWIDGETSTUB = 164;

  private static final int LAYOUT_FRAGMENTSHAADILIVEEVENTDETAILS = 165;

  private static final int LAYOUT_FRAGMENTSHAADILIVEEVENTLISTING = 166;

  private static final int LAYOUT_FRAGMENTSHAADILIVEEVENTONBOARDINGCONTAINER = 167;

  private static final int LAYOUT_FRAGMENTSHAADILIVEOPTINSUCCESSBOTTOMSHEET = 168;

  private static final int LAYOUT_FRAGMENTSHAADILIVEPASTREASONSSUBMISSIONBOTTOMSHEET = 169;

  private static final int LAYOUT_FRAGMENTSHAADILIVEPAYMENTINFOBOTTOMSHEET = 170;

  private static final int LAYOUT_FRAGMENTSHAADILIVEPREMIUMPITCH = 171;

  private static final int LAYOUT_FRAGMENTSHAADILIVETIPS = 172;

  private static final int LAYOUT_FRAGMENTSHAADIMEETSETTINGSBOTTOMSHEET = 173;

  private static final int LAYOUT_FRAGMENTSTACKINBOXCONTAINER = 174;

  private static final int LAYOUT_FRAGMENTSWIPEMATCHESCONTAINER = 175;

  private static final int LAYOUT_FRAGMENTSWIPEMATCHESONBOARDING = 176;

  private static final int LAYOUT_FRAGMENTSWITCHERLISTINGSTACK = 177;

  private static final int LAYOUT_INBOXSETTINGSACTIVITY = 178;

  private static final int LAYOUT_INCLUDEMATCHESMOSTPREFERREDTOGGLE = 179;

  private static final int LAYOUT_INCLUDESIMPLEFOOTER = 180;

  private static final int LAYOUT_INCLUDESIMPLEFOOTERV2 = 181;

  private static final int LAYOUT_INCLUDESIMPLELISTSECTIONDATAASTROV2 = 182;

  private static final int LAYOUT_INCLUDESIMPLELISTSECTIONDATAMATCHPOOL = 183;

  private static final int LAYOUT_INCLUDESIMPLELISTSECTIONDATAV2 = 184;

  private static final int LAYOUT_INCLUDESUGGESTIONCHIPSMATCHPOOL = 185;

  private static final int LAYOUT_INCLUDETOOLBAR = 186;

  private static final int LAYOUT_ITEMCOUNTRYCODEOPTION = 187;

  private static final int LAYOUT_ITEMLOADINGSIMILARPROFILES = 188;

  private static final int LAYOUT_ITEMMEETLOG = 189;

  private static final int LAYOUT_ITEMMEETLOGCOLLAPSED = 190;

  private static final int LAYOUT_ITEMMYPHOTOLARGE = 191;

  private static final int LAYOUT_ITEMMYPHOTOSMALL = 192;

  private static final int LAYOUT_ITEMONLINEMEETPROFILES = 193;

  private static final int LAYOUT_ITEMONLINEMEETPROFILESV2 = 194;

  private static final int LAYOUT_ITEMPAYMENTBENEFITC = 195;

  private static final int LAYOUT_ITEMPAYMENTBENEFITNEW = 196;

  private static final int LAYOUT_ITEMPHOTOLITEPROFILESTATUS = 197;

  private static final int LAYOUT_ITEMREFINE = 198;

  private static final int LAYOUT_ITEMSEARCHDRAWER = 199;

  private static final int LAYOUT_ITEMSEARCHDRAWERHEADER = 200;

  /**
   * Builds the binding for one of the layouts whose ids are 151 to 200. The id chooses the layout,
   * and the view's tag must confirm it before any binding object is created. Returns the new
   * binding, throws IllegalArgumentException on a tag mismatch, and returns null for an id it does
   * not know. bindingComponent is passed on to each constructor as received.
   */
  private final ViewDataBinding createLayoutBinding4(DataBindingComponent bindingComponent, View view,
      int internalId, Object tag) {
    // The cases follow the ids from 151 upward. Their order has no effect on behaviour, but
    // keeping it makes a skipped or doubled id easy to spot.
    switch(internalId) {
      case LAYOUT_FRAGMENTREGISTRATIONPAGE1_1: {
        // The tag must equal the exact string "layout/" plus the layout name plus "_0", with no
        // prefix match, trimming or case folding. The literal is on the left of equals, so a null
        // tag simply fails the check and falls through to the throw instead of causing a
        // NullPointerException. A tag with any other suffix, such as "_1", is rejected the same
        // way.
        if ("layout/fragment_registration_page1_1_0".equals(tag)) {
          return new FragmentRegistrationPage11BindingImpl(bindingComponent, view);
        }
        // Reached when the tag is null, is not a String, or is a String that differs from the
        // expected one. The message names the layout and appends the received tag by string
        // concatenation, so a null tag shows as "Received: null". Every case ends in its own
        // return or throw, so no case ever falls through into the next.
        throw new IllegalArgumentException("The tag for fragment_registration_page1_1 is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTREGISTRATIONPAGE1_2: {
        if ("layout/fragment_registration_page1_2_0".equals(tag)) {
          return new FragmentRegistrationPage12BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_registration_page1_2 is invalid. Received: " + tag);
      }
      // The redesign registration pages use tags distinct from the plain registration pages with
      // the same number. A view tagged "layout/fragment_registration_page1_1_0" is rejected under
      // this id, and the reverse also holds.
      case LAYOUT_FRAGMENTREGISTRATIONREDESIGNPAGE1_1: {
        if ("layout/fragment_registration_redesign_page1_1_0".equals(tag)) {
          return new FragmentRegistrationRedesignPage11BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_registration_redesign_page1_1 is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTREGISTRATIONREDESIGNPAGE1_2: {
        if ("layout/fragment_registration_redesign_page1_2_0".equals(tag)) {
          return new FragmentRegistrationRedesignPage12BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_registration_redesign_page1_2 is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTREGISTRATIONREDESIGNPAGE1_3: {
        if ("layout/fragment_registration_redesign_page1_3_0".equals(tag)) {
          return new FragmentRegistrationRedesignPage13BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_registration_redesign_page1_3 is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTREGISTRATIONREDESIGNPAGE1_4: {
        if ("layout/fragment_registration_redesign_page1_4_0".equals(tag)) {
          return new FragmentRegistrationRedesignPage14BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_registration_redesign_page1_4 is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTROGIDPROOF: {
        if ("layout/fragment_rog_id_proof_0".equals(tag)) {
          return new FragmentRogIdProofBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rog_id_proof is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSEARCHBYCRITERIA: {
        if ("layout/fragment_search_by_criteria_0".equals(tag)) {
          return new FragmentSearchByCriteriaBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_by_criteria is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSEARCHBYID: {
        if ("layout/fragment_search_by_id_0".equals(tag)) {
          return new FragmentSearchByIdBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_by_id is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSELECTIDTOVERIFYLAYER: {
        if ("layout/fragment_select_id_to_verify_layer_0".equals(tag)) {
          return new FragmentSelectIdToVerifyLayerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_id_to_verify_layer is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSHAADILIVE: {
        if ("layout/fragment_zalvara_live_0".equals(tag)) {
          return new FragmentShaadiLiveBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zalvara_live is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSHAADILIVECALLLOG: {
        if ("layout/fragment_zalvara_live_call_log_0".equals(tag)) {
          return new FragmentShaadiLiveCallLogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zalvara_live_call_log is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSHAADILIVECANCELPARTICIPATIONCONFIRMATIONBOTTOMSHEET: {
        if ("layout/fragment_zalvara_live_cancel_participation_confirmation_bottom_sheet_0".equals(tag)) {
          return new FragmentShaadiLiveCancelParticipationConfirmationBottomSheetBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zalvara_live_cancel_participation_confirmation_bottom_sheet is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSHAADILIVEEVENTCARDWIDGETSTUB: {
        if ("layout/fragment_zalvara_live_event_card_widget_stub_0".equals(tag)) {
          return new FragmentShaadiLiveEventCardWidgetStubBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zalvara_live_event_card_widget_stub is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSHAADILIVEEVENTDETAILS: {
        if ("layout/fragment_zalvara_live_event_details_0".equals(tag)) {
          return new FragmentShaadiLiveEventDetailsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zalvara_live_event_details is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSHAADILIVEEVENTLISTING: {
        if ("layout/fragment_zalvara_live_event_listing_0".equals(tag)) {
          return new FragmentShaadiLiveEventListingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zalvara_live_event_listing is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSHAADILIVEEVENTONBOARDINGCONTAINER: {
        if ("layout/fragment_zalvara_live_event_onboarding_container_0".equals(tag)) {
          return new FragmentShaadiLiveEventOnboardingContainerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zalvara_live_event_onboarding_container is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSHAADILIVEOPTINSUCCESSBOTTOMSHEET: {
        if ("layout/fragment_zalvara_live_opt_in_success_bottom_sheet_0".equals(tag)) {
          return new FragmentShaadiLiveOptInSuccessBottomSheetBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zalvara_live_opt_in_success_bottom_sheet is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSHAADILIVEPASTREASONSSUBMISSIONBOTTOMSHEET: {
        if ("layout/fragment_zalvara_live_past_reasons_submission_bottom_sheet_0".equals(tag)) {
          return new FragmentShaadiLivePastReasonsSubmissionBottomSheetBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zalvara_live_past_reasons_submission_bottom_sheet is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSHAADILIVEPAYMENTINFOBOTTOMSHEET: {
        if ("layout/fragment_zalvara_live_payment_info_bottom_sheet_0".equals(tag)) {
          return new FragmentShaadiLivePaymentInfoBottomSheetBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zalvara_live_payment_info_bottom_sheet is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSHAADILIVEPREMIUMPITCH: {
        if ("layout/fragment_zalvara_live_premium_pitch_0".equals(tag)) {
          return new FragmentShaadiLivePremiumPitchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zalvara_live_premium_pitch is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSHAADILIVETIPS: {
        if ("layout/fragment_zalvara_live_tips_0".equals(tag)) {
          return new FragmentShaadiLiveTipsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zalvara_live_tips is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSHAADIMEETSETTINGSBOTTOMSHEET: {
        if ("layout/fragment_zalvara_meet_settings_bottomsheet_0".equals(tag)) {
          return new FragmentShaadiMeetSettingsBottomsheetBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zalvara_meet_settings_bottomsheet is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSTACKINBOXCONTAINER: {
        if ("layout/fragment_stack_inbox_container_0".equals(tag)) {
          return new FragmentStackInboxContainerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stack_inbox_container is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSWIPEMATCHESCONTAINER: {
        if ("layout/fragment_swipe_matches_container_0".equals(tag)) {
          return new FragmentSwipeMatchesContainerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_swipe_matches_container is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSWIPEMATCHESONBOARDING: {
        if ("layout/fragment_swipe_matches_onboarding_0".equals(tag)) {
          return new FragmentSwipeMatchesOnboardingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_swipe_matches_onboarding is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSWITCHERLISTINGSTACK: {
        if ("layout/fragment_switcher_listing_stack_0".equals(tag)) {
          return new FragmentSwitcherListingStackBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_switcher_listing_stack is invalid. Received: " + tag);
      }
      case LAYOUT_INBOXSETTINGSACTIVITY: {
        if ("layout/inbox_settings_activity_0".equals(tag)) {
          return new InboxSettingsActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for inbox_settings_activity is invalid. Received: " + tag);
      }
      case LAYOUT_INCLUDEMATCHESMOSTPREFERREDTOGGLE: {
        if ("layout/include_matches_most_preferred_toggle_0".equals(tag)) {
          return new IncludeMatchesMostPreferredToggleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_matches_most_preferred_toggle is invalid. Received: " + tag);
      }
      // From here through the suggestion-chips case, each binding is built from a View array
      // rather than a single View, so the one view received is wrapped in a one-element array. Six
      // layouts take this form: include_simple_footer, include_simple_footer_v2, the three
      // include_simple_list_section_data variants and include_suggestion_chips_match_pool. If a
      // layout moves into or out of this group, its construction here must change to match the
      // constructor its binding class offers, or the file will not compile.
      case LAYOUT_INCLUDESIMPLEFOOTER: {
        if ("layout/include_simple_footer_0".equals(tag)) {
          return new IncludeSimpleFooterBindingImpl(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for include_simple_footer is invalid. Received: " + tag);
      }
      case LAYOUT_INCLUDESIMPLEFOOTERV2: {
        if ("layout/include_simple_footer_v2_0".equals(tag)) {
          return new IncludeSimpleFooterV2BindingImpl(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for include_simple_footer_v2 is invalid. Received: " + tag);
      }
      case LAYOUT_INCLUDESIMPLELISTSECTIONDATAASTROV2: {
        if ("layout/include_simple_list_section_data_astro_v2_0".equals(tag)) {
          return new IncludeSimpleListSectionDataAstroV2BindingImpl(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for include_simple_list_section_data_astro_v2 is invalid. Received: " + tag);
      }
      case LAYOUT_INCLUDESIMPLELISTSECTIONDATAMATCHPOOL: {
        if ("layout/include_simple_list_section_data_match_pool_0".equals(tag)) {
          return new IncludeSimpleListSectionDataMatchPoolBindingImpl(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for include_simple_list_section_data_match_pool is invalid. Received: " + tag);
      }
      case LAYOUT_INCLUDESIMPLELISTSECTIONDATAV2: {
        if ("layout/include_simple_list_section_data_v2_0".equals(tag)) {
          return new IncludeSimpleListSectionDataV2BindingImpl(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for include_simple_list_section_data_v2 is invalid. Received: " + tag);
      }
      case LAYOUT_INCLUDESUGGESTIONCHIPSMATCHPOOL: {
        if ("layout/include_suggestion_chips_match_pool_0".equals(tag)) {
          return new IncludeSuggestionChipsMatchPoolBindingImpl(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for include_suggestion_chips_match_pool is invalid. Received: " + tag);
      }
      // Despite the include_ prefix, include_toolbar is built from the single view like the
      // fragment and item layouts, not from an array. The prefix alone does not decide which form
      // a case uses.
      case LAYOUT_INCLUDETOOLBAR: {
        if ("layout/include_toolbar_0".equals(tag)) {
          return new IncludeToolbarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_toolbar is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMCOUNTRYCODEOPTION: {
        if ("layout/item_country_code_option_0".equals(tag)) {
          return new ItemCountryCodeOptionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_country_code_option is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMLOADINGSIMILARPROFILES: {
        if ("layout/item_loading_similar_profiles_0".equals(tag)) {
          return new ItemLoadingSimilarProfilesBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_loading_similar_profiles is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMMEETLOG: {
        if ("layout/item_meet_log_0".equals(tag)) {
          return new ItemMeetLogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_meet_log is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMMEETLOGCOLLAPSED: {
        if ("layout/item_meet_log_collapsed_0".equals(tag)) {
          return new ItemMeetLogCollapsedBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_meet_log_collapsed is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMMYPHOTOLARGE: {
        if ("layout/item_myphoto_large_0".equals(tag)) {
          return new ItemMyphotoLargeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_myphoto_large is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMMYPHOTOSMALL: {
        if ("layout/item_myphoto_small_0".equals(tag)) {
          return new ItemMyphotoSmallBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_myphoto_small is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMONLINEMEETPROFILES: {
        if ("layout/item_online_meet_profiles_0".equals(tag)) {
          return new ItemOnlineMeetProfilesBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_online_meet_profiles is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMONLINEMEETPROFILESV2: {
        if ("layout/item_online_meet_profiles_v2_0".equals(tag)) {
          return new ItemOnlineMeetProfilesV2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_online_meet_profiles_v2 is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPAYMENTBENEFITC: {
        if ("layout/item_payment_benefit_c_0".equals(tag)) {
          return new ItemPaymentBenefitCBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_payment_benefit_c is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPAYMENTBENEFITNEW: {
        if ("layout/item_payment_benefit_new_0".equals(tag)) {
          return new ItemPaymentBenefitNewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_payment_benefit_new is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPHOTOLITEPROFILESTATUS: {
        if ("layout/item_photolite_profile_status_0".equals(tag)) {
          return new ItemPhotoliteProfileStatusBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_photolite_profile_status is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMREFINE: {
        if ("layout/item_refine_0".equals(tag)) {
          return new ItemRefineBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_refine is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSEARCHDRAWER: {
        if ("layout/item_search_drawer_0".equals(tag)) {
          return new ItemSearchDrawerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_drawer is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSEARCHDRAWERHEADER: {
        if ("layout/item_search_drawer_header_0".equals(tag)) {
          return new ItemSearchDrawerHeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_drawer_header is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId matches none of the fifty constants, that is, any value outside
    // 151 to 200. The method then returns null instead of throwing, so callers must treat null as
    // "not handled here". An unknown id is not reported as an error, whereas a known id with a
    // wrong tag is.
    return null;
  }

}
