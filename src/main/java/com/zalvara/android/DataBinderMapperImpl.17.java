package com.zalvara.android;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding.MemberExpiredProfileViewBinding;
import app.binding.MemberFilteredContactedBinding;
import app.binding.MemberFilteredContacted2Binding;
import app.binding.MemberFilteredContacted3Binding;
import app.binding.MemberFilteredContacted4Binding;
import app.binding.MemberFilteredContacted5Binding;
import app.binding.MemberFilteredContacted6Binding;
import app.binding.MemberFilteredContacted7AlternateBinding;
import app.binding.MemberFilteredContactedProfileView2Binding;
import app.binding.MemberFilteredContactedProfileViewDr2Binding;
import app.binding.MemberHiddenBinding;
import app.binding.MemberHidden2UpdatedBinding;
import app.binding.MemberHiddenProfileView2Binding;
import app.binding.MemberIgnored2Binding;
import app.binding.MemberIgnoredPremiumProfileView2Binding;
import app.binding.MemberIgnoredProfileView2Binding;
import app.binding.MemberIgnoredProfileViewDr2Binding;
import app.binding.MemberPremiumIgnored2Binding;
import app.binding.MemberVipCtaFreeDrBinding;
import app.binding.MemberVipCtaFreeProfileViewBinding;
import app.binding.MiniCardExpiredProfileContactedBinding;
import app.binding.MiniCardMemberContactedBinding;
import app.binding.MiniCardNotContactedBinding;
import app.binding.MiniCardNotContactedRecentlyJoinedBinding;
import app.binding.MiniCardProfileContactedBinding;
import app.binding.MiniCardStatusBinding;
import app.binding.MiniCardUndoContactedBinding;
import app.binding.MorphButtonTickBinding;
import app.binding.MorphButtonTickDrBinding;
import app.binding.MorphButtonTickFreeAccessDrBinding;
import app.binding.NewMatchesRedirectItemBinding;
import app.binding.NewMatchesRedirectMainBinding;
import app.binding.NewPremiumPitchBinding;
import app.binding.NewPremiumPitch2Binding;
import binding.NewPremiumPitch3Binding;
import app.binding.NoRecommendationBinding;
import app.binding.NoRecommendationWithSearchBinding;
import app.binding.NotContactedBinding;
import app.binding.NotContacted2Binding;
import app.binding.NotContactedAlbumView2Binding;
import app.binding.NotContactedAlbumViewPremium2Binding;
import app.binding.NotContactedAlbumViewPremiumVip2Binding;
import app.binding.NotContactedAlbumViewVip2Binding;
import app.binding.NotContactedDrBinding;
import app.binding.NotContactedFreeAccessDrBinding;
import app.binding.NotContactedIgnoredVipBinding;
import app.binding.NotContactedProfileView2Binding;
import app.binding.NotContactedProfileViewVip2Binding;
import app.binding.NotContactedVipBinding;
import app.binding.NotContactedVip2Binding;

/**
 * Builds the data binding for a layout, chosen by layout id and checked
 * against its tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Returns a new binding for the view when layoutId is one of 451 to 500 and tag is exactly the
   * string paired with that id. If the id matches but the tag does not, it throws
   * IllegalArgumentException; any other id gives null. For example, id 476 with tag
   * "layout/layout_mini_card_status_0" yields a MiniCardStatusBinding. The same id with
   * "layout/layout_mini_card_status_1" throws, and the message ends with "Received:
   * layout/layout_mini_card_status_1". Each case ties one id to one tag string and one binding
   * class, so changing any of the three means changing all of them together.
   */
  private final ViewDataBinding createBindingForLayoutTag(
          DataBindingComponent bindingComponent, View view,
      int layoutId, Object tag) {
    // Every case ends in either a return or a throw, so no case falls through into the next one
    // and no break is needed. A new case that does neither would go on to run the following case's
    // tag check against the wrong layout. The order of the cases has no effect on which branch
    // runs.
    switch (layoutId) {
      // Ids here run without gaps from 451 to 500, one case each. An id outside that range reaches
      // the null return at the end instead of throwing.
      case 451:
        // The string literal is the receiver of equals, so a null tag just compares false and
        // reaches the throw instead of causing a NullPointerException. The message then reads
        // "Received: null". The match is exact and case-sensitive. A tag that is not a String
        // never matches, because String.equals is false for any other type.
        if ("layout/layout_member_expired_profile_view_0".equals(tag)) {
          return new MemberExpiredProfileViewBinding(bindingComponent, view);
        }
        // Throwing here, rather than returning null, keeps a bad tag for a known id apart from an
        // id this method does not map. The message names the layout without the "layout/" prefix
        // and the "_0" suffix. It still shows the whole received tag, so the two can be compared
        // side by side.
        throw new IllegalArgumentException("The tag for layout_member_expired_profile_view is invalid. Received: " + tag);
      case 452:
        if ("layout/layout_member_filtered_contacted_0".equals(tag)) {
          return new MemberFilteredContactedBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_filtered_contacted is invalid. Received: " + tag);
      case 453:
        if ("layout/layout_member_filtered_contacted_2_0".equals(tag)) {
          return new MemberFilteredContacted2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_filtered_contacted_2 is invalid. Received: " + tag);
      case 454:
        if ("layout/layout_member_filtered_contacted_3_0".equals(tag)) {
          return new MemberFilteredContacted3Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_filtered_contacted_3 is invalid. Received: " + tag);
      case 455:
        if ("layout/layout_member_filtered_contacted_4_0".equals(tag)) {
          return new MemberFilteredContacted4Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_filtered_contacted_4 is invalid. Received: " + tag);
      case 456:
        if ("layout/layout_member_filtered_contacted_5_0".equals(tag)) {
          return new MemberFilteredContacted5Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_filtered_contacted_5 is invalid. Received: " + tag);
      case 457:
        if ("layout/layout_member_filtered_contacted_6_0".equals(tag)) {
          return new MemberFilteredContacted6Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_filtered_contacted_6 is invalid. Received: " + tag);
      case 458:
        // Tags compare as whole strings, so the "_alternate" part must appear exactly as written.
        // "layout/layout_member_filtered_contacted_7_0" would throw for this id.
        if ("layout/layout_member_filtered_contacted_7_alternate_0".equals(tag)) {
          return new MemberFilteredContacted7AlternateBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_filtered_contacted_7_alternate is invalid. Received: " + tag);
      case 459:
        if ("layout/layout_member_filtered_contacted_profile_view_2_0".equals(tag)) {
          return new MemberFilteredContactedProfileView2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_filtered_contacted_profile_view_2 is invalid. Received: " + tag);
      case 460:
        // The "dr" variant has its own id and tag. A view tagged
        // "layout/layout_member_filtered_contacted_profile_view_2_0" would throw here even though
        // that string is valid for id 459.
        if ("layout/layout_member_filtered_contacted_profile_view_dr_2_0".equals(tag)) {
          return new MemberFilteredContactedProfileViewDr2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_filtered_contacted_profile_view_dr_2 is invalid. Received: " + tag);
      case 461:
        if ("layout/layout_member_hidden_0".equals(tag)) {
          return new MemberHiddenBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_hidden is invalid. Received: " + tag);
      case 462:
        if ("layout/layout_member_hidden_2_updated_0".equals(tag)) {
          return new MemberHidden2UpdatedBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_hidden_2_updated is invalid. Received: " + tag);
      case 463:
        if ("layout/layout_member_hidden_profile_view_2_0".equals(tag)) {
          return new MemberHiddenProfileView2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_hidden_profile_view_2 is invalid. Received: " + tag);
      case 464:
        if ("layout/layout_member_ignored_2_0".equals(tag)) {
          return new MemberIgnored2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_ignored_2 is invalid. Received: " + tag);
      case 465:
        if ("layout/layout_member_ignored_premium_profile_view_2_0".equals(tag)) {
          return new MemberIgnoredPremiumProfileView2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_ignored_premium_profile_view_2 is invalid. Received: " + tag);
      case 466:
        if ("layout/layout_member_ignored_profile_view_2_0".equals(tag)) {
          return new MemberIgnoredProfileView2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_ignored_profile_view_2 is invalid. Received: " + tag);
      case 467:
        if ("layout/layout_member_ignored_profile_view_dr_2_0".equals(tag)) {
          return new MemberIgnoredProfileViewDr2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_ignored_profile_view_dr_2 is invalid. Received: " + tag);
      case 468:
        if ("layout/layout_member_premium_ignored_2_0".equals(tag)) {
          return new MemberPremiumIgnored2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_premium_ignored_2 is invalid. Received: " + tag);
      case 469:
        if ("layout/layout_member_vip_cta_free_dr_0".equals(tag)) {
          return new MemberVipCtaFreeDrBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_vip_cta_free_dr is invalid. Received: " + tag);
      case 470:
        if ("layout/layout_member_vip_cta_free_profile_view_0".equals(tag)) {
          return new MemberVipCtaFreeProfileViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_vip_cta_free_profile_view is invalid. Received: " + tag);
      case 471:
        if ("layout/layout_mini_card_expired_profile_contacted_0".equals(tag)) {
          return new MiniCardExpiredProfileContactedBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_mini_card_expired_profile_contacted is invalid. Received: " + tag);
      case 472:
        if ("layout/layout_mini_card_member_contacted_0".equals(tag)) {
          return new MiniCardMemberContactedBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_mini_card_member_contacted is invalid. Received: " + tag);
      case 473:
        if ("layout/layout_mini_card_not_contacted_0".equals(tag)) {
          return new MiniCardNotContactedBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_mini_card_not_contacted is invalid. Received: " + tag);
      case 474:
        if ("layout/layout_mini_card_not_contacted_recently_joined_0".equals(tag)) {
          return new MiniCardNotContactedRecentlyJoinedBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_mini_card_not_contacted_recently_joined is invalid. Received: " + tag);
      case 475:
        if ("layout/layout_mini_card_profile_contacted_0".equals(tag)) {
          return new MiniCardProfileContactedBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_mini_card_profile_contacted is invalid. Received: " + tag);
      case 476:
        if ("layout/layout_mini_card_status_0".equals(tag)) {
          return new MiniCardStatusBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_mini_card_status is invalid. Received: " + tag);
      case 477:
        if ("layout/layout_mini_card_undo_contacted_0".equals(tag)) {
          return new MiniCardUndoContactedBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_mini_card_undo_contacted is invalid. Received: " + tag);
      case 478:
        if ("layout/layout_morph_button_tick_0".equals(tag)) {
          return new MorphButtonTickBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_morph_button_tick is invalid. Received: " + tag);
      case 479:
        if ("layout/layout_morph_button_tick_dr_0".equals(tag)) {
          return new MorphButtonTickDrBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_morph_button_tick_dr is invalid. Received: " + tag);
      case 480:
        if ("layout/layout_morph_button_tick_free_access_dr_0".equals(tag)) {
          return new MorphButtonTickFreeAccessDrBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_morph_button_tick_free_access_dr is invalid. Received: " + tag);
      case 481:
        if ("layout/layout_new_matches_redirect_item_0".equals(tag)) {
          return new NewMatchesRedirectItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_matches_redirect_item is invalid. Received: " + tag);
      case 482:
        if ("layout/layout_new_matches_redirect_main_0".equals(tag)) {
          return new NewMatchesRedirectMainBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_matches_redirect_main is invalid. Received: " + tag);
      case 483:
        if ("layout/layout_new_premium_pitch_0".equals(tag)) {
          return new NewPremiumPitchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_premium_pitch is invalid. Received: " + tag);
      case 484:
        // This name has no underscore before the digit, unlike the "_2" layouts above.
        // "layout/layout_new_premium_pitch_2_0" would throw for id 484.
        if ("layout/layout_new_premium_pitch2_0".equals(tag)) {
          return new NewPremiumPitch2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_premium_pitch2 is invalid. Received: " + tag);
      case 485:
        // Same spelling rule as id 484: the digit follows "pitch" directly.
        if ("layout/layout_new_premium_pitch3_0".equals(tag)) {
          return new NewPremiumPitch3Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_premium_pitch3 is invalid. Received: " + tag);
      case 486:
        if ("layout/layout_no_recommendation_0".equals(tag)) {
          return new NoRecommendationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_no_recommendation is invalid. Received: " + tag);
      case 487:
        if ("layout/layout_no_recommendation_with_search_0".equals(tag)) {
          return new NoRecommendationWithSearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_no_recommendation_with_search is invalid. Received: " + tag);
      case 488:
        // Several tags in this group share the prefix "layout/layout_not_contacted". equals has no
        // prefix matching, so for example "layout/layout_not_contacted_2_0" only ever matches id
        // 489, never 488.
        if ("layout/layout_not_contacted_0".equals(tag)) {
          return new NotContactedBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_not_contacted is invalid. Received: " + tag);
      case 489:
        if ("layout/layout_not_contacted_2_0".equals(tag)) {
          return new NotContacted2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_not_contacted_2 is invalid. Received: " + tag);
      case 490:
        if ("layout/layout_not_contacted_album_view_2_0".equals(tag)) {
          return new NotContactedAlbumView2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_not_contacted_album_view_2 is invalid. Received: " + tag);
      case 491:
        if ("layout/layout_not_contacted_album_view_premium_2_0".equals(tag)) {
          return new NotContactedAlbumViewPremium2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_not_contacted_album_view_premium_2 is invalid. Received: " + tag);
      case 492:
        if ("layout/layout_not_contacted_album_view_premium_vip_2_0".equals(tag)) {
          return new NotContactedAlbumViewPremiumVip2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_not_contacted_album_view_premium_vip_2 is invalid. Received: " + tag);
      case 493:
        if ("layout/layout_not_contacted_album_view_vip_2_0".equals(tag)) {
          return new NotContactedAlbumViewVip2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_not_contacted_album_view_vip_2 is invalid. Received: " + tag);
      case 494:
        if ("layout/layout_not_contacted_dr_0".equals(tag)) {
          return new NotContactedDrBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_not_contacted_dr is invalid. Received: " + tag);
      case 495:
        if ("layout/layout_not_contacted_free_access_dr_0".equals(tag)) {
          return new NotContactedFreeAccessDrBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_not_contacted_free_access_dr is invalid. Received: " + tag);
      case 496:
        if ("layout/layout_not_contacted_ignored_vip_0".equals(tag)) {
          return new NotContactedIgnoredVipBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_not_contacted_ignored_vip is invalid. Received: " + tag);
      case 497:
        if ("layout/layout_not_contacted_profile_view_2_0".equals(tag)) {
          return new NotContactedProfileView2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_not_contacted_profile_view_2 is invalid. Received: " + tag);
      case 498:
        if ("layout/layout_not_contacted_profile_view_vip_2_0".equals(tag)) {
          return new NotContactedProfileViewVip2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_not_contacted_profile_view_vip_2 is invalid. Received: " + tag);
      case 499:
        if ("layout/layout_not_contacted_vip_0".equals(tag)) {
          return new NotContactedVipBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_not_contacted_vip is invalid. Received: " + tag);
      case 500:
        // The last mapped id. Anything above 500 falls past the switch to the null return.
        if ("layout/layout_not_contacted_vip_2_0".equals(tag)) {
          return new NotContactedVip2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_not_contacted_vip_2 is invalid. Received: " + tag);
    }
    // Reached only when layoutId matches none of the cases; the tag is not checked at all in that
    // case. Callers must expect null here and not treat it as a binding.
    return null;
  }

}
