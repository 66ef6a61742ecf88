/*
 * Fills the fourteen dependency fields of a MeetsFragment that already exists, one stored provider
 * per field. injectMembers resolves the providers in a fixed order and writes each result onto the
 * fragment. The first three fields go through static helpers on MatchesMembersInjector, and the
 * rest go through the static inject methods below. Other code can call those methods on their own
 * to set a single field without building this injector. Until injectMembers runs, the fields hold
 * whatever the fragment initialised them to.
 */
package com.zalvara.android.ui.chat.meet_tab;

import androidx.lifecycle.ViewModelProvider.Factory;

import factory.EventJourneyFactory;

import com.zalvara.android.ui.chat.meet.GetProfilesForCall;
import com.zalvara.android.ui.chat.meet.IZalvaraMeetManager;
import com.zalvara.android.ui.chat.meet.IZalvaraMeetRepo;
import com.zalvara.android.ui.chat.meet.MeetPermissionState;
import com.zalvara.android.ui.matches.MatchesMembersInjector;
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket;

import app.analytics.voip.MeetVoipTracker;

import app.profile.detail.ProfileDetailIntentFactory;

import app.profile.gamification.ProfileLorreDorObserver;

import dagger.MembersInjector;

import chatlisting.ChatListingTracking;

import repository.Repository;

import javax.inject.Provider;

import meettracker.GlobalBroadcast;

public final class MeetsFragment_MembersInjector implements MembersInjector<MeetsFragment> {
  /**
   * Providers are stored here instead of values, so every injectMembers call resolves them again.
   * One injector can therefore serve many fragment instances.
   */
  private final Provider<EventJourneyFactory> eventJourneyFactoryProvider;

  private final Provider<GlobalBroadcast> zalvaraMeetTrackerProvider;

  private final Provider<MeetVoipTracker> meetTrackerVOIPProvider;

  private final Provider<IZalvaraMeetManager> zalvaraMeetManagerProvider;

  /**
   * Factory here is androidx ViewModelProvider.Factory, taken from the import. It is not the
   * Dagger Factory that the sibling classes implement.
   */
  private final Provider<Factory> viewModelFactoryProvider;

  private final Provider<ProfileDetailIntentFactory> profileDetailsIntentHandlerProvider;

  private final Provider<GetProfilesForCall> getProfilesForCallProvider;

  private final Provider<IZalvaraMeetRepo> zalvaraMeetRepoProvider;

  private final Provider<PremiumPitchLauncher> premiumPitchLauncherProvider;

  private final Provider<MeetPermissionState> meetPermissionStateProvider;

  private final Provider<Repository> notificationRepoProvider;

  /**
   * Unlike every other field, this provider reaches the fragment unresolved; see injectMembers and
   * injectVoiceCallingExperiment.
   */
  private final Provider<ExperimentBucket> voiceCallingExperimentProvider;

  private final Provider<ChatListingTracking> chatListingTrackingProvider;

  private final Provider<ProfileLorreDorObserver> onProfilePhotoStatusChangeProvider;

  /**
   * Each constructor argument is kept only as a reference, so a provider is not called until
   * injectMembers runs.
   */
  public MeetsFragment_MembersInjector(
      Provider<EventJourneyFactory> eventJourneyFactoryProvider,
      Provider<GlobalBroadcast> zalvaraMeetTrackerProvider,
      Provider<MeetVoipTracker> meetTrackerVOIPProvider,
      Provider<IZalvaraMeetManager> zalvaraMeetManagerProvider,
      Provider<Factory> viewModelFactoryProvider,
      Provider<ProfileDetailIntentFactory> profileDetailsIntentHandlerProvider,
      Provider<GetProfilesForCall> getProfilesForCallProvider,
      Provider<IZalvaraMeetRepo> zalvaraMeetRepoProvider,
      Provider<PremiumPitchLauncher> premiumPitchLauncherProvider,
      Provider<MeetPermissionState> meetPermissionStateProvider,
      Provider<Repository> notificationRepoProvider,
      Provider<ExperimentBucket> voiceCallingExperimentProvider,
      Provider<ChatListingTracking> chatListingTrackingProvider,
      Provider<ProfileLorreDorObserver> onProfilePhotoStatusChangeProvider) {
    this.eventJourneyFactoryProvider = eventJourneyFactoryProvider;
    this.zalvaraMeetTrackerProvider = zalvaraMeetTrackerProvider;
    this.meetTrackerVOIPProvider = meetTrackerVOIPProvider;
    this.zalvaraMeetManagerProvider = zalvaraMeetManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.profileDetailsIntentHandlerProvider = profileDetailsIntentHandlerProvider;
    this.getProfilesForCallProvider = getProfilesForCallProvider;
    this.zalvaraMeetRepoProvider = zalvaraMeetRepoProvider;
    this.premiumPitchLauncherProvider = premiumPitchLauncherProvider;
    this.meetPermissionStateProvider = meetPermissionStateProvider;
    this.notificationRepoProvider = notificationRepoProvider;
    this.voiceCallingExperimentProvider = voiceCallingExperimentProvider;
    this.chatListingTrackingProvider = chatListingTrackingProvider;
    this.onProfilePhotoStatusChangeProvider = onProfilePhotoStatusChangeProvider;
  }

  public static MembersInjector<MeetsFragment> create(
      Provider<EventJourneyFactory> eventJourneyFactoryProvider,
      Provider<GlobalBroadcast> zalvaraMeetTrackerProvider,
      Provider<MeetVoipTracker> meetTrackerVOIPProvider,
      Provider<IZalvaraMeetManager> zalvaraMeetManagerProvider,
      Provider<Factory> viewModelFactoryProvider,
      Provider<ProfileDetailIntentFactory> profileDetailsIntentHandlerProvider,
      Provider<GetProfilesForCall> getProfilesForCallProvider,
      Provider<IZalvaraMeetRepo> zalvaraMeetRepoProvider,
      Provider<PremiumPitchLauncher> premiumPitchLauncherProvider,
      Provider<MeetPermissionState> meetPermissionStateProvider,
      Provider<Repository> notificationRepoProvider,
      Provider<ExperimentBucket> voiceCallingExperimentProvider,
      Provider<ChatListingTracking> chatListingTrackingProvider,
      Provider<ProfileLorreDorObserver> onProfilePhotoStatusChangeProvider) {
    // Takes its arguments in the same order as the constructor. It returns the MembersInjector
    // interface, so callers depend only on injectMembers and not on this concrete class.
    return new MeetsFragment_MembersInjector(eventJourneyFactoryProvider, zalvaraMeetTrackerProvider, meetTrackerVOIPProvider, zalvaraMeetManagerProvider, viewModelFactoryProvider, profileDetailsIntentHandlerProvider, getProfilesForCallProvider, zalvaraMeetRepoProvider, premiumPitchLauncherProvider, meetPermissionStateProvider, notificationRepoProvider, voiceCallingExperimentProvider, chatListingTrackingProvider, onProfilePhotoStatusChangeProvider);
  }

  @Override
  public void injectMembers(MeetsFragment instance) {
    // These first three assignments are delegated to MatchesMembersInjector's static methods, so
    // the fields they write are handled in that class. Renaming or retyping them means changing
    // that class as well as this one.
    MatchesMembersInjector.injectEventJourneyFactory(instance, eventJourneyFactoryProvider.get());
    MatchesMembersInjector.injectZalvaraMeetTracker(instance, zalvaraMeetTrackerProvider.get());
    MatchesMembersInjector.injectMeetTrackerVOIP(instance, meetTrackerVOIPProvider.get());
    // From here on, the class's own static setters are used. Each one shown is a single field
    // assignment, so this order affects only the order in which the providers' get() methods run.
    injectZalvaraMeetManager(instance, zalvaraMeetManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectProfileDetailsIntentHandler(instance, profileDetailsIntentHandlerProvider.get());
    injectGetProfilesForCall(instance, getProfilesForCallProvider.get());
    injectZalvaraMeetRepo(instance, zalvaraMeetRepoProvider.get());
    injectPremiumPitchLauncher(instance, premiumPitchLauncherProvider.get());
    injectMeetPermissionState(instance, meetPermissionStateProvider.get());
    injectNotificationRepo(instance, notificationRepoProvider.get());
    // The provider itself is passed, not provider.get(), which matches the Provider parameter type
    // of injectVoiceCallingExperiment. The fragment decides when to resolve the bucket, and each
    // of its get() calls returns whatever the provider's binding yields at that moment.
    injectVoiceCallingExperiment(instance, voiceCallingExperimentProvider);
    injectChatListingTracking(instance, chatListingTrackingProvider.get());
    injectOnProfilePhotoStatusChange(instance, onProfilePhotoStatusChangeProvider.get());
  }

  /**
   * Each static setter assigns one field directly, so every target field must be accessible from
   * this package. A setter can be called on its own to put a chosen dependency onto a fragment
   * without providers.
   */
  public static void injectZalvaraMeetManager(MeetsFragment instance,
      IZalvaraMeetManager zalvaraMeetManager) {
    instance.zalvaraMeetManager = zalvaraMeetManager;
  }

  /**
   * The viewModelFactory argument is the androidx ViewModelProvider.Factory type imported above.
   */
  public static void injectViewModelFactory(MeetsFragment instance, Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectProfileDetailsIntentHandler(MeetsFragment instance,
      ProfileDetailIntentFactory profileDetailsIntentHandler) {
    instance.profileDetailsIntentHandler = profileDetailsIntentHandler;
  }

  public static void injectGetProfilesForCall(MeetsFragment instance,
      GetProfilesForCall getProfilesForCall) {
    instance.getProfilesForCall = getProfilesForCall;
  }

  /**
   * Receives the IZalvaraMeetRepo interface, so which implementation the fragment uses depends on
   * the binding behind the provider.
   */
  public static void injectZalvaraMeetRepo(MeetsFragment instance, IZalvaraMeetRepo zalvaraMeetRepo) {
    instance.zalvaraMeetRepo = zalvaraMeetRepo;
  }

  public static void injectPremiumPitchLauncher(MeetsFragment instance,
      PremiumPitchLauncher premiumPitchLauncher) {
    instance.premiumPitchLauncher = premiumPitchLauncher;
  }

  public static void injectMeetPermissionState(MeetsFragment instance,
      MeetPermissionState meetPermissionState) {
    instance.meetPermissionState = meetPermissionState;
  }

  /**
   * Receives a Repository that the fragment stores under the notificationRepo field name.
   */
  public static void injectNotificationRepo(MeetsFragment instance,
      Repository notificationRepo) {
    instance.notificationRepo = notificationRepo;
  }

  /**
   * This is the only setter here that takes a Provider instead of a resolved value, so the
   * fragment holds the provider rather than an ExperimentBucket.
   */
  public static void injectVoiceCallingExperiment(MeetsFragment instance,
      Provider<ExperimentBucket> voiceCallingExperiment) {
    instance.voiceCallingExperiment = voiceCallingExperiment;
  }

  public static void injectChatListingTracking(MeetsFragment instance,
      ChatListingTracking chatListingTracking) {
    instance.chatListingTracking = chatListingTracking;
  }

  /**
   * This is the last setter, called at the end of injectMembers. Its ProfileLorreDorObserver is
   * stored in the onProfilePhotoStatusChange field.
   */
  public static void injectOnProfilePhotoStatusChange(MeetsFragment instance,
      ProfileLorreDorObserver onProfilePhotoStatusChange) {
    instance.onProfilePhotoStatusChange = onProfilePhotoStatusChange;
  }
}
