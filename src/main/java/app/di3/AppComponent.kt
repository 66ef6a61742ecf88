/*
 * Declares the app-wide dependency graph as one interface, with no logic of its own. It gathers
 * dozens of narrower injector and provider interfaces as supertypes and adds its own members of
 * two kinds. The inject methods take an already-created screen, view, receiver, service or helper
 * and return nothing, so whatever they supply must be written onto that object. The get methods
 * hand out ready objects, some of them further components, to code that cannot have fields
 * injected. An implementation has to cover every inherited member and every member declared here.
 */
package app.di3

import activity.ActivityInjector
import account.AccountComponent
import adapter.AdapterInjector
import analytics.AnalyticsProvider
import auth.AuthProvider
import billing.BillingComponent
import app.premium.bottomnav2.BottomNavFragmentListener
import cache.CacheProvider
import clock.ClockProvider
import com.zalvara.android.brodcast.RelationshipActionReceiver
import com.zalvara.android.data.db.RoomAppDatabase
import com.zalvara.android.data.preference.cache_user_data.UserDataExtractor
import com.zalvara.android.feature.matches_stack.presentation.stack_connected_list_bottomsheet.fragment.StackConnectedListBottomsheet
import com.zalvara.android.feature.matches_stack.presentation.swipe_matches_onboarding.fragment.SwipeMatchesOnboardingFragment
import com.zalvara.android.feature.similar_profile.SimilarProfilesTracking
import com.zalvara.android.service.fcm.NewNotificationBroadcastReceiver
import com.zalvara.android.service.fcm.NotificationBroadcastReceiver
import com.zalvara.android.service.fcm.NotificationPushWrapper
import com.zalvara.android.service.fcm.ZalvaraFcmListenerService
import com.zalvara.android.service.photo.UploadService
import com.zalvara.android.ui.account_deletion.views.AccountDeleteActivity
import com.zalvara.android.ui.achivement_splash.AchievementSplashActivity
import com.zalvara.android.ui.base.mvp.BaseActivity
import com.zalvara.android.ui.bulk_interest.ui.listing.widgets.WidgetAvatar
import com.zalvara.android.ui.chat.meet.di.ZalvaraMeetComponent
import com.zalvara.android.ui.dashboard.DashboardView
import com.zalvara.android.ui.dashboard.EpoxyMenuFragment
import com.zalvara.android.ui.filtered_out_communication.FOCViewContactBottomSheet
import com.zalvara.android.ui.filtered_out_communication.FOCViewContactConnectUpdatedCommBottomSheet
import com.zalvara.android.ui.filtered_out_communication.FOCViewContactUpdatedCommBottomSheet
import com.zalvara.android.ui.filtered_out_communication.FOCWriteMessageBottomSheet
import com.zalvara.android.ui.inbox.received.revamp.v1.MultiInboxListingFragment
import com.zalvara.android.ui.inbox.received.switcher.SwitcherSessionSingleton
import com.zalvara.android.ui.inbox.stack.di.StackInboxComponent
import com.zalvara.android.ui.main.ChatScreenContainerFragment
import com.zalvara.android.ui.main.MainActivity
import com.zalvara.android.ui.matches.revamp.ProfileListContainerFragment
import com.zalvara.android.ui.matches.revamp.nearme.LocationPermissionDeniedBottomSheetDialogFragment
import com.zalvara.android.ui.payment.pp2_modes.new_emi.di.NewEmiDelegateComponent
import com.zalvara.android.ui.payment.pp2_modes.paytm.di.PaytmDelegateComponent
import com.zalvara.android.ui.payment.pp2_modes.paytm.payment_verification.di.PaytmPaymentVerificationComponent
import com.zalvara.android.ui.payment.thank_you.ThankYouActivity
import com.zalvara.android.ui.photo.MyPhotosActivity
import com.zalvara.android.ui.photo.common.RetryPhotoUploadActivity
import com.zalvara.android.ui.photo.facebook.FacebookPhotoListFragment
import com.zalvara.android.ui.photo.gallery.GalleryPhotoListFragment
import com.zalvara.android.ui.photo.reg_upload.AddPhotoBottomDialogFragment
import com.zalvara.android.ui.photo.reg_upload.MelnoLorUploadActivity
import com.zalvara.android.ui.photo.reg_upload.MelnoLorUploadBCaseActivity
import com.zalvara.android.ui.profile.detail.ProfileDetailActivity3
import com.zalvara.android.ui.profile.detail.redirection.RedirectionProfileDetailFragment
import com.zalvara.android.ui.rate_us.RateusRateBarFragment
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase
import com.zalvara.android.ui.rog.multiple_profile.ROGMultiplePrflOptnFragment
import com.zalvara.android.ui.splash.SplashScreenActivity
import com.zalvara.android.ui.stoppage.LayerBannerActivity
import com.zalvara.android.ui.stoppage.PremiumStopPageFrag
import com.zalvara.android.ui.stoppage.csat.free.CustomerSatifactionFreeFragment
import config.ConfigProvider
import connectivity.ConnectivityProvider
import core.CoreComponent
import database.DatabaseProvider
import deeplink.DeepLinkProvider
import dialog.DialogInjector
import dispatcher.DispatcherProvider
import eventtracking.EventTracker
import experiment.ExperimentProvider
import flags.FeatureFlagProvider
import fragment.FragmentInjector
import gamification.PhoneVerifyComponent
import image.ImageLoaderProvider
import inbox.InboxListItemComponent
import factory.EventJourneyFactory
import listing.ListingView
import location.LocationProvider
import logging.LoggerProvider
import matching.MatchingComponent
import media.MediaProvider
import navigation.NavigationProvider
import network.NetworkProvider
import notification.NotificationProvider
import permission.PermissionProvider
import preference.PreferenceProvider
import receiver.ReceiverInjector
import recommended.RecommendedProfileComponent
import registration.RegistrationComponent
import repository.RepositoryProvider
import resources.ResourceProvider
import retrofit2.Retrofit
import scheduler.SchedulerProvider
import app.di2.ScreenInjector
import service.ServiceInjector
import session.SessionProvider
import sheet.BottomSheetComponent
import sheet.BottomSheetInjector
import redirection.StackRedirectionStateProvider
import stoppage.StopPageInjector
import storage.StorageProvider
import tracking.TrackingProvider
import usecase.UseCaseProvider
import view.ViewInjector
import viewmodel.ViewModelInjector
import app.voip.repository.VoipBannerRepository
import app.analytics.voip.MeetVoipTracker
import widget.WidgetInjector
import worker.WorkerFactoryProvider
import worker.WorkerInjector

/**
 * Every supertype's members become members of this one type, so any holder of an AppComponent
 * reference can call any of them. Members with the same signature in two supertypes merge into
 * one, but the same name and parameters with incompatible return types stop this interface from
 * compiling. FilteredOutCommunicationComponent has no import, so Kotlin resolves it from package
 * app.di3 itself.
 */
interface AppComponent :
    ActivityInjector,
    FragmentInjector,
    StackInboxComponent,
    ServiceInjector,
    ReceiverInjector,
    ViewInjector,
    BottomSheetInjector,
    ScreenInjector,
    DialogInjector,
    ViewModelInjector,
    WorkerInjector,
    AdapterInjector,
    InboxListItemComponent,
    WidgetInjector,
    WorkerFactoryProvider,
    PaytmDelegateComponent,
    PaytmPaymentVerificationComponent,
    RepositoryProvider,
    UseCaseProvider,
    NewEmiDelegateComponent,
    StopPageInjector,
    TrackingProvider,
    NetworkProvider,
    DatabaseProvider,
    RecommendedProfileComponent,
    FilteredOutCommunicationComponent,
    PreferenceProvider,
    ZalvaraMeetComponent,
    ConfigProvider,
    BottomNavFragmentListener,
    NavigationProvider,
    ExperimentProvider,
    AnalyticsProvider,
    SessionProvider,
    ImageLoaderProvider,
    LocationProvider,
    NotificationProvider,
    RegistrationComponent,
    PhoneVerifyComponent,
    SchedulerProvider,
    DispatcherProvider,
    ResourceProvider,
    PermissionProvider,
    DeepLinkProvider,
    LoggerProvider,
    CacheProvider,
    ClockProvider,
    ConnectivityProvider,
    AuthProvider,
    MediaProvider,
    StorageProvider,
    FeatureFlagProvider {
    /**
     * This uses a distinct method name and not an inject overload, so callers must call it by
     * name. A subclass instance passed here is treated only as a NewNotificationBroadcastReceiver.
     */
    fun injectNewNotificationReceiver(newNotificationBroadcastReceiver: NewNotificationBroadcastReceiver)
    /**
     * The inject overloads here are chosen at compile time from the argument's static type.
     * Passing a reference typed as a shared supertype selects an overload for that supertype if
     * one exists, inherited ones included, and fails to compile if none does. Any new target type
     * needs its own overload or its own named method.
     */
    fun inject(focViewContactConnectUpdatedCommBottomSheet: FOCViewContactConnectUpdatedCommBottomSheet)
    fun inject(widgetAvatar: WidgetAvatar)
    fun injectRelationshipActionReceiver(relationshipActionReceiver: RelationshipActionReceiver)
    /**
     * The return type alone does not show whether each call gives the same CoreComponent or a new
     * one. That depends on the implementation, so callers should not rely on identity between
     * calls.
     */
    fun getCoreComponent(): CoreComponent
    fun inject(accountDeleteActivity: AccountDeleteActivity)
    fun inject(focViewContactUpdatedCommBottomSheet: FOCViewContactUpdatedCommBottomSheet)
    fun injectDashboardView(dashboardView: DashboardView)
    fun injectGalleryPhotoListFragment(galleryPhotoListFragment: GalleryPhotoListFragment)
    fun inject(locationPermissionDeniedBottomSheetDialogFragment: LocationPermissionDeniedBottomSheetDialogFragment)
    fun injectPremiumStopPageFrag(premiumStopPageFrag: PremiumStopPageFrag)
    /**
     * This, like getMatchingComponent, getAccountComponent and getBottomSheetComponent, exposes a
     * further component. Code that needs its bindings goes through this accessor and not through
     * AppComponent's own members.
     */
    fun getBillingComponent(): BillingComponent
    fun inject(profileDetailActivity3: ProfileDetailActivity3)
    fun injectListingView(listingView: ListingView)
    fun injectFacebookPhotoListFragment(facebookPhotoListFragment: FacebookPhotoListFragment)
    fun injectNotificationBroadcastReceiver(notificationBroadcastReceiver: NotificationBroadcastReceiver)
    fun inject(focWriteMessageBottomSheet: FOCWriteMessageBottomSheet)
    fun injectRetryPhotoUploadActivity(retryPhotoUploadActivity: RetryPhotoUploadActivity)
    fun injectCustomerSatisfactionFreeFragment(customerSatisfactionFreeFragment: CustomerSatifactionFreeFragment)
    fun getMeetVoipTracker(): MeetVoipTracker
    fun getVoipBannerRepository(): VoipBannerRepository
    fun getStackRedirectionStateProvider(): StackRedirectionStateProvider
    fun inject(focViewContactBottomSheet: FOCViewContactBottomSheet)
    /**
     * Five getters return the same Retrofit type and differ only by name: this one, Second, Third,
     * Fourth and Fifth. Since the type cannot tell them apart, the method name is the only thing
     * that picks the client, and calling the wrong one compiles without complaint.
     */
    fun getRetrofit(): Retrofit
    fun injectRelationshipSceneBase(relationshipSceneBase: RelationshipSceneBase)
    fun getSimilarProfilesTracking(): SimilarProfilesTracking
    /**
     * Two BaseActivity classes from different packages take part here. This one takes the class in
     * ui.base.mvp, while injectAppBaseActivity below takes
     * com.zalvara.android.ui.base.BaseActivity. The separate names keep callers explicit about
     * which base they mean.
     */
    fun injectBaseActivity2(baseActivity: BaseActivity)
    fun inject(epoxyMenuFragment: EpoxyMenuFragment)
    fun inject(multiInboxListingFragment: MultiInboxListingFragment)
    fun getMatchingComponent(): MatchingComponent
    fun getRetrofitSecond(): Retrofit
    /**
     * The parameter type is written fully qualified because the imported name BaseActivity already
     * refers to the ui.base.mvp class.
     */
    fun injectAppBaseActivity(baseActivity: com.zalvara.android.ui.base.BaseActivity)
    /**
     * Callers should not assume shared state just from the name. Whether repeated calls return one
     * shared instance is up to the implementation.
     */
    fun getSwitcherSessionSingleton(): SwitcherSessionSingleton
    fun getRetrofitThird(): Retrofit
    fun getRetrofitFourth(): Retrofit
    /**
     * ProfileListContainerFragment is handled by a plain inject overload, so the caller's static
     * type has to be exactly this fragment or a subtype of it.
     */
    fun inject(fragment: ProfileListContainerFragment)
    fun injectMainActivity(mainActivity: MainActivity)
    fun injectROGMultiplePrflOptnFragment(rOGMultiplePrflOptnFragment: ROGMultiplePrflOptnFragment)
    /**
     * UploadService is an Android service, so it is passed in after the system creates it, usually
     * early in its lifecycle before any injected member is used.
     */
    fun injectUploadService(uploadService: UploadService)
    fun getRoomAppDatabase(): RoomAppDatabase
    fun injectMyPhotosActivity(myPhotosActivity: MyPhotosActivity)
    fun inject(stackConnectedListBottomsheet: StackConnectedListBottomsheet)
    fun getEventJourneyFactory(): EventJourneyFactory
    fun inject(redirectionProfileDetailFragment: RedirectionProfileDetailFragment)
    /**
     * The same reasoning applies to the FCM listener service. The system creates the instance, so
     * it must be injected before it handles a message.
     */
    fun injectZalvaraFcmListenerService(zalvaraFcmListenerService: ZalvaraFcmListenerService)
    fun inject(melnoLorUploadActivity: MelnoLorUploadActivity)
    fun injectRateusRateBarFragment(rateusRateBarFragment: RateusRateBarFragment)
    fun injectSplashScreenActivity(splashScreenActivity: SplashScreenActivity)
    fun getAccountComponent(): AccountComponent
    fun injectAddPhotoBottomDialogFragment(addPhotoBottomDialogFragment: AddPhotoBottomDialogFragment)
    fun injectChatScreenContainerFragment(chatScreenContainerFragment: ChatScreenContainerFragment)
    fun injectAchievementSplashActivity(achievementSplashActivity: AchievementSplashActivity)
    fun injectLayerBannerActivity(layerBannerActivity: LayerBannerActivity)
    /**
     * NotificationPushWrapper gets its own named injector, like the two notification receivers
     * above. This keeps each push-related entry point explicitly wired.
     */
    fun injectNotificationPushWrapper(notificationPushWrapper: NotificationPushWrapper)
    fun getRetrofitFifth(): Retrofit
    fun inject(swipeMatchesOnboardingFragment: SwipeMatchesOnboardingFragment)
    /**
     * EventTracker is an injection target here even though the graph also extends
     * TrackingProvider. An EventTracker instance can therefore exist before its members are
     * supplied, and must be passed here before use.
     */
    fun injectEventTracker(eventTracker: EventTracker)
    fun getBottomSheetComponent(): BottomSheetComponent
    /**
     * UserDataExtractor is injected, not provided. Whoever creates it must call this before
     * relying on anything it is meant to receive.
     */
    fun injectUserDataExtractor(userDataExtractor: UserDataExtractor)
    fun injectMelnoLorUploadBCaseActivity(melnoLorUploadBCaseActivity: MelnoLorUploadBCaseActivity)
    /**
     * The list of targets has no required order. Each inject call is independent, but it must
     * happen before the target reads any member it expects to receive.
     */
    fun injectThankYouActivity(thankYouActivity: ThankYouActivity)
}
