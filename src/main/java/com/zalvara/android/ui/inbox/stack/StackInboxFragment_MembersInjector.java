/*
 * Fills the dependency fields of a StackInboxFragment after the fragment object already exists, by
 * assigning fields rather than passing constructor arguments. A caller builds one injector from 24
 * providers, either through create or the constructor. It then calls injectMembers for each
 * fragment instance, which pulls one value from every provider and hands it to a static setter.
 * Three of those setters belong to MatchesMembersInjector, and the other 21 are the public static
 * inject methods below, each writing a single field. The injector keeps no state besides its
 * providers, so one instance can serve any number of fragments.
 */
package com.zalvara.android.ui.inbox.stack;

import androidx.lifecycle.ViewModelProvider;

import factory.EventJourneyFactory;

import com.zalvara.android.data.preference.AppPreferenceHelper;
import com.zalvara.android.data.preference.IPreferenceHelper;
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestCase;
import com.zalvara.android.ui.inbox.received.revamp.sorting.InboxFilterAndSortKibanaTracking;
import com.zalvara.android.ui.inbox.trackings.InboxReceivedFiltersTracking;
import com.zalvara.android.ui.matches.MatchesMembersInjector;
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket;
import com.zalvara.android.ui.relationship.views.PremiumPitchType;
import com.zalvara.android.utils.tracking.ProjectTracking;
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowKafkaTracker;

import app.analytics.voip.MeetVoipTracker;
import app.profile.detail.ProfileDetailIntentFactory;

import dagger.MembersInjector;

import inboxcases.InboxSortingCase;
import inboxcases.InboxStackPremiumPitchCase;
import inboxcases.InboxTabPositionUseCase;

import app.rating.AppRatingLauncher;

import viewcontact.ViewContactViewModel;

import profile.detail.source.ProfileLoader;

import javax.inject.Provider;

import invitation.NewInvitationRedirectionCase;

import meettracker.GlobalBroadcast;

public final class StackInboxFragment_MembersInjector implements MembersInjector<StackInboxFragment> {
  /**
   * Every provider field is final and set once in the constructor, and injectMembers reads it
   * again on each call, so the bound provider's own scope decides whether separate fragments
   * receive the same object.
   */
  private final Provider<EventJourneyFactory> eventJourneyFactoryProvider;

  /**
   * Feeds the zalvaraMeetTracker field through MatchesMembersInjector, not through a method of
   * this class.
   */
  private final Provider<GlobalBroadcast> zalvaraMeetTrackerProvider;

  private final Provider<MeetVoipTracker> meetTrackerVOIPProvider;

  private final Provider<PremiumPitchType> premiumPitchTypeProvider;

  /**
   * The factory the fragment receives for creating view models; viewContactViewModel does not come
   * from it but arrives as a ready object from its own provider.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * AppPreferenceHelper here and IPreferenceHelper in iPreferenceHelperProvider are separate
   * bindings that fill two separate fields, preferenceHelper and iPreferenceHelper.
   */
  private final Provider<AppPreferenceHelper> preferenceHelperProvider;

  private final Provider<ViewContactViewModel> viewContactViewModelProvider;

  private final Provider<AppRatingLauncher> appRatingLauncherProvider;

  private final Provider<InboxFilterAndSortKibanaTracking> sortScreenTrackingProvider;

  /**
   * Four sources share the type Provider<ExperimentBucket>:
   * quickResponseExperimentProvider, declineButtonTitleBucketProvider and
   * quickResponseMessageStateWithWhiteUIBucketProvider here, plus none other of that type in this
   * class's fields. Only their position in the argument list tells them apart.
   */
  private final Provider<ExperimentBucket> quickResponseExperimentProvider;

  private final Provider<InboxTabPositionUseCase> inboxTabPositionUseCaseProvider;

  private final Provider<ProjectTracking> projectTrackingProvider;

  private final Provider<SnowPlowKafkaTracker> kafkaTrackerProvider;

  /**
   * expiringUICaseProvider and expiringInterestCaseProvider both supply ExpiringInterestCase, at
   * argument positions 14 and 24, and fill expiringUICase and expiringInterestCase respectively;
   * position alone keeps them apart.
   */
  private final Provider<ExpiringInterestCase> expiringUICaseProvider;

  private final Provider<ProfileDetailIntentFactory> profileDetailsIntentHandlerProvider;

  private final Provider<InboxReceivedFiltersTracking> filterTrackingProvider;

  private final Provider<InboxStackPremiumPitchCase> inboxStackPremiumPitchCaseProvider;

  private final Provider<NewInvitationRedirectionCase> newInvitationNotificationRedirectionCaseProvider;

  private final Provider<IPreferenceHelper> iPreferenceHelperProvider;

  private final Provider<InboxSortingCase> inboxSortingCaseProvider;

  /**
   * The three ExperimentBucket providers sit at argument positions 10, 21 and 22, and this one
   * fills declineButtonTitleBucket.
   */
  private final Provider<ExperimentBucket> declineButtonTitleBucketProvider;

  private final Provider<ExperimentBucket> quickResponseMessageStateWithWhiteUIBucketProvider;

  private final Provider<ProfileLoader> profileDecoratorProvider;

  private final Provider<ExpiringInterestCase> expiringInterestCaseProvider;

  /**
   * Stores each provider without calling get, so no dependency is created until injectMembers
   * runs; swapping two same-typed arguments still compiles and silently crosses the fields they
   * fill.
   */
  public StackInboxFragment_MembersInjector(
      Provider<EventJourneyFactory> eventJourneyFactoryProvider,
      Provider<GlobalBroadcast> zalvaraMeetTrackerProvider,
      Provider<MeetVoipTracker> meetTrackerVOIPProvider,
      Provider<PremiumPitchType> premiumPitchTypeProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppPreferenceHelper> preferenceHelperProvider,
      Provider<ViewContactViewModel> viewContactViewModelProvider,
      Provider<AppRatingLauncher> appRatingLauncherProvider,
      Provider<InboxFilterAndSortKibanaTracking> sortScreenTrackingProvider,
      Provider<ExperimentBucket> quickResponseExperimentProvider,
      Provider<InboxTabPositionUseCase> inboxTabPositionUseCaseProvider,
      Provider<ProjectTracking> projectTrackingProvider,
      Provider<SnowPlowKafkaTracker> kafkaTrackerProvider,
      Provider<ExpiringInterestCase> expiringUICaseProvider,
      Provider<ProfileDetailIntentFactory> profileDetailsIntentHandlerProvider,
      Provider<InboxReceivedFiltersTracking> filterTrackingProvider,
      Provider<InboxStackPremiumPitchCase> inboxStackPremiumPitchCaseProvider,
      Provider<NewInvitationRedirectionCase> newInvitationNotificationRedirectionCaseProvider,
      Provider<IPreferenceHelper> iPreferenceHelperProvider,
      Provider<InboxSortingCase> inboxSortingCaseProvider,
      Provider<ExperimentBucket> declineButtonTitleBucketProvider,
      Provider<ExperimentBucket> quickResponseMessageStateWithWhiteUIBucketProvider,
      Provider<ProfileLoader> profileDecoratorProvider,
      Provider<ExpiringInterestCase> expiringInterestCaseProvider) {
    // Assignments mirror the parameter list one to one; no provider is checked for null, so a null
    // one surfaces as an exception only when injectMembers calls get on it.
    this.eventJourneyFactoryProvider = eventJourneyFactoryProvider;
    this.zalvaraMeetTrackerProvider = zalvaraMeetTrackerProvider;
    this.meetTrackerVOIPProvider = meetTrackerVOIPProvider;
    this.premiumPitchTypeProvider = premiumPitchTypeProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.viewContactViewModelProvider = viewContactViewModelProvider;
    this.appRatingLauncherProvider = appRatingLauncherProvider;
    this.sortScreenTrackingProvider = sortScreenTrackingProvider;
    this.quickResponseExperimentProvider = quickResponseExperimentProvider;
    this.inboxTabPositionUseCaseProvider = inboxTabPositionUseCaseProvider;
    this.projectTrackingProvider = projectTrackingProvider;
    this.kafkaTrackerProvider = kafkaTrackerProvider;
    this.expiringUICaseProvider = expiringUICaseProvider;
    this.profileDetailsIntentHandlerProvider = profileDetailsIntentHandlerProvider;
    this.filterTrackingProvider = filterTrackingProvider;
    this.inboxStackPremiumPitchCaseProvider = inboxStackPremiumPitchCaseProvider;
    this.newInvitationNotificationRedirectionCaseProvider = newInvitationNotificationRedirectionCaseProvider;
    this.iPreferenceHelperProvider = iPreferenceHelperProvider;
    this.inboxSortingCaseProvider = inboxSortingCaseProvider;
    this.declineButtonTitleBucketProvider = declineButtonTitleBucketProvider;
    this.quickResponseMessageStateWithWhiteUIBucketProvider = quickResponseMessageStateWithWhiteUIBucketProvider;
    this.profileDecoratorProvider = profileDecoratorProvider;
    this.expiringInterestCaseProvider = expiringInterestCaseProvider;
  }

  /**
   * Forwards its 24 arguments unchanged and in the same order to the constructor, and returns the
   * MembersInjector interface type, so callers see only injectMembers.
   */
  public static MembersInjector<StackInboxFragment> create(
      Provider<EventJourneyFactory> eventJourneyFactoryProvider,
      Provider<GlobalBroadcast> zalvaraMeetTrackerProvider,
      Provider<MeetVoipTracker> meetTrackerVOIPProvider,
      Provider<PremiumPitchType> premiumPitchTypeProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppPreferenceHelper> preferenceHelperProvider,
      Provider<ViewContactViewModel> viewContactViewModelProvider,
      Provider<AppRatingLauncher> appRatingLauncherProvider,
      Provider<InboxFilterAndSortKibanaTracking> sortScreenTrackingProvider,
      Provider<ExperimentBucket> quickResponseExperimentProvider,
      Provider<InboxTabPositionUseCase> inboxTabPositionUseCaseProvider,
      Provider<ProjectTracking> projectTrackingProvider,
      Provider<SnowPlowKafkaTracker> kafkaTrackerProvider,
      Provider<ExpiringInterestCase> expiringUICaseProvider,
      Provider<ProfileDetailIntentFactory> profileDetailsIntentHandlerProvider,
      Provider<InboxReceivedFiltersTracking> filterTrackingProvider,
      Provider<InboxStackPremiumPitchCase> inboxStackPremiumPitchCaseProvider,
      Provider<NewInvitationRedirectionCase> newInvitationNotificationRedirectionCaseProvider,
      Provider<IPreferenceHelper> iPreferenceHelperProvider,
      Provider<InboxSortingCase> inboxSortingCaseProvider,
      Provider<ExperimentBucket> declineButtonTitleBucketProvider,
      Provider<ExperimentBucket> quickResponseMessageStateWithWhiteUIBucketProvider,
      Provider<ProfileLoader> profileDecoratorProvider,
      Provider<ExpiringInterestCase> expiringInterestCaseProvider) {
    return new StackInboxFragment_MembersInjector(eventJourneyFactoryProvider, zalvaraMeetTrackerProvider, meetTrackerVOIPProvider, premiumPitchTypeProvider, viewModelFactoryProvider, preferenceHelperProvider, viewContactViewModelProvider, appRatingLauncherProvider, sortScreenTrackingProvider, quickResponseExperimentProvider, inboxTabPositionUseCaseProvider, projectTrackingProvider, kafkaTrackerProvider, expiringUICaseProvider, profileDetailsIntentHandlerProvider, filterTrackingProvider, inboxStackPremiumPitchCaseProvider, newInvitationNotificationRedirectionCaseProvider, iPreferenceHelperProvider, inboxSortingCaseProvider, declineButtonTitleBucketProvider, quickResponseMessageStateWithWhiteUIBucketProvider, profileDecoratorProvider, expiringInterestCaseProvider);
  }

  /**
   * Each static inject method assigns one field directly, so that field must be accessible from
   * this package; being public and static, any one of them can set a single field on a fragment
   * without building the injector or touching the other fields.
   */
  public static void injectAppRatingLauncher(StackInboxFragment instance,
      AppRatingLauncher appRatingLauncher) {
    instance.appRatingLauncher = appRatingLauncher;
  }

  public static void injectDeclineButtonTitleBucket(StackInboxFragment instance,
      ExperimentBucket declineButtonTitleBucket) {
    instance.declineButtonTitleBucket = declineButtonTitleBucket;
  }

  /**
   * Writes expiringInterestCase, while injectExpiringUICase below writes expiringUICase; both
   * accept an ExpiringInterestCase, so calling the wrong one still type-checks.
   */
  public static void injectExpiringInterestCase(StackInboxFragment instance,
      ExpiringInterestCase expiringInterestCase) {
    instance.expiringInterestCase = expiringInterestCase;
  }

  public static void injectExpiringUICase(StackInboxFragment instance,
      ExpiringInterestCase expiringUICase) {
    instance.expiringUICase = expiringUICase;
  }

  public static void injectFilterTracking(StackInboxFragment instance,
      InboxReceivedFiltersTracking filterTracking) {
    instance.filterTracking = filterTracking;
  }

  public static void injectIPreferenceHelper(StackInboxFragment instance,
      IPreferenceHelper iPreferenceHelper) {
    instance.iPreferenceHelper = iPreferenceHelper;
  }

  public static void injectInboxSortingCase(StackInboxFragment instance,
      InboxSortingCase inboxSortingCase) {
    instance.inboxSortingCase = inboxSortingCase;
  }

  public static void injectInboxStackPremiumPitchCase(StackInboxFragment instance,
      InboxStackPremiumPitchCase inboxStackPremiumPitchCase) {
    instance.inboxStackPremiumPitchCase = inboxStackPremiumPitchCase;
  }

  public static void injectInboxTabPositionUseCase(StackInboxFragment instance,
      InboxTabPositionUseCase inboxTabPositionUseCase) {
    instance.inboxTabPositionUseCase = inboxTabPositionUseCase;
  }

  public static void injectKafkaTracker(StackInboxFragment instance,
      SnowPlowKafkaTracker kafkaTracker) {
    instance.kafkaTracker = kafkaTracker;
  }

  public static void injectNewInvitationNotificationRedirectionCase(StackInboxFragment instance,
      NewInvitationRedirectionCase newInvitationNotificationRedirectionCase) {
    instance.newInvitationNotificationRedirectionCase = newInvitationNotificationRedirectionCase;
  }

  /**
   * Takes the concrete AppPreferenceHelper, whereas injectIPreferenceHelper takes the
   * IPreferenceHelper type and writes a different field.
   */
  public static void injectPreferenceHelper(StackInboxFragment instance,
      AppPreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }

  public static void injectPremiumPitchType(StackInboxFragment instance,
      PremiumPitchType premiumPitchType) {
    instance.premiumPitchType = premiumPitchType;
  }

  public static void injectProfileDecorator(StackInboxFragment instance,
      ProfileLoader profileDecorator) {
    instance.profileDecorator = profileDecorator;
  }

  public static void injectProfileDetailsIntentHandler(StackInboxFragment instance,
      ProfileDetailIntentFactory profileDetailsIntentHandler) {
    instance.profileDetailsIntentHandler = profileDetailsIntentHandler;
  }

  public static void injectProjectTracking(StackInboxFragment instance,
      ProjectTracking projectTracking) {
    instance.projectTracking = projectTracking;
  }

  /**
   * Sets quickResponseExperiment, the first of the three ExperimentBucket fields; the argument
   * type alone cannot catch a bucket meant for another field.
   */
  public static void injectQuickResponseExperiment(StackInboxFragment instance,
      ExperimentBucket quickResponseExperiment) {
    instance.quickResponseExperiment = quickResponseExperiment;
  }

  public static void injectQuickResponseMessageStateWithWhiteUIBucket(StackInboxFragment instance,
      ExperimentBucket quickResponseMessageStateWithWhiteUIBucket) {
    instance.quickResponseMessageStateWithWhiteUIBucket = quickResponseMessageStateWithWhiteUIBucket;
  }

  public static void injectSortScreenTracking(StackInboxFragment instance,
      InboxFilterAndSortKibanaTracking sortScreenTracking) {
    instance.sortScreenTracking = sortScreenTracking;
  }

  /**
   * The view model stored here comes straight from its provider, not from viewModelFactory.
   */
  public static void injectViewContactViewModel(StackInboxFragment instance,
      ViewContactViewModel viewContactViewModel) {
    instance.viewContactViewModel = viewContactViewModel;
  }

  public static void injectViewModelFactory(StackInboxFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Fills all 24 fields in one pass, calling get on each provider once per call in a fixed order;
   * if a get throws, the fields after it stay unset on that fragment. Calling it again on the same
   * fragment overwrites every field with new get results.
   */
  @Override
  public void injectMembers(StackInboxFragment instance) {
    // The first three fields are set through MatchesMembersInjector's static methods, so how they
    // are assigned is decided in that class, not here.
    MatchesMembersInjector.injectEventJourneyFactory(instance, eventJourneyFactoryProvider.get());
    MatchesMembersInjector.injectZalvaraMeetTracker(instance, zalvaraMeetTrackerProvider.get());
    MatchesMembersInjector.injectMeetTrackerVOIP(instance, meetTrackerVOIPProvider.get());
    // From this point on, every value goes through one of this class's own static inject methods,
    // one for each remaining provider.
    injectPremiumPitchType(instance, premiumPitchTypeProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
    injectViewContactViewModel(instance, viewContactViewModelProvider.get());
    injectAppRatingLauncher(instance, appRatingLauncherProvider.get());
    injectSortScreenTracking(instance, sortScreenTrackingProvider.get());
    injectQuickResponseExperiment(instance, quickResponseExperimentProvider.get());
    injectInboxTabPositionUseCase(instance, inboxTabPositionUseCaseProvider.get());
    injectProjectTracking(instance, projectTrackingProvider.get());
    injectKafkaTracker(instance, kafkaTrackerProvider.get());
    // Position 14 of 24 is the first of the two ExpiringInterestCase values, written to
    // expiringUICase; the other one goes to expiringInterestCase on the last line.
    injectExpiringUICase(instance, expiringUICaseProvider.get());
    injectProfileDetailsIntentHandler(instance, profileDetailsIntentHandlerProvider.get());
    injectFilterTracking(instance, filterTrackingProvider.get());
    injectInboxStackPremiumPitchCase(instance, inboxStackPremiumPitchCaseProvider.get());
    injectNewInvitationNotificationRedirectionCase(instance, newInvitationNotificationRedirectionCaseProvider.get());
    injectIPreferenceHelper(instance, iPreferenceHelperProvider.get());
    injectInboxSortingCase(instance, inboxSortingCaseProvider.get());
    // These two ExperimentBucket values fill declineButtonTitleBucket and
    // quickResponseMessageStateWithWhiteUIBucket; quickResponseExperiment was filled earlier from
    // a provider of the same type.
    injectDeclineButtonTitleBucket(instance, declineButtonTitleBucketProvider.get());
    injectQuickResponseMessageStateWithWhiteUIBucket(instance, quickResponseMessageStateWithWhiteUIBucketProvider.get());
    injectProfileDecorator(instance, profileDecoratorProvider.get());
    injectExpiringInterestCase(instance, expiringInterestCaseProvider.get());
  }
}
