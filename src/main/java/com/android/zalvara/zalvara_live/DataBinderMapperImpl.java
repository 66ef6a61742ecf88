/*
 * Maps a layout resource ID and an inflated root view to the matching data-binding class for this
 * module's layouts. A static table gives each of 28 layout IDs a code from 1 to 28. getDataBinder
 * switches on that code and checks the view's tag to choose the binding. getLayoutId turns a tag
 * back into a layout ID by reflection on R.layout. collectDependencies lists the mappers of other
 * modules, and convertBrIdToString turns a BR field value back into its name.
 */
package com.android.zalvara.zalvara_live;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.databinding.CallReasonEndFullBinding;
import app.databinding.CallScreenBinding;
import app.databinding.CameraPreviewBinding2;
import app.databinding.CountdownBinding;
import app.databinding.EndCallBinding;
import app.databinding.EventActionsTopBarBindingImpl;
import app.databinding.EventCancelledScreenImplBinding;
import app.databinding.FragmentEventJoinBindingImpl;
import app.databinding.LayoutLeaveEventBinding;
import app.databinding.LeaveEventOnboardingBindingImpl;
import app.databinding.LeaveSemiTransparentBackgroundBindingImpl;
import app.databinding.LoadingStateBinding;
import app.databinding.MatchFoundProfileBindingImpl;
import app.databinding.OnboardingBinding;
import app.databinding.ReadyToJoinBindingImpl;
import app.databinding.RowTipsDetailsFullBinding;
import app.databinding.RowTipsHeadingImplBinding;
import app.databinding.SearchMatchesBinding;
import app.databinding.ShareFeedbackBottomSheetBindingImpl;
import app.databinding.TechnicalIssuesBindingImpl;
import app.databinding.ThumbnailCardAltBindingImpl;
import app.databinding.ThumbnailCardBindingImpl;
import app.databinding.TickAnimationBinding;
import app.databinding.TipsBindingImpl;
import app.databinding.VideoOnboardingBinding;
import app.databinding.VideoPlayerBinding2;
import app.databinding.VideoPlayerBindingImpl;
import app.databinding.WaitTimeExtendedBindingImpl;
import app.databinding.WaitingForHostBindingImpl;
import app.databinding.WarningBinding;
import binding.BR;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 means the layout
   * is not one of this module's. The initial capacity matches the 28 entries.
   */
  private static final SparseIntArray layoutIdToCode = new SparseIntArray(28);

  static {
    layoutIdToCode.put(R.layout.event_actions_top_bar, 1);
    layoutIdToCode.put(R.layout.fragment_event_join, 2);
    layoutIdToCode.put(R.layout.fragment_zalvara_live_container, 3);
    layoutIdToCode.put(R.layout.fragment_zalvara_video_playback, 4);
    layoutIdToCode.put(R.layout.layout_call_reason_end, 5);
    layoutIdToCode.put(R.layout.layout_camera_preview, 6);
    layoutIdToCode.put(R.layout.layout_end_call, 7);
    layoutIdToCode.put(R.layout.layout_event_cancelled_screen, 8);
    layoutIdToCode.put(R.layout.layout_event_main_content, 9);
    layoutIdToCode.put(R.layout.layout_event_tip_bottomsheet_content, 10);
    layoutIdToCode.put(R.layout.layout_item_onboarding_past_events_video, 11);
    layoutIdToCode.put(R.layout.layout_leave_event, 12);
    layoutIdToCode.put(R.layout.layout_leave_event_onboarding, 13);
    layoutIdToCode.put(R.layout.layout_match_found_profile, 14);
    layoutIdToCode.put(R.layout.layout_no_more_matches, 15);
    layoutIdToCode.put(R.layout.layout_onboarding_event_starting_layer, 16);
    layoutIdToCode.put(R.layout.layout_onboarding_final_step_layer, 17);
    layoutIdToCode.put(R.layout.layout_onboarding_timer, 18);
    layoutIdToCode.put(R.layout.layout_row_tips_details, 19);
    layoutIdToCode.put(R.layout.layout_row_tips_heading, 20);
    layoutIdToCode.put(R.layout.layout_search_matches, 21);
    layoutIdToCode.put(R.layout.layout_zalvara_live_onboarding_video, 22);
    layoutIdToCode.put(R.layout.layout_share_feedback_bottomsheet, 23);
    layoutIdToCode.put(R.layout.layout_technical_issues, 24);
    layoutIdToCode.put(R.layout.layout_wait_time_extended, 25);
    layoutIdToCode.put(R.layout.layout_waiting_for_host, 26);
    layoutIdToCode.put(R.layout.leave_semi_transparent_background, 27);
    // Last entry. Each code in this table has a matching case in getDataBinder, covering every
    // value from 1 to 28; a new layout needs both an entry with the next unused code and a case.
    layoutIdToCode.put(R.layout.zalvara_live_onboarding_video, 28);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four mappers added below, and each one is created anew on
    // every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zalvara.android.ui.DataBinderMapperImpl());
    result.add(new com.zalvara.kmm.helpers.DataBinderMapperImpl());
    result.add(new com.shaaditech.helpers.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout ID gives 0, skips the switch and returns null instead of throwing.
    int localizedLayoutId = layoutIdToCode.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag identifies which layout file inflated the view. A root view without a tag cannot
      // be matched and throws.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Each case accepts only the exact tag for its layout and throws IllegalArgumentException
        // for any other, naming the tag it received.
        case  1: {
          if("layout/event_actions_top_bar_0".equals(tag)) {
            return new EventActionsTopBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for event_actions_top_bar is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/fragment_event_join_0".equals(tag)) {
            return new FragmentEventJoinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_event_join is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/fragment_zalvara_live_container_0".equals(tag)) {
            // The layout fragment_zalvara_live_container yields CallScreenBinding. Each case ties
            // a layout to its binding class only through this return, not through matching names.
            return new CallScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_zalvara_live_container is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/fragment_zalvara_video_playback_0".equals(tag)) {
            return new VideoPlayerBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_zalvara_video_playback is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/layout_call_reason_end_0".equals(tag)) {
            return new CallReasonEndFullBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_call_reason_end is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/layout_camera_preview_0".equals(tag)) {
            return new CameraPreviewBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_camera_preview is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/layout_end_call_0".equals(tag)) {
            return new EndCallBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_end_call is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/layout_event_cancelled_screen_0".equals(tag)) {
            return new EventCancelledScreenImplBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_event_cancelled_screen is invalid. Received: " + tag);
        }
        case  9: {
          // Two resource variants share this layout ID. A view whose tag names the layout-v28
          // folder yields ReadyToJoinBindingImpl, and one from the default folder yields
          // OnboardingBinding.
          if("layout-v28/layout_event_main_content_0".equals(tag)) {
            return new ReadyToJoinBindingImpl(component, view);
          }
          if("layout/layout_event_main_content_0".equals(tag)) {
            return new OnboardingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_event_main_content is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/layout_event_tip_bottomsheet_content_0".equals(tag)) {
            return new TipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_event_tip_bottomsheet_content is invalid. Received: " + tag);
        }
        case  11: {
          // Same split as code 9: the layout-v28 variant produces ThumbnailCardAltBindingImpl and
          // the default variant produces ThumbnailCardBindingImpl.
          if("layout-v28/layout_item_onboarding_past_events_video_0".equals(tag)) {
            return new ThumbnailCardAltBindingImpl(component, view);
          }
          if("layout/layout_item_onboarding_past_events_video_0".equals(tag)) {
            return new ThumbnailCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_onboarding_past_events_video is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/layout_leave_event_0".equals(tag)) {
            return new LayoutLeaveEventBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_leave_event is invalid. Received: " + tag);
        }
        case  13: {
          if("layout/layout_leave_event_onboarding_0".equals(tag)) {
            return new LeaveEventOnboardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_leave_event_onboarding is invalid. Received: " + tag);
        }
        case  14: {
          if("layout/layout_match_found_profile_0".equals(tag)) {
            return new MatchFoundProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_match_found_profile is invalid. Received: " + tag);
        }
        case  15: {
          if("layout/layout_no_more_matches_0".equals(tag)) {
            return new LoadingStateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_no_more_matches is invalid. Received: " + tag);
        }
        case  16: {
          if("layout/layout_onboarding_event_starting_layer_0".equals(tag)) {
            return new WarningBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_onboarding_event_starting_layer is invalid. Received: " + tag);
        }
        case  17: {
          if("layout/layout_onboarding_final_step_layer_0".equals(tag)) {
            return new TickAnimationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_onboarding_final_step_layer is invalid. Received: " + tag);
        }
        case  18: {
          if("layout/layout_onboarding_timer_0".equals(tag)) {
            return new CountdownBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_onboarding_timer is invalid. Received: " + tag);
        }
        case  19: {
          if("layout/layout_row_tips_details_0".equals(tag)) {
            return new RowTipsDetailsFullBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_row_tips_details is invalid. Received: " + tag);
        }
        case  20: {
          if("layout/layout_row_tips_heading_0".equals(tag)) {
            return new RowTipsHeadingImplBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_row_tips_heading is invalid. Received: " + tag);
        }
        case  21: {
          if("layout/layout_search_matches_0".equals(tag)) {
            return new SearchMatchesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_search_matches is invalid. Received: " + tag);
        }
        case  22: {
          if("layout/layout_zalvara_live_onboarding_video_0".equals(tag)) {
            return new VideoPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_zalvara_live_onboarding_video is invalid. Received: " + tag);
        }
        case  23: {
          if("layout/layout_share_feedback_bottomsheet_0".equals(tag)) {
            return new ShareFeedbackBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_share_feedback_bottomsheet is invalid. Received: " + tag);
        }
        case  24: {
          if("layout/layout_technical_issues_0".equals(tag)) {
            return new TechnicalIssuesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_technical_issues is invalid. Received: " + tag);
        }
        case  25: {
          if("layout/layout_wait_time_extended_0".equals(tag)) {
            return new WaitTimeExtendedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_wait_time_extended is invalid. Received: " + tag);
        }
        case  26: {
          if("layout/layout_waiting_for_host_0".equals(tag)) {
            return new WaitingForHostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_waiting_for_host is invalid. Received: " + tag);
        }
        case  27: {
          if("layout/leave_semi_transparent_background_0".equals(tag)) {
            return new LeaveSemiTransparentBackgroundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for leave_semi_transparent_background is invalid. Received: " + tag);
        }
        case  28: {
          if("layout/zalvara_live_onboarding_video_0".equals(tag)) {
            return new VideoOnboardingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for zalvara_live_onboarding_video is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is absent from the table, since every code 1 to 28 has a case
    // that either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The multi-view variant never returns a binding. It returns null for null or empty input,
    // throws if a known layout's first view lacks a tag, and otherwise returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view variant, so IDs not in the table skip the tag check.
    int localizedLayoutId = layoutIdToCode.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Only tags ending in _0 are accepted, which covers every tag that getDataBinder checks.
    if (tag == null || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      // Takes the text after the first slash and drops the two-character suffix. So
      // 'layout/layout_end_call_0' becomes 'layout_end_call', which is looked up as a public field
      // of R.layout. 'layout-v28/layout_event_main_content_0' resolves to the shared ID the same
      // way. With no slash, indexOf gives -1, so the whole tag minus _0 is used.
      int id = R.layout.class.getField(tag.substring(tag.indexOf('/') + 1, tag.length() - 2)).getInt(null);
      // An ID found by reflection but absent from the table still yields 0.
      return layoutIdToCode.get(id) > 0 ? id : 0;
    } catch (ReflectiveOperationException e) {
      return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Scans BR's public fields in order and returns the name of the first whose int value equals
    // localId, or null if none matches.
    for (Field field : BR.class.getFields()) {
      try {
        if (field.getInt(null) == localId) {
          return field.getName();
        }
      } catch (IllegalAccessException e) {
        return null;
      }
    }
    return null;
  }
}
