/*
 * Shows one tab of profile cards, chosen by the profile_type argument, in a RecyclerView and
 * handles what the user does with those cards. View models send raw profile items, premium items,
 * banners and list states through LiveData. Each list or premium delivery stores the data and
 * queues a rebuild on a one-thread executor. The rebuild merges complete-profile cards, banners,
 * optional header cards, a refine header, similar-profile cards and the premium carousel, then
 * posts the result through uiHandler to the adapter. Scroll callbacks drive view tracking with two
 * countdown timers, footer visibility and end-of-list paging. Opening a profile pauses paging
 * until the detail screen returns, when the list scrolls back to that profile and the postponed
 * shared-element transition is started.
 */
package com.zalvara.android.ui.matches.revamp;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.app.SharedElementCallback;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.justadeveloper96.helpers.arch.Status;
import com.patelshaadi.android.R;
import com.zalvara.android.MyApplication;
import com.zalvara.android.data.complete_your_profile.card_type_1.ProfileWithoutPhotoCardData;
import com.zalvara.android.data.complete_your_profile.card_type_2.ProfileWithoutPhotoCardDataAlternate;
import com.zalvara.android.data.models.monetization_of_accept.premium.ItsAMatchDataPremium;
import com.zalvara.android.data.network.models.MiniProfileData;
import com.zalvara.android.data.network.models.dashboard.model.StringUtils;
import com.zalvara.android.data.preference.IPreferenceHelper;
import com.zalvara.android.data.preference.PreferenceUtil;
import com.zalvara.android.data.retrofitwrapper.Resource;
import com.zalvara.android.feature.hq_profile.HQ_Profile_Events;
import com.zalvara.android.feature.hq_profile.presentation.ShowHQProfileActivity;
import com.zalvara.android.feature.matches_stack.presentation.matches_switcher.fragment.MatchesSwitcherFragment;
import com.zalvara.android.feature.matches_stack.usecase.matches_swipe_paradigm_view_tracking.Events;
import com.zalvara.android.feature.similar_profile.SimilarProfilesTracking;
import com.zalvara.android.model.relationship.ACTIONS;
import com.zalvara.android.model.relationship.ActionResponse;
import com.zalvara.android.repo.profile.data.PagingData;
import com.zalvara.android.tracking.TrackableEvent;
import com.zalvara.android.tracking.metadata.SCREEN;
import com.zalvara.android.ui.chat.chat.Utils;
import com.zalvara.android.ui.chat.member_chat.PrivateChatActivity;
import com.zalvara.android.ui.complete_your_profile.CompleteYourProfileHelper;
import com.zalvara.android.ui.complete_your_profile.model.NoEmployerDetailsCardData;
import com.zalvara.android.ui.complete_your_profile.search.SearchActivity;
import com.zalvara.android.ui.custom.CallSMSDialog;
import com.zalvara.android.ui.custom.PreCachingLayoutManager;
import com.zalvara.android.ui.dashboard.ImagePickerBottomSheetFragment;
import com.zalvara.android.ui.main.MainActivity;
import com.zalvara.android.ui.matches.BaseFragment;
import com.zalvara.android.ui.matches.MatchesFooterListener;
import com.zalvara.android.ui.matches.MatchesFooterPresenter;
import com.zalvara.android.ui.matches.MatchesSampleProvider;
import com.zalvara.android.ui.matches.revamp.data.BannerRepo;
import com.zalvara.android.ui.matches.revamp.data.ErrorState;
import com.zalvara.android.ui.matches.revamp.data.LoadingState;
import com.zalvara.android.ui.matches.revamp.data.MatchesListState;
import com.zalvara.android.ui.matches.revamp.data.ProfileId;
import com.zalvara.android.ui.matches.revamp.data.ShowFreeItsAMatch;
import com.zalvara.android.ui.matches.revamp.data.ShowMyMatchesNudgeState;
import com.zalvara.android.ui.matches.revamp.data.ShowRedirectionNewMatchesToMyMatches;
import com.zalvara.android.ui.matches.revamp.data.ShowZalveTiaView;
import com.zalvara.android.ui.matches.revamp.data.ShowZalveTiaViewWithCustomPositionCard;
import com.zalvara.android.ui.matches.revamp.data.ShowSwitcherTooltip;
import com.zalvara.android.ui.matches.revamp.data.ZalveTiaNotAvailable;
import com.zalvara.android.ui.matches.revamp.data.SuccessState;
import com.zalvara.android.ui.matches.revamp.data.matchesRefine.MatchesRefineData;
import com.zalvara.android.ui.matches.revamp.data.premiumCarousal.PremiumCarousalData2;
import com.zalvara.android.ui.matches.revamp.nudge.NudgeBottomSheet;
import com.zalvara.android.ui.matches.revamp.nudge.NudgeTrackerName;
import com.zalvara.android.ui.payment.pp1_plans.PaymentPlansActivity;
import com.zalvara.android.ui.profile.detail.data.GenderEnum;
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants;
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket;
import com.zalvara.android.ui.report_misuse.ReportMisuseActivity;
import com.zalvara.android.ui.search.refine.RefineActivity;
import com.zalvara.android.utils.DateUtil;
import com.zalvara.android.utils.RedirectionsKt;
import com.zalvara.android.utils.ZalvaraUtils;
import com.zalvara.android.utils.constants.ActivityResponseConstants;
import com.zalvara.android.utils.constants.AppConstants;
import com.zalvara.android.utils.extensions.BundleExtensionsKt;
import com.zalvara.android.utils.extensions.MapExtensionsKt;
import com.zalvara.android.utils.sharedElement.MediaSharedElementCallback;
import com.zalvara.android.utils.sharedElement.TransitionCallback;
import com.zalvara.android.utils.tracking.TrackingHelper;
import com.zalvara.android.utils.tracking.crossplatform_snow_plow.CrossPlatformProjectTracking;
import com.zalvara.android.utils.tracking.snow_plow.TrueViewTracking;
import com.zalvara.android.utils.tracking.snow_plow.ViewedUnviewedBatchTracking;
import com.skydoves.balloon.ArrowOrientation;
import com.skydoves.balloon.Balloon;

import app.tracking.AnalyticsTracker;

import cardclicks.MatchesClickListener;

import contextualphoto.ContextualPhotoLauncher;

import app.binding.FragmentMatchesBinding;

import deviceconfig.DeviceConfig;

import app.di3.InjectorHolder;

import executors.AppExecutors;

import app.relationship.ExperimentGate;

import footer.FooterDataLoaded;
import footer.FooterState;
import footer.FooterViewModel;
import footer.FooterViewModelImpl;

import gamification.eligibility.GamificationChecker;

import headercards.HeaderCard;
import headercards.HeaderCardsRequest;
import headercards.HeaderCardsUseCase;

import tracking.hqprofile.HqProfileTracker;

import itsamatch.ItsAMatchDialogUpdated;

import journey.EventJourney;

import items.DisplayableItem;

import com.zalvara.android.utils.event.LiveEvent;

import matcheslist.CarouselLoadingAdapter;
import matcheslist.MatchesAdapter;
import matcheslist.ProfileCardDelegate;
import app.matches.list.ProfileClickListener;

import mymatches.MyMatchesViewModel;

import navigation.ProfileDetailNavigator;

import profile.detail.PageRepository;

import app.profile.gamification.ProfileLorreDorObserver;

import app.profile.viewmodel.ActionStateListener;
import app.profile.viewmodel.ChatScreenState;
import app.profile.viewmodel.ProfileEffect;
import app.profile.viewmodel.ProfileOptionActionState;
import app.profile.viewmodel.ShowReportMisuseScreen;
import app.profile.viewmodel.ShowProfileUpgradeState;
import app.profile.viewmodel.SimilarProfilesState;

import profilecards.CompleteProfileCardData;

import redirection.RedirectToMyMatchesItem;

import refine.RefineTitleProvider;

import similaritems.SimilarProfilesData;
import similaritems.SimilarProfilesItemFactory;

import similarprofiles.SimilarProfilesCache;
import similarprofiles.SimilarProfilesEntry;
import similarprofiles.SimilarProfilesHelper;

import stacktracking.SwipeParadigmEvent;
import stacktracking.SwipeParadigmTracker;

import kotlin.Pair;
import kotlin.Unit;

import switcher.MatchesSwitcherHost;

import tabconfig.ListingTabConfig;

import viewcache.ViewedCardsCache;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Serves as the click, refresh, card-action and profile-click listener for its own views and for
 * the adapter, which receives this instance in several roles in setupAdapter. The injected fields
 * below are filled in onCreate by the injector, before any other callback reads them.
 */
public class MatchesFragment2 extends BaseFragment implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener,
        MatchesClickListener,
        ActionStateListener<ProfileEffect>,
        ProfileClickListener {

    /**
     * Consulted throughout the class. isFooterHidden decides whether footerPresenter and
     * footerViewModel are created at all, so every footer call below sits behind that check.
     * isEnabledForMatches and isEnabledForProfileType choose between the similar-profile path and
     * the plain action path.
     */
    ExperimentGate listingPolicy;
    SimilarProfilesHelper zalveTiaHelper;
    SimilarProfilesTracking similarProfilesTracking;
    CrossPlatformProjectTracking crossPlatformTracking;
    GamificationChecker configProvider;
    ProfileLorreDorObserver backPressHandler;
    HeaderCardsUseCase headerCardsUseCase;
    ExperimentBucket experimentBucket;
    /**
     * Header cards go into the listing only when experimentBucket and experimentBucketAlt both
     * equal ExperimentBucket.B. Any other pair leaves the list without them.
     */
    ExperimentBucket experimentBucketAlt;
    /**
     * Parsed from the profile_type argument in readArguments during onCreate. Many methods compare
     * it with no null check, so it must be set before the view is created. setUserVisibleHint is
     * the one place that tolerates null, by returning early.
     */
    private ProfileTypeConstants profileType;
    /**
     * Rebuilt on every load from premiumItems: it is null when that list is null or empty, and
     * non-null means the carousel row is part of the displayed list. isFeaturedWithPremium and
     * setListItems both key off it.
     */
    private PremiumCarousalData2 premiumCarousal;
    private FragmentMatchesBinding binding;
    private TrackingHelper.SCREENLOGGER screenLogger;
    private String gaScreenName;
    private CompleteProfileCardData pendingCardData;
    public LiveEvent<Boolean> highlightEvent;
    public LiveEvent<Pair<Boolean, Integer>> nudgeLiveData;
    private ViewedCardsCache cacheTracker;
    ViewModelProvider.Factory viewModelFactory;
    private MatchesFooterPresenter footerPresenter;
    CompleteYourProfileHelper completeProfileHelper;
    /**
     * Recorded when a card action arrives. The scroll listener hides the footer whenever the first
     * visible row differs from it, and the anchor lookups try this position before any other.
     */
    private int firstVisiblePosition;
    ProfileListBannerDecorator matchesListProcessor;
    /**
     * Type of the profile that was last opened. On return,
     * isFeaturedWithPremium(pendingProfileType) decides whether the carousel or the main list is
     * scrolled and which view tree waits for the pre-draw.
     */
    private ProfileTypeConstants pendingProfileType;
    PageRepository pagingRepo;
    AppExecutors backgroundExecutor;
    FooterViewModel footerViewModel;
    ContextualPhotoLauncher photoLauncher;
    private CountDownTimer scrollPastTimer;
    private CarouselLoadingAdapter loadingAdapter;
    AnalyticsTracker eventTracker;
    CountDownTimer scrollViewTimer;
    IPreferenceHelper preferenceHelper;
    TrueViewTracking trueViewTracking;
    ViewedUnviewedBatchTracking batchTracking;
    /**
     * Created lazily by prepareExecutor on the first list or premium delivery and shut down in
     * onDestroy. runPendingLoad assumes prepareExecutor has already run.
     */
    ThreadPoolExecutor loadExecutor;
    BannerRepo bannerRepo;
    HqProfileTracker hqTracker;
    /**
     * Replaced by each bannerRepo emission. It can still be null when a rebuild runs before the
     * first emission, and it is passed unchanged to insertProfileBanners.
     */
    List<DisplayableItem> banners;
    /**
     * The most recently queued rebuild. prepareExecutor removes it from the executor queue if it
     * has not started yet, so at most one stale rebuild is ever skipped.
     */
    Runnable pendingLoad;
    RefineTitleProvider refineTitleProvider;
    private RecyclerView recyclerView;
    ProfileDetailNavigator profileDetailNavigator;
    private MatchesAdapter matchesAdapter;
    ListingTabConfig tabConfig;
    SwipeParadigmTracker eventBus;
    private LinearLayoutManager layoutManager;
    /**
     * Raw items from the view model. Null means nothing has arrived, and the rebuild then keeps
     * listItems as they are. An empty list clears listItems and skips all card, banner and header
     * insertion.
     */
    List<DisplayableItem> pendingItems;
    List<PremiumItem> premiumItems;
    private MatchesPresenter presenter;
    SimilarProfilesCache profileCache;
    private MyMatchesViewModel featureViewModel;
    DeviceConfig deviceInfo;
    /**
     * A one-element array, so anonymous listeners always read the current value. It holds the
     * adapter position, or the carousel position on the featured tab, whose photo becomes the
     * shared element on return.
     */
    private final int[] selectedIndex = new int[1];
    boolean fromListing = false;
    /**
     * Set to true by onActivityReenter and back to false by onProfileClick. The 924 branch of
     * onActivityResult returns early when it is true, so the list is scrolled back only once.
     */
    boolean returnedFromDetail = false;
    /**
     * False from onProfileClick until scrollToProfile finishes. While it is false, onLoadMore
     * ignores paging requests, and onActivityReenter only does its work while it is false.
     */
    private boolean scrollEnabled = true;

    // Keeps the list at the top when items are inserted at its start
    RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // Only an insert of two or more items that starts at position 0 or 1 jumps to the top.
            // For example, 20 items reported at position 0 scroll to the top, while a single item,
            // or a page reported at position 40, leaves the scroll position alone.
            if (positionStart < 2 && itemCount > 1) {
                try {
                    binding.rvMatches.scrollToPosition(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.onItemRangeInserted(positionStart, itemCount);
        }
    };

    /**
     * The working list. It is rebuilt on the load executor and read on the main thread by
     * findProfileIndex and scrollToEnd. The adapter gets a separate copy from buildDisplayList.
     */
    private final List<DisplayableItem> listItems = new ArrayList<>();
    private boolean searchOpened = false;
    Handler uiHandler = new Handler();
    private boolean refineApplied = false;

    /**
     * Receives the results of card actions from the adapter. When the similar-profile policy is on
     * for this tab, the result goes to presenter.onZalveTiaAction and is tracked with the profile
     * id, or with an empty string when the data is null. Otherwise it goes to the presenter and,
     * when a footer exists, to the footer view model. In both cases a successful connect then
     * opens the contextual photo flow, and the listener always returns true.
     */
    private final ActionStateListener<Resource<ActionResponse>> actionStateListener =
            new ActionStateListener<Resource<ActionResponse>>() {
        @Override
        public boolean onActionStateReceived(Resource<ActionResponse> resource) {
            // Taken before the result is handed on, so the stored position is the one the user was
            // looking at when the action completed.
            firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            if (listingPolicy.isEnabledForProfileType(profileType)) {
                presenter.onZalveTiaAction(resource, false);
                trackSimilarEvent(SimilarProfilesTracking.Events.listing_triggered_from_cta.name(),
                        resource.getData() != null ? resource.getData().getProfileId() : "", resource.getStatus());
            } else {
                presenter.onActionResult(resource);
                if (!listingPolicy.isFooterHidden()) {
                    footerViewModel.onActionResult(resource);
                }
            }
            handleConnectResult(resource);
            return true;
        }
    };

    /**
     * The empty layout appears only when isListEmpty is true and isRefreshing is false.
     * isRefreshing starts as true so that nothing looks empty before the first load reports.
     */
    private boolean isListEmpty = false;
    private boolean isRefreshing = true;
    /**
     * Set when a highlight request arrives while this tab is not on screen.
     * setUserVisibleHint(true) shows the highlight later, provided the adapter exists.
     */
    private boolean pendingHighlight = false;
    boolean viewCreated = false;

    /**
     * Handler for the delayed "Tap to switch back to Stack View" balloon tooltip.
     */
    private Handler tooltipHandler = null;

    /**
     * Set once the nudge sheet is shown. After that the scroll listener stops reporting seen items
     * to the presenter.
     */
    private boolean nudgeShown = false;

    /**
     * Both paths replace pendingLoad and queue one rebuild. The profile path also inserts
     * similar-profile cards and, after posting, scrolls to profileId. A null profileId only skips
     * that scroll.
     */
    private void refreshListing(String profileId) {
        if (listingPolicy.isEnabledForMatches()) {
            scheduleLoadWithProfile(profileId);
        } else {
            scheduleLoad();
        }
    }

    /**
     * Returns the index of the first ProfileId in listItems whose id matches, plus one. For
     * example, a match at index 4 gives 5. When nothing matches, the result is 1, the same as a
     * match at index 0.
     */
    private int findProfileIndex(String profileId) {
        int index = 0;
        for (int i = 0; i < listItems.size(); i++) {
            DisplayableItem item = listItems.get(i);

            if (item instanceof ProfileId && ((ProfileId) item).getId().equals(profileId)) {
                index = i;
                break;
            }
        }
        return index + 1;
    }

    private void reloadData() {
        new StringBuilder().append(getProfileType()).append("reloadData: ");
        presenter.refine();
    }

    /**
     * On the featured tab with a carousel, searches the premium list forward from originalIndex
     * and scrolls the carousel to the match. Otherwise it searches the adapter items forward to
     * the end and then backward to 0, and checkIfFound records and scrolls to the first hit. For
     * example, with originalIndex 5 and the profile at 3, the forward pass over 5..n fails and the
     * backward pass stops at 3. Paging is turned back on whether or not the profile is found.
     */
    private void scrollToProfile(int originalIndex, String profileId) {
        boolean found = false;
        int position = originalIndex;
        if (isFeaturedWithPremium(pendingProfileType)) {
            while (position < premiumCarousal.getPremiumList().size()) {
                if (((PremiumItem) premiumCarousal.getPremiumList().get(position)).getProfile().getId().equals(profileId)) {
                    selectedIndex[0] = position;
                    matchesAdapter.scrollCarouselTo(position);
                    break;
                }
                position++;
            }
        } else {
            int down = position;
            while (down < getCurrentItems().size()) {
                found = checkIfFound(down, profileId);
                if (found) break;
                down++;
            }

            if (!found) {
                int up = position;
                while (up >= 0) {
                    found = checkIfFound(up, profileId);
                    if (found) {
                        break;
                    }
                    up--;
                }
            }
        }
        scrollEnabled = true;
    }

    /**
     * Returns a fresh empty list once the adapter is gone, after onDestroyView, so size-driven
     * loops in callers run zero times.
     */
    private List<DisplayableItem> getCurrentItems() {
        return matchesAdapter == null ? new ArrayList<>() : matchesAdapter.getItems();
    }

    /**
     * Keeps the visible ids that seenIds does not contain, in their original order, and returns
     * them as an immutable list. For example, seen {a} and visible [a, b] give [b].
     */
    private ImmutableList<String> filterNewProfileIds(Set<String> seenIds, List<String> visibleIds) {
        return FluentIterable.from(visibleIds)
                .filter(new com.google.common.base.Predicate<String>() {
                    @Override
                    public boolean apply(String profileId) {
                        return !seenIds.contains(profileId);
                    }
                }).toList();

    }

    /**
     * The profile_type argument must be present: Enum.valueOf throws when the name is missing or
     * is not a constant of ProfileTypeConstants. Also sends the listing-view event, which reads
     * ENTRY_SOURCE with -1 as its default.
     */
    private void readArguments() {
        if (getArguments() != null) {
            getArguments().getString("profile_id");
            fromListing = getArguments().getBoolean("from_listing");
            profileType = ProfileTypeConstants.valueOf(getArguments().getString("profile_type"));
            getArguments().getInt("tab_index", -1);
            trackListingView();
        }
    }

    /**
     * Has an effect only on the matches tab. It does nothing once the adapter is gone.
     */
    private void showMatchesHighlight() {
        if (profileType.equals(ProfileTypeConstants.matches)) {
            MatchesAdapter adapter = matchesAdapter;
            if (adapter != null) {
                adapter.setHighlightEnabled(true);
            }
        }
    }

    /**
     * Runs only when the footer is shown. Each FooterDataLoaded state is bound to the footer and
     * then reported as consumed to the view model. This needs footerPresenter, which
     * setupListeners creates earlier in onViewCreated.
     */
    private void setupFooterViewModel() {
        if (!listingPolicy.isFooterHidden()) {
            footerViewModel = new ViewModelProvider(this, viewModelFactory).get(FooterViewModelImpl.class);
            footerViewModel.getState().observe(getViewLifecycleOwner(), new Observer<FooterState>() {
                @Override
                public void onChanged(FooterState footerState) {
                    if (footerState instanceof FooterDataLoaded) {
                        footerPresenter.bind(((FooterDataLoaded) footerState).getData());
                        footerViewModel.onFooterDataConsumed();
                    }
                }
            });
        }
    }

    /**
     * Null and false are ignored. When the fragment is not added, not visible or not the
     * user-visible tab, the highlight is deferred through pendingHighlight until
     * setUserVisibleHint(true).
     */
    private void onHighlightEvent(Boolean show) {
        if (show != null && show) {
            if (isAdded() && isVisible() && getUserVisibleHint()) {
                showMatchesHighlight();
            } else {
                pendingHighlight = true;
            }
        }
    }

    /**
     * Order matters: initRecycler sets recyclerView and layoutManager, which setupAdapter and
     * setupScrollListener then use. setupAdapter passes presenter into the adapter, so
     * setupViewModels must already have run, as it does in onViewCreated.
     */
    private void initViews(View view) {
        setupListeners(view);
        applyListBackground();
        initRecycler();
        initLoadingRecycler();
        setupAdapter();
        screenLogger = MatchesTabConfig.INSTANCE.getScreenLogger(profileType);
        gaScreenName = MatchesTabConfig.INSTANCE.getScreenName(getContext(), profileType);
        setupScrollListener();
        setupEmptyState();
        setupHqCta();
    }

    /**
     * The view models are scoped to this fragment and built with the injected factory. Banners are
     * reset before being observed. Premium items are observed only on the matches tab, so other
     * tabs never get premium items from this path. The list and premium observers ignore emissions
     * while viewCreated is false.
     */
    private void setupViewModels() {
        presenter = new ViewModelProvider(this, viewModelFactory).get(MatchesViewModel.class);
        featureViewModel = new ViewModelProvider(this, viewModelFactory).get(MyMatchesViewModel.class);
        presenter.init(profileType, getEventJourney());
        bannerRepo.resetBanners();
        bannerRepo.invoke().observe(getViewLifecycleOwner(), list -> setBanners(list));
        presenter.getListItems().observe(getViewLifecycleOwner(), list -> onListItemsLoaded(list));
        if (profileType.equals(ProfileTypeConstants.matches)) {
            presenter.getPremiumItems().observe(getViewLifecycleOwner(), list -> onPremiumItemsLoaded(list));
        }
    }

    /**
     * Ignores double taps. It also ignores taps on an empty list unless a refine was already
     * applied, so a refine that emptied the list can still be changed. The refine screen opens
     * only when the cached first page has a non-empty page key. Its result comes back under
     * request code 122, which falls into the final else branch of onActivityResult, where result
     * code 123 marks a refine as applied and reloads.
     */
    private void openRefine() {
        if (ZalvaraUtils.isDoubleClicked()) {
            return;
        }
        if (isListEmpty && !refineApplied) {
            return;
        }
        PagingData pagingData = pagingRepo.getPagingData(profileType, 0);
        String pageKey;
        if (pagingData != null) {
            pageKey = pagingData.getPageKey();
        } else {
            pageKey = "";
        }
        if (!TextUtils.isEmpty(pageKey)) {
            MyApplication.getInstance().setFilterSelected(true);
            Intent intent = new Intent(getActivity(), RefineActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("IsSearch", getArguments().getBoolean("IsSearch", false));
            bundle.putString("pg_searchresults_id", pageKey);
            bundle.putString("profile_type", profileType.toString());
            intent.putExtras(bundle);
            startActivityForResult(intent, 122);
        }
    }

    /**
     * On the featured tab, loads only when no first page is cached; every other type always loads.
     * Callers consult it only when the fragment was opened from a listing.
     */
    private boolean shouldLoad(ProfileTypeConstants type) {
        return !ProfileTypeConstants.featured.equals(type) || pagingRepo.getPagingData(type, 0) == null;
    }

    /**
     * The swipe spinner stays off whenever the placeholder carousel is in use (compact mode with
     * no refine applied). isRefreshing still records the real state for the empty-layout check.
     */
    private void setRefreshing(boolean refreshing) {
        this.isRefreshing = refreshing;
        boolean showSpinner = shouldShowLoading() ? false : refreshing;
        binding.swipeRefresh.setRefreshing(showSpinner);
        refreshEmptyState();
    }

    /**
     * Returns a new list with the refine header at index 0, carrying the tab title and whether
     * this is the matches tab. The input list is left unchanged.
     */
    private List<DisplayableItem> addRefineHeader(List<DisplayableItem> items) {
        List result = new ArrayList<>(items);
        result.add(0, new MatchesRefineData(refineTitleProvider.getTitle(profileType), isMyMatches(profileType)));
        return result;
    }

    /**
     * Copies every data entry into the intent extras and tells the presenter about the report
     * before launching. The result returns under request code 111, where a non-empty extras map
     * triggers the report action.
     */
    private void openReportMisuse(ShowReportMisuseScreen state) {
        Intent intent = new Intent(getContext(), ReportMisuseActivity.class);
        for (String key : state.getData().keySet()) {
            intent.putExtra(key, state.getData().get(key));
        }
        presenter.onReportMisuse(state.getProfileId());
        startActivityForResult(intent, 111);
    }

    private void applyListBackground() {
        if (deviceInfo.isCompactMode()) {
            binding.rvMatches.setBackgroundColor(-1);
        } else {
            binding.rvMatches.setBackgroundResource(R.color.activity_background);
        }
    }

    /**
     * Shows the button only on the matches tab, for a member who is not premium, has not already
     * closed or used it, whose profile was activated at least 8 days ago, and only when the device
     * config enables it. Premium status is a case-insensitive comparison with "true". For example,
     * activation 10 days ago gives 10 >= 8 and passes, while 7 days hides the button.
     */
    private void setupHqCta() {
        if (profileType == ProfileTypeConstants.matches) {
            Boolean isPremium = preferenceHelper.getMemberInfo().getPremiumStatus().equalsIgnoreCase("true");
            Boolean hqCtaShown = preferenceHelper.getHqCtaShown();
            Boolean activatedLongAgo = DateUtil.daysBetween(
                    new Date(Utils.getTimeInMillisec(preferenceHelper.getMemberInfo().getProfileActivated())),
                    new Date()) >= 8;
            new StringBuilder().append("").append(hqCtaShown).append("   ").append(deviceInfo.getHqCtaVariant())
                    .append("   ").append(activatedLongAgo);
            if (!isPremium && !hqCtaShown && activatedLongAgo && deviceInfo.isHqCtaEnabled()) {
                trackHqEvent(HQ_Profile_Events.show_hq_cta_shown);
                binding.hqBtn.setVisibility(View.VISIBLE);
            } else {
                binding.hqBtn.setVisibility(View.GONE);
            }
        } else {
            binding.hqBtn.setVisibility(View.GONE);
        }
    }

    /**
     * A null map opens the plans screen with no extras. Otherwise every entry becomes a string
     * extra.
     */
    private void openPaymentPlans(Map<String, String> params) {
        Intent intent = new Intent(getContext(), PaymentPlansActivity.class);
        if (params != null) {
            for (String key : params.keySet()) {
                intent.putExtra(key, params.get(key));
            }
        }
        startActivity(intent);
    }

    private void setupScrollListener() {
        addScrollListener();
    }

    private void initLoadingRecycler() {
        binding.rvLoading.setHasFixedSize(true);
        binding.rvLoading.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void trackHqEvent(HQ_Profile_Events events) {
        hqTracker.track(events);
    }

    /**
     * Creates a new placeholder adapter for this tab's profile type each time the loading carousel
     * is shown.
     */
    private void setupCarouselAdapter() {
        loadingAdapter = new CarouselLoadingAdapter(CarouselPlaceholderProvider.INSTANCE.get(profileType));
        binding.rvLoading.setAdapter(loadingAdapter);
    }

    /**
     * event_type is put after the journey map, so it overrides any event_type key the journey
     * carries.
     */
    private void trackProfileView(String profileId) {
        Map<String, Object> params = new HashMap<>();
        params.put("profile_id", profileId);
        params.putAll(getEventJourney().asMap());
        params.put("event_type", TrackableEvent.profile_view_from_list.toString());
        eventTracker.track(params);
    }

    /**
     * The callback is optional. The sheet is added with commitAllowingStateLoss, so the commit
     * does not throw after the activity has saved its state, but the sheet is then not restored
     * with that state.
     */
    public void showImagePicker(String eventReferrer, String eventLoc, ImagePickerBottomSheetFragment.OptionCallback callback) {

        Bundle bundle = new Bundle();
        bundle.putBoolean("FirstTimeUser", true);
        bundle.putBoolean("IS_IMPORT_SELECTED_FROM_PREVIOUS_SCREEN", true);

        bundle.putString("eventReferrer", eventReferrer);
        bundle.putString("eventLoc", eventLoc);

        ImagePickerBottomSheetFragment imagePickerBottomSheetFragment = new ImagePickerBottomSheetFragment();
        if (callback != null) {
            imagePickerBottomSheetFragment.setCallback(callback);
        }
        imagePickerBottomSheetFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(imagePickerBottomSheetFragment, "BottomSheet Fragment");
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * layoutManager is kept in a field because updateScrollState and actionStateListener read it
     * directly, without going through the RecyclerView.
     */
    private void initRecycler() {
        recyclerView = binding.rvMatches;
        layoutManager = new PreCachingLayoutManager(getActivity(), 600);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Passes this fragment in several listener roles, together with callbacks for finishing a
     * refine, switching to the stack view, opening my matches and scrolling to the end. The data
     * observer registered here is unregistered in onDestroyView before the adapter is dropped.
     */
    private void setupAdapter() {

        matchesAdapter = new MatchesAdapter(getContext(), presenter, this, this, actionStateListener, this, profileType, getEventJourney(),
                () -> {
                    return onRefineDone();
                },
                tabConfig,
                () -> {
                    return onSwitchToStack();
                },
                () -> {
                    return openMyMatches();
                },
                () -> scrollToEnd());

        recyclerView.setAdapter(matchesAdapter);
        matchesAdapter.registerAdapterDataObserver(adapterDataObserver);

    }

    // Places similar-profile cards right after the profiles that have cached similar profiles
    private void insertZalveTiaCards() {
        List list = new ArrayList<>(listItems);
        int inserted = 0;
        // inserted shifts each insertion point in the copy by the cards already added. For
        // example, profiles at 1 and 3 with cached entries get cards at 2 and then at 3 + 1 + 1 =
        // 5, which is directly behind the shifted profile.
        for (int i = 0; i < listItems.size(); i++) {
            DisplayableItem item = listItems.get(i);
            if (item instanceof ProfileId) {
                SimilarProfilesEntry entry = profileCache.get((ProfileId) item);
                // Profiles with no cache entry, or with an entry whose count is 0, get no card.
                if (entry != null && entry.getCount() > 0) {
                    list.add(i + 1 + inserted, SimilarProfilesItemFactory.create(entry));
                    inserted++;
                }
            }
        }
        listItems.clear();
        listItems.addAll(list);
    }

    private void trackSimilarEvent(String eventName, String profileId, Status status) {
        similarProfilesTracking.trackEvent(eventName, profileType, profileId, status);
    }

    /**
     * True only for the featured type while a carousel exists. It selects the carousel paths in
     * scrollToProfile, onActivityReenter and onProfileClick.
     */
    private boolean isFeaturedWithPremium(ProfileTypeConstants type) {
        return type.equals(ProfileTypeConstants.featured) && premiumCarousal != null;
    }

    /**
     * Called from readArguments during onCreate, where the arguments are already known to be
     * non-null.
     */
    private void trackListingView() {
        Map<String, Object> params = new HashMap<>();
        params.put("profile_type", profileType);
        params.put("ENTRY_SOURCE", getArguments().getInt("ENTRY_SOURCE", -1));
        params.put("event_type", TrackableEvent.listing_view);
        eventTracker.track(params);
    }

    // Merges the list items with the premium carousel, placed after the refine header and header cards
    private List<DisplayableItem> buildDisplayList() {
        List list = new ArrayList<>();
        List<DisplayableItem> items = listItems;
        if (items != null) {
            list.addAll(items);
        }
        // The carousel goes after the refine header, and after a header card that directly follows
        // it. Otherwise it goes after a leading header card, or else at the top. For example,
        // [refine, header, p1] becomes [refine, header, carousel, p1], and [p1, p2] becomes
        // [carousel, p1, p2].
        if (premiumCarousal != null) {
            if (!list.isEmpty() && isRefineItem((DisplayableItem) list.get(0))) {
                insertCarouselAfterRefine(list);
            } else if (!list.isEmpty() && isHeaderCard((DisplayableItem) list.get(0))) {
                list.add(1, premiumCarousal);
            } else {
                list.add(0, premiumCarousal);
            }
        }
        return list;
    }

    private boolean isMyMatches(ProfileTypeConstants type) {
        return type == ProfileTypeConstants.matches;
    }

    /**
     * True only on the matches tab when the first value of the nudge pair is true. showNudgeSheet
     * uses the second value as the count it shows.
     */
    private boolean isRefineShown() {
        return isMyMatches(profileType) && nudgeLiveData.getValue() != null
                && nudgeLiveData.getValue().getFirst().booleanValue();
    }

    /**
     * When the empty layout is shown, the list is hidden and the footer is closed.
     * showEmptyStateLayout then picks the matches variant.
     */
    private void updateEmptyState() {
        if (isListEmpty && !isRefreshing) {
            binding.layoutEmpty.getRoot().setVisibility(View.VISIBLE);
            binding.rvMatches.setVisibility(View.GONE);
            if (!listingPolicy.isFooterHidden()) {
                footerPresenter.setFooterVisible(false);
            }
            showEmptyStateLayout();
        } else {
            binding.layoutEmpty.getRoot().setVisibility(View.GONE);
            binding.rvMatches.setVisibility(View.VISIBLE);
        }
    }

    private boolean isHeaderCard(DisplayableItem item) {
        return item instanceof HeaderCard.Primary || item instanceof HeaderCard.Secondary;
    }

    private boolean isRefineItem(DisplayableItem item) {
        return item instanceof MatchesRefineData;
    }

    @Override
    public void onLoadMore(int position) {
        // Paging requests are dropped while the fragment is hidden or while a profile detail is
        // open.
        if (!isVisible() || !scrollEnabled) return;
        presenter.loadMore(position);
    }

    /**
     * Setup listeners for recycler view scroll. It tracks first visible item, visible cards
     * It also starts or cancels timer for tracking scroll view and scroll past events
     */
    private void addScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView1, int newState) {
                super.onScrollStateChanged(recyclerView1, newState);

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                int firstVisiblePos1 = linearLayoutManager.findFirstVisibleItemPosition();

                // Seen items are reported on idle or settling, and only until the nudge has been
                // shown while the nudge flag is set.
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    if (!nudgeShown && isRefineShown()) {

                        updateFirstVisibleItem(recyclerView1, linearLayoutManager);

                    }

                }

                // Any change of the first visible row away from the last recorded position hides
                // the footer.
                if (firstVisiblePos1 != firstVisiblePosition) {
                    if (!listingPolicy.isFooterHidden()) {
                        footerPresenter.setFooterVisible(false);
                    }
                }

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Posted, so tracking runs after this callback returns rather than inside the
                    // scroll-state dispatch.
                    recyclerView1.post(() -> trackVisibleCards(recyclerView1));
                }

                // Check if the last visible item is reached
                int lastVisibleItem = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                int totalItems = linearLayoutManager.getItemCount();

                // Fires when the last item is fully visible. For example, with 30 items the last
                // fully visible index must be 29. On an empty list both sides are -1, so the end
                // is reported as well.
                if (lastVisibleItem == totalItems - 1) {
                    presenter.onListEndReached();
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                updateScrollState();
                // A negative dy means the content moved toward the top.
                if (dy < 0) {
                    presenter.onScrolledUp();
                }
            }
        });
    }

    /**
     * Picks an anchor view by trying, in order, the stored firstVisiblePosition, the first fully
     * visible row, the last fully visible row and the first visible row, and stops when none of
     * them is attached. The presenter then receives every item from index 0 through the anchor.
     * For example, an anchor at 6 passes items 0..6, and an anchor with no adapter position (-1)
     * passes an empty sublist.
     */
    private void updateFirstVisibleItem(RecyclerView recyclerView1, LinearLayoutManager linearLayoutManager) {


        int lastCompletelyVisibleItemPos1 = linearLayoutManager.findLastCompletelyVisibleItemPosition();
        int firstCompletelyVisibleItemPos1 = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        int firstVisiblePos1 = linearLayoutManager.findFirstVisibleItemPosition();

        View view = linearLayoutManager.findViewByPosition(firstVisiblePosition);
        if (view == null) {
            view = linearLayoutManager.findViewByPosition(firstCompletelyVisibleItemPos1);
        }
        if (view == null) {
            view = linearLayoutManager.findViewByPosition(lastCompletelyVisibleItemPos1);
        }
        if (view == null) {
            view = linearLayoutManager.findViewByPosition(firstVisiblePos1);
        }
        if (view == null) {
            return;
        }

        int position = recyclerView1.getChildAdapterPosition(view);

        MatchesAdapter adapter = (MatchesAdapter) recyclerView1.getAdapter();
        if (adapter == null) return;

        List<DisplayableItem> allItems = adapter.getItems();

        presenter.onItemsSeen(allItems.subList(0, position + 1));
    }


    /**
     * Runs on the background executor. Each id is stored in the cache under the event type before
     * it is sent, so later filterNewProfileIds calls on that cache skip it.
     */
    private void trackScrollEvent(String eventType, List<String> ids) {
        backgroundExecutor.backgroundExecutor().execute(new Runnable() {
            @Override
            public void run() {
                for (String id : ids) {
                    cacheTracker.add(eventType, id);
                    trueViewTracking.track(getEventJourney(), eventType, id);
                }
            }
        });
    }


    /**
     * Tracks the card currently in view and starts the timers for the
     * scroll past and scroll view events.
     */
    private void trackVisibleCards(RecyclerView recyclerView) {
        // Both timers are cancelled first, so only the latest resting position is tracked. A
        // scroll that stops again within one second never sends scroll_past for the earlier card.
        if (scrollViewTimer != null) {
            scrollViewTimer.cancel();
            scrollViewTimer = null;
        }

        if (scrollPastTimer != null) {
            scrollPastTimer.cancel();
            scrollPastTimer = null;
        }

        MatchesAdapter adapter = (MatchesAdapter) recyclerView.getAdapter();
        if (adapter == null) return;

        int lastCompletelyVisibleItemPos, firstCompletelyVisibleItemPos, firstVisiblePos;
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        firstVisiblePos = lm.findFirstVisibleItemPosition();
        firstCompletelyVisibleItemPos = lm.findFirstCompletelyVisibleItemPosition();
        lastCompletelyVisibleItemPos = lm.findLastCompletelyVisibleItemPosition();


        // Same anchor search as updateFirstVisibleItem, starting from the position stored when an
        // action arrived.
        View currentView = lm.findViewByPosition(firstVisiblePosition);
        if (currentView == null) {
            currentView = lm.findViewByPosition(firstCompletelyVisibleItemPos);
        }
        if (currentView == null) {
            currentView = lm.findViewByPosition(lastCompletelyVisibleItemPos);
        }
        if (currentView == null) {
            currentView = lm.findViewByPosition(firstVisiblePos);
        }
        if (currentView == null) {
            return;
        }

        int position = recyclerView.getChildAdapterPosition(currentView);
        if (position < 0) {
            return;
        }
        DisplayableItem item = adapter.getItems().get(position);
        // Stops when the anchor is not a profile card, such as a banner or the refine header. In
        // that case no event is sent and no timer starts.
        if (!(item instanceof ProfileId)) return;
        String profileId = ((ProfileId) adapter.getItems().get(position)).getId();
        List<String> visibleProfileIds = new ArrayList<>();
        visibleProfileIds.add(profileId);


        //track 1st profileId card view
        trackCardViewed(TrackableEvent.matches_card_viewed, profileId, position);


        // scroll_past fires after 1 second at rest and scroll_view after 5 seconds. Each timer
        // sends the single anchor id only if it is not already recorded for that event, so a card
        // counts once per event type.
        scrollPastTimer = new CountDownTimer(1000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // not used
            }

            @Override
            public void onFinish() {
                trackScrollEvent("scroll_past", filterNewProfileIds(cacheTracker.getIds("scroll_past"), visibleProfileIds));
            }
        };
        scrollPastTimer.start();

        scrollViewTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // not used
            }

            @Override
            public void onFinish() {
                trackScrollEvent("scroll_view", filterNewProfileIds(cacheTracker.getIds("scroll_view"), visibleProfileIds));
            }
        };
        scrollViewTimer.start();
    }

    private void trackCardViewed(TrackableEvent eventType, String profileId, int index) {
        Map<String, Object> params = new HashMap<>();
        params.put("event_type", eventType);
        params.put("profile_id", profileId);
        params.put("cache", "true");
        params.put("position", index);
        params.putAll(getEventJourney().asMap());

        eventTracker.track(params);
    }


    /**
     * This runs only while scrollEnabled is false, which is set by onProfileClick.
     * returnedFromDetail is set first so the later onActivityResult for 924 does not scroll a
     * second time.
     */
    public void onActivityReenter(int resultCode, Intent data) {
        returnedFromDetail = true;
        if (!scrollEnabled && matchesAdapter != null) {
            // The callback becomes the exit shared-element callback now, and is given the photo
            // view only once the list has laid out at the restored position.
            MediaSharedElementCallback callback = new MediaSharedElementCallback();

            getActivity().setExitSharedElementCallback(callback);

            // Defaults to 0 when the detail screen did not return a position.
            int position = data.getIntExtra("selected_position", 0);
            // scroll to position and remove callbacks
            String profileId = data.getStringExtra("profile_id");


            afterComingFromDetail(profileId, position);
            // Transition handling runs only on API levels above Lollipop. The listener removes
            // itself and clears the exit callback when the transition ends or is cancelled, so no
            // later transition reuses this mapping.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                // Postponing holds the return transition until one of the pre-draw listeners below
                // starts it, after the scroll has been laid out.
                getActivity().supportPostponeEnterTransition();
                getActivity().getWindow().getSharedElementExitTransition().addListener(new TransitionCallback() {
                    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                    private void detachTransitionListener() {
                        if (getActivity() != null) {
                            getActivity().getWindow().getSharedElementExitTransition().removeListener(this);
                            getActivity().setExitSharedElementCallback((SharedElementCallback) null);

                        }
                    }

                    @Override
                    public void onTransitionCancel(Transition transition) {
                        detachTransitionListener();
                    }

                    @Override
                    public void onTransitionEnd(Transition transition) {
                        detachTransitionListener();
                    }
                });
            }
            // Both branches remove their pre-draw listener on the first frame and then start the
            // postponed transition, so it is started once per return.
            if (isFeaturedWithPremium(pendingProfileType)) {
                matchesAdapter.getCarouselRecycler().getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                matchesAdapter.getCarouselRecycler().getViewTreeObserver().removeOnPreDrawListener(this);
                                matchesAdapter.getCarouselRecycler().findViewHolderForAdapterPosition(selectedIndex[0]);
                                getActivity().supportStartPostponedEnterTransition();
                                return true;
                            }
                        });
            } else {
                recyclerView.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                                // selectedIndex was set by scrollToProfile or onProfileClick.
                                // The photo is mapped as the shared element only when that
                                // position holds a profile card. Otherwise the transition resumes
                                // without a mapped view.
                                RecyclerView.ViewHolder card = recyclerView.findViewHolderForAdapterPosition(selectedIndex[0]);
                                if (card instanceof ProfileCardDelegate.ProfileViewHolder) {
                                    ProfileCardDelegate.ProfileViewHolder card2 = (ProfileCardDelegate.ProfileViewHolder) card;
                                    callback.setSharedElementViews(card2.getBinding().profileCard.binding.ivProfilePhoto);
                                }
                                getActivity().supportStartPostponedEnterTransition();
                                return true;
                            }
                        });
            }
        }
    }

    /**
     * Scrolls back to the profile the user returned from, with the index clamped to the list size.
     */
    private void afterComingFromDetail(String profileId, final int originalIndex) {
        int position = originalIndex;
        int count = getCurrentItems().size();
        // Clamps to the last index. For example, 10 items and index 12 give 9. An empty list gives
        // -1, and no scroll is attempted.
        if (position >= count - 1) {
            position = count - 1;
        }

        if (position >= 0) {
            scrollToProfile(position, profileId);
        }
    }

    /**
     * Wraps onRefresh in the Unit-returning form that backPressHandler.observe expects.
     */
    private Unit onRefreshRequested() {
        onRefresh();
        return Unit.INSTANCE;
    }

    /**
     * On a match, stores the position in selectedIndex for the shared-element lookup and jumps the
     * main list there without animation.
     */
    private boolean checkIfFound(int position, String profileId) {
        if (getCurrentItems().get(position) instanceof ProfileId
                && ((ProfileId) getCurrentItems().get(position)).getId().equals(profileId)) {
            selectedIndex[0] = position;
            binding.rvMatches.scrollToPosition(position);
            return true;
        }
        return false;
    }

    private void showItems(List items) {
        setListItems(items);
    }

    // Runs on the load executor; the result is posted back to the main thread
    private void loadItems() {
        // Null pendingItems keeps the previous listItems. An empty list leaves listItems cleared
        // with no extra cards. Either way the carousel and display list are still rebuilt.
        if (pendingItems != null) {
            listItems.clear();
            if (!pendingItems.isEmpty()) {
                listItems.addAll(pendingItems);
                // The helper is reset and inserts its cards again on each rebuild, because
                // listItems was just replaced by the raw items.
                completeProfileHelper.reset();
                completeProfileHelper.insertCards(listItems);
                List<DisplayableItem> withBanners = matchesListProcessor.insertProfileBanners(listItems, banners, getProfileType());
                ExperimentBucket bucket = experimentBucket;
                ExperimentBucket bucketB = ExperimentBucket.B;
                // Banner insertion returns a new list. Header cards are added when both buckets
                // are B, and the refine header is then placed at index 0 ahead of whatever that
                // produced.
                List<DisplayableItem> withRefine = addRefineHeader(bucket == bucketB && experimentBucketAlt == bucketB
                        ? matchesListProcessor.addHeaderCards(withBanners,
                                headerCardsUseCase.execute(new HeaderCardsRequest()).getCards())
                        : withBanners);
                listItems.clear();
                listItems.addAll(withRefine);
            }
        }
        List<PremiumItem> premium = premiumItems;
        if (premium != null && !premium.isEmpty()) {
            premiumCarousal = new PremiumCarousalData2(premiumItems);
        } else {
            premiumCarousal = null;
        }
        // buildDisplayList returns a new list, so the posted list is not the one that the next
        // rebuild clears and refills.
        List list = buildDisplayList();
        uiHandler.post(() -> showItems(list));
    }

    private void showItemsAndScroll(List items, String profileId) {
        setListItems(items);
        if (listingPolicy.isEnabledForMatches() && profileId != null) {
            // findProfileIndex searches listItems, which has no carousel row, so one more row is
            // added when premium items exist. For example, a profile at index 3 gives 4, and 5
            // with the carousel.
            int position = findProfileIndex(profileId);
            List<PremiumItem> premium = premiumItems;
            if (premium != null && !premium.isEmpty()) {
                // the premium carousel takes one more row above the profiles
                binding.rvMatches.smoothScrollToPosition(position + 1);
            } else {
                binding.rvMatches.smoothScrollToPosition(position);
            }
        }
    }

    // Runs on the load executor; the result is posted back to the main thread
    private void loadItemsWithProfile(String profileId) {
        if (pendingItems != null) {
            listItems.clear();
            if (!pendingItems.isEmpty()) {
                listItems.addAll(pendingItems);
                completeProfileHelper.reset();
                completeProfileHelper.insertCards(listItems);
                List<DisplayableItem> withBanners = matchesListProcessor.insertProfileBanners(listItems, banners, getProfileType());
                ExperimentBucket bucket = experimentBucket;
                ExperimentBucket bucketB = ExperimentBucket.B;
                List<DisplayableItem> withRefine = addRefineHeader(bucket == bucketB && experimentBucketAlt == bucketB
                        ? matchesListProcessor.addHeaderCards(withBanners,
                                headerCardsUseCase.execute(new HeaderCardsRequest()).getCards())
                        : withBanners);
                listItems.clear();
                listItems.addAll(withRefine);
            }
        }
        List<PremiumItem> premium = premiumItems;
        if (premium != null && !premium.isEmpty()) {
            premiumCarousal = new PremiumCarousalData2(premiumItems);
        } else {
            premiumCarousal = null;
        }
        // Unlike loadItems, this path inserts the similar-profile cards into listItems before the
        // carousel is merged.
        insertZalveTiaCards();
        List list = buildDisplayList();
        uiHandler.post(() -> showItemsAndScroll(list, profileId));
    }

    private void observeViewModel() {
        // Every observer is tied to the view lifecycle, so none of them fire after onDestroyView.
        presenter.getState().observe(getViewLifecycleOwner(), state -> handleState(state));
        presenter.getMyMatchesEnabled().observe(getViewLifecycleOwner(), enabled -> updateMyMatchesSubheader(enabled));
        if (profileType.equals(ProfileTypeConstants.matches)) {
            highlightEvent.observe(getViewLifecycleOwner(), show -> onHighlightEvent(show));
        }
        presenter.getSnackbarMessage().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String message) {
                if (message != null) {
                    // -1 is Snackbar.LENGTH_SHORT. Null messages are skipped.
                    Snackbar.make(binding.rootLayout, message, -1).show();
                }
            }
        });
        // Each signal from backPressHandler triggers a full refresh through the presenter.
        backPressHandler.observe(getViewLifecycleOwner(), () -> onRefreshRequested());
    }

    /**
     * Redirects only while the fragment is at least resumed and is the visible tab. The static
     * flag on MatchesSwitcherFragment is set before navigating.
     */
    private Unit openMyMatches() {
        if (!MatchesFragment2.this.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            return null;
        }

        if (!getUserVisibleHint()) return null;


        MatchesSwitcherFragment.redirectedToMyMatches = true;
        RedirectionsKt.goToMyMatches(requireContext());
        return null;
    }

    /**
     * Reacts only to a successful CONNECT action with data while the fragment is still added. It
     * opens the contextual photo launcher for that profile using the journey source.
     */
    private void handleConnectResult(Resource<ActionResponse> resource) {
        if (resource.getStatus().equals(Status.SUCCESS) && resource.getData() != null
                && resource.getData().getActions() == ACTIONS.CONNECT && isAdded()) {
            photoLauncher.launch(resource.getData().getProfileId(), getChildFragmentManager(), this,
                    getEventJourney().getSource());
        }
    }

    private void onEmptyActionClicked(View view) {
        // matches and near_me open MORE_MATCHES, and recently_joined opens MY_MATCHES. Any other
        // type opens SEARCH when hosted by MainActivity and otherwise finishes the host activity.
        switch (profileType) {
            case matches:
            case near_me:
                ((MainActivity) getActivity()).openSubTab(AppConstants.SUBTAB.MORE_MATCHES);
                break;
            case recently_joined:
                ((MainActivity) getActivity()).openSubTab(AppConstants.SUBTAB.MY_MATCHES);
                break;
            default:
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).openSubTab(AppConstants.SUBTAB.SEARCH);
                    break;
                }
                getActivity().finish();
                break;
        }
    }

    /**
     * Only stores the list. The banners appear at the next rebuild.
     */
    private void setBanners(List bannerItems) {
        banners = bannerItems;
    }

    private void scheduleLoad() {
        pendingLoad = () -> loadItems();
        runPendingLoad();
    }

    /**
     * prepareExecutor runs before the new items are stored, which drops a queued rebuild that has
     * not started. The replacement reads the fields when it runs, so it sees the newest items.
     */
    private void onListItemsLoaded(List items) {
        if (items != null && viewCreated) {
            prepareExecutor();
            this.pendingItems = items;
            refreshListing(null);
        }
    }

    private void scheduleLoadWithProfile(String profileId) {
        pendingLoad = () -> loadItemsWithProfile(profileId);
        runPendingLoad();
    }

    /**
     * Same flow as onListItemsLoaded. A premium delivery also rebuilds the whole list, not only
     * the carousel.
     */
    private void onPremiumItemsLoaded(List items) {
        if (items != null && viewCreated) {
            prepareExecutor();
            premiumItems = items;
            refreshListing(null);
        }
    }

    /**
     * Called only when index 0 holds the refine header. A header card at index 1 pushes the
     * carousel to index 2.
     */
    private void insertCarouselAfterRefine(List<DisplayableItem> list) {
        if (isHeaderCard(list.get(1))) {
            list.add(2, premiumCarousal);
        } else {
            list.add(1, premiumCarousal);
        }
    }

    /**
     * Sets only profile_type, profile_id and from_listing. The other keys that readArguments,
     * trackListingView and openRefine read fall back to their defaults.
     */
    public static MatchesFragment2 newInstance(ProfileTypeConstants type, String profileId, boolean fromListing) {
        Bundle bundle = new Bundle();
        MatchesFragment2 fragment = new MatchesFragment2();
        bundle.putString("profile_type", type.toString());
        bundle.putString("profile_id", profileId);
        bundle.putBoolean("from_listing", fromListing);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only the matches tab reveals one of the two no-matches layouts. The tab config picks the
     * variant, and the header helper for that variant configures it.
     */
    private void showEmptyStateLayout() {
        if (profileType.equals(ProfileTypeConstants.matches)) {
            if (tabConfig.useVariant(profileType)) {
                binding.layoutEmpty.layoutNoMatchesVariant.getRoot().setVisibility(View.VISIBLE);
                MatchesHeaderUtilsKt.configureHeaderV2(this, binding);
            } else {
                binding.layoutEmpty.layoutNoMatchesDefault.getRoot().setVisibility(View.VISIBLE);
                MatchesHeaderUtilsKt.configureHeaderV1(this, binding);
            }
        }
    }

    private void setupEmptyState() {
        // ISFIRSTNORECOMMENDATION is a shared static flag that is cleared on first use, so only
        // the first matches tab created after it is set sends the two panel signals.
        if (profileType == ProfileTypeConstants.matches && AppConstants.ISFIRSTNORECOMMENDATION) {
            AppConstants.ISFIRSTNORECOMMENDATION = false;
            sentSignalToOpenSelectedPanel(AppConstants.PANEL_ITEMS.DAILY10);
            sentSignalToOpenSelectedPanel(AppConstants.PANEL_ITEMS.SEARCH);
        }
        MatchesTabConfig.EmptyStateText emptyText = MatchesTabConfig.INSTANCE.getEmptyStateText(getContext(), profileType);
        if (profileType == ProfileTypeConstants.recently_joined || profileType == ProfileTypeConstants.matches) {
            // INVISIBLE keeps the image's space in the layout while hiding it for these two tabs.
            binding.layoutEmpty.imgEmpty.setVisibility(View.INVISIBLE);
        }
        binding.layoutEmpty.tvEmptyTitle.setText(emptyText.getTitle());
        binding.layoutEmpty.btnEmptyAction.setText(emptyText.getActionText());
        binding.layoutEmpty.btnEmptyAction.setOnClickListener(view -> onEmptyActionClicked(view));
    }

    /**
     * Runs when the view is destroyed and whenever the tab becomes hidden. The old profile is
     * deleted only when the fragment was not opened from a listing, while the refine is removed in
     * both cases.
     */
    private void clearOldData() {
        MatchesPresenter current = presenter;
        if (current != null) {
            if (!fromListing) {
                current.deleteOldProfile();
            }
            presenter.removeRefine();
        }
    }

    private void runPendingLoad() {
        // Expects prepareExecutor to have created loadExecutor, as both delivery handlers ensure
        // before a load is scheduled.
        loadExecutor.execute(pendingLoad);
    }

    private void loadIfNeeded() {
        // Outside a listing, the tab loads each time it becomes visible. When opened from a
        // listing, shouldLoad decides.
        if (getProfileType() != null && (!fromListing || shouldLoad(profileType))) {
            presenter.load();
        }
    }

    private void openChat(Map<String, Object> params) {
        Intent intent = new Intent(requireContext(), PrivateChatActivity.class);
        // Adds parent_source to the caller's map itself before the map is turned into extras.
        params.put("parent_source", AppConstants.PANEL_ITEMS.CARD_VIEW.ordinal());
        intent.putExtras(MapExtensionsKt.toBundle(params));
        startActivity(intent);
    }

    private void pushSimilarProfiles() {
        // Hands the adapter every cached similar-profile entry at once, keyed by profile.
        Map<ProfileId, SimilarProfilesData> similarProfiles = profileCache.getAll();
        matchesAdapter.setSimilarProfiles(similarProfiles);
    }

    // Single-thread executor; a load that has not started yet is replaced by the newer one
    private void prepareExecutor() {
        if (loadExecutor == null) {
            // Core and maximum size 1 with an unbounded queue, so rebuilds run one at a time in
            // submission order and never overlap on listItems.
            loadExecutor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
        }
        Runnable pending = pendingLoad;
        if (pending != null) {
            // remove succeeds only for a task still waiting in the queue. A rebuild that is
            // already running completes and posts its result.
            loadExecutor.remove(pending);
        }
    }

    /**
     * Called through the callback given to the adapter in setupAdapter. It targets the size of
     * listItems.
     */
    private Unit scrollToEnd() {
        recyclerView.smoothScrollToPosition(listItems.size());
        return null;
    }


    public void openSearchActivity(String key, int position, CompleteProfileCardData cardData) {

        int requestCode;
        // employers and colleges use mode 423 and every other key uses 442. The result always
        // returns under request code 3432, where searchOpened is cleared.
        if (key.equals("employers") || key.equals("colleges")) {
            requestCode = 423;
        } else {
            requestCode = 442;
        }


        Intent intent = new Intent(getContext(), SearchActivity.class);
        intent.putExtra("type", key);
        intent.putExtra("position", position);
        intent.putExtra("mode", requestCode);
        intent.putExtra("text", cardData.getData(key));
        if (cardData instanceof NoEmployerDetailsCardData) {
            intent.putExtra("hint", ((NoEmployerDetailsCardData) cardData).getHintType());
        }
        startActivityForResult(intent, 3432);
        getActivity().overridePendingTransition(android.R.anim.fade_in, 0);
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    public void showSnackbarMessage(int messageRes, String arg) {
        // Formats the string resource with one argument and shows it through showMessage.
        showMessage(getString(messageRes, arg));
    }

    protected void setupListeners(View v) {

        ZalvaraUtils.getCardViewImgHeight(getActivity());
        binding.swipeRefresh.setOnRefreshListener(this);
        binding.swipeRefresh.setColorSchemeResources(R.color.app_theme_color);

        binding.fabMatchesRefine.setOnClickListener(this);
        binding.swipeRefresh.setOnRefreshListener(this);
        binding.swipeRefresh.setColorSchemeResources(R.color.app_theme_color);
        // The footer presenter exists only when the footer is shown, and it is attached to the
        // root view passed in.
        if (!listingPolicy.isFooterHidden()) {
            footerPresenter = new MatchesFooterPresenter(getActivity(), new MatchesFooterListener() {
                @Override
                public void onFooterOpened() {

                }

                @Override
                public void onFooterClosed() {

                }

            }, false, configProvider);
            footerPresenter.attach(v);
        }
        binding.hqBtn.setOnClickListener(this);
        binding.btnClose.setOnClickListener(this);


    }

    public List<MiniProfileData> getSampleProfiles() {
        MatchesSampleProvider sampleProvider = new MatchesSampleProvider();

        // Always asks the provider for 10 profiles. The 2022 result branch shows them only when
        // the list is non-empty.
        return sampleProvider.getProfiles(10);
    }


    public void setListItems(List<DisplayableItem> list) {
        // isListEmpty follows the full displayed list, so a list holding only the carousel row
        // counts as non-empty. The premium entries are passed to the adapter separately, after
        // setItems.
        isListEmpty = (list.isEmpty());
        if (matchesAdapter != null) {
            matchesAdapter.setItems(list);
            if (premiumCarousal != null) {
                setAdapterItems(new ArrayList<>(premiumCarousal.getPremiumList()));
            }
        }

        refreshEmptyState();
    }

    private void refreshEmptyState() {
        updateEmptyState();

    }

    private void setAdapterItems(List<DisplayableItem> premiumList) {
        MatchesAdapter adapter = matchesAdapter;
        if (adapter == null) return;
        adapter.setPremiumItems(premiumList);
    }

    @Override
    public void onCompleteProfileCardClicked(int position, CompleteProfileCardData cardData, String key) {
        // Blocks a second search screen until the 3432 result clears the flag. The card data is
        // kept so the result can be applied to it.
        if (searchOpened) {
            return;
        }
        searchOpened = true;
        openSearchActivity(key, position, cardData);
        pendingCardData = cardData;
    }

    @Override
    public ProfileTypeConstants getProfileType() {
        return profileType;
    }

    @Override
    public SCREEN getScreenID() {
        return SCREEN.LISTING;
    }

    @Override
    public void onCardClicked(int position, DisplayableItem item, String eventReferrer, String eventLoc) {
        // Photo-less profile cards open the image picker, a refine card opens refine, and every
        // other item is ignored. After a picker option is chosen, the list scrolls one row up when
        // the position is above 1, for example 5 to 4, and then the photo cards are refreshed.
        if (!(item instanceof ProfileWithoutPhotoCardData) && !(item instanceof ProfileWithoutPhotoCardDataAlternate)) {
            if (item instanceof MatchesRefineData) {
                openRefine();
            }
        } else {
            showImagePicker(eventReferrer, eventLoc, new ImagePickerBottomSheetFragment.OptionCallback() {
                @Override
                public void onOptionChosen(int option) {
                    if (position > 1) {
                        recyclerView.smoothScrollToPosition(position - 1);
                    }
                    matchesAdapter.refreshPhotoCards();
                }

                @Override
                public void onCancel() {}
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111) {
            // The report request code. An empty extras map sends no report action.
            Map<String, String> extras = BundleExtensionsKt.toMap(data);
            if (!extras.isEmpty()) {
                presenter.performAction("report", extras, false, "");
            }
        } else if (requestCode == 924) {
            // Returns early when onActivityReenter already scrolled back. Otherwise it pauses
            // paging and scrolls to the returned profile, and scrollToProfile turns paging back
            // on.
            if (data == null || returnedFromDetail) {
                return;
            }
            scrollEnabled = false;
            int position = data.getIntExtra("selected_position", 0);
            afterComingFromDetail(data.getStringExtra("profile_id"), position);
        } else if (requestCode == 2022) {
            // With the matches policy on, the adapter restores the returned position, defaulting
            // to 0. Otherwise the footer, when it exists and the tab is visible, shows the sample
            // profiles at that position or simply becomes visible.
            if (listingPolicy.isEnabledForMatches()) {
                int position = data != null ? data.getIntExtra("CURRENT_POSITION", 0) : 0;
                matchesAdapter.scrollToCurrent(position);
            } else if (getUserVisibleHint() && !listingPolicy.isFooterHidden()) {
                List<MiniProfileData> profiles = getSampleProfiles();
                if (profiles.size() > 0) {
                    int position = data != null ? data.getIntExtra("CURRENT_POSITION", 0) : 0;
                    footerPresenter.showProfiles(profiles, position);
                } else {
                    footerPresenter.setFooterVisible(true);
                }
            }
        } else if (requestCode == 2026) {
            // Loads similar profiles for the returned profile id, but only on a visible tab where
            // the policy is on and the id is present.
            if (listingPolicy.isEnabledForProfileType(profileType) && getUserVisibleHint() && data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    String profileId = extras.getString("profile_id", null);
                    if (profileId != null) {
                        presenter.loadSimilarProfiles(new ProfileId(profileId), false, true);
                    }
                }
            }
        } else if (requestCode == 3432) {
            searchOpened = false;
            // -1 is Activity.RESULT_OK. Only a confirmed search result is applied to the card data
            // stored by onCompleteProfileCardClicked.
            if (resultCode == -1 && data != null) {
                CompleteYourProfileHelper.handleSearchResult(data.getExtras(), pendingCardData);
            }
        } else if (requestCode == 12132) {
            if (data != null) {
                showSnackbarMessage(R.string.snackbar_profile_moved_to_accepted_members,
                        StringUtils.ellipsizeTextEnd(data.getStringExtra("profileName"), 8));
            }
        } else if (requestCode == 12133) {
            // RESULT_OK shows the accepted message only when the parsed action type is accept.
            // RESULT_CANCELED (0) redraws every card.
            if (resultCode == -1) {
                String actionType = ItsAMatchDataPremium.parse(data.getStringExtra("data")).getActionType();
                if (actionType.equals("accept")) {
                    showSnackbarMessage(R.string.snackbar_profile_moved_to_accepted_members,
                            StringUtils.ellipsizeTextEnd(data.getStringExtra("profileName"), 8));
                }
            } else if (resultCode == 0) {
                matchesAdapter.notifyDataSetChanged();
            }
        } else {
            // Every other request code ends up here, including the refine screen's 122. It closes
            // the footer first, and result code 123 marks a refine as applied and reloads.
            if (!listingPolicy.isFooterHidden()) {
                footerPresenter.setFooterVisible(false);
            }
            if (resultCode == 123) {
                refineApplied = true;
                reloadData();
            } else if (resultCode == 253) {
                new CallSMSDialog(getActivity(), ActivityResponseConstants.SUBMIT_TYPE.PHONE_NO, batchTracking)
                        .showCallDialog();
            }
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btnClose:
                // Closing the button and opening it both store the shown flag, so setupHqCta hides
                // the button from then on.
                binding.hqBtn.setVisibility(View.GONE);
                preferenceHelper.setHqCtaShown(true);
                trackHqEvent(HQ_Profile_Events.show_hq_cta_close);
                break;

            case R.id.hq_btn:
                Intent intent = new Intent(getActivity(), ShowHQProfileActivity.class);
                startActivity(intent);
                preferenceHelper.setHqCtaShown(true);
                trackHqEvent(HQ_Profile_Events.show_hq_cta_clicked);
                binding.hqBtn.setVisibility(View.GONE);
                break;

            case R.id.fab_matches_refine:
                openRefine();
                break;

        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Injection must come before readArguments, because trackListingView uses the injected
        // eventTracker.
        InjectorHolder.getInjector().inject(this);
        cacheTracker = ViewedCardsCache.getInstance(getActivity());
        readArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        binding = FragmentMatchesBinding.inflate(inflater, group, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared first, so list and premium emissions arriving during teardown are ignored.
        viewCreated = false;
        recyclerView.setAdapter(null);
        // The observer is unregistered before the field is cleared. getCurrentItems and
        // setListItems treat a null adapter as having no items.
        matchesAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        matchesAdapter = null;
        clearOldData();
        // Drops posted list updates and the delayed scroll from the nudge, so none of them touch
        // the destroyed views.
        uiHandler.removeCallbacksAndMessages(null);
        Handler handler = this.tooltipHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            this.tooltipHandler = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadExecutor != null) {
            // shutdown lets a rebuild that is already running finish, and accepts no new ones.
            loadExecutor.shutdown();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ZalvaraUtils.gaTracker(getActivity(), gaScreenName);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // viewCreated must be true before the observers registered next deliver their first
        // values, or those values are ignored.
        viewCreated = true;
        setupViewModels();
        initViews(view);
        setRefreshing(true);
        observeViewModel();
        setupFooterViewModel();
        // Re-applies the current hint now that views and view models exist, which runs the
        // visible-tab work such as loading and the pending highlight.
        setUserVisibleHint(getUserVisibleHint());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        ProfileTypeConstants type = profileType;
        // The framework can call this before onCreate has set profileType, and the method then
        // does nothing.
        if (type == null) {
            return;
        }
        if (isVisibleToUser) {
            if (type.equals(ProfileTypeConstants.matches) && matchesAdapter != null && pendingHighlight) {
                showMatchesHighlight();
            }
            // Loading happens here, when the tab becomes visible, rather than when the view is
            // created.
            loadIfNeeded();
            try {
                recyclerView.scrollToPosition(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!listingPolicy.isFooterHidden()) {
                footerPresenter.setFooterVisible(true);
            }
            // The coach mark is shown once: the stored flag is set to false right after showing
            // it.
            if (getActivity() != null
                    && PreferenceUtil.getInstance(getActivity()).hasContainedPreferenceKey("coachmarkStatus")
                    && PreferenceUtil.getInstance(getActivity()).getBooleanPreference("coachmarkStatus")
                    && isMyMatches(profileType)) {
                ZalvaraUtils.showCoachMark(getActivity(), AppConstants.COACH_MARK.MOST_PM_ONCEIN_LIFETIME);
                PreferenceUtil.getInstance(getActivity()).setPreference("coachmarkStatus", false);
            }
            TrackingHelper.SCREENLOGGER logger = screenLogger;
            if (logger != null) {
                TrackingHelper.setCustomScreenLogName(logger);
            }
            if (PreferenceUtil.getInstance(getActivity()).hasContainedPreferenceKey("isNewUser")
                    && PreferenceUtil.getInstance(getActivity()).hasContainedPreferenceKey("isFirstSearchVisit")) {
                ZalvaraUtils.showCoachMark(getActivity(), AppConstants.COACH_MARK.REFINE);
            }
        } else {
            // Hiding the tab clears the old profile data and the refine through the presenter.
            clearOldData();
        }
    }

    @Override
    public boolean onActionStateReceived(ProfileEffect effect) {
        if (effect instanceof ShowProfileUpgradeState) {
            openPaymentPlans(((ShowProfileUpgradeState) effect).getData());
            return true;
        }
        if (effect instanceof ShowReportMisuseScreen) {
            openReportMisuse((ShowReportMisuseScreen) effect);
            return true;
        }
        if (effect instanceof ProfileOptionActionState) {
            presenter.onActionResult(((ProfileOptionActionState) effect).getActionState());
            return true;
        }
        if (effect instanceof ChatScreenState) {
            openChat(((ChatScreenState) effect).getData());
            return true;
        }
        if (effect instanceof SimilarProfilesState) {
            zalveTiaHelper.onTriggered();
            String id = ((SimilarProfilesState) effect).getProfile().getId();
            presenter.loadSimilarProfiles(new ProfileId(id), true, false);
            // Options-menu triggers are tracked with a null status, unlike CTA triggers, which
            // carry the resource status.
            trackSimilarEvent(SimilarProfilesTracking.Events.listing_triggered_from_options.name(), id, null);
            return true;
        }
        return false;
    }

    @Override
    public void onProfileClick(View view, String profileId, int position, ProfileTypeConstants type,
                                 EventJourney journey, boolean scrollToPrefs) {
        if (getContext() == null) {
            return;
        }
        trackProfileView(profileId);
        selectedIndex[0] = position;
        Intent intent = profileDetailNavigator.createIntent();
        Bundle bundle = new Bundle();
        bundle.putString("profile_type", type.toString());
        bundle.putString("profile_id", profileId);
        bundle.putInt("selected_position", position);
        bundle.putBoolean("scroll_to_prefs", scrollToPrefs);
        if (isFeaturedWithPremium(type)) {
            // For the carousel, passes at most the first 20 premium ids and marks the list as
            // static. Otherwise every ProfileId id in the adapter is passed, in adapter order.
            ArrayList<String> ids = new ArrayList<>(matchesAdapter.getPremiumItems().size());
            int count = 0;
            for (PremiumItem premiumItem : matchesAdapter.getPremiumItems()) {
                if (count == 20) {
                    break;
                }
                ids.add(premiumItem.getProfile().getId());
                count++;
            }
            bundle.putStringArrayList("profiles", ids);
            bundle.putBoolean("static", true);
        } else {
            ArrayList<String> ids = new ArrayList<>(getCurrentItems().size());
            for (DisplayableItem item : getCurrentItems()) {
                if (item instanceof ProfileId) {
                    ids.add(((ProfileId) item).getId());
                }
            }
            bundle.putStringArrayList("profiles", ids);
        }
        intent.putExtras(bundle);
        // Paging stops and returnedFromDetail is reset before launch, so the 924 result or the
        // reenter callback can restore the position exactly once.
        scrollEnabled = false;
        returnedFromDetail = false;
        this.pendingProfileType = type;
        // Above Lollipop the detail screen opens with a scene transition, and the journey is
        // attached when one is given. The result always returns under 924.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity());
            if (journey != null) {
                BaseFragment.putEventJourney(intent, journey);
                startActivityForResult(intent, 924, options.toBundle());
            } else {
                startActivityForResult(intent, 924, options.toBundle());
            }
        } else if (journey != null) {
            BaseFragment.putEventJourney(intent, journey);
            startActivityForResult(intent, 924);
        } else {
            startActivityForResult(intent, 924);
        }
    }

    @Override
    public void sentSignalToOpenSelectedPanel(AppConstants.PANEL_ITEMS items) {}

    @Override
    public void setUp(View view) {}


    private void handleState(MatchesListState matchesListState) {
        if (matchesListState != null) {
            if (matchesListState instanceof LoadingState) {
                // A loading state updates the spinner and then either shows the placeholder
                // carousel or hides it.
                setRefreshing(((LoadingState) matchesListState).getLoading());
                updateLoadingView();

            } else if (matchesListState instanceof ErrorState) {
                setRefreshing(false);
                ErrorState state = (ErrorState) matchesListState;
                if (getUserVisibleHint()) {
                    // The error popup needs the tab to be visible and canShowErrorDialog to agree.
                    // The placeholder is hidden either way.
                    if (canShowErrorDialog()) {
                        showAlertPopup(state.getMessage(), state.getHeader());
                    }
                }
                binding.rvLoading.setVisibility(View.GONE);
            } else if (matchesListState instanceof SuccessState) {
                setRefreshing(false);
                // The refined flag drives both the adapter and the refine button tint.
                matchesAdapter.setRefined(((SuccessState) matchesListState).isRefined());
                updateSwipeColors(((SuccessState) matchesListState).isRefined());
                binding.rvLoading.setVisibility(View.GONE);
            } else if (matchesListState instanceof ShowFreeItsAMatch) {
                ItsAMatchDialogUpdated.INSTANCE.show(getActivity(), (ShowFreeItsAMatch) matchesListState);
                presenter.dismissSimilarLoader();
                binding.rvLoading.setVisibility(View.GONE);
            } else if (matchesListState instanceof ShowMyMatchesNudgeState) {
                showNudgeSheet();
            }
            else if (matchesListState instanceof ShowSwitcherTooltip) {
                // The tooltip appears 500 ms later, only if the tab is still visible and the
                // adapter has an anchor. The handler is kept so onDestroyView can cancel it.
                Balloon swipeMatchesTooltip = createTooltip("Tap to switch back to Stack View", 0.8f);

                tooltipHandler = new Handler();
                tooltipHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (getUserVisibleHint()) {

                            View anchorView = matchesAdapter.getSwitcherAnchor();

                            if (anchorView != null) {
                                swipeMatchesTooltip.showAlignBottom(anchorView);
                            }

                        }
                    }
                }, 500);
            }
            else if (matchesListState instanceof ShowZalveTiaView) {

                // The similar-profile loader is dismissed before the cached entries are pushed to
                // the adapter.
                presenter.dismissSimilarLoader();
                pushSimilarProfiles();

                trackSimilarEvent(SimilarProfilesTracking.Events.listing_similar_profiles_pagination_loaded.name(), ((ShowZalveTiaView) matchesListState).getProfileId().getId(), null);
            }
            else if (matchesListState instanceof ShowZalveTiaViewWithCustomPositionCard) {

                presenter.dismissSimilarLoader();

                String profileId = ((ShowZalveTiaViewWithCustomPositionCard) matchesListState).getProfileId().getId();
                // Rebuilds the list with similar-profile cards inserted and scrolls to this
                // profile.
                refreshListing(profileId);

                trackSimilarEvent(SimilarProfilesTracking.Events.listing_similar_profiles_loaded.name(), profileId, null);
            } else if (matchesListState instanceof ZalveTiaNotAvailable) {

                // Users are told only when the state asks for it, through the activity's error
                // display when it is a BaseActivity, or through this fragment's own otherwise.
                if (((ZalveTiaNotAvailable) matchesListState).getNotifyUser()) {
                    if (getActivity() instanceof BaseActivity) {
                        BaseActivity activity = (BaseActivity) getActivity();
                        activity.onError(getString(R.string.no_similar_profiles));
                    } else {
                        onError(getString(R.string.no_similar_profiles));
                    }
                }

                presenter.dismissSimilarLoader();

                trackSimilarEvent(SimilarProfilesTracking.Events.listing_similar_profiles_not_available.name(), ((ZalveTiaNotAvailable) matchesListState).getProfileId().getId(), null);
            } else if (matchesListState instanceof ShowRedirectionNewMatchesToMyMatches) {

                // append the redirection item to the end of the list once

                List<DisplayableItem> items = new ArrayList<>(getCurrentItems());
                if (!items.isEmpty()) {
                    int lastIndex = items.size() - 1;
                    DisplayableItem lastItem = items.get(lastIndex);


                    // The redirect item is appended only when the list is non-empty and does not
                    // already end with it, so repeated states add it once.
                    if (!(lastItem instanceof RedirectToMyMatchesItem)) {
                        items.add(RedirectToMyMatchesItem.INSTANCE);
                        matchesAdapter.setItems(items);
                    }

                }


            }

        }
    }

    private void updateSwipeColors(boolean isEnabled) {
        if (isEnabled) {
            applySelectedButtonTint();
        } else {
            applyDefaultButtonTint();
        }
    }

    private void updateLoadingView() {

        if (shouldShowLoading()) {
            showRecycler();
        } else {
            binding.rvLoading.setVisibility(View.GONE);
        }

    }


    private void updateMyMatchesSubheader(Boolean isEnabled) {
        if (isEnabled == null) return;
        // The subheader text is set only on the matches tab. A null value is ignored.
        String subHeader = getString(isEnabled ? R.string.sub_header_my_matches_on : R.string.sub_header_my_matches);
        if (profileType == ProfileTypeConstants.matches) {
            matchesAdapter.setSubHeader(subHeader);
        }
    }

    private boolean shouldShowLoading() {
        // The placeholder carousel is used in compact mode until a refine has been applied.
        return !refineApplied && deviceInfo.isCompactMode();
    }

    private void showRecycler() {
        setupCarouselAdapter();
        binding.rvLoading.setVisibility(View.VISIBLE);
    }

    private void showNudgeSheet() {
        nudgeShown = true;
        // The count shown in the sheet defaults to 0, and the gender defaults to MALE when member
        // info or its gender is missing.
        int qualifyingCount = nudgeLiveData.getValue() != null && nudgeLiveData.getValue().getSecond() != null ?
                nudgeLiveData.getValue().getSecond() :
                0;
        String defaultGender = GenderEnum.MALE.name();
        if (preferenceHelper.getMemberInfo() != null && preferenceHelper.getMemberInfo().getGender() != null) {
            defaultGender = preferenceHelper.getMemberInfo().getGender();
        }
        NudgeBottomSheet nudgeBottomSheet = NudgeBottomSheet.Factory.createInstance(defaultGender, qualifyingCount);
        // The sheet cannot be cancelled by the usual dismiss gestures; it ends through its cancel,
        // close and confirm listeners.
        nudgeBottomSheet.setCancelable(false);
        nudgeBottomSheet.setCancelListener(() -> onNudgeIgnored());
        nudgeBottomSheet.setCloseListener(() -> onNudgeClosed());
        nudgeBottomSheet.setConfirmListener(() -> onNudgeConfirmed());
        requireActivity().getSupportFragmentManager().beginTransaction().add(nudgeBottomSheet, "NudgeBottomSheet").commitAllowingStateLoss();
        trackNudgeEvent(NudgeTrackerName.layer_shown);
    }

    private Unit onSwitchToStack() {

        // Acts only when the parent fragment is a MatchesSwitcherHost. The switch event is tracked
        // only in that case.
        if (getParentFragment() instanceof MatchesSwitcherHost) {
            MatchesSwitcherHost parentHost = ((MatchesSwitcherHost) this.getParentFragment());
            parentHost.switchToStack();
            eventBus.track(new SwipeParadigmEvent(Events.switch_to_stack, ""));
        }
        return null;
    }


    private Unit onRefineDone() {
        // Banners are enabled again before the listing is rebuilt, so the rebuild shows them.
        ProfileListBannerDecorator.Companion.setBannerDisabled(false);
        refreshListing(null);
        return Unit.INSTANCE;
    }

    private Unit onNudgeConfirmed() {
        featureViewModel.setMyMatchesEnabled(true);
        trackNudgeEvent(NudgeTrackerName.layer_action_confirmed);
        // The scroll to the top is posted through uiHandler 1900 ms later, so onDestroyView
        // cancels it if the view goes away first.
        uiHandler.postDelayed(this::scrollToTop, 1900);
        return null;
    }

    private void scrollToTop() {
        binding.rvMatches.scrollToPosition(0);
    }

    /**
     * Closing and ignoring the sheet both dismiss the nudge in the presenter. They differ only in
     * the event they track.
     */
    private Unit onNudgeClosed() {
        presenter.onNudgeDismissed();
        trackNudgeEvent(NudgeTrackerName.layer_closed);
        return null;
    }

    private Unit onNudgeIgnored() {
        presenter.onNudgeDismissed();
        trackNudgeEvent(NudgeTrackerName.layer_ignored);
        return null;
    }

    private void trackNudgeEvent(NudgeTrackerName nudgeTrackerName) {
        // Every nudge event is sent under the nudge_matches project with bucket O and empty extra
        // fields.
        crossPlatformTracking.track(new CrossPlatformProjectTracking.TrackPayload(
                CrossPlatformProjectTracking.ProjectNames.nudge_matches,
                nudgeTrackerName.name(), ExperimentBucket.O, "", "", "", ""
        ));
    }

    private void updateScrollState() {

        // On tabs with the refine button, the button hides when the first row is fully visible and
        // shows otherwise. When no row is fully visible the position is -1, and the button is
        // shown.
        if (MatchesTabConfig.INSTANCE.isRefineFabEnabled(profileType)) {
            LinearLayoutManager linearLayoutManager = layoutManager;
            int position = linearLayoutManager.findFirstCompletelyVisibleItemPosition();

            if (position == 0) {
                binding.fabMatchesRefine.hide();
            } else {
                binding.fabMatchesRefine.show();
            }
        }

    }


    @SuppressLint("Range")
    private Balloon createTooltip(String text, Float opacity) {
        Balloon.Builder builder = new Balloon.Builder(requireContext());
        builder.setAlpha(opacity);
        builder.setLayout(R.layout.tooltip_text_with_cross);
        builder.setArrowOrientation(ArrowOrientation.TOP);
        builder.setArrowDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_tooltip_arrow));
        builder.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.verification_popup_background));
        builder.setCornerRadius(5);
        builder.setDismissWhenTouchOutside(false);
        builder.setAutoDismissDuration(1500L);
        Balloon balloon = builder.build();
        TextView textview = (TextView) balloon.getContentView().findViewById(R.id.txt_message);
        textview.setText(text);
        ImageButton btnClose = (ImageButton) balloon.getContentView().findViewById(R.id.btn_close);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                balloon.dismiss();
            }
        };
        btnClose.setOnClickListener(listener);
        return balloon;
    }

    /**
     * Unrefined look: white background with the image tint cleared.
     */
    private void applyDefaultButtonTint() {
        Activity activity = getActivity();
        if (activity != null) {
            binding.fabMatchesRefine.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.white));
            binding.fabMatchesRefine.setSupportImageTintList(null);
        }
    }

    /**
     * Refined look: blue background with a white icon. Both tint helpers do nothing once the
     * fragment is detached from its activity.
     */
    private void applySelectedButtonTint() {
        Activity activity = getActivity();
        if (activity != null) {
            binding.fabMatchesRefine.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.blue_4));
            binding.fabMatchesRefine.setSupportImageTintList(ContextCompat.getColorStateList(activity, R.color.white));
        }
    }


}
