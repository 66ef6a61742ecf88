/*
 * Shows the dashboard menu screen: a pull-to-refresh list of dashboard items, a live-event card,
 * and a header whose style depends on an experiment bucket. The lifecycle order matters: onAttach
 * keeps the host activity, and onCreate injects dependencies, creates the view models and
 * subscribes to live-card events. Then onCreateView inflates and wires the views and the list, and
 * onViewCreated binds the menu state and the live card. A refresh, whether from a swipe, the
 * static resume flag or a matching activity result, goes through the refresh view model and then
 * the dashboard loader. It ends in onDashboardLoaded, which stops the spinner, reloads the related
 * view models, caches the response and reloads the list.
 */
package com.zalvara.android.ui.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.patelshaadi.android.R;
import com.zalvara.android.data.network.models.dashboard.model.RequestGenerator;
import com.zalvara.android.data.network.models.dashboard.response.MyZalvaraResponse;
import com.zalvara.android.data.preference.AppPreferenceHelper;
import com.zalvara.android.data.preference.PreferenceUtil;
import com.zalvara.android.data.preference.cache_user_data.PreferenceCachingHelper;
import com.zalvara.android.data.retrofitwrapper.Resource;
import com.zalvara.android.feature.phone_verify_gamification.usecase.MalePaStatus;
import com.zalvara.android.ui.app_rating.google_play_app_rating.GoogleInAppRatingLauncherTracking;
import com.zalvara.android.ui.base.BaseFragment;
import com.zalvara.android.ui.main.EmptyState;
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket;
import com.zalvara.android.utils.ZalvaraUtils;
import com.zalvara.android.utils.constants.AppConstants;
import com.zalvara.android.utils.tabshelper.TabsAndBottomHelperSingleton;

import javax.inject.Inject;

import activityscope.SharedActivityViewModel;

import dashboardconfig.DashboardConfig;
import dashboardconfig.DashboardStateHolder;

import dashboardlist.DashboardAdapter;
import dashboardlist.DashboardLoader;
import dashboardlist.NearMeLoadingState;

import app.di3.InjectorHolder;

import binding.ItemLiveEventCardBinding;

import eventbinding.EventStateBinder;

import fenterio.eventcard.FenteRioCardAction;
import fenterio.eventcard.FenteRioEventCardViewModel;
import fenterio.eventcard.FenteRioEventCardEvent;
import app.liveevents.LiveEventLauncher;
import app.welrovo.FenteRioNavigation;
import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_status.tracking.FenteRioEventCardReferrer;
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_call_log.activity.FenteRioCallLogActivity;
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_call_log.fragment.FenteRioEventCallLogData;
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_details_page_native.activity.FenteRioMultiEventListingActivity;
import model.EventDetails;
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_opt_in_bottomsheet.fragment.FenteRioOptInSuccessBottomSheetFragment;
import com.zalvara.android.data.preference.persistable_preferences.PersistablePreferencesHelper;
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_onboarding.activity.FenteRioOnboardingActivity;
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_listing.fragment.FenteRioEventData;

import eventstate.EventStateListener;

import menu.GlobalBroadcast;
import menu.MenuRefreshEvent;
import menu.MenuState;
import menu.MenuViewModel;

import counter.MalePaCounter;

import app.photostatus.PhotoStatusRefreshRequest;
import app.photostatus.PhotoStatusSource;

import prompts.PromptStatusProvider;
import prompts.PromptType;

import refresh.RefreshViewModel;

public class EpoxyMenuFragment extends BaseFragment implements NearMeLoadingState,
        SwipeRefreshLayout.OnRefreshListener,
        EventStateListener<MenuState, GlobalBroadcast> {


    @Inject
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    AppPreferenceHelper preferenceHelper;

    @Inject
    RefreshViewModel refreshViewModel;

    @Inject
    PhotoStatusSource photoStatusSource;

    private DashboardAdapter dashboardAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RelativeLayout notificationCenterLayout;
    private AppCompatActivity activity;
    private TextView dashboardTitle;
    private AppBarLayout appBarLayout;
    private ImageView notificationMarkView;
    private EmptyState notificationCenterNavigator;

    private RecyclerView dashboardRecyclerView;

    @Inject
    DashboardConfig dashboardConfig;

    @Inject
    DashboardStateHolder dashboardState;

    @Inject
    GoogleInAppRatingLauncherTracking ratingTracking;

    @Inject
    PromptStatusProvider globalBroadcast;

    @Inject
    ExperimentBucket experimentBucket;

    @Inject
    javax.inject.Provider<ExperimentBucket> bucketProvider;

    @Inject
    javax.inject.Provider<ExperimentBucket> secondBucketProvider;

    MenuViewModel dashboardViewModel;
    SharedActivityViewModel activityViewModel;
    FenteRioEventCardViewModel liveEventViewModel;


    /**
     * This fires on the first layout pass after setupRecyclerView adds it, smooth-scrolls the list
     * to the top and then removes itself, so it acts once per registration.
     */
    ViewTreeObserver.OnGlobalLayoutListener scrollToTopListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            dashboardRecyclerView.smoothScrollToPosition(0);
            dashboardRecyclerView.getViewTreeObserver()
                    .removeOnGlobalLayoutListener(scrollToTopListener);
        }
    };

    /**
     * The field is static, so every instance shares it and code elsewhere can set it. onResume
     * consumes it by refreshing once and resetting it to false.
     */
    public static Boolean refreshOnResume = false;

    /**
     * Shows the spinner before the request starts, then observes the refresh result with the
     * fragment as lifecycle owner; handleRefreshResource decides what happens next.
     */
    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        EpoxyMenuFragment fragment = this;
        refreshViewModel.refresh().observe(this, resource -> fragment.handleRefreshResource(resource));
    }

    /**
     * A null resource, or any status other than the three listed, does nothing and leaves the
     * spinner running. Success does not stop the spinner here: it starts the dashboard load, and
     * the load's callback stops it.
     */
    private void handleRefreshResource(Resource resource) {
        if (resource != null) {
            switch (resource.getStatus()) {
                case SUCCESS:
                    loadDashboardData();
                    break;
                case UNSUCCESSFUL:
                case ERROR:
                    hideRefreshing();
                    break;
            }
        }
    }

    /**
     * This needs the activity from onAttach and the views from bindViews. Each bucket provider is
     * read once here, so the adapter keeps those values, while onDashboardLoaded calls get() again
     * on every load.
     */
    private void setupRecyclerView() {
        dashboardAdapter = new DashboardAdapter(
                activity,
                secondBucketProvider.get(),
                bucketProvider.get(),
                experimentBucket,
                dashboardConfig,
                ratingTracking,
                dashboardState,
                getChildFragmentManager());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        dashboardRecyclerView.setLayoutManager(linearLayoutManager);
        dashboardRecyclerView.setAdapter(dashboardAdapter);
        dashboardRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(scrollToTopListener);
    }

    /**
     * Reads the stored login cookie and the value stored under the key "abc". It passes both, plus
     * a request built from the cookie, to a loader that is given this fragment to report back to.
     */
    private void loadDashboardData() {
        String loggerCookie = PreferenceUtil.getInstance(getContext()).getPreference("logger_memberlogin");
        String loggerId = PreferenceUtil.getInstance(getContext()).getPreference("abc");

        new DashboardLoader(this).load(loggerId, loggerCookie, RequestGenerator.generateMyZalvaraRequest(loggerCookie));
    }

    /**
     * When the login prompt's status is CAN_SHOW_COUNTER, the counter is shown instead; only the
     * other branch animates the bottom bar in.
     */
    private void setupBottomBar() {
        if (globalBroadcast.statusOf(PromptType.LOGIN_PROMPT) == MalePaStatus.CAN_SHOW_COUNTER)
            MalePaCounter.INSTANCE.show();
        else
            TabsAndBottomHelperSingleton.getInstance().showBottomBarWithAnimation();
    }

    /**
     * This must run before the other setup steps, since each of them reads these fields. The
     * notification navigator is built from the host activity.
     */
    private void bindViews(View view) {
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        dashboardRecyclerView = (RecyclerView) view.findViewById(R.id.rv_dashboard);
        dashboardTitle = (TextView) view.findViewById(R.id.tvDashboard);
        appBarLayout = view.findViewById(R.id.appbar_dashboard);
        notificationMarkView = view.findViewById(R.id.imageView_notification_mark);
        notificationCenterLayout = view.findViewById(R.id.relativeLayout_notification_center);
        notificationCenterNavigator = new EmptyState(getActivity());
    }

    /**
     * Bucket B gets the app bar, a light status bar, the notification-center entry and
     * scroll-driven elevation. Every other bucket shows the plain title and a theme-coloured
     * status bar, and never wires up the notification center or the scroll listener.
     */
    private void applyBucketStyle() {
        if (experimentBucket == ExperimentBucket.B) {
            dashboardTitle.setVisibility(View.GONE);
            appBarLayout.setVisibility(View.VISIBLE);
            ZalvaraUtils.setLightStatusBarStyle(getActivity());
            setupNotificationCenter();
            attachScrollListener();
        } else {
            dashboardTitle.setVisibility(View.VISIBLE);
            appBarLayout.setVisibility(View.GONE);
            ZalvaraUtils.setStatusBarColorForLollyPop(getActivity(), ContextCompat.getColor(getContext(), R.color.app_theme_color));
        }
    }

    /**
     * Keeps the app bar flat while the list is within the first 20 percent of its scrollable
     * distance, and raises it to elevation 4 beyond that. Any exception in the computation is
     * swallowed, which leaves the elevation as it was.
     */
    private void attachScrollListener() {
        RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                try {
                    int offset = recyclerView.computeVerticalScrollOffset();
                    int extent = recyclerView.computeVerticalScrollExtent();
                    int range = recyclerView.computeVerticalScrollRange();
                    Double percentage = computeScrollRatio(offset, range, extent);
                    if (percentage <= 0.20) {
                        ViewCompat.setElevation(appBarLayout, 0);
                    } else {
                        ViewCompat.setElevation(appBarLayout, 4);
                    }

                } catch (Exception e) {
                }
            }
        };
        dashboardRecyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Returns the offset as a fraction of the scrollable distance, which is range minus extent;
     * the percentage step is undone by the division by 100. For example, offset 150 with range
     * 1500 and extent 1000 gives 150 * 100 / 500 = 30, so 0.30 and elevation 4. Offset 100 gives
     * exactly 0.20 and elevation 0.
     */
    private Double computeScrollRatio(int offset, int range, int extent) {
        double hResult = 1;
        try {
            double percentage = offset * 100.0d / (range - extent);
            hResult = percentage / 100.0d;
        } catch (Exception e) {
            hResult = 1;
        }
        return hResult;
    }

    /**
     * The unread dot is set from the stored unread count only here, when the bucket style is
     * applied. A click hides the dot before opening the notification center.
     */
    private void setupNotificationCenter() {
        if (preferenceHelper.getNotificationCenterUnreadCount() > 0) {
            notificationMarkView.setVisibility(View.VISIBLE);
        } else {
            notificationMarkView.setVisibility(View.GONE);
        }
        notificationCenterLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ZalvaraUtils.showLog("NotificationCenter", "Epoxy");
                notificationMarkView.setVisibility(View.GONE);
                notificationCenterNavigator.openNotificationCenter(AppConstants.PARENT_SOURCE.MYSHAADI.ordinal(), 0);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared after onRefresh is called, so a flag set while the fragment was
        // paused triggers exactly one refresh.
        if (refreshOnResume) {
            onRefresh();
            refreshOnResume = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_epoxy_menu,
                container, false);
        // Order matters here. bindViews must come before the swipe setup, setupRecyclerView and
        // applyBucketStyle. The list must also be set up before applyBucketStyle attaches its
        // scroll listener to it.
        setupBottomBar();
        bindViews(view);
        swipeRefreshLayout.setColorSchemeResources(R.color.app_theme_color);
        swipeRefreshLayout.setOnRefreshListener(this);
        TabsAndBottomHelperSingleton.getInstance().showTopTabs();
        setupRecyclerView();
        applyBucketStyle();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Routes the menu view model's states and events to onState and onEvent.
        new EventStateBinder<>(this, dashboardViewModel).bind(this);
        // Binds the live-card layout inside this view and updates it from the card view model's
        // state for as long as the view lifecycle lasts.
        ItemLiveEventCardBinding liveEventCard = DataBindingUtil.bind(view.findViewById(R.id.live_event_card));
        liveEventViewModel.getState().observe(getViewLifecycleOwner(), liveEventCard::setCardState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an AppCompatActivity, or this cast throws ClassCastException.
        activity = (AppCompatActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because the view model factory used on the next lines is one
        // of the injected fields.
        InjectorHolder.getInjector().inject(this);
        // The menu view model is scoped to this fragment. The shared and live-card view models are
        // scoped to the activity, so they are shared with anything else that gets them from it.
        dashboardViewModel = new ViewModelProvider(this, viewModelFactory).get(MenuViewModel.class);
        activityViewModel = new ViewModelProvider(getActivity(), viewModelFactory).get(SharedActivityViewModel.class);
        liveEventViewModel = new ViewModelProvider(getActivity(), viewModelFactory).get(FenteRioEventCardViewModel.class);
        // Joining the live card's event opens the event screen.
        liveEventViewModel.getEvent().observe(this, event -> {
            // Each live-card event type maps to one screen, sheet or message, and unmatched types
            // are ignored. If onboarding has already been seen, event details go straight to the
            // event launcher; otherwise the onboarding screen opens with the event id and the
            // parameters.
            if (event instanceof FenteRioEventCardEvent.OpenEventDetails) {
                FenteRioEventCardEvent.OpenEventDetails open = (FenteRioEventCardEvent.OpenEventDetails) event;
                FenteRioEventData params = new FenteRioEventData(open.getEventId(), open.getOnBoardingData());
                if (new PersistablePreferencesHelper(requireContext()).getHasShownFenteRioOnBoarding()) {
                    new LiveEventLauncher().launch(requireContext(), params);
                } else {
                    startActivity(new Intent(requireContext(), FenteRioOnboardingActivity.class)
                            .putExtra(FenteRioOnboardingActivity.EXTRA_EVENT_ID, open.getEventId()).putExtra("event_params", params));
                }
            } else if (event instanceof FenteRioEventCardEvent.OpenUrl) {
                FenteRioNavigation.openUrl(requireContext(), ((FenteRioEventCardEvent.OpenUrl) event).getUrl());
            } else if (event instanceof FenteRioEventCardEvent.Done || event instanceof FenteRioEventCardEvent.AlreadyConfirmed) {
                // A new confirmation and an existing one both show the same success sheet.
                new FenteRioOptInSuccessBottomSheetFragment().show(getChildFragmentManager(), null);
            } else if (event instanceof FenteRioEventCardEvent.ConfirmError) {
                Toast.makeText(requireContext(), R.string.undefined_error, Toast.LENGTH_SHORT).show();
            } else if (event instanceof FenteRioEventCardEvent.ShowEventDetail) {
                startActivity(new Intent(requireContext(), FenteRioMultiEventListingActivity.class));
            } else if (event instanceof FenteRioEventCardEvent.ShowMatches) {
                // The past event's details are copied into the call-log data, together with the
                // widget referrer.
                EventDetails past = ((FenteRioEventCardEvent.ShowMatches) event).getEventDetails();
                startActivity(new Intent(requireContext(), FenteRioCallLogActivity.class).putExtra("FenteRioEventCallLogData",
                        new FenteRioEventCallLogData(past.getEventId(), past.getEventName(), past.getStartDate(), past.getFeedbackUrl(),
                                past.getEventStatus(), past.getEventType(), FenteRioEventCardReferrer.MY_ZALVARA_WIDGET)));
            }
        });
    }

    /**
     * Ends the swipe spinner; handleRefreshResource calls this when a refresh comes back
     * unsuccessful or with an error.
     */
    @Override
    public void hideRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 216 together with RESULT_OK triggers a refresh. Every result is still
        // passed to the superclass afterwards.
        if (requestCode == 216 && resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onDashboardLoaded(MyZalvaraResponse response) {
        swipeRefreshLayout.setRefreshing(false);
        if (bucketProvider.get() == ExperimentBucket.B) {
            if (secondBucketProvider.get() == ExperimentBucket.B) {
                liveEventViewModel.handleViewAction(FenteRioCardAction.Reload.INSTANCE);
            } else {
                activityViewModel.reload();
            }
        }
        PreferenceCachingHelper helper = new PreferenceCachingHelper(AppPreferenceHelper.getInstance(getActivity()), response, new DashboardCacheConfig()) {
            @Override
            public void onSaved() {
                dashboardAdapter.reloadItems();
            }

            @Override
            public void landingPage(String pageUri) {

            }
        };
        helper.save();

        photoStatusSource.handleRequest(PhotoStatusRefreshRequest.INSTANCE);
    }

    @Override
    public void onState(MenuState data) {

    }

    @Override
    public void onEvent(GlobalBroadcast data) {
        if (data instanceof MenuRefreshEvent) {
            dashboardAdapter.reloadItems();
        }
    }
}
