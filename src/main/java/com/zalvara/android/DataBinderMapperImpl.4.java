package com.zalvara.android;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import app.binding.PremiumNotContactedProfileView2RedesignBinding;
import app.binding.ProfileAcceptedVipPremiumProfileView2Binding;
import app.binding.ProfileContactedVipBinding;
import app.binding.ProfileRecentlyJoinedNewUiProfileViewBinding;
import app.binding.PremiumNotContactedTwoCtaBinding;
import app.binding.ProfileAcceptedVipProfileView2Binding;
import app.binding.ProfileContactedVipDr2Binding;
import app.binding.ProfileWithoutEducationDetailsBinding;
import app.binding.PremiumVipNotContactedDr2Binding;
import app.binding.ProfileCompletionMultipleCardsBinding;
import app.binding.ProfileContactedVipProfileView2Binding;
import app.binding.ProfileWithoutEmployerDetailsBinding;
import app.binding.ProfileAccepted2Binding;
import app.binding.ProfileCompletionMultipleCardsCompletedBinding;
import app.binding.ProfileContactedVipTwoCtaBinding;
import app.binding.ProfileWithoutEmploymentDetailsBinding;
import app.binding.ProfileAcceptedBinding;
import app.binding.ProfileContacted2Binding;
import app.binding.ProfilePicOverlap48dpBinding;
import app.binding.RecentlyJoinedBanner2Binding;
import app.binding.ProfileAcceptedFreeAccess2Binding;
import app.binding.ProfileContactedBinding;
import app.binding.ProfilePicOverlapBinding;
import app.binding.RecentlyJoinedBanner3Binding;
import app.binding.ProfileAcceptedFreeAccessBinding;
import app.binding.ProfileContactedDr2Binding;
import app.binding.ProfilePicOverlapInverseLightBinding;
import app.binding.RecentlyJoinedPropositionBinding;
import app.binding.ProfileAcceptedFreeAccessProfileView2Binding;
import app.binding.ProfileContactedFreeAccessBinding;
import app.binding.ProfilePicOverlapLight46dpBinding;
import app.binding.RvGatedProfileBinding;
import app.binding.ProfileAcceptedProfileView2Binding;
import app.binding.ProfileContactedFreeAccessDr2Binding;
import app.binding.ProfilePicOverlapLightBinding;
import app.binding.SettingsBinding;
import app.binding.ProfileAcceptedVip2Binding;
import app.binding.ProfileContactedFreeAccessProfileView2Binding;
import app.binding.ProfilePicOverlapRedBinding;
import app.binding.FenteRioConnectingScreenBinding;
import app.binding.ProfileAcceptedVipBinding;
import app.binding.ProfileContactedProfileView2Binding;
import app.binding.ProfileRecentlyJoinedBinding;
import app.binding.FenteRioEventPassesDetailsCardBinding;
import app.binding.FenteRioEventPassesDetailsCardV28Binding;
import app.binding.ProfileAcceptedVipPremium2Binding;
import app.binding.ProfileContactedTwoCtaBinding;
import app.binding.ProfileRecentlyJoinedNewUiAlbumViewBinding;
import app.binding.ProfileAcceptedVipPremiumBinding;
import app.binding.ProfileContactedVip2Binding;
import app.binding.ProfileRecentlyJoinedNewUiBinding;

/**
 * Turns a layout id plus the tag on the inflated root view into the matching generated binding.
 * For each id, only the tag strings written in its case are accepted, and a mismatch ends in an
 * IllegalArgumentException rather than a binding for the wrong layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Builds the binding for layout ids 551 to 600 after checking the view's layout tag.
  private final ViewDataBinding createLayoutBinding2(DataBindingComponent component, View view, int layoutId, Object tag) {
    // No case falls through to the next one, since each ends in a return or a throw. Adding a case
    // that only returns inside its if would let a wrong tag slide into the following case and be
    // checked against another layout's tag.
    switch(layoutId) {
      case  551: {
        // Comparing from the literal side makes a null tag a plain mismatch rather than a
        // NullPointerException, and the throw below then reports "Received: null". The match is
        // exact and case-sensitive, including the "layout/" prefix and the "_0" suffix, so
        // "layout/layout_premium_not_contacted_two_cta" without the suffix is refused.
        if ("layout/layout_premium_not_contacted_profile_view_2_redesign_0".equals(tag)) {
          return new PremiumNotContactedProfileView2RedesignBinding(component, view);
        }
        // A view with no tag, or a tag naming some other layout, is refused here rather than given
        // to a binding class built for a different layout. The message repeats the layout name by
        // hand, so it has to be kept in step with the tag literal if the layout is renamed.
        throw new IllegalArgumentException("The tag for layout_premium_not_contacted_profile_view_2_redesign is invalid. Received: " + tag);
      }
      case  552: {
        if ("layout/layout_premium_not_contacted_two_cta_0".equals(tag)) {
          return new PremiumNotContactedTwoCtaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_premium_not_contacted_two_cta is invalid. Received: " + tag);
      }
      case  553: {
        if ("layout/layout_premium_vip_not_contacted_dr_2_0".equals(tag)) {
          return new PremiumVipNotContactedDr2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_premium_vip_not_contacted_dr_2 is invalid. Received: " + tag);
      }
      case  554: {
        if ("layout/layout_profile_accepted_0".equals(tag)) {
          return new ProfileAcceptedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_accepted is invalid. Received: " + tag);
      }
      case  555: {
        if ("layout/layout_profile_accepted_2_0".equals(tag)) {
          return new ProfileAccepted2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_accepted_2 is invalid. Received: " + tag);
      }
      case  556: {
        if ("layout/layout_profile_accepted_free_access_0".equals(tag)) {
          return new ProfileAcceptedFreeAccessBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_accepted_free_access is invalid. Received: " + tag);
      }
      case  557: {
        if ("layout/layout_profile_accepted_free_access_2_0".equals(tag)) {
          return new ProfileAcceptedFreeAccess2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_accepted_free_access_2 is invalid. Received: " + tag);
      }
      case  558: {
        if ("layout/layout_profile_accepted_free_access_profile_view_2_0".equals(tag)) {
          return new ProfileAcceptedFreeAccessProfileView2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_accepted_free_access_profile_view_2 is invalid. Received: " + tag);
      }
      case  559: {
        if ("layout/layout_profile_accepted_profile_view_2_0".equals(tag)) {
          return new ProfileAcceptedProfileView2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_accepted_profile_view_2 is invalid. Received: " + tag);
      }
      case  560: {
        if ("layout/layout_profile_accepted_vip_0".equals(tag)) {
          return new ProfileAcceptedVipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_accepted_vip is invalid. Received: " + tag);
      }
      case  561: {
        if ("layout/layout_profile_accepted_vip_2_0".equals(tag)) {
          return new ProfileAcceptedVip2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_accepted_vip_2 is invalid. Received: " + tag);
      }
      case  562: {
        if ("layout/layout_profile_accepted_vip_premium_0".equals(tag)) {
          return new ProfileAcceptedVipPremiumBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_accepted_vip_premium is invalid. Received: " + tag);
      }
      case  563: {
        if ("layout/layout_profile_accepted_vip_premium_2_0".equals(tag)) {
          return new ProfileAcceptedVipPremium2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_accepted_vip_premium_2 is invalid. Received: " + tag);
      }
      case  564: {
        if ("layout/layout_profile_accepted_vip_premium_profile_view_2_0".equals(tag)) {
          return new ProfileAcceptedVipPremiumProfileView2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_accepted_vip_premium_profile_view_2 is invalid. Received: " + tag);
      }
      case  565: {
        if ("layout/layout_profile_accepted_vip_profile_view_2_0".equals(tag)) {
          return new ProfileAcceptedVipProfileView2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_accepted_vip_profile_view_2 is invalid. Received: " + tag);
      }
      case  566: {
        if ("layout/layout_profile_completion_multiple_cards_0".equals(tag)) {
          return new ProfileCompletionMultipleCardsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_completion_multiple_cards is invalid. Received: " + tag);
      }
      case  567: {
        if ("layout/layout_profile_completion_multiple_cards_completed_0".equals(tag)) {
          return new ProfileCompletionMultipleCardsCompletedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_completion_multiple_cards_completed is invalid. Received: " + tag);
      }
      case  568: {
        if ("layout/layout_profile_contacted_0".equals(tag)) {
          return new ProfileContactedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_contacted is invalid. Received: " + tag);
      }
      case  569: {
        if ("layout/layout_profile_contacted_2_0".equals(tag)) {
          return new ProfileContacted2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_contacted_2 is invalid. Received: " + tag);
      }
      case  570: {
        if ("layout/layout_profile_contacted_dr_2_0".equals(tag)) {
          return new ProfileContactedDr2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_contacted_dr_2 is invalid. Received: " + tag);
      }
      case  571: {
        if ("layout/layout_profile_contacted_free_access_0".equals(tag)) {
          return new ProfileContactedFreeAccessBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_contacted_free_access is invalid. Received: " + tag);
      }
      case  572: {
        if ("layout/layout_profile_contacted_free_access_dr_2_0".equals(tag)) {
          return new ProfileContactedFreeAccessDr2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_contacted_free_access_dr_2 is invalid. Received: " + tag);
      }
      case  573: {
        if ("layout/layout_profile_contacted_free_access_profile_view_2_0".equals(tag)) {
          return new ProfileContactedFreeAccessProfileView2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_contacted_free_access_profile_view_2 is invalid. Received: " + tag);
      }
      case  574: {
        if ("layout/layout_profile_contacted_profile_view_2_0".equals(tag)) {
          return new ProfileContactedProfileView2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_contacted_profile_view_2 is invalid. Received: " + tag);
      }
      case  575: {
        if ("layout/layout_profile_contacted_two_cta_0".equals(tag)) {
          return new ProfileContactedTwoCtaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_contacted_two_cta is invalid. Received: " + tag);
      }
      case  576: {
        if ("layout/layout_profile_contacted_vip_0".equals(tag)) {
          return new ProfileContactedVipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_contacted_vip is invalid. Received: " + tag);
      }
      case  577: {
        if ("layout/layout_profile_contacted_vip_2_0".equals(tag)) {
          return new ProfileContactedVip2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_contacted_vip_2 is invalid. Received: " + tag);
      }
      case  578: {
        if ("layout/layout_profile_contacted_vip_dr_2_0".equals(tag)) {
          return new ProfileContactedVipDr2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_contacted_vip_dr_2 is invalid. Received: " + tag);
      }
      case  579: {
        if ("layout/layout_profile_contacted_vip_profile_view_2_0".equals(tag)) {
          return new ProfileContactedVipProfileView2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_contacted_vip_profile_view_2 is invalid. Received: " + tag);
      }
      case  580: {
        if ("layout/layout_profile_contacted_vip_two_cta_0".equals(tag)) {
          return new ProfileContactedVipTwoCtaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_contacted_vip_two_cta is invalid. Received: " + tag);
      }
      case  581: {
        if ("layout/layout_profile_pic_overlap_0".equals(tag)) {
          return new ProfilePicOverlapBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_pic_overlap is invalid. Received: " + tag);
      }
      case  582: {
        if ("layout/layout_profile_pic_overlap_48dp_0".equals(tag)) {
          return new ProfilePicOverlap48dpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_pic_overlap_48dp is invalid. Received: " + tag);
      }
      case  583: {
        if ("layout/layout_profile_pic_overlap_inverse_light_0".equals(tag)) {
          return new ProfilePicOverlapInverseLightBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_pic_overlap_inverse_light is invalid. Received: " + tag);
      }
      case  584: {
        if ("layout/layout_profile_pic_overlap_light_0".equals(tag)) {
          return new ProfilePicOverlapLightBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_pic_overlap_light is invalid. Received: " + tag);
      }
      case  585: {
        if ("layout/layout_profile_pic_overlap_light_46dp_0".equals(tag)) {
          return new ProfilePicOverlapLight46dpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_pic_overlap_light_46dp is invalid. Received: " + tag);
      }
      case  586: {
        if ("layout/layout_profile_pic_overlap_red_0".equals(tag)) {
          return new ProfilePicOverlapRedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_pic_overlap_red is invalid. Received: " + tag);
      }
      case  587: {
        if ("layout/layout_profile_recently_joined_0".equals(tag)) {
          return new ProfileRecentlyJoinedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_recently_joined is invalid. Received: " + tag);
      }
      case  588: {
        if ("layout/layout_profile_recently_joined_new_ui_0".equals(tag)) {
          return new ProfileRecentlyJoinedNewUiBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_recently_joined_new_ui is invalid. Received: " + tag);
      }
      case  589: {
        if ("layout/layout_profile_recently_joined_new_ui_album_view_0".equals(tag)) {
          return new ProfileRecentlyJoinedNewUiAlbumViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_recently_joined_new_ui_album_view is invalid. Received: " + tag);
      }
      case  590: {
        if ("layout/layout_profile_recently_joined_new_ui_profile_view_0".equals(tag)) {
          return new ProfileRecentlyJoinedNewUiProfileViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_recently_joined_new_ui_profile_view is invalid. Received: " + tag);
      }
      case  591: {
        if ("layout/layout_profile_without_education_details_0".equals(tag)) {
          return new ProfileWithoutEducationDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_without_education_details is invalid. Received: " + tag);
      }
      case  592: {
        if ("layout/layout_profile_without_employer_details_0".equals(tag)) {
          return new ProfileWithoutEmployerDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_without_employer_details is invalid. Received: " + tag);
      }
      case  593: {
        if ("layout/layout_profile_without_employment_details_0".equals(tag)) {
          return new ProfileWithoutEmploymentDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_without_employment_details is invalid. Received: " + tag);
      }
      case  594: {
        if ("layout/layout_recently_joined_banner_2_0".equals(tag)) {
          return new RecentlyJoinedBanner2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_recently_joined_banner_2 is invalid. Received: " + tag);
      }
      case  595: {
        if ("layout/layout_recently_joined_banner_3_0".equals(tag)) {
          return new RecentlyJoinedBanner3Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_recently_joined_banner_3 is invalid. Received: " + tag);
      }
      case  596: {
        if ("layout/layout_recently_joined_proposition_0".equals(tag)) {
          return new RecentlyJoinedPropositionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_recently_joined_proposition is invalid. Received: " + tag);
      }
      case  597: {
        if ("layout/layout_rv_gated_profile_0".equals(tag)) {
          return new RvGatedProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_rv_gated_profile is invalid. Received: " + tag);
      }
      case  598: {
        if ("layout/layout_settings_0".equals(tag)) {
          return new SettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_settings is invalid. Received: " + tag);
      }
      case  599: {
        if ("layout/layout_zalvara_live_connecting_screen_0".equals(tag)) {
          return new FenteRioConnectingScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_zalvara_live_connecting_screen is invalid. Received: " + tag);
      }
      // Two resource variants share this one id, so here the tag, not the id, decides which
      // binding class is built. A layout that gains a folder variant needs one tag check per
      // variant, as below.
      case  600: {
        // Tags under "layout-v28/" come from the layout-v28 resource folder, which Android picks
        // on API level 28 and above. A view inflated from that file gets the V28 binding class,
        // not the default one.
        if ("layout-v28/layout_zalvara_live_event_passes_details_card_0".equals(tag)) {
          return new FenteRioEventPassesDetailsCardV28Binding(component, view);
        }
        // The default-folder variant. The two tags differ in their folder prefix, so neither check
        // can catch the other's tag and swapping the two checks would not change the result.
        if ("layout/layout_zalvara_live_event_passes_details_card_0".equals(tag)) {
          return new FenteRioEventPassesDetailsCardBinding(component, view);
        }
        // Reached when the tag matches neither variant, a null tag included. The message names the
        // shared layout without any folder, since it covers both files.
        throw new IllegalArgumentException("The tag for layout_zalvara_live_event_passes_details_card is invalid. Received: " + tag);
      }
    }
    // Only an id outside 551 to 600 reaches this line, because every case returns or throws. Such
    // an id gets null back, while a known id with a wrong tag gets an exception; callers have to
    // handle both outcomes.
    return null;
  }

}
