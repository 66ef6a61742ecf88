/*
 * Fills MatchesFragment2's injected fields one at a time: each of the 27 static methods writes its
 * argument straight into one field of the given fragment, with no check and no return value, so a
 * null is stored as given. No two methods share a field, so calls can come in any order, and
 * calling one again replaces what it stored. The fields must be visible from this package for the
 * direct writes to compile.
 */
package com.zalvara.android.ui.matches.revamp;

import androidx.lifecycle.ViewModelProvider;
import app.profile.gamification.ProfileLorreDorObserver;
import app.relationship.ExperimentGate;
import app.tracking.AnalyticsTracker;
import com.zalvara.android.data.preference.IPreferenceHelper;
import com.zalvara.android.feature.similar_profile.SimilarProfilesTracking;
import com.zalvara.android.ui.complete_your_profile.CompleteYourProfileHelper;
import com.zalvara.android.ui.matches.revamp.data.BannerRepo;
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket;
import com.zalvara.android.utils.tracking.crossplatform_snow_plow.CrossPlatformProjectTracking;
import com.zalvara.android.utils.tracking.snow_plow.TrueViewTracking;
import com.zalvara.android.utils.tracking.snow_plow.ViewedUnviewedBatchTracking;
import contextualphoto.ContextualPhotoLauncher;
import deviceconfig.DeviceConfig;
import executors.AppExecutors;
import gamification.eligibility.GamificationChecker;
import headercards.HeaderCardsUseCase;
import navigation.ProfileDetailNavigator;
import profile.detail.PageRepository;
import refine.RefineTitleProvider;
import similarprofiles.SimilarProfilesCache;
import similarprofiles.SimilarProfilesHelper;
import stacktracking.SwipeParadigmTracker;
import tabconfig.ListingTabConfig;
import tracking.hqprofile.HqProfileTracker;

/** Fills the matches list's injected fields. */
public final class MatchesFragment2_MembersInjector {
  /**
   * Holds only static methods and cannot be instantiated from outside.
   */
  private MatchesFragment2_MembersInjector() {
  }

  /**
   * listingPolicy holds an ExperimentGate.
   */
  public static void injectListingPolicy(MatchesFragment2 instance, ExperimentGate listingPolicy) { instance.listingPolicy = listingPolicy; }

  /**
   * The field zalveTiaHelper holds a SimilarProfilesHelper; injectProfileCache stores the
   * SimilarProfilesCache separately.
   */
  public static void injectZalveTiaHelper(MatchesFragment2 instance, SimilarProfilesHelper helper) { instance.zalveTiaHelper = helper; }

  public static void injectSimilarProfilesTracking(MatchesFragment2 instance, SimilarProfilesTracking tracking) { instance.similarProfilesTracking = tracking; }

  public static void injectCrossPlatformTracking(MatchesFragment2 instance, CrossPlatformProjectTracking tracking) { instance.crossPlatformTracking = tracking; }

  /**
   * configProvider is filled with a GamificationChecker, so that is the type the field must
   * accept.
   */
  public static void injectConfigProvider(MatchesFragment2 instance, GamificationChecker checker) { instance.configProvider = checker; }

  /**
   * backPressHandler receives a ProfileLorreDorObserver; the method name follows the field, not
   * the type.
   */
  public static void injectBackPressHandler(MatchesFragment2 instance, ProfileLorreDorObserver observer) { instance.backPressHandler = observer; }

  public static void injectHeaderCardsUseCase(MatchesFragment2 instance, HeaderCardsUseCase useCase) { instance.headerCardsUseCase = useCase; }

  /**
   * Two methods take an ExperimentBucket, each into its own field; filling experimentBucket leaves
   * experimentBucketAlt as it was.
   */
  public static void injectExperimentBucket(MatchesFragment2 instance, ExperimentBucket bucket) { instance.experimentBucket = bucket; }

  public static void injectExperimentBucketAlt(MatchesFragment2 instance, ExperimentBucket bucket) { instance.experimentBucketAlt = bucket; }

  public static void injectViewModelFactory(MatchesFragment2 instance, ViewModelProvider.Factory factory) { instance.viewModelFactory = factory; }

  public static void injectCompleteProfileHelper(MatchesFragment2 instance, CompleteYourProfileHelper helper) { instance.completeProfileHelper = helper; }

  /**
   * matchesListProcessor is filled with a ProfileListBannerDecorator.
   */
  public static void injectMatchesListProcessor(MatchesFragment2 instance, ProfileListBannerDecorator decorator) { instance.matchesListProcessor = decorator; }

  /**
   * pagingRepo holds a PageRepository.
   */
  public static void injectPagingRepo(MatchesFragment2 instance, PageRepository pagingRepo) { instance.pagingRepo = pagingRepo; }

  /**
   * backgroundExecutor receives the whole AppExecutors object.
   */
  public static void injectBackgroundExecutor(MatchesFragment2 instance, AppExecutors executors) { instance.backgroundExecutor = executors; }

  public static void injectPhotoLauncher(MatchesFragment2 instance, ContextualPhotoLauncher launcher) { instance.photoLauncher = launcher; }

  /**
   * eventTracker holds an AnalyticsTracker, apart from the trueViewTracking, batchTracking and
   * hqTracker fields.
   */
  public static void injectEventTracker(MatchesFragment2 instance, AnalyticsTracker tracker) { instance.eventTracker = tracker; }

  public static void injectPreferenceHelper(MatchesFragment2 instance, IPreferenceHelper prefs) { instance.preferenceHelper = prefs; }

  public static void injectTrueViewTracking(MatchesFragment2 instance, TrueViewTracking tracking) { instance.trueViewTracking = tracking; }

  public static void injectBatchTracking(MatchesFragment2 instance, ViewedUnviewedBatchTracking tracking) { instance.batchTracking = tracking; }

  public static void injectBannerRepo(MatchesFragment2 instance, BannerRepo bannerRepo) { instance.bannerRepo = bannerRepo; }

  public static void injectHqTracker(MatchesFragment2 instance, HqProfileTracker tracker) { instance.hqTracker = tracker; }

  public static void injectRefineTitleProvider(MatchesFragment2 instance, RefineTitleProvider provider) { instance.refineTitleProvider = provider; }

  public static void injectProfileDetailNavigator(MatchesFragment2 instance, ProfileDetailNavigator navigator) { instance.profileDetailNavigator = navigator; }

  public static void injectTabConfig(MatchesFragment2 instance, ListingTabConfig tabConfig) { instance.tabConfig = tabConfig; }

  /**
   * eventBus is filled with a SwipeParadigmTracker.
   */
  public static void injectEventBus(MatchesFragment2 instance, SwipeParadigmTracker tracker) { instance.eventBus = tracker; }

  public static void injectProfileCache(MatchesFragment2 instance, SimilarProfilesCache cache) { instance.profileCache = cache; }

  /**
   * deviceInfo holds a DeviceConfig.
   */
  public static void injectDeviceInfo(MatchesFragment2 instance, DeviceConfig deviceConfig) { instance.deviceInfo = deviceConfig; }
}
