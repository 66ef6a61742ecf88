/*
 * Dagger module that tells the graph which concrete class to hand out for each interface or
 * abstract type requested elsewhere. Most providers take an implementation that Dagger builds
 * itself and return it unchanged under the wider type. The rest build objects here: fresh LiveData
 * holders, the relationship repository, the request body preparer and the tracking repository.
 * None of these methods carries a scope annotation, so each injection point that asks for a
 * LiveData holder gets a new instance.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import app.draft.Free2FreeDraftContract
import app.draft.Free2FreeDraftViewModel
import app.carousel.state.ConnectQueue
import app.carousel.state.ConnectQueueManager
import app.carousel.state.TimerCallback
import app.carousel.state.TimerCallbackProvider
import app.itsamatch.ItsAMatchApi
import app.matches.more.BannerHelper
import app.matches.more.RvGatingCarouselBannerHelper
import app.photo.request.PhotoRequestRepoImpl
import app.profile.detail.ProfileDetailRepository
import app.profile.detail.ProfileDetailViewModelApi
import app.profile.pager.ProfileListViewModel
import app.profile.viewmodel.ProfileCardContract
import app.profile.viewmodel.ProfileOptionsViewModel
import app.tracking.AnalyticsTracker
import app.viewcontact.ViewContactRepository
import com.zalvara.android.data.dao.ProfileDao
import com.zalvara.android.data.dao.RelationshipDao
import com.zalvara.android.data.network.soa_api.request.RequestAPI
import com.zalvara.android.data.network.soa_api.request.RequestBodyPreparer
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.PremiumMessagePreferenceWriter
import com.zalvara.android.data.preference.PremiumMessageProvider
import com.zalvara.android.model.PhotoRequestUseCase
import com.zalvara.android.model.ProfileDetailLogic
import com.zalvara.android.model.ProfilePagerLogic
import com.zalvara.android.model.profile.menu.IProfileOption
import com.zalvara.android.model.profile.menu.ProfileOptionsUseCase
import com.zalvara.android.model.relationship.DateProvider
import com.zalvara.android.model.relationship.IDateProvider
import com.zalvara.android.model.relationship.IPremiumMessageProvider
import com.zalvara.android.repo.ErrorLabelRepo
import com.zalvara.android.repo.profile.option.ProfileOptionApi
import com.zalvara.android.repo.profile.option.ProfileOptionRepo
import com.zalvara.android.repo.profile.option.ProfileOptionService
import com.zalvara.android.repo.viewcontact.ViewContactRepo
import com.zalvara.android.utils.chat.SendChatCodePacket
import com.zalvara.android.utils.event.LiveEvent
import executors.AppExecutors
import itsamatch.ItsAMatchUseCase
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowBatchTracker
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowRealtimeTracker
import com.zalvara.android.repo.tracking.TrackingRepository
import com.zalvara.android.repo.tracking.TrackingRepositoryImpl
import connect.state.ConnectStateProvider
import connect.state.PremiumConnectLogic
import dagger.Module
import dagger.Provides
import javax.inject.Named
import photorequest.PhotoRequestRepo
import photorequest.PhotoRequestUseCase2
import profile.detail.PageRepository
import profile.detail.ProfileDetailRepo
import profile.repository.ProfileApi
import profile.repository.ProfileRepository
import relationship.RelationshipRepository
import relationship.RelationshipRepositoryImpl

/**
 * Module for binding domain app-level interfaces to implementations
 */
@Module
class AppModule {

    /**
     * Each bind method returns its argument as is, so the lifetime of the returned object is
     * whatever the argument's own binding gives it; these methods add no scope.
     */
    @Provides
    fun bindItsAMatchUseCase(itsAMatchUseCase: ItsAMatchUseCase): ItsAMatchApi = itsAMatchUseCase

    @Provides
    fun bindViewModel(viewModel: ProfileOptionsViewModel): ProfileCardContract = viewModel

    /**
     * The RelationshipRepositoryImpl passed in here comes from provideRelationshipRepository in
     * this module, so requests for RelationshipRepository get the instance built from those eleven
     * dependencies.
     */
    @Provides
    fun bindRelationshipRepository(relationshipRepo: RelationshipRepositoryImpl): RelationshipRepository = relationshipRepo

    @Provides
    fun bindPremiumConnectLogic(premiumConnectLogic: PremiumConnectLogic): ConnectStateProvider = premiumConnectLogic

    @Provides
    fun bindFree2FreeDraftViewModel(free2FreeDraftViewModel: Free2FreeDraftViewModel): Free2FreeDraftContract = free2FreeDraftViewModel

    @Provides
    fun bindDateProvider(dateProvider: DateProvider): IDateProvider = dateProvider

    @Provides
    fun bindTimerCallbackProvider(timerCallbackProvider: TimerCallbackProvider): TimerCallback = timerCallbackProvider

    @Provides
    fun bindViewContactRepo(viewContactRepo: ViewContactRepo): ViewContactRepository = viewContactRepo

    @Provides
    fun bindPremiumMessageProvider(premiumMessageProvider: PremiumMessageProvider): IPremiumMessageProvider = premiumMessageProvider

    @Provides
    fun bindConnectQueue(connectQueue: ConnectQueueManager): ConnectQueue = connectQueue

    /**
     * The helper type is the parameter and the gating type is the return, so only requests for
     * RvGatingCarouselBannerHelper are served here.
     */
    @Provides
    fun bindBanner(bannerHelper: BannerHelper): RvGatingCarouselBannerHelper = bannerHelper

    @Provides
    fun bindProfileOptionRepo(repo: ProfileOptionRepo): IProfileOption.Repo = repo

    @Provides
    fun bindPhotoRepo(repo: PhotoRequestRepoImpl): PhotoRequestRepo = repo

    /**
     * Requests for PhotoRequestUseCase2 resolve to PhotoRequestUseCase; the two photo bindings at
     * this point and above cover separate keys and do not depend on each other.
     */
    @Provides
    fun bindPhotoRequestUseCase(useCase: PhotoRequestUseCase): PhotoRequestUseCase2 = useCase

    @Provides
    fun bindPhotoApi(api: ProfileApi): ProfileRepository = api

    @Provides
    fun bindProfileDetailLogic(profileDetailLogic: ProfileDetailLogic): ProfileDetailRepository = profileDetailLogic

    /**
     * Requests for ProfileListViewModel are served by ProfilePagerLogic; the type injected under
     * the view model name is this logic class.
     */
    @Provides
    fun bindProfilePagerLogic(logic: ProfilePagerLogic): ProfileListViewModel = logic

    @Provides
    fun bindProfileRepo(repo: ProfileDetailRepo): ProfileDetailViewModelApi = repo

    @Provides
    fun bindProfileOptionApi(api: ProfileOptionService): ProfileOptionApi = api

    @Provides
    fun bindProfileOptionsUseCase(usecase: ProfileOptionsUseCase): IProfileOption.UseCase = usecase

    /**
     * Dagger keys include type arguments, so LiveEvent<Boolean> here and LiveEvent<Pair<Boolean,
     * Int>> below are two separate bindings.
     */
    @Provides
    fun provideBooleanEvent(): LiveEvent<Boolean> = LiveEvent()

    @Provides
    fun provideBooleanIntPairEvent(): LiveEvent<Pair<Boolean, Int>> = LiveEvent()

    @Provides
    fun provideLoadingState(): MutableLiveData<Boolean> = MutableLiveData()

    @Provides
    @Named("refreshState")
    fun provideRefreshState(): MutableLiveData<Boolean> = MutableLiveData()

    /**
     * The return type is inferred as RelationshipRepositoryImpl, and that type is the key
     * bindRelationshipRepository consumes. The constructor arguments are positional and follow a
     * different order from the parameter list: sendChatCodePacket comes before errorLabelRepo, and
     * pageRepo before profileDao. Any change to either side must keep the constructor's order.
     */
    @Provides
    fun provideRelationshipRepository(
            api: RequestAPI,
            dao: RelationshipDao,
            appExecutors: AppExecutors,
            preferenceHelper: AppPreferenceHelper,
            preparer: RequestBodyPreparer,
            messageWriter: PremiumMessagePreferenceWriter,
            errorLabelRepo: ErrorLabelRepo,
            profileDao: ProfileDao,
            pageRepo: PageRepository,
            tracker: AnalyticsTracker,
            sendChatCodePacket: SendChatCodePacket
    ) = RelationshipRepositoryImpl(
            api, dao, appExecutors, preferenceHelper, preparer, messageWriter, sendChatCodePacket, errorLabelRepo, pageRepo, profileDao, tracker
    )

    /**
     * RequestBodyPreparer is built from the preference helper alone, and the same provided type
     * feeds provideRelationshipRepository above.
     */
    @Provides
    fun provideRequestBodyPreparer(preferenceHelper: AppPreferenceHelper) = RequestBodyPreparer(preferenceHelper)
    /**
     * The tracking repository receives the preference helper together with both the batch and the
     * realtime SnowPlow trackers, and the declared return type exposes it only as
     * TrackingRepository.
     */
    @Provides
    fun provideTracker(preferenceHelper: AppPreferenceHelper,
                       snowPlowBatchTracker: SnowPlowBatchTracker,
                       snowPlowRealtimeTracker: SnowPlowRealtimeTracker): TrackingRepository = TrackingRepositoryImpl(preferenceHelper, snowPlowBatchTracker, snowPlowRealtimeTracker)

    companion object
}
