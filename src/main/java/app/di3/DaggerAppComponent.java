/*
 * Builds the app's object graph by hand. A few objects are built once and then cached in fields
 * behind synchronized getters, among them Retrofit, the database, the repositories and the meet
 * manager. Most helpers, trackers and view models are built anew on each call. Screens get their
 * parts through inject methods that set fields directly, and view models come from a
 * class-to-provider map that a new factory wraps on every request. Experiment buckets are either
 * fixed to A or B in code or looked up in ExperimentStore, with A when nothing is stored.
 */
package app.di3;

import app.payment.ptp.PtpCartMapper;
import com.zalvara.android.ui.view_contact.ViewContactDialogFragment;
import analytics.DeeplinkAppLaunchTracking;
import app.core.device.DeviceConstants;
import app.guest.repository.GuestRepository;
import app.premium.bottomnav.PremiumBottomNavAPI;
import com.zalvara.android.feature.premium_bottom_nav.presentation.about_lapse.fragment.BottomNavAboutLapsedContentFragment;
import com.zalvara.android.feature.premium_bottom_nav.presentation.lapsed.fragment.BottomNavLapsedContentFragment;
import com.zalvara.android.feature.premium_bottom_nav.presentation.premium.fragment.BottomNavPremiumContentFragment;
import com.zalvara.android.feature.premium_bottom_nav.presentation.premium_bottom_nav_container.fragment.PremiumBottomNavContainerFragment;
import com.zalvara.android.feature.premium_bottom_nav.presentation.premium_bottom_nav_container.viewmodel.PremiumBottomNavViewModel;
import com.zalvara.android.feature.premium_bottom_nav.presentation.vip_case.BottomNavVIPContentFragment;
import app.registration.device.DeviceCountryDetector;
import app.registration.repository.RegistrationRepository;
import app.registration.usecase.RegisterProfile;
import app.registration.usecase.RegisterProfileUseCase;
import com.zalvara.android.feature.registration_redesign.presentation.registration_redesign_page1_1.activity.RegistrationRedesignPage1Activity;
import com.zalvara.android.feature.registration_redesign.presentation.registration_redesign_page1_1.fragment.RegistrationRedesignPage1_1Fragment;
import com.zalvara.android.feature.registration_redesign.presentation.registration_redesign_page1_2.fragment.RegistrationRedesignPage1_2Fragment;
import com.zalvara.android.feature.registration_redesign.presentation.registration_redesign_page1_3.fragment.RegistrationRedesignPage1_3Fragment;
import com.zalvara.android.feature.registration_redesign.presentation.registration_redesign_page1_4.fragment.RegistrationRedesignPage1_4Fragment;
import com.zalvara.kmm.core.data.network.model.SoaHeaders;
import domains.ApiDomains;
import gateway.ApiGateway;
import registration.RegistrationInputDataHolder;
import registration.api.RegistrationApi;
import analytics.TrackerManager;
import android.content.Context;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import app.api.DeviceApiClient;
import app.api.EventTrackingClient;
import app.config.api.ConfigRepository;
import app.config.api.ConfigRepositoryImpl;
import app.experiment.ExperimentBucketResolver;
import app.experiment.ExperimentStore;
import app.experiment.ExperimentStore2;
import app.di.experiment.ExperimentBucketPairFactory;
import app.relationship.cta.WhatsappCtaViewFactory;
import com.zalvara.android.data.preference.ExperimentPreferenceEntry;
import androidcache.AndroidCacheRepository;
import auth.AuthDataHolder;
import auth.AuthRepository;
import auth.CountBatchApi;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import com.patelshaadi.android.R;
import com.zalvara.android.data.network.soa_api.base.BaseAPI;
import com.zalvara.android.data.preference.AppPreferenceHelper;
import com.zalvara.android.data.preference.IPreferenceHelper;
import com.zalvara.android.data.preference.PrefSaverOld_Factory;
import com.zalvara.android.data.preference.PreferenceUtil;
import com.zalvara.android.model.daily_recommendation.DRRepo;
import com.zalvara.android.model.daily_recommendation.DRRepo_Factory;
import com.zalvara.android.model.daily_recommendation.DailyRecommendationUseCase_Factory;
import com.zalvara.android.model.daily_recommendation.DailyRecommendationViewModel;
import com.zalvara.android.model.daily_recommendation.DailyRecommendationViewModel_Factory;
import com.zalvara.android.data.network.soa_api.dr.DRApi;
import com.zalvara.android.ui.daily_recommendations.dr_with_mvvm.redesign.DRRedesignFragment;
import addon.DrAddonUseCase;
import locationupdate.LocationViewModel;
import com.zalvara.android.ui.main.PanelItemMapper;
import com.zalvara.android.repo.auth.batch.BatchApi;
import com.zalvara.android.repo.counts.CountRemoteDataProvider;
import com.zalvara.android.repo.counts.CountRepo;
import com.zalvara.android.repo.counts.LocalCountDataProvider;
import com.zalvara.android.repo.counts.ProfileTypeChecker;
import com.zalvara.android.repo.counts.TabCountCollector;
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestCase;
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestApi;
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestRepo;
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestProfileDetailUseCase;
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestUseCase;
import com.zalvara.android.ui.inbox.expiring.LocalAutoConnectUsecase;
import com.zalvara.android.ui.inbox.expiring.listing.v1.ExpiringInboxListViewModel;
import com.zalvara.android.ui.inbox.expiring.listing.v1.ExpiringInboxListFragmentV2;
import com.zalvara.android.ui.inbox.received.revamp.v2.InboxListCardViewModelV2;
import com.zalvara.android.ui.inbox.received.revamp.v2.InboxListCardViewV2;
import com.zalvara.android.ui.inbox.received.revamp.v1.InboxListCardView;
import com.zalvara.android.ui.inbox.received.revamp.v1.MultiInboxListingFragment;
import com.zalvara.android.ui.inbox.trackings.InboxQROpenCloseTracking;
import inboxlisting.InboxListingDefaultFilterCase;
import inboxviewmodel.ProfileIdNavigation;
import inbox.profile.InboxProfileViewModel;
import com.zalvara.android.ui.matches.upgrade_to_premium.NewPremiumPitch;
import com.zalvara.android.ui.matches.upgrade_to_premium.NewPremiumPitch2;
import com.zalvara.android.ui.matches.upgrade_to_premium.NewPremiumPitch3;
import com.zalvara.android.model.relationship.RelationshipAutoConnectMachine;
import com.zalvara.android.model.relationship.RelationshipStateMachine;
import cache.AndroidCacheUsecase;
import com.zalvara.android.ui.achivement_splash.AchievementSplashActivity;
import com.zalvara.android.ui.chat.meet_tab.IMeets;
import com.zalvara.android.ui.chat.meet_tab.MeetLogsApi_Factory;
import com.zalvara.android.ui.chat.meet_tab.MeetOnlineMemberViewHolder;
import com.zalvara.android.ui.chat.meet_tab.MeetOnlineMemberViewHolder_MembersInjector;
import com.zalvara.android.ui.chat.meet_tab.MeetsFragment;
import com.zalvara.android.ui.chat.meet_tab.MeetsFragment_MembersInjector;
import com.zalvara.android.ui.chat.meet_tab.PremiumPitchLauncher_Factory;
import chatlisting.ChatListingTracking;
import chat.recentmatches.RecentMyMatchesCarouselViewModel;
import privatechat.OpenLegacyPrivateChatNavigationData;
import com.zalvara.android.ui.chat.meet_tab.MeetsRepo_Factory;
import calltype.MessageTypeToCallType;
import com.zalvara.android.ui.chat.meet_tab.MeetsTabModule_ProvidesMeetsApiFactory;
import com.zalvara.android.ui.chat.meet_tab.MeetsTabModule_ProvidesMeetsRepoFactory;
import com.zalvara.android.ui.chat.meet_tab.MeetsViewModel;
import com.zalvara.android.ui.chat.meet_tab.MeetsViewModel_Factory;
import com.zalvara.android.ui.forgot_password.forgot_password_otp.ForgotPasswordOtpActivity;
import com.zalvara.android.ui.forgot_password.forgot_password_pre_otp.ForgotPasswordPreOtpActivity;
import com.zalvara.android.ui.forgot_password.reset_password.ResetPswdActivity;
import com.zalvara.android.ui.login.NewLoginActivity;
import com.zalvara.android.ui.rog.multiple_profile.ROGProfileScreeningFragment;
import com.zalvara.android.ui.main.MainActivity;
import com.zalvara.android.ui.main.MainActivityStarter;
import com.zalvara.android.ui.main.pay2stay.PayToStayLastDayReceiver;
import com.zalvara.android.ui.main.pay2stay.PayToStayRegStoppageActivity;
import com.zalvara.android.ui.main.pay2stay.PayToStayRegStoppageFrag;
import com.zalvara.android.ui.main.pay2stay.PayToStayStoppageFrag;
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket;
import com.zalvara.android.ui.setting.draft.DraftSettingsApi;
import com.zalvara.android.ui.setting.draft.DraftSettingsRepo;
import com.zalvara.android.ui.free2free.Free2FreeChooseDraftBottomSheet;
import com.zalvara.android.ui.filtered_out_communication.FOCViewContactBottomSheet;
import com.zalvara.android.ui.filtered_out_communication.FOCViewContactConnectUpdatedCommBottomSheet;
import com.zalvara.android.ui.filtered_out_communication.FOCViewContactUpdatedCommBottomSheet;
import com.zalvara.android.ui.filtered_out_communication.FOCWriteMessageBottomSheet;
import foc.FocUseCase;
import com.zalvara.android.ui.relationship.views.ProfileRelationshipViewManager;
import com.zalvara.android.ui.profile.card.MiniProfileCardView;
import com.zalvara.android.ui.profile.card.ProfileCardView;
import com.zalvara.android.ui.profile.card.v2.ProfileCardView2;
import com.zalvara.android.ui.profile.card.v2.ProfileDetailsCardView2;
import com.zalvara.android.ui.profile.card.v2.ProfileDetailsDrCardView2;
import com.zalvara.android.feature.matches_stack.presentation.matches_stack_component.card.StackProfileCardView;
import album.AlbumGamificationFragmentSelector;
import app.matches.list.PremiumLoadMoreDelegate;
import app.matches.list.ThreadNameFactory;
import com.zalvara.android.utils.AppCoroutineDispatchers;
import executors.AppExecutors;
import forgotpassword.ForgotPasswordApi;
import forgotpassword.ForgotPasswordPreOtpViewModel;
import app.matches.usecase.ProfileListTabStatusUseCase;
import profile.card.adapter.TypeFinder;
import titles.TitleMapper;
import app.matches.more.MatchesAdapter;
import app.matches.more.MoreMatchViewModel;
import app.matches.more.BannerHelper;
import app.di2.AppModule;
import journeycompat.EventCompat;
import app.matches.list.TabItemsFactory;
import com.zalvara.android.ui.matches.revamp.ProfileListContainerFragment;
import com.zalvara.android.ui.matches.revamp.data.LocationBasedNearMeTracking;
import docklayer.LaunchDockLayer;
import emailverification.EmailVerifiedMemberLayerLauncher;
import inboxtracking.InboxTrackingUseCase;
import malepa.MalePaStatusUseCase;
import verification.BecomeVerifiedMemberLayerLauncher;
import com.zalvara.android.ui.dashboard.epoxy.MultiMoreMatchesModel;
import com.zalvara.android.ui.matches.more.MoreMatchesFragment;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Arrays;
import com.zalvara.android.data.dao.ProfileDao;
import com.zalvara.android.ui.matches.revamp.MatchesFragment2;
import com.zalvara.android.ui.matches.revamp.MatchesFragment2_MembersInjector;
import com.zalvara.android.ui.matches.revamp.MatchesViewModel;
import com.zalvara.android.ui.matches.revamp.ProfileListBannerDecorator;
import com.zalvara.android.ui.matches.revamp.data.BannerRepo;
import com.zalvara.android.ui.matches.MatchesMembersInjector;
import com.zalvara.android.ui.complete_your_profile.CompleteYourProfileHelper;
import com.zalvara.android.feature.similar_profile.SimilarProfilesTracking;
import com.zalvara.android.utils.tracking.crossplatform_snow_plow.CrossPlatformProjectTracking;
import com.zalvara.android.utils.tracking.snow_plow.TrueViewTracking;
import com.zalvara.android.utils.tracking.snow_plow.ViewedUnviewedBatchTracking;
import app.relationship.ExperimentGate;
import contextualphoto.ContextualPhotoLauncher;
import profile.card.adapter.ProfileCardDelegate;
import com.zalvara.android.ui.profile.photo_album.AlbumActivity;
import ui.state.ImageCounterViewModel;
import deviceconfig.DeviceConfig;
import footer.FooterViewModelImpl;
import headercards.HeaderCardsUseCase;
import mymatches.MyMatchesViewModel;
import navigation.ProfileDetailNavigator;
import refine.RefineTitleProvider;
import similarprofiles.SimilarProfilesCache;
import similarprofiles.SimilarProfilesHelper;
import stacktracking.SwipeParadigmTracker;
import tabconfig.ListingTabConfig;
import tracking.hqprofile.HqProfileTracker;
import com.zalvara.android.ui.contextual_photo.PhotoUploadDelegateActivity;
import com.zalvara.android.ui.contextual_photo.ui.ContextualPhotoBCaseBottomSheet;
import com.zalvara.android.ui.contextual_photo.ui.ContextualPhotoBottomSheet;
import launcher.PhotoUploadLauncher;
import media.MediaSelector;
import viewmodel.ContextualPhotoViewModel;
import com.zalvara.android.ui.account_deletion.gallery.LocalGalleryActivity;
import gallery.GalleryViewModel;
import com.zalvara.android.ui.dashboard.ImagePickerBottomSheetFragment;
import gamification.ProfilePhotoGamificationTracker;
import myphotos.MyPhotosIntentSelector;
import com.zalvara.android.ui.inbox.stack.StackInboxViewModel;
import com.zalvara.android.ui.inbox.stack.StackInboxViewModel_Factory;
import com.zalvara.android.ui.inbox.stack.StackInboxRepo_Factory;
import com.zalvara.android.ui.inbox.stack.QRActionApi;
import com.zalvara.android.ui.inbox.received.revamp.sorting.InboxFilterAndSortKibanaTracking;
import com.zalvara.android.ui.inbox.stack.StackInboxFragment;
import com.zalvara.android.ui.inbox.stack.StackInboxFragment_MembersInjector;
import com.zalvara.android.ui.inbox.stack.adapter.PremiumPitchStackProfileViewHolder;
import com.zalvara.android.ui.inbox.stack.adapter.StackProfileViewHolder;
import com.zalvara.android.ui.inbox.trackings.InboxReceivedFiltersTracking;
import com.zalvara.android.utils.tracking.ProjectTracking;
import inboxcases.InboxTabPositionUseCase;
import com.zalvara.android.ui.inbox.stack.InboxEmptyNavigationUseCase;
import com.zalvara.android.ui.inbox.stack.premiumpitch.PremiumPitchUseCase;
import app.profile.detail.PaginationState;
import inboxcases.InboxSortingCase;
import inboxcases.InboxStackPremiumPitchCase;
import invitation.NewInvitationRedirectionCase;
import itsamatch.ItsAMatchUseCase;
import redirection.StackRedirectionStateProvider;
import numberverification.NumberVerificationLogic;
import confirmemail.LayerConfirmEmailCtaActions;
import confirmemail.LayerConfirmEmailCtaViewModel;
import com.zalvara.android.feature.email_verification.presentation.layer_confirm_email_cta.view.LayerConfirmEmailCtaView;
import com.zalvara.android.feature.email_verification.presentation.update_email_cta.view.UpdateEmailCtaView;
import updateemail.UpdateEmailCtaActions;
import updateemail.UpdateEmailCtaViewModel;
import com.zalvara.android.ui.number_verification.NewNumberVerificationActivity;
import com.zalvara.android.ui.account_deletion.views.AccountDeleteActivity;
import com.zalvara.android.feature.phone_verify_gamification.presentation.phone_verify_gamification.fragment.PhoneVerifyGamificationFragment;
import com.zalvara.android.feature.phone_verify_gamification.presentation.phone_verified.fragment.PhoneVerifiedFragment;
import com.zalvara.android.data.network.soa_api.account_delete.AccountDeleteAPI_Factory;
import numberverification.NumberVerificationViewModel;
import com.zalvara.android.data.network.soa_api.pages.premiumbanner.sendotp.SendOtpApi;
import com.zalvara.android.data.network.soa_api.pages.premiumbanner.verifyotp.VerifyOtpApi;
import java.util.Map;
import javax.inject.Provider;
import loginflow.LoginApi;
import profile.repository.ProfileApi;
import profile.repository.ProfileRepository;
import viewcontact.ViewContactViewModel;
import loginflow.LoginViewModel;
import lorredor.ProfileLorreDorRepositoryImpl;
import member.MemberRepository;
import app.memberphoto.SyncUnUploadNewMemberPhotos;
import com.zalvara.android.ui.photo.reg_upload.AddPhotoBottomDialogFragment;
import com.zalvara.android.ui.photo.reg_upload.MelnoLorUploadActivity;
import g40.PhotoUploadTracker;
import melnolor.intent.MelnoLorUploadViewModel;
import rog.RogRepository;
import app.memberphoto.data.MemberPhotoRepository;
import app.memberphoto.network.AndroidMemberPhotoUploadApi;
import app.memberphoto.network.AndroidMemberPhotosApi;
import com.zalvara.android.feature.member_photo.presentation.member_photo.fragment.MemberPhotoFragment;
import com.zalvara.kmm.member_photo.domain.upload_new_member_photo.usecase.UploadNewMemberPhoto;
import file.path.FileNameResolver;
import pending.photo.PendingMemberPhotoStoreImpl;
import okhttp3.OkHttpClient;
import otp.OtpViewModel;
import paytostay.PayToStayApi;
import paytostay.PayToStayViewModel;
import advancedsearch.viewmodel.AdvancedSearchViewModel;
import com.zalvara.android.ui.advanced_search.dataLayer.database.LookupDbHandler;
import prefstore.PrefStore;
import promotion.stoppage.PromotionalRepositoryImpl;
import promotion.stoppage.StoppageRemoteDataSource;
import registration.RegPageIntentSelector;
import retrofit2.Retrofit;
import rum.experiment.RumExperimentReporter;
import rogprofile.ROGProfileViewModel;
import retrofit2.converter.gson.GsonConverterFactory;
import splash.AchievementSplashViewModelImpl;
import viewconfig.SaveViewConfig;
import viewmodel.ResetPasswordViewModel;
import activityscope.SharedActivityViewModel;
import app.photostatus.PhotoStatusRepository;
import app.photostatus.PhotoStatusSource;
import com.zalvara.android.ui.app_rating.google_play_app_rating.GoogleInAppRatingLauncherTracking;
import com.zalvara.android.ui.dashboard.DashboardCacheConfig;
import com.zalvara.android.ui.dashboard.EpoxyMenuFragment;
import com.zalvara.android.ui.dashboard.EpoxyMenuFragmentMembersInjector;
import dashboardconfig.DashboardConfig;
import dashboardconfig.DashboardStateHolder;
import app.events.state.MapEventDetailsToEventState;
import app.calllog.repository.FenteRioCallLogRepository;
import app.liveevent.repository.EventDetailsRepository;
import calllog.CallLogViewModel;
import com.zalvara.android.feature.zalvara_live.data.zalvara_live_call_log.repository.network.FenteRioCallLogApi;
import app.tracking4.FenteRioTracker;
import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_details_widget.repository.network.LiveEventDetailsWidgetApi;
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowKafkaTracker;
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_cancel_confirm_bottomsheet.fragment.FenteRioCancelParticipationConfirmationBottomSheetFragment;
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_opt_in_bottomsheet.fragment.FenteRioOptInSuccessBottomSheetFragment;
import confirmation.ConfirmShaadiLiveEventUseCase;
import dao.LiveEventListingDao;
import fenterio.eventcard.FenteRioEventCardViewModel;
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event.activity.FenteRioEventActivity;
import analytics.TrackingAnalytics;
import app.callero.FenteRioRepositoryImpl;
import app.liveevents.LiveBannerExperiment;
import app.socket.Socket;
import com.zalvara.android.zalvara_live.presentation.zalvara_live_container.fragment.FenteRioContainerFragment;
import liveevent.LiveViewModel;
import sdk.SdkManager;
import timeutil.TimeProvider;
import tracking.LiveTracker;
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_details_page_native.fragment.FenteRioEventDetailsFragment;
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_details_page_native.activity.FenteRioMultiEventListingActivity;
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_call_log.fragment.FenteRioCallLogFragment;
import com.zalvara.android.ui.bulk_interest.ui.listing.widgets.WidgetAvatar;
import bulk.profile.BulkProfileViewHolder;
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_onboarding.activity.FenteRioOnboardingActivity;
import fenterio.eventdetails.FenteRioEventDetailsViewModel;
import staticcontent.ShaadiLiveStaticContentRepository;
import menu.MenuViewModel;
import prompts.PromptStatusProvider;
import refresh.RefreshViewModel;
import app.payment.plans.CMainUpgradePlansPresenterSoa;
import com.zalvara.android.data.network.soa_api.pages.premiumbanner.AddonsApi;
import repository.ProductDetailsRepository;
import app.carousel.state.ConnectQueueManager;
import app.carousel.state.ObviTroViewModel;
import app.profile.viewmodel.ProfileActionLabelResolver;
import app.profile.viewmodel.ProfileCardContract;
import app.profile.viewmodel.ProfileDetailViewModel;
import app.profile.viewmodel.ProfileOptionsViewModel;
import app.profile.viewmodel.StringConstants;
import app.tracking.AnalyticsTracker;
import com.zalvara.android.model.PhotoRequestUseCase_Factory;
import com.zalvara.android.ui.inbox.expiring.ExpiringTagUseCase;
import nordafen.AlbumGamificationUseCase;
import app.photo.request.PhotoRequestRepoImpl;
import photorequest.PhotoRequestUseCase2;
import com.zalvara.android.model.profile.menu.IProfileOption;
import app.tracking.AppLaunchToDestinationTracker;
import app.tracking.BannerStoppageTracker;
import com.zalvara.android.data.db.RoomAppDatabase;
import androidx.room.Room;
import com.zalvara.android.data.dao.RelationshipDao;
import com.zalvara.android.data.network.soa_api.request.RequestAPI;
import com.zalvara.android.data.network.soa_api.request.RequestBodyPreparer;
import com.zalvara.android.data.preference.MemberPremiumKt;
import com.zalvara.android.data.preference.PremiumMessagePreferenceWriter;
import com.zalvara.android.model.profile.menu.ProfileOptionsUseCase;
import com.zalvara.android.model.relationship.MembershipTagEnum;
import com.zalvara.android.model.relationship.RelationshipModel;
import com.zalvara.android.repo.ErrorLabelRepo;
import com.zalvara.android.ui.profile.PendingAction;
import com.zalvara.android.utils.chat.SendChatCodePacket;
import profile.detail.PageRepository;
import app.profile.pager.ProfilePagerViewModel;
import app.tracking.ProfileEventsTracker;
import app.profile.pager.ProfileOptionsPresenterFactory;
import com.zalvara.android.model.ProfilePagerLogic_Factory;
import com.zalvara.android.ui.profile.detail.redirection.RedirectionProfileDetailFragment;
import redirect.RedirectionViewModel;
import com.zalvara.android.ui.profile.detail.ProfileDetailActivity3;
import com.zalvara.android.ui.profile.pager.ProfileDetailPagerFragment2;
import app.profile.pager.BaseProfilePagerFragmentMembersInjector;
import app.profile.pager.BaseDRPagerFragmentMembersInjector;
import com.zalvara.android.ui.daily_recommendations.dr_with_mvvm.redesign.DRRedesignPagerFragment;
import app.matches.more.ZalvaraCaresStateManager;
import experiment.NewMatchesRedirectExperimentCase;
import com.zalvara.android.utils.tracking.snow_plow.TruVuNewTrackingCase;
import actionmessage.RelationshipTipHelper;
import broadcast.GlobalBroadcast;
import profile.detail.ImageFetcher;
import profile.detail.ProfileDetailRepo;
import app.profile.detail.ProfileDetailViewModelApi;
import com.zalvara.android.feature.matches_stack.presentation.swipe_matches_container.fragment.SwipeMatchesContainerFragment;
import com.zalvara.android.feature.matches_stack.presentation.swipe_matches_container.viewmodel.SwipeMatchesContainerViewModel;
import com.zalvara.android.feature.matches_stack.presentation.swipe_matches_onboarding.fragment.SwipeMatchesOnboardingFragment;
import onboarding.SwipeMatchesOnboardingViewModel;
import com.zalvara.android.feature.matches_stack.presentation.stack_connected_list_bottomsheet.fragment.StackConnectedListBottomsheet;
import stackconnected.ConnectViewModel;
import com.zalvara.android.repo.counts.ProfileListCountRepo;
import com.zalvara.android.tracking.MostPreferredTracking;
import com.zalvara.android.utils.event.LiveEvent;
import onboarding.OnboardingApi;
import bulkinterest.BulkInterestTriggerProvider;
import relationship.RelationshipRepository;
import relationship.ui.InjectedRelationshipView;
import com.zalvara.android.ui.payment.pp2_modes.PaymentModesActivity;
import com.zalvara.android.ui.payment.pp2_modes.new_emi.EmiApi;
import com.zalvara.android.ui.payment.pp2_modes.new_emi.NewEmiDelegate;
import com.zalvara.android.ui.payment.pp2_modes.new_emi.emi_card_details.CardDetailsActivity;
import com.zalvara.android.ui.payment.pp2_modes.new_emi.emi_card_details.CardDetailsLogic;
import com.zalvara.android.ui.payment.pp2_modes.new_emi.emi_card_details.CardDetailsViewModel;
import com.zalvara.android.ui.payment.pp2_modes.new_emi.emi_plans.EmiPlansActivity;
import com.zalvara.android.ui.payment.pp2_modes.new_emi.emi_plans.EmiPlansLogic;
import com.zalvara.android.ui.payment.pp2_modes.new_emi.emi_plans.EmiPlansViewModel;
import app.payment.plans.PlanSectionDelegate;
import app.payment.plans.UpgradeViewStateHolder;
import app.payment.plans.UpgradePlansDelegate;
import app.payment.tracking.PaymentProductTracker;
import com.zalvara.android.feature.payment.presentation.ptp_screen.fragment.PTPScreenFragment;
import com.zalvara.android.ui.payment.pp1_plans.b_select_plans.CMainUpgradePlansFragmentSoa;
import currency.CurrencyFormatter;
import androidx.lifecycle.MutableLiveData;
import app.chat.repository.ChatMessageRepository;
import app.chat.toolbar.ChatToolbarViewModel;
import app.profile.detail.ProfileDetailIntentFactory;
import app.rating.AppRatingLauncher;
import app.similarprofiles.ZalveTiaUseCase;
import evrivel.ZalveTiaViewModel;
import app.similarprofiles.cache.ZalveTiaDictionary;
import zalvetia.PaginatorCache;
import zalvetia.ZalveTiaApiImpl;
import zalvetia.ZalveTiaDetailRepo;
import zalvetia.ZalveTiaRepository;
import app.similarprofiles.SimilarProfilesRollout;
import com.zalvara.android.ui.profile.detail.ProfileDetailFragment2;
import com.zalvara.android.ui.profile.detail.BaseDRFragment2;
import com.zalvara.android.ui.profile.pager.message.DRProfileDetailFragment2;
import pagerstate.FragmentViewModel;
import com.zalvara.android.model.ProfileDetailLogic_Factory;
import com.zalvara.android.ui.matches.revamp.MatchesActivity2;
import com.zalvara.android.ui.advanced_search.presentationLayer.ui.searchByCriteria.SearchByCriteriaFragment;
import chatlist.ChatActionViewModel;
import chattracking.ChatWindowTracking;
import chatwindow.ChatViewModel;
import com.zalvara.android.feature.chat.presentation.chat_window.fragment.ChatWindowFragmentV2;
import com.zalvara.android.ui.chat.meet.GetProfilesForCall;
import com.zalvara.android.ui.chat.meet.ZalvaraMeetRepo;
import com.zalvara.android.ui.relationship.views.PremiumPitchType;
import journey.CtaTracking;
import reportprofile.ReportProfile;
import contact.CanViewContact;
import com.zalvara.android.data.preference.persistable_preferences.PersistablePreferencesHelper;
import app.profile.block.BlockProfileUseCase;
import app.profile.gamification.ProfileLorreDorGate;
import app.profilechat.viewmodel.ProfileChatListItemViewModel;
import app.request.rules.GamificationRule;
import com.zalvara.android.data.retrofitwrapper.Resource;
import com.zalvara.android.feature.chat.presentation.recent_chat.fragment.ChatListFragment;
import com.zalvara.android.feature.chat.presentation.recent_chat.viewmodel.ChatListViewModel;
import com.zalvara.android.ui.main.ChatScreenContainerFragment;
import com.zalvara.android.ui.profile.detail.data.Profile;
import gamification.eligibility.GamificationChecker;
import profile.detail.source.ProfileLoader;
import profile.detail.source.DecoratedProfileRepo;
import profile.detail.source.InboxProfileSource;
import profile.detail.source.SearchProfileSource;
import delegates.PartnerPreferenceProfileDelegate;
import com.zalvara.android.ui.complete_your_profile.search.SearchActivity;
import search.SearchApi;
import com.zalvara.android.ui.matches.revamp.BaseActivity;
import com.zalvara.android.feature.location_capture.LocationStatusTracker;
import com.zalvara.android.ui.matches.revamp.nearme.LocationPermissionDeniedBottomSheetDialogFragment;
import com.zalvara.android.ui.matches.revamp.nearme.NearMeMatchesFragment;
import com.zalvara.android.ui.matches.revamp.nearme.NearMePrimingLayerAPI;
import com.zalvara.android.ui.matches.revamp.nearme.NearMePrimingLayerFragment;
import com.zalvara.android.ui.matches.revamp.nearme.NearMePrimingLayerUseCase;
import com.zalvara.android.ui.matches.revamp.nearme.NearMePrimingLayerViewModel;
import com.zalvara.android.ui.matches.revamp.nearme.PrimingLayerLocationExperiment;
import locationstatus.UpdateLocationCaptureStatus;
import com.zalvara.android.ui.search.more_matches.MoreMatchesToggleActivity;
import factory.EventJourneyFactory;
import morematches.MoreMatchesViewModel;
import repository.Repository;
import search.SearchViewModel;
import app.analytics.voip.MeetVoipTracker;
import app.analytics.voip.VoipTrackingPayloadGenerator;
import app.member.MemberRepository2;
import com.zalvara.android.feature.zalvara_meet_voice.presentation.meet_settings_confirmation_bottomsheet.fragment.MeetSettingsConfirmationBottomSheet;
import com.zalvara.android.feature.zalvara_meet_voice.presentation.zalvara_meet_opt_in_banner.view.ZalvaraMeetOptInBannerView;
import com.zalvara.android.ui.chat.meet.IZalvaraMeetManager;
import com.zalvara.android.ui.chat.meet.MeetPermissionState;
import com.zalvara.android.ui.chat.meet.ZalvaraMeetManager;
import com.zalvara.android.ui.chat.meet.receivers.VoxIncomingCallReceiver;
import com.zalvara.android.ui.chat.meet.receivers.VoxLoginElseWhereReceiver;
import com.zalvara.android.ui.chat.meet.receivers.VoxMissedCallReceiver;
import com.zalvara.android.brodcast.RelationshipActionReceiver;
import com.zalvara.android.data.preference.cache_user_data.UserDataExtractor;
import com.zalvara.android.service.fcm.NewNotificationBroadcastReceiver;
import com.zalvara.android.service.fcm.NotificationBroadcastReceiver;
import com.zalvara.android.service.fcm.NotificationPushWrapper;
import com.zalvara.android.service.fcm.ZalvaraFcmListenerService;
import com.zalvara.android.service.photo.UploadService;
import com.zalvara.android.ui.coach_mark.ZalvaraCoachMark;
import com.zalvara.android.ui.dashboard.DashboardView;
import com.zalvara.android.ui.family_detail.FamilyDetailActivity;
import com.zalvara.android.ui.horoscope.AstroDetailFragment;
import com.zalvara.android.ui.inbox.received.switcher.SwitcherSessionSingleton;
import com.zalvara.android.ui.matches.BaseFragment;
import com.zalvara.android.ui.notification.NotificationsFragment;
import com.zalvara.android.ui.payment.thank_you.ThankYouActivity;
import com.zalvara.android.ui.photo.MyPhotosActivity;
import com.zalvara.android.ui.photo.common.RetryPhotoUploadActivity;
import com.zalvara.android.ui.photo.facebook.FacebookPhotoListFragment;
import com.zalvara.android.ui.photo.gallery.GalleryPhotoListFragment;
import com.zalvara.android.ui.photo.profile_album.FullScreenImageActivity;
import com.zalvara.android.ui.photo.reg_upload.MelnoLorUploadBCaseActivity;
import com.zalvara.android.ui.profile.detail.BaseProfileDetailFragment2;
import com.zalvara.android.ui.rate_us.RateusRateBarFragment;
import com.zalvara.android.ui.relationship.connect.SendSmsBottomSheet;
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase;
import com.zalvara.android.ui.rog.multiple_profile.ROGMultiplePrflOptnFragment;
import com.zalvara.android.ui.search.refine.RefineActivity;
import com.zalvara.android.ui.splash.SplashScreenActivity;
import com.zalvara.android.ui.stoppage.LayerBannerActivity;
import com.zalvara.android.ui.stoppage.PhotoUploadStoppageBCaseFragment;
import com.zalvara.android.ui.stoppage.PhotoUploadStoppageFragment;
import com.zalvara.android.ui.stoppage.PremiumStopPageFrag;
import com.zalvara.android.ui.stoppage.StopPageActivity;
import com.zalvara.android.ui.stoppage.csat.free.CustomerSatifactionFreeFragment;
import com.zalvara.android.ui.stoppage.number_verification.NumberVerificationStoppageActivity;
import com.zalvara.android.ui.stoppage.power_optimize.PowerOptimizeLayerActivity;
import com.zalvara.android.ui.view_contact.ViewContactDialogFragment2;
import app.matches.list.SecondaryTarget;
import app.matches.list.WidgetDelegate;
import app.matches.list.ZetaDelegate;
import app.voip.repository.VoipBannerRepository;
import eventtracking.EventTracker;
import listing.ListingView;
import account.AccountComponent;
import billing.BillingComponent;
import core.CoreComponent;
import matching.MatchingComponent;
import sheet.BottomSheetComponent;

/**
 * The application graph, written in the form Dagger generates.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Set once by the Builder. Resources, preferences, the database, Room and every context-bound
     * helper below read it.
     */
    private final Application application;
    /**
     * Field initializers run in textual order, so this exists before matchesCoachMark and
     * matchesNudge call it further down. Moving it below them would leave it null there. Its bind
     * and provide methods wrap or build objects in several getters.
     */
    private final AppModule appModule = new AppModule();

    /**
     * This and the four provider fields below are filled in initialize().
     * mapOfClassOfAndProviderOfViewModel() puts them into the view-model map, and each get()
     * builds a new view model.
     */
    private Provider<AchievementSplashViewModelImpl> achievementSplashViewModelImplProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<ForgotPasswordPreOtpViewModel> forgotPasswordPreOtpViewModelProvider;

    private Provider<OtpViewModel> otpViewModelProvider;

    private Provider<ResetPasswordViewModel> resetPasswordViewModelProvider;

    /**
     * Built in initialize() from the meets repo factory, so meets view models come from the same
     * provider each time the map is built.
     */
    private Provider<MeetsViewModel> meetsViewModelProvider;

    /**
     * This field and the cached fields below stay null until their synchronized getter first runs,
     * and the same instance is returned afterwards. All getters lock this component, so two
     * threads cannot build two instances.
     */
    private Retrofit retrofit;

    private TrackerManager trackerManager;

    private AppExecutors appExecutors;

    /**
     * Calls BaseAPI.getHeader anew on each get() instead of keeping one map. It is set in
     * initialize() before anything captures it.
     */
    private Provider<Map<String, String>> soaHeaderBundleProvider;
    private UpgradeViewStateHolder upgradeViewStateHolder;
    private PaymentProductTracker paymentProductTracker;

    /**
     * Built over the shared Retrofit and header provider. Both AuthRepository and MainActivity's
     * LorreDor repository get this instance.
     */
    private ConfigRepository configRepository;

    private AppCoroutineDispatchers appCoroutineDispatchers;

    /**
     * One count provider. The DR repo, ProfileDetailRepo, the DR fragment's count repo and every
     * CountRepo from getCountRepo() all get this instance.
     */
    private LocalCountDataProvider localCountDataProvider;
    private DRRepo drRepo;

    private RegistrationInputDataHolder registrationInputDataHolder;

    private ApiGateway apiGateway;

    private AuthRepository authRepository;

    private PhotoStatusSource photoStatusSource;
    private MemberPhotoRepository memberPhotoRepository;

    /**
     * One relationship repository for the component. The relationship view models, the connect
     * queue, the expiring-interest use cases, chat and several cards all get it.
     */
    private RelationshipRepository relationshipRepository;

    private RoomAppDatabase roomAppDatabase;

    /**
     * The only connect queue. Each relationship view model built in obviTroViewModel() gets it
     * through AppModule.bindConnectQueue.
     */
    private ConnectQueueManager connectQueueManager;

    /**
     * One pending action, shared by the profile detail activity and every relationship view model.
     */
    private PendingAction pendingAction;
    private ProfileRepository profileRepository;
    private PageRepository pageRepository;

    private GlobalBroadcast globalBroadcast;
    /**
     * Created on first use from the stored preference. ProfileDetailRepo, MoreMatchesViewModel and
     * MoreMatchesToggleActivity all get this one LiveData.
     */
    private MutableLiveData<Boolean> mostPreferredToggle;
    private ProfileDetailRepo profileDetailRepo;
    /** The matches page's coach-mark flag and My Matches nudge (shown, qualifying count), from the repository to the list. */
    private final LiveEvent<Boolean> matchesCoachMark = appModule.provideBooleanEvent();
    private final LiveEvent<kotlin.Pair<Boolean, Integer>> matchesNudge = appModule.provideBooleanIntPairEvent();
    private SimilarProfilesCache similarProfilesCache;
    private ChatMessageRepository chatMessageRepository;
    /**
     * Built with the component, unlike the lazily built toggle above. Only
     * MoreMatchesToggleActivity receives it.
     */
    private final MutableLiveData<Boolean> mostPreferredToggleTrigger = new MutableLiveData<>();

    private EventDetailsRepository eventDetailsRepository;

    /**
     * Held as the interface type and built once by zalvaraMeetManager().
     */
    private IZalvaraMeetManager zalvaraMeetManager;

    private MeetPermissionState meetPermissionState;
    private StackRedirectionStateProvider stackRedirectionStateProvider;
    /**
     * Public and built with the component. The profile page's view model and
     * BaseProfileDetailFragment2 both get this one dictionary.
     */
    public final ZalveTiaDictionary zalveTiaDictionary = new ZalveTiaDictionary();
    private ZalveTiaRepository zalveTiaRepository;
    private SwitcherSessionSingleton switcherSessionSingleton;

    /**
     * Private, so instances come only from Builder.build().
     */
    private DaggerAppComponent(Application application) {
        this.application = application;
        // Runs after application is set, so the providers it creates can read it when they are
        // first called.
        initialize();
    }

    public static Builder builder() {
        // Each call gives a new Builder; builders share nothing.
        return new Builder();
    }

    /**
     * Fills the header provider and the view-model provider fields. The meets chain gets method
     * references to the getters, not objects that are already built.
     */
    private void initialize() {
        // This view model takes no arguments, so its constructor reference is the provider.
        this.achievementSplashViewModelImplProvider = AchievementSplashViewModelImpl::new;
        // Each view model gets a new LoginApi proxy over the shared Retrofit and the
        // PreferenceUtil of the application.
        this.loginViewModelProvider = () -> new LoginViewModel(getLoginApi(), preferenceUtil());
        this.forgotPasswordPreOtpViewModelProvider = () -> new ForgotPasswordPreOtpViewModel(
                forgotPasswordApi(), preferenceUtil());
        this.otpViewModelProvider = () -> new OtpViewModel(forgotPasswordApi(), preferenceUtil());
        this.resetPasswordViewModelProvider = () -> new ResetPasswordViewModel(forgotPasswordApi(), preferenceUtil());
        // Must be assigned before the meets factories below, which receive the field's value at
        // that moment. Set later, they would capture null.
        this.soaHeaderBundleProvider = () -> BaseAPI.getHeader(preferenceUtil());
        // The meets API is built from Retrofit, the header provider and preferences, all passed as
        // references.
        Provider<IMeets.Api> meetsApiProvider = MeetsTabModule_ProvidesMeetsApiFactory.create(
                MeetLogsApi_Factory.create(this::getRetrofit, soaHeaderBundleProvider, this::preferenceHelper));
        // The meets repo layers the profile detail repo, the meets dao of the single database, the
        // executors, the dispatchers and preferences over that API. Each MessageTypeToCallType
        // comes from a constructor reference.
        Provider<IMeets.Repo> meetsRepoProvider = MeetsTabModule_ProvidesMeetsRepoFactory.create(
                MeetsRepo_Factory.create(this::getProfileDetailRepo, meetsApiProvider, () -> getRoomAppDatabase().meetsDao(),
                        this::appExecutors, this::appCoroutineDispatchers, this::preferenceHelper, MessageTypeToCallType::new));
        // Every meets view model gets the component's one MeetPermissionState.
        this.meetsViewModelProvider = MeetsViewModel_Factory.create(meetsRepoProvider, this::meetPermissionState);
    }

    /**
     * Returns a new map on every call, so each viewModelFactory() sees a fresh map. A provider
     * builds a new view model per get(). Its only links to other screens are the objects it
     * reaches through the cached getters.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
        // The 56 puts below match the capacity argument. HashMap rounds that to a 64-slot table,
        // whose threshold at the default load factor of 0.75 is 48, so the table resizes once
        // while filling.
        Map<Class<? extends ViewModel>, Provider<ViewModel>> map = new HashMap<>(56);
        // The raw casts widen each typed provider to Provider<ViewModel>. From here on the
        // compiler no longer checks that a provider makes the class it is keyed under.
        map.put(AchievementSplashViewModelImpl.class, (Provider) achievementSplashViewModelImplProvider);
        map.put(LoginViewModel.class, (Provider) loginViewModelProvider);
        map.put(ForgotPasswordPreOtpViewModel.class, (Provider) forgotPasswordPreOtpViewModelProvider);
        map.put(OtpViewModel.class, (Provider) otpViewModelProvider);
        map.put(ResetPasswordViewModel.class, (Provider) resetPasswordViewModelProvider);
        map.put(ROGProfileViewModel.class, (Provider<ViewModel>) ROGProfileViewModel::new);
        map.put(MeetsViewModel.class, (Provider) meetsViewModelProvider);
        // Each build creates a new PayToStayApi proxy over the shared Retrofit and passes the
        // header provider itself, not a header map.
        map.put(PayToStayViewModel.class, () -> new PayToStayViewModel(getRetrofit().create(PayToStayApi.class),
                preferenceHelper(), soaHeaderBundleProvider));
        // The search view model gets the lookup database handle from LookupDbHandler for the
        // application, along with the shared page repository.
        map.put(AdvancedSearchViewModel.class, () -> new AdvancedSearchViewModel(profileDetailViewModelApi(), pageRepository(),
                LookupDbHandler.Companion.getDB(application)));
        map.put(MenuViewModel.class, (Provider<ViewModel>) MenuViewModel::new);
        map.put(SharedActivityViewModel.class, (Provider<ViewModel>) SharedActivityViewModel::new);
        // Uses the same builder as the card injections, so a relationship view model from the
        // factory has the same shared parts as one set on a card.
        map.put(ObviTroViewModel.class, (Provider<ViewModel>) this::obviTroViewModel);
        // The API gets its preference helper straight from AppPreferenceHelper, while the view
        // model gets it through preferenceHelper(); both call getInstance on the application.
        map.put(PremiumBottomNavViewModel.class, (Provider<ViewModel>) () -> new PremiumBottomNavViewModel(
                new PremiumBottomNavAPI(application, getRetrofit(), soaHeaderBundleProvider, AppPreferenceHelper.getInstance(application)),
                preferenceHelper()));
        // Reuses the cached event-details repository across event cards. The static-content
        // repository and the confirm use case are new for each view model.
        map.put(FenteRioEventCardViewModel.class, () -> new FenteRioEventCardViewModel(eventDetailsRepository(),
                staticContentRepository(), new MapEventDetailsToEventState(), new ConfirmShaadiLiveEventUseCase(getRetrofit(),
                soaHeaderBundleProvider, preferenceHelper(), appCoroutineDispatchers()), appCoroutineDispatchers(),
                fenteRioTracker(), preferenceHelper()));
        map.put(FenteRioEventDetailsViewModel.class, () -> new FenteRioEventDetailsViewModel(staticContentRepository(),
                appCoroutineDispatchers(), fenteRioTracker()));
        // Builds the socket repository, the tracker chain and the SDK manager anew for each view
        // model. The live-banner experiment takes ExperimentBucketResolver's default bucket for
        // the stored preferences.
        map.put(LiveViewModel.class, () -> new LiveViewModel(appCoroutineDispatchers(), new FenteRioRepositoryImpl(new Socket(),
                new MemberRepository(preferenceHelper())), new TimeProvider(), new LiveTracker(new TrackingAnalytics(new SnowPlowKafkaTracker(
                getEventTrackingClient(), preferenceHelper(), appExecutors().networkIO()))), new MemberRepository(preferenceHelper()),
                new SdkManager(), new LiveBannerExperiment(new ExperimentBucketResolver().getDefaultBucket(preferenceHelper()))));
        // Number verification gets the cached AuthRepository, together with a new login proxy and
        // new OTP send and verify APIs.
        map.put(NumberVerificationViewModel.class, () -> new NumberVerificationViewModel(new NumberVerificationLogic(
                preferenceUtil(), getAuthRepository(), getLoginApi(), new SendOtpApi(), new VerifyOtpApi())));
        map.put(LayerConfirmEmailCtaViewModel.class, () -> new LayerConfirmEmailCtaViewModel(layerConfirmEmailCtaActions()));
        map.put(UpdateEmailCtaViewModel.class, () -> new UpdateEmailCtaViewModel(updateEmailCtaActions()));
        // Two classes share the simple name RelationshipTipHelper. The package prefix picks each
        // one, and both get the same kind of parts: the profile repository, preferences, a Kafka
        // tracker and the network IO dispatcher.
        map.put(gamification.RelationshipTipHelper.class, () -> new gamification.RelationshipTipHelper(getProfileRepository(),
                preferenceHelper(), new SnowPlowKafkaTracker(getEventTrackingClient(), preferenceHelper(), appExecutors().networkIO()),
                appCoroutineDispatchers().getNetworkIO()));
        map.put(verification.RelationshipTipHelper.class, () -> new verification.RelationshipTipHelper(getProfileRepository(),
                preferenceHelper(), new SnowPlowKafkaTracker(getEventTrackingClient(), preferenceHelper(), appExecutors().networkIO()),
                appCoroutineDispatchers().getNetworkIO()));
        // This and the chat view models below all get the one ChatMessageRepository, whose
        // per-profile message LiveData is therefore shared between them.
        map.put(ChatListViewModel.class, () -> new ChatListViewModel(chatMessageRepository()));
        map.put(EmiPlansViewModel.class, () -> new EmiPlansViewModel(new EmiPlansLogic(), appExecutors()));
        // The card-details logic gets a new EmiApi proxy and the header provider itself.
        map.put(CardDetailsViewModel.class, () -> new CardDetailsViewModel(new CardDetailsLogic(
                getRetrofit().create(EmiApi.class), preferenceHelper(), soaHeaderBundleProvider), appExecutors()));
        // A method reference, so each get() runs profileChatListItemViewModel() and builds its
        // parts anew.
        map.put(ProfileChatListItemViewModel.class, this::profileChatListItemViewModel);
        // Paging state and the navigation data are new for each carousel view model, and its
        // gamification rule takes a new checker.
        map.put(RecentMyMatchesCarouselViewModel.class, () -> new RecentMyMatchesCarouselViewModel(profileDetailViewModelApi(), appCoroutineDispatchers(),
                new PaginationState(), new OpenLegacyPrivateChatNavigationData(), new GamificationRule(new GamificationChecker(preferenceHelper()))));
        // Gets profiles from the backend loader rather than the device cache, and the shared chat
        // repository for messages and flags.
        map.put(ChatToolbarViewModel.class, () -> new ChatToolbarViewModel(chatProfileLoader(), new MemberRepository(preferenceHelper()),
                appCoroutineDispatchers(), chatMessageRepository(), new CanViewContact(), new PersistablePreferencesHelper(application),
                new GamificationChecker(preferenceHelper())));
        // The member id is read once, when the view model is built, and is not read again.
        map.put(ChatActionViewModel.class, () -> new ChatActionViewModel(chatMessageRepository(), preferenceHelper().getMemberId()));
        // The chat window's view model gets the shared chat and relationship repositories and the
        // same backend profile loader as the toolbar.
        map.put(ChatViewModel.class, () -> new ChatViewModel(chatMessageRepository(), getRelationshipRepository(), preferenceHelper(),
                chatProfileLoader()));
        // Gets the same most-preferred LiveData that MoreMatchesToggleActivity receives.
        map.put(MoreMatchesViewModel.class, () -> new MoreMatchesViewModel(getProfileRepository(), pageRepository(), preferenceHelper(),
                mostPreferredToggle(), appExecutors()));
        // The contextual photo view model reads profiles through the backend loader and gets the
        // application's resources.
        map.put(ContextualPhotoViewModel.class, () -> new ContextualPhotoViewModel(chatProfileLoader(), application.getResources(), analyticsTracker()));
        // Gets the application's content resolver and the IO dispatcher.
        map.put(GalleryViewModel.class, () -> new GalleryViewModel(application.getContentResolver(), appCoroutineDispatchers().getIo()));
        map.put(MelnoLorUploadViewModel.class, () -> new MelnoLorUploadViewModel(
                new RogRepository(getRetrofit().create(LoginApi.class), soaHeaderBundleProvider), appCoroutineDispatchers()));
        map.put(SearchViewModel.class, () -> new SearchViewModel(new SearchApi(getRetrofit(), soaHeaderBundleProvider), appExecutors(), application));
        // The call-log repository gets a new call-log API, the dispatchers and the profile dao of
        // the single database.
        map.put(CallLogViewModel.class, () -> new CallLogViewModel(new FenteRioCallLogRepository(new FenteRioCallLogApi(getRetrofit(),
                soaHeaderBundleProvider, preferenceHelper()), appCoroutineDispatchers(), getRoomAppDatabase().profileDao()),
                fenteRioTracker()));
        // A method reference to stackInboxViewModel(), which builds the repo and its cases on
        // every get().
        map.put(StackInboxViewModel.class, this::stackInboxViewModel);
        map.put(ProfilePagerViewModel.class, this::profilePagerViewModel);
        map.put(ViewContactViewModel.class, () -> new ViewContactViewModel(getProfileDetailRepo(), getProfileRepository(),
                preferenceHelper(), appExecutors()));
        // The priming-layer use case gets the near_me private preferences file and an experiment
        // holding the near-me bucket, which is looked up anew on each build.
        map.put(NearMePrimingLayerViewModel.class, () -> new NearMePrimingLayerViewModel(new NearMePrimingLayerUseCase(
                new PrimingLayerLocationExperiment(nearMeLocationBucket()), application.getSharedPreferences("near_me", Context.MODE_PRIVATE)),
                new NearMePrimingLayerAPI(getRetrofit(), soaHeaderBundleProvider), preferenceHelper(), appCoroutineDispatchers()));
        map.put(ProfileListTabStatusUseCase.class, this::profileListTabStatusUseCase);
        // Tab status is built over a CountRepo from getCountRepo(), which is new on every call but
        // reads the shared count provider.
        map.put(MoreMatchViewModel.class, () -> new MoreMatchViewModel(profileDetailViewModelApi(), new PaginationState(),
                profileListTabStatusUseCase(), appModule.bindBanner(new BannerHelper(profileDetailViewModelApi())),
                new EventCompat(new EventJourneyFactory()), appCoroutineDispatchers()));
        // Builds a new use case over the cached DRRepo and the shared profile detail repo.
        map.put(DailyRecommendationViewModel.class, () -> DailyRecommendationViewModel_Factory.newInstance(
                DailyRecommendationUseCase_Factory.newInstance(drRepo(), profileDetailViewModelApi()), preferenceHelper(), new DrAddonUseCase()));
        map.put(LocationViewModel.class, () -> new LocationViewModel(new UpdateLocationCaptureStatus(preferenceHelper())));
        // Gets the cached similar-profiles cache and ZalveTia repository, which MatchesFragment2's
        // helpers also get.
        map.put(MatchesViewModel.class, () -> new MatchesViewModel(profileDetailViewModelApi(), getProfileRepository(), preferenceHelper(),
                preferenceUtil(), similarProfilesCache(), appExecutors(), zalveTiaRepository(), profileOptionsUseCase(), pageRepository()));
        map.put(MyMatchesViewModel.class, () -> new MyMatchesViewModel(profileDetailViewModelApi()));
        // Qualified because the imported ProfileDetailViewModel is the app.profile.viewmodel one.
        // This class and viewmodel.ProfileDetailViewModel further down are separate keys.
        map.put(app.profile.detail.ProfileDetailViewModel.class, this::profilePageViewModel);
        map.put(FragmentViewModel.class, FragmentViewModel::new);
        // Membership is fixed when the view model is built: PREMIUM if isMemberPremium is true,
        // FREE otherwise. A member who upgrades later is seen only by a newly built view model.
        map.put(ZalveTiaViewModel.class, () -> new ZalveTiaViewModel(new evrivel.ZalveTiaUseCase(profileDetailViewModelApi(),
                MemberPremiumKt.isMemberPremium(preferenceHelper()) ? MembershipTagEnum.PREMIUM : MembershipTagEnum.FREE)));
        map.put(FooterViewModelImpl.class, () -> new FooterViewModelImpl(profileDetailViewModelApi()));
        // The swipe container gets the shared relationship repository and a new profile-options
        // use case.
        map.put(SwipeMatchesContainerViewModel.class, () -> new SwipeMatchesContainerViewModel(profileDetailViewModelApi(), getRelationshipRepository(), profileOptionsUseCase()));
        map.put(ImageCounterViewModel.class, ImageCounterViewModel::new);
        map.put(SwipeMatchesOnboardingViewModel.class, () -> new SwipeMatchesOnboardingViewModel(profileDetailViewModelApi()));
        map.put(ConnectViewModel.class, () -> new ConnectViewModel(profileDetailViewModelApi()));
        // Gets a new expiring-interest use case and a new CountRepo, both over shared
        // repositories.
        map.put(ExpiringInboxListViewModel.class, () -> new ExpiringInboxListViewModel(getExpiringInterestUseCase(), getCountRepo()));
        map.put(RedirectionViewModel.class, () -> new RedirectionViewModel(profileDetailViewModelApi()));
        map.put(viewmodel.ProfileDetailViewModel.class, viewmodel.ProfileDetailViewModel::new);
        return map;
    }

    /** A profile page's view model; its similar profiles by the member's stored rv_gating bucket. */
    private app.profile.detail.ProfileDetailViewModel profilePageViewModel() {
        // The it's-a-match case is fixed to bucket A. The rv_gating bucket is looked up on each
        // build, so a page built after a new bucket is stored follows it. zalveTiaDictionary is
        // the instance BaseProfileDetailFragment2 also receives.
        return new app.profile.detail.ProfileDetailViewModel(
                appModule.bindProfileDetailLogic(ProfileDetailLogic_Factory.newInstance(profileDetailViewModelApi(), analyticsTracker(), preferenceHelper())),
                new ItsAMatchUseCase(ExperimentBucket.A, getProfileDetailRepo()), analyticsTracker(), new AppRatingLauncher(application),
                new ExperimentGate(storedBucket(ExperimentPreferenceEntry.KEY_EXPERIMENT_RV_GATING)),
                new ZalveTiaUseCase(new ZalveTiaApiImpl(preferenceHelper()), appCoroutineDispatchers().getIo()),
                zalveTiaDictionary, new ProfileLorreDorGate(new GamificationChecker(preferenceHelper()), photoStatusSource()));
    }

    /** The stack inbox with its sorting and premium pitches on (bucket B); the other inbox experiments stay on A. */
    private StackInboxViewModel stackInboxViewModel() {
        // A single redirection case goes to both the repo and the view model, so both hold the
        // same instance.
        NewInvitationRedirectionCase invitationRedirection = new NewInvitationRedirectionCase(ExperimentBucket.A);
        // The arguments are positional. The expiring_interest bucket is looked up here, so it
        // applies to view models built after it is stored. The profile detail repo appears several
        // times and is always the cached one.
        return StackInboxViewModel_Factory.newInstance(ExperimentBucket.A, new PaginationState(),
                StackInboxRepo_Factory.newInstance(preferenceHelper(), getProfileDetailRepo(), getProfileRepository(),
                        new QRActionApi(getRelationshipRepository()), getCountRepo(), invitationRedirection, appCoroutineDispatchers().getIo()),
                new InboxEmptyNavigationUseCase(getCountRepo()), getCountRepo(), new ItsAMatchUseCase(ExperimentBucket.A, getProfileDetailRepo()),
                preferenceHelper(), new InboxSortingCase(ExperimentBucket.B), new InboxStackPremiumPitchCase(ExperimentBucket.B),
                getStackRedirectionStateProvider(), new PremiumPitchUseCase(getProfileDetailRepo(), preferenceHelper(), appCoroutineDispatchers().getIo()),
                new ExpiringInterestCase(storedBucket("expiring_interest")), getExpiringInterestUseCase(),
                getProfileDetailRepo(), invitationRedirection);
    }

    /** One for the app: whether an empty stack inbox may still redirect at once. */
    public synchronized StackRedirectionStateProvider getStackRedirectionStateProvider() {
        // This check-then-build is safe from double building only because the method is
        // synchronized on the component.
        if (stackRedirectionStateProvider == null) {
            stackRedirectionStateProvider = new StackRedirectionStateProvider();
        }
        return stackRedirectionStateProvider;
    }

    /** The member's bucket of the near-me location capture experiment. */
    private ExperimentBucket nearMeLocationBucket() {
        // Looks the key up in a new ExperimentStore. When nothing is stored, the result is A.
        ExperimentBucket bucket = new ExperimentStore(application).getBucket("near_me_location_capture");
        return bucket != null ? bucket : ExperimentBucket.A;
    }

    public void inject(NearMePrimingLayerFragment fragment) {
        // The bucket is looked up once, so the location tracker and the capture gate below get the
        // same value.
        ExperimentBucket bucket = nearMeLocationBucket();
        fragment.preferenceHelper = preferenceHelper();
        fragment.zalvaraLocationTracker = new LocationStatusTracker(preferenceHelper(), bucket, getEventTrackingClient(), appExecutors().networkIO());
        // This is the app.relationship.experiment ExperimentGate, not the imported
        // app.relationship.ExperimentGate, and it also takes the preference helper.
        fragment.allowCapture = new app.relationship.experiment.ExperimentGate(bucket, preferenceHelper());
        fragment.updateLocationCaptureStatus = new UpdateLocationCaptureStatus(preferenceHelper());
        fragment.viewModelFactory = viewModelFactory();
        fragment.locationTracking = new LocationBasedNearMeTracking(analyticsTracker());
    }

    /** One for the app: the member's recommendations of the day, which the login refreshes and the DR tab shows. */
    private synchronized DRRepo drRepo() {
        if (drRepo == null) {
            // Paging, counts and profiles go through the shared page repository, the count
            // provider and the profile dao of the single database.
            drRepo = DRRepo_Factory.newInstance(profileDetailViewModelApi(), preferenceHelper(), appExecutors(),
                    new DRApi(getRetrofit(), soaHeaderBundleProvider), pageRepository(), new ErrorLabelRepo(),
                    getRoomAppDatabase().profileDao(), new ProfileListCountRepo(localCountDataProvider()));
        }
        return drRepo;
    }

    public void inject(DRRedesignFragment fragment) {
        // The bucket is looked up once, for both the tracker and the capture gate.
        ExperimentBucket bucket = nearMeLocationBucket();
        MatchesMembersInjector.injectEventJourneyFactory(fragment, new EventJourneyFactory());
        fragment.viewModelFactory = viewModelFactory();
        fragment.matchesTabPositionUseCase = new PanelItemMapper();
        // This field gets an AnalyticsTracker, not the cached TrackerManager that the login
        // activity gets.
        fragment.trackerManager = analyticsTracker();
        fragment.helper = appExecutors();
        fragment.drRepo = drRepo();
        // The fragment's own count repo is new, but it reads the shared count provider.
        fragment.profileListCountRepo = new ProfileListCountRepo(localCountDataProvider());
        fragment.zalvaraLocationTracker = new LocationStatusTracker(preferenceHelper(), bucket, getEventTrackingClient(), appExecutors().networkIO());
        fragment.allowCapture = new app.relationship.experiment.ExperimentGate(bucket, preferenceHelper());
        fragment.updateLocationCaptureStatus = new UpdateLocationCaptureStatus(preferenceHelper());
    }

    public void inject(LocationPermissionDeniedBottomSheetDialogFragment sheet) {
        sheet.locationTracking = new LocationBasedNearMeTracking(analyticsTracker());
        sheet.iPreferenceHelper = preferenceHelper();
    }

    /** The similar profiles found for the lists' profiles, shared by the lists and their view models. */
    private synchronized SimilarProfilesCache similarProfilesCache() {
        if (similarProfilesCache == null) {
            // There is one cache for the component, so similar profiles stay until the process
            // ends.
            similarProfilesCache = new SimilarProfilesCache();
        }
        return similarProfilesCache;
    }

    /** The matches list; its experiments stay on bucket A. */
    public void inject(MatchesFragment2 fragment) {
        MatchesMembersInjector.injectEventJourneyFactory(fragment, new EventJourneyFactory());
        MatchesMembersInjector.injectZalvaraMeetTracker(fragment, new meettracker.GlobalBroadcast());
        MatchesMembersInjector.injectMeetTrackerVOIP(fragment, getMeetVoipTracker());
        // One checker feeds both the config provider and the back-press gate, so the two decide on
        // the same object.
        GamificationChecker checker = new GamificationChecker(preferenceHelper());
        // Membership is fixed at injection: PREMIUM when isMemberPremium is true, FREE otherwise.
        // Only the banner decorator uses it.
        MembershipTagEnum membership = MemberPremiumKt.isMemberPremium(preferenceHelper()) ? MembershipTagEnum.PREMIUM : MembershipTagEnum.FREE;
        MatchesFragment2_MembersInjector.injectListingPolicy(fragment, new ExperimentGate(ExperimentBucket.A));
        // The helper and the profile cache injected further down wrap the same cached
        // SimilarProfilesCache.
        MatchesFragment2_MembersInjector.injectZalveTiaHelper(fragment, new SimilarProfilesHelper(similarProfilesCache()));
        MatchesFragment2_MembersInjector.injectSimilarProfilesTracking(fragment, new SimilarProfilesTracking(analyticsTracker()));
        MatchesFragment2_MembersInjector.injectCrossPlatformTracking(fragment, new CrossPlatformProjectTracking(analyticsTracker()));
        MatchesFragment2_MembersInjector.injectConfigProvider(fragment, checker);
        MatchesFragment2_MembersInjector.injectBackPressHandler(fragment, new ProfileLorreDorGate(checker, photoStatusSource()));
        MatchesFragment2_MembersInjector.injectHeaderCardsUseCase(fragment, new HeaderCardsUseCase(preferenceHelper()));
        MatchesFragment2_MembersInjector.injectExperimentBucket(fragment, ExperimentBucket.A);
        MatchesFragment2_MembersInjector.injectExperimentBucketAlt(fragment, ExperimentBucket.A);
        // These are the same event objects passed to ProfileDetailRepo, which is how the list gets
        // the repository's coach mark and nudge.
        fragment.highlightEvent = matchesCoachMark;
        fragment.nudgeLiveData = matchesNudge;
        MatchesFragment2_MembersInjector.injectViewModelFactory(fragment, viewModelFactory());
        MatchesFragment2_MembersInjector.injectCompleteProfileHelper(fragment, new CompleteYourProfileHelper(preferenceHelper()));
        MatchesFragment2_MembersInjector.injectMatchesListProcessor(fragment, new ProfileListBannerDecorator(membership, preferenceHelper()));
        MatchesFragment2_MembersInjector.injectPagingRepo(fragment, pageRepository());
        MatchesFragment2_MembersInjector.injectBackgroundExecutor(fragment, appExecutors());
        MatchesFragment2_MembersInjector.injectPhotoLauncher(fragment, new ContextualPhotoLauncher(preferenceHelper()));
        MatchesFragment2_MembersInjector.injectEventTracker(fragment, analyticsTracker());
        MatchesFragment2_MembersInjector.injectPreferenceHelper(fragment, preferenceHelper());
        MatchesFragment2_MembersInjector.injectTrueViewTracking(fragment, new TrueViewTracking(new MemberRepository2(preferenceHelper())));
        MatchesFragment2_MembersInjector.injectBatchTracking(fragment, new ViewedUnviewedBatchTracking(analyticsTracker()));
        // The banner repo gets a new promotional repository over a new stoppage data source.
        MatchesFragment2_MembersInjector.injectBannerRepo(fragment, new BannerRepo(new PromotionalRepositoryImpl(preferenceUtil(),
                new StoppageRemoteDataSource(getRetrofit(), soaHeaderBundleProvider))));
        MatchesFragment2_MembersInjector.injectHqTracker(fragment, new HqProfileTracker(analyticsTracker()));
        MatchesFragment2_MembersInjector.injectRefineTitleProvider(fragment, new RefineTitleProvider(application.getResources()));
        MatchesFragment2_MembersInjector.injectProfileDetailNavigator(fragment, new ProfileDetailNavigator(new ProfileDetailIntentFactory(application)));
        MatchesFragment2_MembersInjector.injectTabConfig(fragment, new ListingTabConfig(ExperimentBucket.A));
        MatchesFragment2_MembersInjector.injectEventBus(fragment, new SwipeParadigmTracker(analyticsTracker()));
        MatchesFragment2_MembersInjector.injectProfileCache(fragment, similarProfilesCache());
        // The device config takes the application and the fixed bucket A.
        MatchesFragment2_MembersInjector.injectDeviceInfo(fragment, new DeviceConfig(application, ExperimentBucket.A));
    }

    public void inject(SwipeMatchesContainerFragment fragment) {
        fragment.viewModelFactory = viewModelFactory();
    }

    public void inject(SwipeMatchesOnboardingFragment fragment) {
        fragment.viewModelFactory = viewModelFactory();
    }

    public void inject(RedirectionProfileDetailFragment fragment) {
        fragment.viewModelFactory = viewModelFactory();
    }

    public void inject(ProfileDetailActivity3 activity) {
        activity.viewModelFactory = viewModelFactory();
        // The cached pending action, the same one each relationship view model holds.
        activity.pendingAction = pendingAction();
        activity.appRatingLauncher = new AppRatingLauncher(application);
    }

    /** The detail pager; the true-view and similar-profiles experiments stay on A, auto-move and the new-matches redirect on their stored buckets. */
    public void inject(ProfileDetailPagerFragment2 fragment) {
        MatchesMembersInjector.injectEventJourneyFactory(fragment, new EventJourneyFactory());
        MatchesMembersInjector.injectZalvaraMeetTracker(fragment, new meettracker.GlobalBroadcast());
        MatchesMembersInjector.injectMeetTrackerVOIP(fragment, getMeetVoipTracker());
        BaseProfilePagerFragmentMembersInjector.injectNavigator(fragment, new AppRatingLauncher(application));
        // premium_profile_auto_move is looked up at injection. When nothing is stored, the pager
        // gets A.
        BaseProfilePagerFragmentMembersInjector.injectExperimentBucket(fragment, autoMoveBucket());
        BaseProfilePagerFragmentMembersInjector.injectPresenter(fragment, new MalePaStatusUseCase(application));
        // new_matches_redirect is looked up at injection, with A when nothing is stored.
        BaseProfilePagerFragmentMembersInjector.injectRouter(fragment, new NewMatchesRedirectExperimentCase(storedBucket("new_matches_redirect")));
        BaseProfilePagerFragmentMembersInjector.injectPreferenceHelper(fragment, AppPreferenceHelper.getInstance(application));
        BaseProfilePagerFragmentMembersInjector.injectDetailHelper(fragment, new ZalvaraCaresStateManager(preferenceHelper()));
        BaseProfilePagerFragmentMembersInjector.injectTracker(fragment, new ExperimentGate(ExperimentBucket.A));
        BaseProfilePagerFragmentMembersInjector.injectEventBus(fragment, analyticsTracker());
        BaseProfilePagerFragmentMembersInjector.injectTrueViewTracking(fragment, new TrueViewTracking(new MemberRepository2(preferenceHelper())));
        BaseProfilePagerFragmentMembersInjector.injectTruVuTracking(fragment, new TruVuNewTrackingCase(ExperimentBucket.A));
        BaseProfilePagerFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactory());
    }

    /** The daily-recommendation pager; the similar-profiles and true-view experiments stay on A, auto-move on its stored bucket. */
    public void inject(DRRedesignPagerFragment fragment) {
        MatchesMembersInjector.injectEventJourneyFactory(fragment, new EventJourneyFactory());
        MatchesMembersInjector.injectZalvaraMeetTracker(fragment, new meettracker.GlobalBroadcast());
        MatchesMembersInjector.injectMeetTrackerVOIP(fragment, getMeetVoipTracker());
        BaseDRPagerFragmentMembersInjector.injectNavigator(fragment, new AppRatingLauncher(application));
        // The same auto-move lookup as the detail pager, so both pagers follow one stored bucket.
        BaseDRPagerFragmentMembersInjector.injectExperimentBucket(fragment, autoMoveBucket());
        BaseDRPagerFragmentMembersInjector.injectPreferenceHelper(fragment, AppPreferenceHelper.getInstance(application));
        BaseDRPagerFragmentMembersInjector.injectTracker(fragment, new ExperimentGate(ExperimentBucket.A));
        BaseDRPagerFragmentMembersInjector.injectEventBus(fragment, analyticsTracker());
        BaseDRPagerFragmentMembersInjector.injectTrueViewTracking(fragment, new TrueViewTracking(new MemberRepository2(preferenceHelper())));
        BaseDRPagerFragmentMembersInjector.injectTruVuTracking(fragment, new TruVuNewTrackingCase(ExperimentBucket.A));
        fragment.viewModelFactory = viewModelFactory();
    }

    public void inject(StackConnectedListBottomsheet sheet) {
        sheet.viewModelFactory = viewModelFactory();
        sheet.analyticsHelper = new ProfileDetailIntentFactory(application);
    }

    public void inject(NearMeMatchesFragment fragment) {
        fragment.profileRepo = profileDetailViewModelApi();
    }

    public void inject(SearchByCriteriaFragment fragment) {
        fragment.viewModelFactory = viewModelFactory();
        MatchesMembersInjector.injectEventJourneyFactory(fragment, new EventJourneyFactory());
    }

    /** The stack inbox; its sorting and premium pitches on bucket B as its view model has them, the other experiments on A. */
    public void inject(StackInboxFragment fragment) {
        // One Kafka tracker, given to the injector and also used inside the received-filters
        // tracking.
        SnowPlowKafkaTracker kafkaTracker = new SnowPlowKafkaTracker(getEventTrackingClient(), preferenceHelper(), appExecutors().networkIO());
        // The injector takes its providers in a fixed order. Several have the same type, such as
        // the ExperimentBucket ones, so a swapped pair would still compile; keep the order when
        // editing.
        new StackInboxFragment_MembersInjector(EventJourneyFactory::new, meettracker.GlobalBroadcast::new, this::getMeetVoipTracker,
                () -> PremiumPitchType.PLANS, this::viewModelFactory, () -> AppPreferenceHelper.getInstance(application),
                () -> viewModelFactory().create(ViewContactViewModel.class), () -> new AppRatingLauncher(application),
                InboxFilterAndSortKibanaTracking::new, () -> ExperimentBucket.A, this::inboxTabPositionUseCase, ProjectTracking::new,
                () -> kafkaTracker, () -> new ExpiringInterestCase(storedBucket("expiring_interest")), () -> new ProfileDetailIntentFactory(application),
                () -> new InboxReceivedFiltersTracking(new ProjectTracking(), kafkaTracker), () -> new InboxStackPremiumPitchCase(ExperimentBucket.B),
                () -> new NewInvitationRedirectionCase(ExperimentBucket.A), this::preferenceHelper, () -> new InboxSortingCase(ExperimentBucket.B),
                () -> ExperimentBucket.A, () -> ExperimentBucket.A, this::decoratedProfileLoader, () -> new ExpiringInterestCase(storedBucket("expiring_interest")))
                .injectMembers(fragment);
        // Set directly after injectMembers, with a use case that is new for each injection.
        fragment.expiringInterestUseCase = getExpiringInterestUseCase();
    }

    public void inject(StackProfileViewHolder holder) {
        // Each holder gets its own relationship view model, built over the shared repository,
        // connect queue and pending action.
        holder.relationshipViewModel = obviTroViewModel();
        holder.preferenceHelper = preferenceHelper();
        // expiring_interest is looked up for each holder, with A when nothing is stored.
        holder.expiringInterestCase = new ExpiringInterestCase(storedBucket("expiring_interest"));
    }

    public void inject(PremiumPitchStackProfileViewHolder holder) {
        holder.prefHelper = preferenceHelper();
    }

    public void inject(ExpiringInboxListFragmentV2 fragment) {
        fragment.preferenceHelper = preferenceHelper();
        fragment.projectTracking = new ProjectTracking();
        fragment.expiringInterestCase = new ExpiringInterestCase(storedBucket("expiring_interest"));
        // This fragment's Kafka tracker is new for each injection.
        fragment.kafkaTracker = new SnowPlowKafkaTracker(getEventTrackingClient(), preferenceHelper(), appExecutors().networkIO());
        fragment.viewModelFactory = viewModelFactory();
        MatchesMembersInjector.injectEventJourneyFactory(fragment, new EventJourneyFactory());
    }

    public void inject(NewPremiumPitch3 sheet) {
    }

    public void inject(NewPremiumPitch sheet) {
        sheet.meetTrackerVOIP = getMeetVoipTracker();
    }

    public void inject(NewPremiumPitch2 sheet) {
        sheet.meetTrackerVOIP = getMeetVoipTracker();
    }

    /** The v1 inbox listing; its sorting on bucket B as the stack inbox has it. */
    public void inject(MultiInboxListingFragment fragment) {
        // Both inbox trackings below get this one Kafka tracker.
        SnowPlowKafkaTracker kafkaTracker = new SnowPlowKafkaTracker(getEventTrackingClient(), preferenceHelper(), appExecutors().networkIO());
        fragment.inboxQROpenCloseTracking = new InboxQROpenCloseTracking(new ProjectTracking(), kafkaTracker);
        // The fragment's view model field gets a ProfileIdNavigation built over the cached profile
        // detail repo.
        fragment.viewModel = new ProfileIdNavigation(application, getProfileDetailRepo(), analyticsTracker(), profileOptionsUseCase());
        fragment.profileDetailsIntentHandler = new ProfileDetailIntentFactory(application);
        fragment.onProfilePhotoStatusChange = new ProfileLorreDorGate(new GamificationChecker(preferenceHelper()), photoStatusSource());
        fragment.inboxReceivedFiltersTracking = new InboxReceivedFiltersTracking(new ProjectTracking(), kafkaTracker);
        fragment.sortScreenTracking = new InboxFilterAndSortKibanaTracking();
        fragment.inboxListingDefaultFilterCase = new InboxListingDefaultFilterCase();
        // The inbox helper is the sorting case on bucket B.
        fragment.inboxListingHelper = new InboxSortingCase(ExperimentBucket.B);
        fragment.trackerManager = analyticsTracker();
        fragment.iPreferenceHelper = preferenceHelper();
        fragment.contextualPhotoLauncher = new ContextualPhotoLauncher(preferenceHelper());
        fragment.newInvitationNotificationRedirectionCase = new NewInvitationRedirectionCase(ExperimentBucket.A);
        fragment.inboxTabPositionUseCase = inboxTabPositionUseCase();
        MatchesMembersInjector.injectEventJourneyFactory(fragment, new EventJourneyFactory());
    }

    private InboxTabPositionUseCase inboxTabPositionUseCase() {
        // Builds tab items from the expiring_interest bucket looked up now and the invitation
        // redirect fixed on A. ProfileListContainerFragment builds its TabItemsFactory from the
        // same parts.
        return new InboxTabPositionUseCase(new TabItemsFactory(new TitleMapper(), AppPreferenceHelper.getInstance(application), preferenceUtil(),
                new ExpiringInterestCase(storedBucket("expiring_interest")), new NewInvitationRedirectionCase(ExperimentBucket.A)));
    }

    /** One for the app, so what one chat screen sends the others show. */
    private synchronized ChatMessageRepository chatMessageRepository() {
        if (chatMessageRepository == null) {
            // ProfileDetailRepo gets this same instance.
            chatMessageRepository = new ChatMessageRepository(getRetrofit(), soaHeaderBundleProvider, preferenceHelper(), appCoroutineDispatchers());
        }
        return chatMessageRepository;
    }

    /** The profile lists and profiles kept on the device, loaded from the backend (AppModule binds it as ProfileDetailViewModelApi). */
    /** The similar-profiles pages, kept per profile across the lists that ask for them. */
    private synchronized ZalveTiaRepository zalveTiaRepository() {
        if (zalveTiaRepository == null) {
            // Built over the shared profile detail repo and profile dao with its own page cache,
            // which therefore lasts as long as the component.
            zalveTiaRepository = new ZalveTiaDetailRepo(appExecutors(), new PaginatorCache(), new ZalveTiaApiImpl(preferenceHelper()),
                    new ErrorLabelRepo(), appCoroutineDispatchers().getIo(), getProfileDetailRepo(), getRoomAppDatabase().profileDao());
        }
        return zalveTiaRepository;
    }

    public synchronized ProfileDetailRepo getProfileDetailRepo() {
        // The nested getters below lock this same component, and Java locks are reentrant, so
        // building here does not block on them.
        if (profileDetailRepo == null) {
            // Every dao comes from the single database.
            RoomAppDatabase db = getRoomAppDatabase();
            // One count repo, shared by the detail repo and its most-preferred tracking.
            ProfileListCountRepo counts = new ProfileListCountRepo(localCountDataProvider());
            // Also takes the page repository, the most-preferred toggle, the chat repository and
            // both matches events, so its first call builds any of these not yet built.
            profileDetailRepo = new ProfileDetailRepo(appExecutors(), preferenceHelper(), db.profileDao(), db.phonebookDao(),
                    pageRepository(), db.profileTypeDao(), getProfileRepository(), mostPreferredToggle(), counts, preferenceUtil(),
                    new ErrorLabelRepo(), db.inboxDataDao(), db.chatDataDao(), chatMessageRepository(),
                    new MostPreferredTracking(analyticsTracker(), counts), new ImageFetcher(application), db.meetsDao(),
                    new OnboardingApi(getProfileRepository()), new BulkInterestTriggerProvider(preferenceUtil()),
                    new BatchApi(getRetrofit(), soaHeaderBundleProvider), matchesCoachMark, matchesNudge,
                    appCoroutineDispatchers().getDiskIO());
        }
        return profileDetailRepo;
    }

    private synchronized LocalCountDataProvider localCountDataProvider() {
        // getCountRepo() fills this same field under the same lock, so the two methods build at
        // most one provider between them.
        if (localCountDataProvider == null) {
            localCountDataProvider = new LocalCountDataProvider();
        }
        return localCountDataProvider;
    }

    /** Profiles as the chat list shows them, from the backend's profiles endpoint. */
    private ProfileLoader chatProfileLoader() {
        // Each profile lookup returns a new LiveData that starts as loading and gets the backend
        // answer later.
        return (profileId, decorator, recordView) -> {
            // Starting with Resource.loading means observers see a loading state before the
            // request ends.
            MutableLiveData<Resource<Profile>> profile = new MutableLiveData<>(Resource.loading(null));
            // postValue is used because the answer arrives on a network executor thread. The raw
            // cast retypes the repository's result as Resource<Profile>, and each lookup sends a
            // new request.
            appExecutors().networkIO().execute(() -> profile.postValue((Resource<Profile>) (Resource) getProfileRepository()
                    .getCompleteProfile(preferenceHelper().getMemberId(), profileId, decorator, "", "")));
            return profile;
        };
    }

    /** Profiles as the inbox lists keep them on the device, decorated with the member's own picture. */
    private ProfileLoader decoratedProfileLoader() {
        // Both sources get the same profile dao.
        ProfileDao dao = getRoomAppDatabase().profileDao();
        // The two sources sit in a HashSet, which gives them no set order.
        return new DecoratedProfileRepo(preferenceHelper(), preferenceUtil(),
                new HashSet<>(Arrays.asList(new InboxProfileSource(dao, profileDetailViewModelApi()), new SearchProfileSource(dao, profileDetailViewModelApi()))));
    }

    private ProfileChatListItemViewModel profileChatListItemViewModel() {
        // One checker feeds both the gamification rule and the photo gate.
        GamificationChecker checker = new GamificationChecker(preferenceHelper());
        // The block use case gets a new RequestAPI proxy. The chat repository and the photo status
        // source are the shared ones.
        return new ProfileChatListItemViewModel(chatProfileLoader(), chatMessageRepository(), appCoroutineDispatchers(),
                new MemberRepository(preferenceHelper()),
                new BlockProfileUseCase(getRetrofit().create(RequestAPI.class), soaHeaderBundleProvider, preferenceHelper()),
                new GamificationRule(checker), new ProfileLorreDorGate(checker, photoStatusSource()));
    }

    /** The app's one Retrofit, on the API base URL of the string resource api_base_url; answers come on the main thread. */
    public synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(application.getString(R.string.api_base_url))
                    .client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }

    private LoginApi getLoginApi() {
        // Each call creates a new service proxy over the shared Retrofit.
        return getRetrofit().create(LoginApi.class);
    }

    private ForgotPasswordApi forgotPasswordApi() {
        return getRetrofit().create(ForgotPasswordApi.class);
    }

    public synchronized ConfigRepository getConfigRepository() {
        if (configRepository == null) {
            // Cached, so AuthRepository and the MainActivity LorreDor repository share one config
            // repository.
            configRepository = new ConfigRepositoryImpl(getRetrofit(), soaHeaderBundleProvider);
        }
        return configRepository;
    }

    public DeviceApiClient getDeviceApiClient() {
        // Each call builds a new client over the shared Retrofit.
        return new DeviceApiClient(getRetrofit());
    }

    public EventTrackingClient getEventTrackingClient() {
        // Every tracker below that asks for this gets its own client over the shared Retrofit and
        // header provider.
        return new EventTrackingClient(getRetrofit(), soaHeaderBundleProvider);
    }

    public synchronized CountRepo getCountRepo() {
        // Fills the count provider directly instead of calling localCountDataProvider(); both
        // methods lock this component, so they still share one instance.
        if (localCountDataProvider == null) {
            localCountDataProvider = new LocalCountDataProvider();
        }
        // The CountRepo and its remote provider are new on each call. Both the collector and the
        // repo get the shared count provider, and expiring_interest is looked up now.
        return new CountRepo(new CountRemoteDataProvider(getRetrofit().create(CountBatchApi.class), preferenceHelper(),
                localCountDataProvider, new TabCountCollector(localCountDataProvider), new ProfileTypeChecker(),
                appCoroutineDispatchers().getNetworkIO(), new ExpiringInterestCase(storedBucket("expiring_interest"))), localCountDataProvider);
    }

    public DraftSettingsRepo getDraftSettingsRepo() {
        // Each call builds a new repo with a new DraftSettingsApi proxy.
        return new DraftSettingsRepo(preferenceHelper(), getRetrofit().create(DraftSettingsApi.class), soaHeaderBundleProvider);
    }

    /** The session: stored credentials, silent re-login and the launch batch. */
    public synchronized AuthRepository getAuthRepository() {
        if (authRepository == null) {
            // One ExperimentStore feeds the saver, the RUM reporter and the launch-key lambda.
            ExperimentStore experimentStore = new ExperimentStore(application);
            // The launch-key bucket is a lambda, so it is resolved when AuthRepository asks for
            // it, not here. The draft settings repo is new, while the config repo and the member
            // photo repository are the cached ones.
            authRepository = new AuthRepository(new MemberRepository(preferenceHelper()),
                    PrefSaverOld_Factory.newInstance(preferenceUtil(), new ExperimentStore2(), experimentStore,
                            preferenceHelper(), new RumExperimentReporter(experimentStore)), new BatchApi(getRetrofit(), soaHeaderBundleProvider),
                    new login.LoginApi(getLoginApi(), soaHeaderBundleProvider), appExecutors(), preferenceHelper(),
                    new PrefStore(application), new PromotionalRepositoryImpl(preferenceUtil(),
                            new StoppageRemoteDataSource(getRetrofit(), soaHeaderBundleProvider)),
                    getDraftSettingsRepo(), new SaveViewConfig(preferenceUtil()), preferenceUtil(),
                    () -> new ExperimentBucketResolver().getLaunchKeyBucket(experimentStore),
                    new auth.DeeplinkAppLaunchTracking(preferenceUtil()), new AuthDataHolder(), getConfigRepository(),
                    new AndroidCacheRepository(preferenceUtil()), memberPhotoRepository(),
                    appCoroutineDispatchers());
        }
        return authRepository;
    }

    /** The profile lists and profiles from the backend (AppModule binds ProfileApi as ProfileRepository). */
    public synchronized ProfileRepository getProfileRepository() {
        if (profileRepository == null) {
            // The first call builds the backend ProfileApi over the shared Retrofit and the header
            // provider.
            profileRepository = appModule.bindPhotoApi(new ProfileApi(getRetrofit(), soaHeaderBundleProvider));
        }
        return profileRepository;
    }

    private IPreferenceHelper preferenceHelper() {
        // Not stored in a field; every call goes to AppPreferenceHelper.getInstance with the
        // application.
        return AppPreferenceHelper.getInstance(application);
    }

    public synchronized AppCoroutineDispatchers appCoroutineDispatchers() {
        if (appCoroutineDispatchers == null) {
            // One dispatcher set, shared by the repositories and fragments that take dispatchers
            // here.
            appCoroutineDispatchers = new AppCoroutineDispatchers();
        }
        return appCoroutineDispatchers;
    }

    private PreferenceUtil preferenceUtil() {
        // Not stored in a field; every call goes to PreferenceUtil.getInstance.
        return PreferenceUtil.getInstance(application);
    }

    private synchronized TrackerManager trackerManager() {
        if (trackerManager == null) {
            // Only the login activity and its deep-link tracking get this cached tracker.
            trackerManager = new TrackerManager();
        }
        return trackerManager;
    }

    private synchronized AppExecutors appExecutors() {
        if (appExecutors == null) {
            // One executor set for the component.
            appExecutors = new AppExecutors();
        }
        return appExecutors;
    }

    /** The app's local database, opened once. */
    public synchronized RoomAppDatabase getRoomAppDatabase() {
        if (roomAppDatabase == null) {
            // Opens app_database with Room's default settings. Room's default refuses queries on
            // the main thread, so the daos handed out here must be used off it.
            roomAppDatabase = Room.databaseBuilder(application, RoomAppDatabase.class, "app_database").build();
        }
        return roomAppDatabase;
    }

    /** The relationships of the logged-in member, shared by every screen; built as AppModule provides it. */
    public synchronized RelationshipRepository getRelationshipRepository() {
        if (relationshipRepository == null) {
            // The RelationshipDao, ErrorLabelRepo and other new parts are made once, together with
            // the repository.
            relationshipRepository = appModule.bindRelationshipRepository(appModule.provideRelationshipRepository(
                    getRetrofit().create(RequestAPI.class), new RelationshipDao(), appExecutors(), AppPreferenceHelper.getInstance(application),
                    requestBodyPreparer(), new PremiumMessagePreferenceWriter(), new ErrorLabelRepo(), getRoomAppDatabase().profileDao(),
                    pageRepository(), analyticsTracker(), new SendChatCodePacket()));
        }
        return relationshipRepository;
    }

    /** The received interests running out, the member's coach-mark flag and accepting them all. */
    public ExpiringInterestUseCase getExpiringInterestUseCase() {
        // Builds a new use case on each call, over the shared relationship repository and profile
        // detail repo. The local auto-connect part gets new relationship state machines.
        return new ExpiringInterestUseCase(new ExpiringInterestRepo(getRetrofit().create(ExpiringInterestApi.class),
                requestBodyPreparer(), preferenceHelper(), profileDetailViewModelApi(), getRelationshipRepository(),
                analyticsTracker(), appCoroutineDispatchers().getNetworkIO()), preferenceHelper(),
                new LocalAutoConnectUsecase(new RelationshipAutoConnectMachine(), new RelationshipStateMachine(), profileDetailViewModelApi(),
                        getRelationshipRepository(), appCoroutineDispatchers().getDiskIO()), new AndroidCacheUsecase(preferenceUtil()));
    }

    public FocUseCase getFocUseCase() {
        // A new FOC use case for each caller, over a new ExperimentStore and the shared
        // relationship repository.
        return new FocUseCase(analyticsTracker(), new ExperimentStore(application), getRelationshipRepository());
    }

    public AnalyticsTracker getAnalyticsTracker() {
        return analyticsTracker();
    }

    private AnalyticsTracker analyticsTracker() {
        // Builds a new tracker and three sub-trackers on every call. They share one
        // MemberRepository2 and the cached executors.
        MemberRepository2 memberRepo = new MemberRepository2(preferenceHelper());
        return new AnalyticsTracker(getEventTrackingClient(), preferenceHelper(), appExecutors(), java.util.Arrays.asList(
                new AppLaunchToDestinationTracker(appExecutors(), memberRepo), new BannerStoppageTracker(appExecutors(), memberRepo),
                new ProfileEventsTracker(new TrueViewTracking(memberRepo), appExecutors())));
    }

    private synchronized ConnectQueueManager connectQueueManager() {
        if (connectQueueManager == null) {
            // The queue sends its connects through the shared relationship repository.
            connectQueueManager = new ConnectQueueManager(getRelationshipRepository());
        }
        return connectQueueManager;
    }

    private synchronized PendingAction pendingAction() {
        if (pendingAction == null) {
            pendingAction = new PendingAction();
        }
        return pendingAction;
    }

    private ProfilePagerViewModel profilePagerViewModel() {
        // Membership is fixed when the view model is built: PREMIUM when isMemberPremium is true,
        // FREE otherwise.
        MembershipTagEnum membership = MemberPremiumKt.isMemberPremium(preferenceHelper()) ? MembershipTagEnum.PREMIUM : MembershipTagEnum.FREE;
        // Paging state is new. The auto-move bucket is looked up now, and the global broadcast is
        // the cached one.
        return ProfileOptionsPresenterFactory.newInstance(appModule.bindProfilePagerLogic(ProfilePagerLogic_Factory.newInstance(profileDetailViewModelApi())), new PaginationState(),
                profileOptionsUseCase(), membership, new RelationshipTipHelper(application.getResources()),
                profileDetailViewModelApi(), pageRepository(), analyticsTracker(), autoMoveBucket(), new DrAddonUseCase(),
                appCoroutineDispatchers(), globalBroadcast(), preferenceHelper());
    }

    private ExperimentBucket storedBucket(String key) {
        // Looks key up in a new ExperimentStore and falls back to A. For example, with no stored
        // expiring_interest, ExpiringInterestCase gets A.
        ExperimentBucket bucket = new ExperimentStore(application).getBucket(key);
        return bucket != null ? bucket : ExperimentBucket.A;
    }

    /** The bucket of the auto-move to the next profile after a connect. */
    private ExperimentBucket autoMoveBucket() {
        return storedBucket("premium_profile_auto_move");
    }

    private synchronized GlobalBroadcast globalBroadcast() {
        if (globalBroadcast == null) {
            // One broadcast, shared by the profile pager view models and MoreMatchesFragment.
            globalBroadcast = new GlobalBroadcast();
        }
        return globalBroadcast;
    }

    /** The relationship CTA's view model of a listing card. */
    public ObviTroViewModel cardRelationshipViewModel() {
        // Builds a new view model on each call, just as the private builder does.
        return obviTroViewModel();
    }

    private ObviTroViewModel obviTroViewModel() {
        // Membership is fixed when the view model is built: a member who is premium then gets
        // PREMIUM and keeps it for that instance.
        MembershipTagEnum membership = MemberPremiumKt.isMemberPremium(preferenceHelper()) ? MembershipTagEnum.PREMIUM : MembershipTagEnum.FREE;
        // The instances share the relationship repository, the connect queue, the pending action
        // and the executors. The options use case, the tracker and the expiring-interest case are
        // new for each instance.
        return new ObviTroViewModel(new RelationshipModel(getRelationshipRepository()), profileOptionsUseCase(),
                analyticsTracker(), appModule.bindConnectQueue(connectQueueManager()), ExperimentBucket.A, membership, new ExpiringInterestCase(storedBucket("expiring_interest")),
                pendingAction(), appExecutors());
    }

    /** The detail header card's view model. */
    public ProfileDetailViewModel profileDetailViewModel() {
        // application::getString is the string lookup, so labels come from the application's
        // resources.
        return new ProfileDetailViewModel(photoRequestUseCase(), profileOptionsUseCase(),
                application::getString, new StringConstants(), analyticsTracker(), preferenceUtil(),
                new AlbumGamificationUseCase(preferenceHelper()), new GamificationChecker(preferenceHelper()),
                new ProfilePhotoGamificationTracker(analyticsTracker()), new ExpiringTagUseCase());
    }

    /** The inbox card's view model. */
    public InboxListCardViewModelV2 inboxListCardViewModel() {
        // Profiles come from the backend chat loader, and the bucket stays A.
        return new InboxListCardViewModelV2(profileDetailViewModelApi(), photoRequestUseCase(), application::getString, new StringConstants(),
                profileOptionsUseCase(), chatProfileLoader(), ExperimentBucket.A);
    }

    /** The listing and DR cards' view model, with their menu labels. */
    public ProfileActionLabelResolver profileActionLabelResolver() {
        // Built from the same parts as profileDetailViewModel(), but as a
        // ProfileActionLabelResolver for the listing and DR cards.
        return new ProfileActionLabelResolver(photoRequestUseCase(), profileOptionsUseCase(),
                application::getString, new StringConstants(), analyticsTracker(), preferenceUtil(),
                new AlbumGamificationUseCase(preferenceHelper()), new GamificationChecker(preferenceHelper()),
                new ProfilePhotoGamificationTracker(analyticsTracker()), new ExpiringTagUseCase());
    }

    /** The mini card's view model, as AppModule binds it. */
    public ProfileCardContract profileCardContract() {
        return appModule.bindViewModel(new ProfileOptionsViewModel(new GamificationChecker(preferenceHelper())));
    }

    private PhotoRequestUseCase2 photoRequestUseCase() {
        // get() is called right away, so every call builds a new use case and a new photo request
        // repo with its own RequestAPI proxy.
        return appModule.bindPhotoRequestUseCase(PhotoRequestUseCase_Factory.create(() -> appModule.bindPhotoRepo(new PhotoRequestRepoImpl(
                getRetrofit().create(RequestAPI.class), soaHeaderBundleProvider, preferenceHelper())), this::appExecutors).get());
    }

    private IProfileOption.UseCase profileOptionsUseCase() {
        // Builds a new options use case on each call, over the shared relationship repository and
        // a new ReportProfile.
        return appModule.bindProfileOptionsUseCase(new ProfileOptionsUseCase(getRelationshipRepository(),
                new ReportProfile(getRetrofit(), soaHeaderBundleProvider, preferenceHelper())));
    }

    private ProfileDetailViewModelApi profileDetailViewModelApi() {
        // Hands the cached ProfileDetailRepo through AppModule.bindProfileRepo, so the lists,
        // cards and view models all start from that one repo.
        return appModule.bindProfileRepo(getProfileDetailRepo());
    }

    private RequestBodyPreparer requestBodyPreparer() {
        // The body preparer gets the application's preference helper and is built anew on each
        // call.
        return appModule.provideRequestBodyPreparer(AppPreferenceHelper.getInstance(application));
    }

    private ViewModelProvider.Factory viewModelFactory() {
        // A new factory and map on each call; this component caches none of the view models they
        // build. Any reuse is ViewModelProvider's, per ViewModelStore.
        return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    public void injectAchievementSplashActivity(AchievementSplashActivity achievementSplashActivity) {
        achievementSplashActivity.viewModelFactory = viewModelFactory();
        achievementSplashActivity.regPageIntentSelector = new RegPageIntentSelector();
    }

    public void injectMainActivity(MainActivity mainActivity) {
        // The LorreDor repository is new for each injection and built over the cached config
        // repository.
        mainActivity.profileLorreDorRepository = new ProfileLorreDorRepositoryImpl(preferenceHelper(), getConfigRepository());
        // The starter gets the shared dispatchers, and the activity gets the cached
        // AuthRepository.
        mainActivity.mainActivityStarter = new MainActivityStarter(appCoroutineDispatchers());
        mainActivity.authRepository = getAuthRepository();
    }

    /** The profile lists' paging state, shared by the screens that read and reload them. */
    private synchronized PageRepository pageRepository() {
        if (pageRepository == null) {
            pageRepository = new PageRepository();
        }
        return pageRepository;
    }

    /** Whether the matches list shows only the most preferred matches, as the member last saved it. */
    private synchronized MutableLiveData<Boolean> mostPreferredToggle() {
        if (mostPreferredToggle == null) {
            // The stored preference is read only when the LiveData is created; later changes to
            // the preference are not read again here.
            mostPreferredToggle = new MutableLiveData<>(preferenceHelper().isMostPreferredEnabled());
        }
        return mostPreferredToggle;
    }

    public void inject(BaseActivity baseActivity) {
        // A new Repository for each activity.
        baseActivity.repo = new Repository();
        baseActivity.trackerManager = analyticsTracker();
        baseActivity.eventJourneyFactory = new EventJourneyFactory();
    }

    public void inject(ChatWindowFragmentV2 fragment) {
        fragment.viewModelFactory = viewModelFactory();
        fragment.profileDetailsIntentHandler = new ProfileDetailIntentFactory(application);
        fragment.reportProfile = new ReportProfile(getRetrofit(), soaHeaderBundleProvider, preferenceHelper());
        fragment.dispatchersFactory = appCoroutineDispatchers();
        // A relationship view model of its own, over the shared repository and connect queue.
        fragment.relationshipViewModel = obviTroViewModel();
        fragment.preferenceHelper = AppPreferenceHelper.getInstance(application);
        // The repo and the fragment get the same meet manager.
        fragment.zalvaraMeetRepo = new ZalvaraMeetRepo(application, zalvaraMeetManager());
        fragment.zalvaraMeetManager = zalvaraMeetManager();
        fragment.meetPermissionState = meetPermissionState();
        // The premium pitch is PLANS, and the chat revamp and secondary experiments stay on A.
        fragment.premiumPitchType = PremiumPitchType.PLANS;
        fragment.chatUIRevampBucket = ExperimentBucket.A;
        fragment.secondaryExperimentBucket = ExperimentBucket.A;
        fragment.getProfilesForCall = new GetProfilesForCall();
        fragment.ctaTracking = new CtaTracking(analyticsTracker());
        fragment.chatWindowTracking = new ChatWindowTracking(analyticsTracker());
        // expiring_interest is looked up at injection, with A when nothing is stored.
        fragment.expiringInterestCase = new ExpiringInterestCase(storedBucket("expiring_interest"));
        fragment.appRatingLauncher = new AppRatingLauncher(application);
    }

    public void inject(ViewContactDialogFragment fragment) {
        fragment.tracker = analyticsTracker();
        fragment.viewModelFactory = viewModelFactory();
    }

    public void injectMatchesActivity2(MatchesActivity2 activity) {
        activity.viewModelFactory = viewModelFactory();
        activity.appRatingLauncher = new AppRatingLauncher(application);
    }

    public void inject(MoreMatchesToggleActivity activity) {
        activity.viewModelFactory = viewModelFactory();
        activity.pageRepo = pageRepository();
        // The activity gets both the cached toggle and the trigger. MoreMatchesViewModel and
        // ProfileDetailRepo get only the toggle.
        activity.mostPreferredToggle = mostPreferredToggle();
        activity.mostPreferredToggleTrigger = mostPreferredToggleTrigger;
    }

    public void inject(SearchActivity searchActivity) {
        searchActivity.viewModelFactory = viewModelFactory();
    }

    public void inject(InjectedRelationshipView injectedRelationshipView) {
    }

    public void inject(ProfileRelationshipViewManager profileRelationshipViewManager) {
    }

    public void inject(AlbumActivity activity) {
        activity.viewModelFactory = viewModelFactory();
        activity.preferenceHelper = AppPreferenceHelper.getInstance(application);
        // The album's CTA gets its own relationship view model over the shared parts.
        activity.relationshipViewModel = obviTroViewModel();
        activity.contextualPhotoLauncher = new ContextualPhotoLauncher(preferenceHelper());
        activity.focUsecase = getFocUseCase();
    }

    /** A profile page: similar profiles by the member's stored rv_gating bucket; the CTA's WhatsApp button stays off (bucket A). */
    public void inject(ProfileDetailFragment2 fragment) {
        // Runs the base injection first, then adds the contextual photo launcher.
        inject((BaseProfileDetailFragment2) fragment);
        fragment.contextualPhotoLauncher = new ContextualPhotoLauncher(preferenceHelper());
    }

    public void inject(BaseProfileDetailFragment2 fragment) {
        MatchesMembersInjector.injectEventJourneyFactory(fragment, new EventJourneyFactory());
        MatchesMembersInjector.injectZalvaraMeetTracker(fragment, new meettracker.GlobalBroadcast());
        MatchesMembersInjector.injectMeetTrackerVOIP(fragment, getMeetVoipTracker());
        fragment.viewModelFactory = viewModelFactory();
        // rv_gating is looked up at injection. The page's view model looks up the same key, so the
        // two agree unless the stored bucket changes between the two builds.
        fragment.rvGating = new SimilarProfilesRollout(storedBucket(ExperimentPreferenceEntry.KEY_EXPERIMENT_RV_GATING));
        fragment.allowProfileLorreDor = new GamificationChecker(preferenceHelper());
        // The same dictionary the page's view model holds.
        fragment.localZalveTiaDictionary = zalveTiaDictionary;
        fragment.relationshipViewModel = obviTroViewModel();
        fragment.focUsecase = getFocUseCase();
        fragment.malePaStatusUsecase = new MalePaStatusUseCase(application);
        fragment.whatsappCtaExperiment = ExperimentBucket.A;
        fragment.similarProfilesTracking = new SimilarProfilesTracking(analyticsTracker());
    }

    /** A daily recommendation's page: the old profile-view tracking and the CTA's WhatsApp button stay on bucket A. */
    public void inject(BaseDRFragment2 fragment) {
        MatchesMembersInjector.injectEventJourneyFactory(fragment, new EventJourneyFactory());
        MatchesMembersInjector.injectZalvaraMeetTracker(fragment, new meettracker.GlobalBroadcast());
        MatchesMembersInjector.injectMeetTrackerVOIP(fragment, getMeetVoipTracker());
        // The new profile-view tracking case is fixed to A.
        fragment.truvuNewtackingCase = new TruVuNewTrackingCase(ExperimentBucket.A);
        fragment.relationshipViewModel = obviTroViewModel();
        fragment.focUsecase = getFocUseCase();
        fragment.malePaStatusUsecase = new MalePaStatusUseCase(application);
        fragment.preferenceHelper = AppPreferenceHelper.getInstance(application);
        fragment.whatsappCtaExperiment = ExperimentBucket.A;
        fragment.myPhotosIntentSelector = new MyPhotosIntentSelector();
        fragment.allowProfileLorreDor = new GamificationChecker(preferenceHelper());
        fragment.viewModelFactory = viewModelFactory();
    }

    public void inject(DRProfileDetailFragment2 fragment) {
        // Runs the DR base injection first, then adds the contextual photo launcher.
        inject((BaseDRFragment2) fragment);
        fragment.contextualPhotoLauncher = new ContextualPhotoLauncher(preferenceHelper());
    }

    public void inject(PartnerPreferenceProfileDelegate.PartnerPreferenceProfileViewHolder holder) {
        holder.preferenceHelper = preferenceHelper();
        // This holder gets a FOC use case that is new for each injection.
        holder.appPreferences = getFocUseCase();
    }

    public void inject(ProfileCardDelegate.ProfileCardViewHolder holder) {
        // Card holders get the cached ProfileDetailRepo through bindProfileRepo.
        holder.repo = profileDetailViewModelApi();
    }

    public void inject(app.galnerio.adapter.ProfileCardAdapter.ProfileCardViewHolder holder) {
        holder.repo = profileDetailViewModelApi();
    }

    public void inject(relationship.scene.ProfileRelationshipViewManager profileRelationshipViewManager) {
    }

    public void inject(PremiumLoadMoreDelegate.PremiumLoadMoreViewHolder holder) {
        // The load-more holder gets the shared page repository.
        holder.pageRepo = pageRepository();
    }

    public void inject(StackProfileCardView view) {
        view.viewModel = profileDetailViewModel();
        view.relationshipViewModel = obviTroViewModel();
        view.preferenceHelper = AppPreferenceHelper.getInstance(application);
        view.malePaStatusUsecase = new MalePaStatusUseCase(application);
        // photo_loader is looked up at injection, and the next line falls back to A when nothing
        // is stored.
        ExperimentBucket photoLoader = new ExperimentStore(application).getBucket("photo_loader");
        view.photoLoaderExperiment = photoLoader != null ? photoLoader : ExperimentBucket.A;
        view.focUsecase = getFocUseCase();
        view.profileLorreDorTracker = new ProfilePhotoGamificationTracker(analyticsTracker());
        view.albumGamificationFragmentSelector = new AlbumGamificationFragmentSelector();
        view.myPhotosIntentSelector = new MyPhotosIntentSelector();
    }

    public void inject(caldevel.ProfileCarouselAdapter.ProfileViewHolder holder) {
    }

    public void inject(ProfileCardView view) {
        // Each card gets a new header view model and its own relationship view model.
        view.viewModel = profileDetailViewModel();
        view.focUsecase = getFocUseCase();
        view.expiringInterestProfileDetailsUseCase = new ExpiringInterestProfileDetailUseCase(preferenceHelper());
        view.preferenceHelper = AppPreferenceHelper.getInstance(application);
        // The WhatsApp experiment and the two-CTA premium experiment are both fixed at A for this
        // card.
        view.whatsappCtaExperiment = ExperimentBucket.A;
        view.caseATwoCtaPremium = ExperimentBucket.A;
        view.albumGamificationFragmentSelector = new AlbumGamificationFragmentSelector();
        view.myPhotosIntentSelector = new MyPhotosIntentSelector();
        // The repo field gets the shared relationship repository.
        view.repo = getRelationshipRepository();
        view.relationshipViewModel = obviTroViewModel();
    }

    public void inject(ProfileCardView2 view) {
        view.profileLorreDorTracker = new ProfilePhotoGamificationTracker(analyticsTracker());
        view.repo = getRelationshipRepository();
        view.whatsappCtaExperiment = ExperimentBucket.A;
        // The same photo_loader lookup as the stack card, so the two cards follow one stored
        // bucket.
        ExperimentBucket photoLoader = new ExperimentStore(application).getBucket("photo_loader");
        view.photoLoaderExperiment = photoLoader != null ? photoLoader : ExperimentBucket.A;
        view.focUsecase = getFocUseCase();
        view.malePaStatusUsecase = new MalePaStatusUseCase(application);
        view.preferenceHelper = AppPreferenceHelper.getInstance(application);
        view.myPhotosIntentSelector = new MyPhotosIntentSelector();
        view.albumGamificationFragmentSelector = new AlbumGamificationFragmentSelector();
    }

    public void inject(InboxListCardView view) {
        // Built from the same parts as inboxListCardViewModel(), but as an InboxProfileViewModel.
        view.viewModel = new InboxProfileViewModel(profileDetailViewModelApi(), photoRequestUseCase(), application::getString, new StringConstants(),
                profileOptionsUseCase(), chatProfileLoader(), ExperimentBucket.A);
        view.relationshipViewModel = obviTroViewModel();
        view.preferenceHelper = AppPreferenceHelper.getInstance(application);
        view.whatsappCtaExperiment = ExperimentBucket.A;
        view.myPhotosIntentSelector = new MyPhotosIntentSelector();
        view.focUsecase = getFocUseCase();
    }

    public void inject(InboxListCardViewV2 view) {
        // The v2 inbox card gets the InboxListCardViewModelV2 from inboxListCardViewModel().
        view.viewModel = inboxListCardViewModel();
        view.relationshipViewModel = obviTroViewModel();
        view.preferenceHelper = AppPreferenceHelper.getInstance(application);
        view.whatsappCtaExperiment = ExperimentBucket.A;
        view.expiringInterestCase = new ExpiringInterestCase(storedBucket("expiring_interest"));
        view.myPhotosIntentSelector = new MyPhotosIntentSelector();
        view.appRatingLauncher = new AppRatingLauncher(application);
        view.focUsecase = getFocUseCase();
    }

    public void inject(ProfileDetailsCardView2 view) {
        view.viewModel = profileDetailViewModel();
        view.repo = getRelationshipRepository();
        view.whatsappCtaExperiment = ExperimentBucket.A;
        view.expiringInterestProfileDetailsUseCase = new ExpiringInterestProfileDetailUseCase(preferenceHelper());
        view.preferenceHelper = AppPreferenceHelper.getInstance(application);
        view.relationshipViewModel = obviTroViewModel();
        view.myPhotosIntentSelector = new MyPhotosIntentSelector();
        view.focUsecase = getFocUseCase();
        view.profileLorreDorTracker = new ProfilePhotoGamificationTracker(analyticsTracker());
        view.albumGamificationFragmentSelector = new AlbumGamificationFragmentSelector();
    }

    public void inject(ProfileDetailsDrCardView2 view) {
        // The DR card gets a ProfileActionLabelResolver rather than the header view model the
        // other cards get.
        view.viewModel = profileActionLabelResolver();
        view.albumGamificationFragmentSelector = new AlbumGamificationFragmentSelector();
        view.relationshipViewModel = obviTroViewModel();
        view.repo = new ThreadNameFactory();
        view.whatsappCtaExperiment = ExperimentBucket.A;
        view.focUsecase = getFocUseCase();
        view.preferenceHelper = AppPreferenceHelper.getInstance(application);
        view.expiringInterestProfileDetailsUseCase = new ExpiringInterestProfileDetailUseCase(preferenceHelper());
        view.profileLorreDorTracker = new ProfilePhotoGamificationTracker(analyticsTracker());
        view.myPhotosIntentSelector = new MyPhotosIntentSelector();
    }

    public void inject(MiniProfileCardView view) {
        view.profileLorreDorTracker = new ProfilePhotoGamificationTracker(analyticsTracker());
        // Unlike the other cards, this one looks up its WhatsApp bucket in ExperimentStore, with A
        // when nothing is stored.
        view.whatsappExperiment = storedBucket(ExperimentPreferenceEntry.KEY_EXPERIMENT_WHATSAPP_CTA);
        // view_contact_on_carousel is looked up at injection, and the next line falls back to A.
        ExperimentBucket viewContact = new ExperimentStore(application).getBucket("view_contact_on_carousel");
        view.viewContactOnCarouselExperiment = viewContact != null ? viewContact : ExperimentBucket.A;
        view.repo = new ThreadNameFactory();
        view.relationshipViewModel = obviTroViewModel();
        view.preferenceHelper = AppPreferenceHelper.getInstance(application);
        view.focUsecase = getFocUseCase();
    }

    public void inject(ROGProfileScreeningFragment rogProfileScreeningFragment) {
        rogProfileScreeningFragment.viewModelFactory = viewModelFactory();
    }

    public void inject(NewLoginActivity newLoginActivity) {
        newLoginActivity.viewModelFactory = viewModelFactory();
        // The cached TrackerManager, not the AnalyticsTracker the other screens get.
        newLoginActivity.trackerManager = trackerManager();
        newLoginActivity.deeplinkAppLaunchTracking = new DeeplinkAppLaunchTracking(trackerManager());
        newLoginActivity.appExecutors = appExecutors();
        newLoginActivity.loginApi = getLoginApi();
        // The login gets the cached DRRepo, the same instance the DR screens and the DR view model
        // use.
        newLoginActivity.repo = drRepo();
    }

    public void inject(ForgotPasswordPreOtpActivity forgotPasswordPreOtpActivity) {
        forgotPasswordPreOtpActivity.viewModelFactory = viewModelFactory();
        forgotPasswordPreOtpActivity.regPageIntentSelector = new RegPageIntentSelector();
    }

    public void inject(ForgotPasswordOtpActivity forgotPasswordOtpActivity) {
        forgotPasswordOtpActivity.viewModelFactory = viewModelFactory();
    }

    public void inject(ResetPswdActivity resetPswdActivity) {
        resetPswdActivity.viewModelFactory = viewModelFactory();
    }

    private LayerConfirmEmailCtaActions layerConfirmEmailCtaActions() {
        // Each call builds new actions with a new Api proxy and the header provider.
        return new LayerConfirmEmailCtaActions(getRetrofit().create(LayerConfirmEmailCtaActions.Api.class), preferenceUtil(),
                soaHeaderBundleProvider);
    }

    private UpdateEmailCtaActions updateEmailCtaActions() {
        // The update-email actions wrap a new confirm-email actions object.
        return new UpdateEmailCtaActions(layerConfirmEmailCtaActions());
    }

    public void inject(UpdateEmailCtaView updateEmailCtaView) {
        // The view's actions and its factory's view model each get their own actions object.
        updateEmailCtaView.actions = updateEmailCtaActions();
        updateEmailCtaView.viewModelFactory = viewModelFactory();
    }

    public void inject(LayerConfirmEmailCtaView layerConfirmEmailCtaView) {
        layerConfirmEmailCtaView.actions = layerConfirmEmailCtaActions();
        layerConfirmEmailCtaView.viewModelFactory = viewModelFactory();
    }

    public void inject(NewNumberVerificationActivity newNumberVerificationActivity) {
        newNumberVerificationActivity.viewModelFactory = viewModelFactory();
    }

    public void inject(PhoneVerifiedFragment phoneVerifiedFragment) {
        phoneVerifiedFragment.viewModelFactory = viewModelFactory();
        phoneVerifiedFragment.makeBlurState = new GamificationRule(new GamificationChecker(preferenceHelper()));
    }

    public void inject(PhoneVerifyGamificationFragment phoneVerifyGamificationFragment) {
        phoneVerifyGamificationFragment.viewModelFactory = viewModelFactory();
    }

    public void inject(AccountDeleteActivity accountDeleteActivity) {
        // get() is called right away, so the API is built at injection. Its preference helper is
        // looked up through the lambda.
        accountDeleteActivity.accountDeleteAPI = AccountDeleteAPI_Factory.create(
                this::getRetrofit, () -> AppPreferenceHelper.getInstance(application), soaHeaderBundleProvider).get();
        // The activity gets the cached AuthRepository.
        accountDeleteActivity.authRepository = getAuthRepository();
    }

    /** What the registration pages collect, shared by the screen and its pages. */
    private synchronized RegistrationInputDataHolder registrationInputDataHolder() {
        if (registrationInputDataHolder == null) {
            registrationInputDataHolder = new RegistrationInputDataHolder();
        }
        return registrationInputDataHolder;
    }

    private GuestRepository guestRepository() {
        // A new guest repository for each call, with a new ForgotPasswordApi proxy.
        return new GuestRepository(forgotPasswordApi(), preferenceUtil());
    }

    private synchronized ApiGateway apiGateway() {
        if (apiGateway == null) {
            apiGateway = new ApiGateway();
        }
        return apiGateway;
    }

    public RegisterProfileUseCase getRegisterProfileUseCase() {
        // SoaHeaders takes a fresh header map each time its lambda is called. The domain comes
        // from api_base_url, the same string Retrofit uses.
        RegistrationApi api = new RegistrationApi(apiGateway(), () -> new SoaHeaders(soaHeaderBundleProvider.get(), null, null),
                new ApiDomains(application.getString(R.string.api_base_url)));
        // The registration use case is new for each call. The device constants use the default
        // platform id.
        return new RegisterProfile(new RegistrationRepository(api), new DeviceCountryDetector(), guestRepository(), new DeviceConstants());
    }

    public void inject(RegistrationRedesignPage1Activity registrationRedesignPage1Activity) {
        // The registration activity and all four pages get the one holder, so a value entered on
        // an earlier page is there when the last page registers.
        registrationRedesignPage1Activity.regInputDataHolder = registrationInputDataHolder();
        registrationRedesignPage1Activity.guestRepository = guestRepository();
    }

    public void inject(RegistrationRedesignPage1_1Fragment fragment) {
        fragment.regInputDataHolder = registrationInputDataHolder();
    }

    public void inject(RegistrationRedesignPage1_2Fragment fragment) {
        fragment.regInputDataHolder = registrationInputDataHolder();
    }

    public void inject(RegistrationRedesignPage1_3Fragment fragment) {
        fragment.regInputDataHolder = registrationInputDataHolder();
    }

    public void inject(RegistrationRedesignPage1_4Fragment fragment) {
        fragment.regInputDataHolder = registrationInputDataHolder();
        // Only the last page gets the register use case, which is built anew at injection.
        fragment.registerProfile = getRegisterProfileUseCase();
    }

    public void inject(MeetsFragment meetsFragment) {
        // The injector takes its providers in a fixed order. Keep it when editing, since several
        // have the same type. The meet manager and the permission state are the shared ones.
        MeetsFragment_MembersInjector.create(EventJourneyFactory::new, meettracker.GlobalBroadcast::new, this::getMeetVoipTracker,
                this::zalvaraMeetManager, this::viewModelFactory, () -> new ProfileDetailIntentFactory(application), GetProfilesForCall::new,
                () -> new ZalvaraMeetRepo(application, zalvaraMeetManager()), PremiumPitchLauncher_Factory.create(() -> PremiumPitchType.PLANS),
                this::meetPermissionState, Repository::new, () -> new ExperimentBucketResolver().getDefaultBucket(preferenceHelper()),
                ChatListingTracking::new, () -> new ProfileLorreDorGate(new GamificationChecker(preferenceHelper()), photoStatusSource()))
                .injectMembers(meetsFragment);
    }

    public void inject(MeetOnlineMemberViewHolder holder) {
        // The provider builds a new RelationshipModel for each holder, over the shared
        // relationship repository.
        MeetOnlineMemberViewHolder_MembersInjector.create(() -> new RelationshipModel(getRelationshipRepository())).injectMembers(holder);
    }

    public void injectChatScreenContainerFragment(ChatScreenContainerFragment fragment) {
        // The bucket is resolved from preferences at injection.
        fragment.experimentBucket = new ExperimentBucketResolver().getDefaultBucket(preferenceHelper());
    }

    public void inject(ChatListFragment fragment) {
        fragment.viewModelFactory = viewModelFactory();
        // The chat list's meet repo wraps the shared meet manager.
        fragment.zalvaraMeetRepo = new ZalvaraMeetRepo(application, zalvaraMeetManager());
    }

    public void inject(PayToStayLastDayReceiver receiver) {
        receiver.preferenceHelper = preferenceHelper();
    }

    public void inject(PayToStayRegStoppageActivity activity) {
        activity.viewModelFactory = viewModelFactory();
    }

    public void inject(PayToStayRegStoppageFrag fragment) {
        fragment.viewModelFactory = viewModelFactory();
    }

    public void inject(PayToStayStoppageFrag fragment) {
        fragment.viewModelFactory = viewModelFactory();
    }

    private synchronized PhotoStatusSource photoStatusSource() {
        if (photoStatusSource == null) {
            // One photo status source, shared by the LorreDor gates, the menu fragment and the
            // profile page view models.
            photoStatusSource = new PhotoStatusRepository(preferenceHelper());
        }
        return photoStatusSource;
    }

    public void inject(EpoxyMenuFragment epoxyMenuFragment) {
        // The default bucket is resolved once, when the experiment bucket is injected.
        Provider<ExperimentBucket> bucketProvider = () -> new ExperimentBucketResolver().getDefaultBucket(preferenceHelper());
        AppPreferenceHelper appPreferenceHelper = AppPreferenceHelper.getInstance(application);
        EpoxyMenuFragmentMembersInjector.injectViewModelFactory(epoxyMenuFragment, viewModelFactory());
        EpoxyMenuFragmentMembersInjector.injectPreferenceHelper(epoxyMenuFragment, appPreferenceHelper);
        EpoxyMenuFragmentMembersInjector.injectRefreshViewModel(epoxyMenuFragment, new RefreshViewModel(getAuthRepository()));
        EpoxyMenuFragmentMembersInjector.injectPhotoStatusSource(epoxyMenuFragment, photoStatusSource());
        EpoxyMenuFragmentMembersInjector.injectDashboardConfig(epoxyMenuFragment, new DashboardConfig());
        EpoxyMenuFragmentMembersInjector.injectDashboardState(epoxyMenuFragment,
                new DashboardStateHolder(appPreferenceHelper, new DashboardCacheConfig()));
        EpoxyMenuFragmentMembersInjector.injectRatingTracking(epoxyMenuFragment, new GoogleInAppRatingLauncherTracking());
        EpoxyMenuFragmentMembersInjector.injectGlobalBroadcast(epoxyMenuFragment, new PromptStatusProvider(preferenceHelper()));
        EpoxyMenuFragmentMembersInjector.injectExperimentBucket(epoxyMenuFragment, bucketProvider.get());
        // menu_reload and menu_live_event_card are looked up each time the fragment calls these
        // providers, not at injection.
        EpoxyMenuFragmentMembersInjector.injectBucketProvider(epoxyMenuFragment, () -> storedBucket("menu_reload"));
        EpoxyMenuFragmentMembersInjector.injectSecondBucketProvider(epoxyMenuFragment, () -> storedBucket("menu_live_event_card"));
    }

    public synchronized MemberPhotoRepository memberPhotoRepository() {
        if (memberPhotoRepository == null) {
            // One repository, shared by AuthRepository, the photo fragment, the media selector and
            // the upload sync.
            memberPhotoRepository = new MemberPhotoRepository(preferenceUtil(), new PendingMemberPhotoStoreImpl(preferenceUtil()));
        }
        return memberPhotoRepository;
    }

    /** Uploads the member's pending photos, as the photo screens do. */
    public SyncUnUploadNewMemberPhotos syncUnUploadNewMemberPhotos() {
        // Built anew on each call with its own OkHttpClient, separate from Retrofit's client.
        // SoaHeaders takes a fresh header map each time the lambda is called.
        return new SyncUnUploadNewMemberPhotos(new UploadNewMemberPhoto(new AndroidMemberPhotoUploadApi(
                () -> new SoaHeaders(soaHeaderBundleProvider.get(), null, null), new ApiDomains(application.getString(R.string.api_base_url)),
                new OkHttpClient(), application, new FileNameResolver(application))), memberPhotoRepository());
    }

    public void inject(MelnoLorUploadActivity activity) {
        activity.viewModelFactory = viewModelFactory();
        activity.addPhotoBottomDialogFragment = new AddPhotoBottomDialogFragment();
        activity.trackerManager = analyticsTracker();
        // The activity's Kafka tracker is new for each injection.
        activity.kafkaTracker = new SnowPlowKafkaTracker(getEventTrackingClient(), preferenceHelper(), appExecutors().networkIO());
        activity.projectTracking = new PhotoUploadTracker();
    }

    public void inject(MemberPhotoFragment memberPhotoFragment) {
        // The domain comes from the same api_base_url string that Retrofit uses.
        ApiDomains apiDomains = new ApiDomains(application.getString(R.string.api_base_url));
        kotlin.jvm.functions.Function0<SoaHeaders> soaHeaders = () -> new SoaHeaders(soaHeaderBundleProvider.get(), null, null);
        FileNameResolver fileNameResolver = new FileNameResolver(application);
        // The photos API goes through the shared ApiGateway and builds its headers each time the
        // lambda is called.
        memberPhotoFragment.memberPhotosApi = new AndroidMemberPhotosApi(apiGateway(), soaHeaders, apiDomains);
        memberPhotoFragment.memberPhotoRepository = memberPhotoRepository();
        // A new sync object over the shared member photo repository.
        memberPhotoFragment.syncUnUploadNewMemberPhotos = syncUnUploadNewMemberPhotos();
        memberPhotoFragment.fileNameExtractor = fileNameResolver;
        memberPhotoFragment.preferenceUtil = preferenceUtil();
        memberPhotoFragment.dispatchers = appCoroutineDispatchers();
    }

    public void inject(CMainUpgradePlansPresenterSoa presenter) {
        // One ProductDetailsRepository serves as both the product-details API and the plans
        // repository.
        ProductDetailsRepository productDetailsRepository = new ProductDetailsRepository(getRetrofit(), soaHeaderBundleProvider);
        presenter.getProductDetailsApi = productDetailsRepository;
        presenter.paymentPlansRepository = productDetailsRepository;
        // The add-ons API gets the shared Retrofit, the header provider and preferences.
        presenter.addonsApi = new AddonsApi(getRetrofit(), soaHeaderBundleProvider, preferenceHelper());
        presenter.executors = appExecutors();
    }

    @Override
    public void bindPremiumBottomNavContainer(PremiumBottomNavContainerFragment fragment) {
        // Each bottom-nav fragment needs only the view-model factory.
        fragment.viewModelFactory = viewModelFactory();
    }

    @Override
    public void bindPremiumContent(BottomNavPremiumContentFragment fragment) {
        fragment.viewModelFactory = viewModelFactory();
    }

    @Override
    public void bindVipContent(BottomNavVIPContentFragment fragment) {
        fragment.viewModelFactory = viewModelFactory();
    }

    @Override
    public void bindLapsedContent(BottomNavLapsedContentFragment fragment) {
        fragment.viewModelFactory = viewModelFactory();
    }

    @Override
    public void bindAboutLapsedContent(BottomNavAboutLapsedContentFragment fragment) {
        fragment.viewModelFactory = viewModelFactory();
    }

    public synchronized UpgradeViewStateHolder upgradeViewStateHolder() {
        if (upgradeViewStateHolder == null) {
            // One holder, shared by the plans fragment, the plan section delegate and the upgrade
            // plans delegate.
            upgradeViewStateHolder = new UpgradeViewStateHolder();
        }
        return upgradeViewStateHolder;
    }

    public void inject(PlanSectionDelegate delegate) {
        delegate.zalvaraCaresAPIStateManager = upgradeViewStateHolder();
        // The bucket is resolved from preferences at injection.
        delegate.experimentImprovePP1Performance = new ExperimentBucketResolver().getDefaultBucket(preferenceHelper());
    }

    private synchronized PaymentProductTracker paymentProductTracker() {
        if (paymentProductTracker == null) {
            // One product tracker, shared by the plans fragment and the upgrade plans delegate.
            paymentProductTracker = new PaymentProductTracker(analyticsTracker());
        }
        return paymentProductTracker;
    }

    public void inject(CMainUpgradePlansFragmentSoa fragment) {
        // One default bucket, resolved once, serves three of the fragment's experiments.
        ExperimentBucket bucket = new ExperimentBucketResolver().getDefaultBucket(preferenceHelper());
        fragment.juspayOtpExperiment = bucket;
        ExperimentBucket ptpScreen = new ExperimentStore(application).getBucket("ptp_screen");
        fragment.ptpScreen = ptpScreen != null ? ptpScreen : ExperimentBucket.A;
        // Reads the field set on the line above, so the cart mapper and the fragment always hold
        // the same ptp_screen bucket.
        fragment.ptpCartMapper = new PtpCartMapper(fragment.ptpScreen);
        fragment.experimentProductTracking = bucket;
        fragment.experimentImprovePP1Performance = bucket;
        fragment.paymentProductTracking = paymentProductTracker();
        fragment.zalvaraCaresAPIStateManager = upgradeViewStateHolder();
    }

    public void inject(UpgradePlansDelegate delegate) {
        Provider<ExperimentBucket> bucketProvider = () -> new ExperimentBucketResolver().getDefaultBucket(preferenceHelper());
        delegate.fenteRioTracking = fenteRioTracker();
        delegate.currencyFormatter = new CurrencyFormatter();
        delegate.zalvaraCaresAPIStateManager = upgradeViewStateHolder();
        // This field gets a bucket resolved now. The two live-event fields get the provider itself
        // and resolve on each get().
        delegate.experimentImprovePP1Performance = bucketProvider.get();
        delegate.fenteRioBenefitLayerExperimentBucket = bucketProvider;
        delegate.fenteRioExperimentBucket = bucketProvider;
        delegate.paymentProductTracking = paymentProductTracker();
    }

    public void inject(PTPScreenFragment fragment) {
        fragment.viewModelFactory = viewModelFactory();
    }

    public void inject(PaymentModesActivity activity) {
        // The activity gets a new Api proxy and the header provider itself.
        activity.api = getRetrofit().create(PaymentModesActivity.Api.class);
        activity.headers = soaHeaderBundleProvider;
        activity.preferenceHelper = preferenceHelper();
    }

    @Override
    public void injectNewEmiDelegate(NewEmiDelegate newEmiDelegate) {
        // The EMI delegate gets a new EmiApi proxy and the header provider itself.
        newEmiDelegate.api = getRetrofit().create(EmiApi.class);
        newEmiDelegate.headers = soaHeaderBundleProvider;
        newEmiDelegate.preferenceHelper = preferenceHelper();
    }

    @Override
    public void injectCardDetailsActivity(CardDetailsActivity cardDetailsActivity) {
        cardDetailsActivity.viewModelFactory = viewModelFactory();
    }

    @Override
    public void injectEmiPlansActivity(EmiPlansActivity emiPlansActivity) {
        emiPlansActivity.viewModelFactory = viewModelFactory();
    }

    /** The member's live-event widget, kept for the process: its stored event outlives the screens. */
    private synchronized EventDetailsRepository eventDetailsRepository() {
        if (eventDetailsRepository == null) {
            // The first call builds it over a new widget API and a new listing dao.
            eventDetailsRepository = new EventDetailsRepository(new LiveEventDetailsWidgetApi(getRetrofit(),
                    soaHeaderBundleProvider, preferenceHelper()), appCoroutineDispatchers(), new LiveEventListingDao());
        }
        return eventDetailsRepository;
    }

    private ShaadiLiveStaticContentRepository staticContentRepository() {
        // New on each call, so the event card and event details view models each get their own.
        return new ShaadiLiveStaticContentRepository(getRetrofit(), soaHeaderBundleProvider, preferenceHelper(),
                appCoroutineDispatchers());
    }

    private FenteRioTracker fenteRioTracker() {
        // A new tracker with its own Kafka tracker on each call.
        return new FenteRioTracker(new SnowPlowKafkaTracker(getEventTrackingClient(), preferenceHelper(),
                appExecutors().networkIO()), AppPreferenceHelper.getInstance(application));
    }

    public void inject(FenteRioOptInSuccessBottomSheetFragment fragment) {
    }

    public void injectFenteRioEvent(FenteRioEventActivity activity) {
        activity.tracking = new TrackingAnalytics(new SnowPlowKafkaTracker(getEventTrackingClient(), preferenceHelper(),
                appExecutors().networkIO()));
        // The event activity gets the shared meet manager, the same one chat and the Vox receivers
        // hold.
        activity.zalvaraMeetManager = zalvaraMeetManager();
    }

    public void inject(FenteRioContainerFragment fragment) {
        fragment.viewModelFactory = viewModelFactory();
        // The container gets the cached profile repository.
        fragment.profileRepository = getProfileRepository();
    }

    public void inject(FenteRioEventDetailsFragment fragment) {
        fragment.viewModelFactory = viewModelFactory();
    }

    public void inject(FenteRioMultiEventListingActivity activity) {
    }

    public void inject(FenteRioOnboardingActivity activity) {
        activity.persistablePreferencesHelper = new PersistablePreferencesHelper(application);
        activity.fenteRioTracking = fenteRioTracker();
        activity.appPreferenceHelper = AppPreferenceHelper.getInstance(application);
    }

    public void inject(FenteRioCallLogFragment fragment) {
        fragment.viewModelFactory = viewModelFactory();
        fragment.preferenceHelper = preferenceHelper();
    }

    public void inject(BulkProfileViewHolder holder) {
        holder.relationshipViewModel = obviTroViewModel();
        holder.preferenceHelper = preferenceHelper();
        holder.profileDetailsIntentHandler = new ProfileDetailIntentFactory(application);
        holder.repo = profileDetailViewModelApi();
    }

    public void inject(WidgetAvatar avatar) {
        avatar.preferenceHelper = preferenceHelper();
        avatar.allowProfileLorreDor = new GamificationChecker(preferenceHelper());
    }

    public void injectCancelParticipationSheet(FenteRioCancelParticipationConfirmationBottomSheetFragment fragment) {
    }

    public void inject(Free2FreeChooseDraftBottomSheet sheet) {
        sheet.draftSettings = getDraftSettingsRepo();
        sheet.tracker = analyticsTracker();
    }

    public void inject(FOCViewContactBottomSheet sheet) {
        sheet.preferenceHelper = preferenceHelper();
        sheet.profileDetailRepo = getProfileDetailRepo();
        sheet.focUseCase = getFocUseCase();
    }

    public void inject(FOCViewContactConnectUpdatedCommBottomSheet sheet) {
        sheet.preferenceHelper = preferenceHelper();
        sheet.profileDetailRepo = getProfileDetailRepo();
        sheet.focUseCase = getFocUseCase();
    }

    public void inject(FOCViewContactUpdatedCommBottomSheet sheet) {
        sheet.preferenceHelper = preferenceHelper();
        sheet.profileDetailRepo = getProfileDetailRepo();
        sheet.focUseCase = getFocUseCase();
    }

    public void inject(FOCWriteMessageBottomSheet sheet) {
        sheet.preferenceHelper = preferenceHelper();
        sheet.profileDetailRepo = getProfileDetailRepo();
        sheet.focUseCase = getFocUseCase();
    }

    public synchronized IZalvaraMeetManager zalvaraMeetManager() {
        if (zalvaraMeetManager == null) {
            // One manager for the app. The chat window, meets tab, chat list, event activity,
            // opt-in banner and the three Vox receivers all get it.
            zalvaraMeetManager = new ZalvaraMeetManager(application);
        }
        return zalvaraMeetManager;
    }

    public MeetVoipTracker getMeetVoipTracker() {
        // A new tracker with a new Kafka tracker and payload generator on each call.
        return new MeetVoipTracker(new SnowPlowKafkaTracker(getEventTrackingClient(), preferenceHelper(),
                appExecutors().networkIO()), new VoipTrackingPayloadGenerator(AppPreferenceHelper.getInstance(application)),
                new MemberRepository2(preferenceHelper()));
    }

    public void inject(VoxIncomingCallReceiver receiver) {
        // The receivers get the shared manager, so incoming, missed and elsewhere-login events
        // reach the same instance the screens hold.
        receiver.zalvaraMeetManager = zalvaraMeetManager();
    }

    public void inject(VoxMissedCallReceiver receiver) {
        receiver.zalvaraMeetManager = zalvaraMeetManager();
    }

    public void inject(VoxLoginElseWhereReceiver receiver) {
        receiver.zalvaraMeetManager = zalvaraMeetManager();
    }

    public synchronized MeetPermissionState meetPermissionState() {
        if (meetPermissionState == null) {
            // One permission state, shared by the meets view models, the chat window, the meets
            // fragment and the opt-in banner.
            meetPermissionState = new MeetPermissionState();
        }
        return meetPermissionState;
    }

    public void inject(ZalvaraMeetOptInBannerView view) {
        view.zalvaraMeetManager = zalvaraMeetManager();
        view.meetPermissionState = meetPermissionState();
        view.appPreferenceHelper = AppPreferenceHelper.getInstance(application);
        view.meetTrackerVOIP = getMeetVoipTracker();
    }

    public void inject(MeetSettingsConfirmationBottomSheet sheet) {
        sheet.viewModelFactory = viewModelFactory();
    }

    public void inject(ImagePickerBottomSheetFragment fragment) {
        fragment.profileLorreDorTracker = new ProfilePhotoGamificationTracker(analyticsTracker());
        fragment.myPhotosIntentSelector = new MyPhotosIntentSelector();
    }

    public void inject(LocalGalleryActivity activity) {
        activity.viewModelFactory = viewModelFactory();
    }

    public void inject(ContextualPhotoBottomSheet sheet) {
        sheet.photoUploadLauncher = new PhotoUploadLauncher();
        sheet.allowProfileLorreDor = new GamificationChecker(preferenceHelper());
        sheet.viewModelFactory = viewModelFactory();
        sheet.tracker = analyticsTracker();
        sheet.kafkaTracker = new SnowPlowKafkaTracker(getEventTrackingClient(), preferenceHelper(), appExecutors().networkIO());
        sheet.photouploadTracker = new PhotoUploadTracker();
    }

    public void inject(ContextualPhotoBCaseBottomSheet sheet) {
        sheet.viewModelFactory = viewModelFactory();
        sheet.allowProfileLorreDor = new GamificationChecker(preferenceHelper());
        // The media selector gets the shared member photo repository and a new upload sync.
        sheet.zalvaraMediaSelector = new MediaSelector(application, analyticsTracker(), memberPhotoRepository(),
                syncUnUploadNewMemberPhotos(), appCoroutineDispatchers());
    }

    public void inject(PhotoUploadDelegateActivity activity) {
    }

    /** The sent-request CTA by the member's stored WhatsApp CTA and view-contact-on-carousel buckets (A when none is stored). */
    public WhatsappCtaViewFactory whatsappCtaViewFactory() {
        // One ExperimentStore for both lookups. The lambdas read the buckets when the factory
        // asks, not now.
        ExperimentStore store = new ExperimentStore(application);
        return ExperimentBucketPairFactory.create(() -> storedBucket(store, ExperimentPreferenceEntry.KEY_EXPERIMENT_WHATSAPP_CTA),
                () -> storedBucket(store, "view_contact_on_carousel")).get();
    }

    private static ExperimentBucket storedBucket(ExperimentStore store, String key) {
        // An overload over a given store, so several lookups can reuse one ExperimentStore. Null
        // falls back to A.
        ExperimentBucket bucket = store.getBucket(key);
        return bucket != null ? bucket : ExperimentBucket.A;
    }

    private ProfileListTabStatusUseCase profileListTabStatusUseCase() {
        // Builds over a new CountRepo from getCountRepo() and the IO dispatcher.
        return new ProfileListTabStatusUseCase(getCountRepo(), new TitleMapper(), new TypeFinder(), appCoroutineDispatchers().getIo());
    }

    public void inject(MatchesAdapter adapter) {
        adapter.viewModelFactory = viewModelFactory();
        // The adapter gets a view-model factory of its own and a new type finder.
        adapter.typeFinder = new TypeFinder();
    }

    public void inject(ProfileListContainerFragment fragment) {
        fragment.eventJourneyFactory = new EventJourneyFactory();
        fragment.zalvaraMeetTracker = new meettracker.GlobalBroadcast();
        fragment.meetTrackerVOIP = getMeetVoipTracker();
        // Built from the same parts as inboxTabPositionUseCase(), with expiring_interest looked up
        // at injection.
        fragment.tabBasedFragments = new TabItemsFactory(new TitleMapper(), AppPreferenceHelper.getInstance(application), preferenceUtil(),
                new ExpiringInterestCase(storedBucket("expiring_interest")), new NewInvitationRedirectionCase(ExperimentBucket.A));
        fragment.malePaStatusUsecase = new MalePaStatusUseCase(application);
        fragment.iPreferenceHelper = preferenceHelper();
        fragment.locationTracking = new LocationBasedNearMeTracking(analyticsTracker());
        fragment.inboxTrackingUseCase = new InboxTrackingUseCase(analyticsTracker());
        fragment.newInvitationNotificationRedirectionCase = new NewInvitationRedirectionCase(ExperimentBucket.A);
        fragment.viewModelFactory = viewModelFactory();
        fragment.becomeVerifiedMemberLayerLauncher = new BecomeVerifiedMemberLayerLauncher();
        fragment.emailVerifiedMemberLayerLauncher = new EmailVerifiedMemberLayerLauncher(preferenceHelper());
        fragment.launchDockLayer = new LaunchDockLayer(preferenceHelper());
    }

    public void inject(MoreMatchesFragment fragment) {
        fragment.eventJourneyFactory = new EventJourneyFactory();
        fragment.zalvaraMeetTracker = new meettracker.GlobalBroadcast();
        fragment.meetTrackerVOIP = getMeetVoipTracker();
        // The fragment gets the cached global broadcast, the same one the profile pager view
        // models hold.
        fragment.globalBroadcast = globalBroadcast();
        fragment.appCoroutineDispatchers = appCoroutineDispatchers();
        fragment.typeFinder = new TypeFinder();
        fragment.onProfilePhotoStatusChange = new ProfileLorreDorGate(new GamificationChecker(preferenceHelper()), photoStatusSource());
        // The fragment's repo is the cached ProfileDetailRepo through bindProfileRepo.
        fragment.repo = profileDetailViewModelApi();
        fragment.appRatingLauncher = new AppRatingLauncher(application);
        fragment.eventJourneyCompat = new EventCompat(new EventJourneyFactory());
        fragment.appPreferenceHelper = AppPreferenceHelper.getInstance(application);
        fragment.profileDetailsIntentHandler = new ProfileDetailIntentFactory(application);
        fragment.trueViewTracking = new TrueViewTracking(new MemberRepository2(preferenceHelper()));
    }

    public void inject(MultiMoreMatchesModel view) {
        view.typeFinder = new TypeFinder();
        // The same repo for the epoxy model as for the fragment.
        view.repo = profileDetailViewModelApi();
        view.profileDetailsIntentHandler = new ProfileDetailIntentFactory(application);
        view.appRatingLauncher = new AppRatingLauncher(application);
        view.trueViewTracking = new TrueViewTracking(new MemberRepository2(preferenceHelper()));
        view.preferenceHelper = AppPreferenceHelper.getInstance(application);
        view.eventJourneyCompat = new EventCompat(new EventJourneyFactory());
    }

    public synchronized SwitcherSessionSingleton getSwitcherSessionSingleton() {
        if (switcherSessionSingleton == null) {
            // One switcher session for the component.
            switcherSessionSingleton = new SwitcherSessionSingleton();
        }
        return switcherSessionSingleton;
    }

    /**
     * This getter and the three after it all return the one Retrofit from getRetrofit().
     */
    public Retrofit getRetrofitSecond() {
        return getRetrofit();
    }

    public Retrofit getRetrofitThird() {
        return getRetrofit();
    }

    public Retrofit getRetrofitFourth() {
        return getRetrofit();
    }

    public Retrofit getRetrofitFifth() {
        return getRetrofit();
    }

    public VoipBannerRepository getVoipBannerRepository() {
        return new VoipBannerRepository(application);
    }

    public SimilarProfilesTracking getSimilarProfilesTracking() {
        return new SimilarProfilesTracking(analyticsTracker());
    }

    public EventJourneyFactory getEventJourneyFactory() {
        return new EventJourneyFactory();
    }

    public CoreComponent getCoreComponent() {
        // Each call returns a new, empty sub-component implementation.
        return new CoreComponentImpl();
    }

    public BillingComponent getBillingComponent() {
        return new BillingComponentImpl();
    }

    public MatchingComponent getMatchingComponent() {
        return new MatchingComponentImpl();
    }

    public AccountComponent getAccountComponent() {
        return new AccountComponentImpl();
    }

    public BottomSheetComponent getBottomSheetComponent() {
        return new BottomSheetComponentImpl();
    }

    public void inject(BaseFragment fragment) {
        // Base fragments get a new journey factory, meet tracker and VoIP tracker.
        MatchesMembersInjector.injectEventJourneyFactory(fragment, new EventJourneyFactory());
        MatchesMembersInjector.injectZalvaraMeetTracker(fragment, new meettracker.GlobalBroadcast());
        MatchesMembersInjector.injectMeetTrackerVOIP(fragment, getMeetVoipTracker());
    }

    public void injectNewNotificationReceiver(NewNotificationBroadcastReceiver newNotificationBroadcastReceiver) {
    }

    public void injectRelationshipActionReceiver(RelationshipActionReceiver relationshipActionReceiver) {
    }

    public void injectDashboardView(DashboardView dashboardView) {
    }

    public void injectGalleryPhotoListFragment(GalleryPhotoListFragment galleryPhotoListFragment) {
    }

    public void injectPremiumStopPageFrag(PremiumStopPageFrag premiumStopPageFrag) {
    }

    public void injectListingView(ListingView listingView) {
    }

    public void injectFacebookPhotoListFragment(FacebookPhotoListFragment facebookPhotoListFragment) {
    }

    public void injectNotificationBroadcastReceiver(NotificationBroadcastReceiver notificationBroadcastReceiver) {
    }

    public void injectRetryPhotoUploadActivity(RetryPhotoUploadActivity retryPhotoUploadActivity) {
    }

    public void injectCustomerSatisfactionFreeFragment(CustomerSatifactionFreeFragment customerSatisfactionFreeFragment) {
    }

    public void injectRelationshipSceneBase(RelationshipSceneBase relationshipSceneBase) {
    }

    public void injectBaseActivity2(com.zalvara.android.ui.base.mvp.BaseActivity baseActivity) {
    }

    public void injectAppBaseActivity(com.zalvara.android.ui.base.BaseActivity baseActivity) {
    }

    public void injectROGMultiplePrflOptnFragment(ROGMultiplePrflOptnFragment rOGMultiplePrflOptnFragment) {
    }

    public void injectUploadService(UploadService uploadService) {
    }

    public void injectMyPhotosActivity(MyPhotosActivity myPhotosActivity) {
    }

    public void injectZalvaraFcmListenerService(ZalvaraFcmListenerService zalvaraFcmListenerService) {
    }

    public void injectRateusRateBarFragment(RateusRateBarFragment rateusRateBarFragment) {
    }

    public void injectSplashScreenActivity(SplashScreenActivity splashScreenActivity) {
    }

    public void injectAddPhotoBottomDialogFragment(AddPhotoBottomDialogFragment addPhotoBottomDialogFragment) {
    }

    public void injectLayerBannerActivity(LayerBannerActivity layerBannerActivity) {
    }

    public void injectNotificationPushWrapper(NotificationPushWrapper notificationPushWrapper) {
    }

    public void injectEventTracker(EventTracker eventTracker) {
    }

    public void injectUserDataExtractor(UserDataExtractor userDataExtractor) {
    }

    public void injectMelnoLorUploadBCaseActivity(MelnoLorUploadBCaseActivity melnoLorUploadBCaseActivity) {
    }

    public void injectThankYouActivity(ThankYouActivity thankYouActivity) {
    }

    public void inject(FamilyDetailActivity activity) {
    }

    public void inject(SendSmsBottomSheet sheet) {
    }

    public void inject(ViewContactDialogFragment2 fragment) {
    }

    public void inject(AstroDetailFragment fragment) {
    }

    public void inject(RefineActivity activity) {
    }

    public void inject(WidgetDelegate.WidgetViewHolder holder) {
    }

    public void inject(ZetaDelegate.ZetaViewHolder holder) {
    }

    public void inject(SecondaryTarget target) {
    }

    public void inject(FullScreenImageActivity activity) {
    }

    public void inject(ZalvaraCoachMark coachMark) {
    }

    public void inject(NotificationsFragment fragment) {
    }

    public void injectPhotoUploadFragment(PhotoUploadStoppageFragment fragment) {
    }

    public void injectPhotoUploadBCaseFragment(PhotoUploadStoppageBCaseFragment fragment) {
    }

    public void injectNumberVerification(NumberVerificationStoppageActivity activity) {
    }

    public void injectPowerOptimize(PowerOptimizeLayerActivity activity) {
    }

    public void injectStopPage(StopPageActivity activity) {
    }

    private static final class CoreComponentImpl implements CoreComponent {
    }

    private static final class BillingComponentImpl implements BillingComponent {
    }

    private static final class MatchingComponentImpl implements MatchingComponent {
    }

    private static final class AccountComponentImpl implements AccountComponent {
    }

    private static final class BottomSheetComponentImpl implements BottomSheetComponent {
    }

    /**
     * build() does not check application. With none set, the first getter that calls a method on
     * it throws NullPointerException.
     */
    public static final class Builder {
        private Application application;

        private Builder() {
        }

        public Builder application(Application application) {
            this.application = application;
            return this;
        }

        public DaggerAppComponent build() {
            // Each build() makes a new component, with its own cached objects.
            return new DaggerAppComponent(application);
        }
    }
}
