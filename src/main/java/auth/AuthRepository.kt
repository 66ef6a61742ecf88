/*
 * Holds the member's auth credentials, refreshes the login on the network executor and stores the
 * launch batch responses in the app's local stores. Credentials are read from a JSON entry in
 * PrefStore, or rebuilt from separate preference keys, and kept in one in-memory field that
 * setAuthCredentials writes back to both places. ensureAuthLive and fetchMemberLive post a loading
 * Resource and then post the result of blocking work run on networkIO. The login either uses one
 * launch batch or calls updateLogin and then fetchMemberBatch; both paths pass batch data to
 * saveBatchData. A successful login result stays in authDataHolder until clearAuthData or logout.
 */
package auth

import androidcache.AndroidCacheRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.MyApplication
import com.zalvara.android.data.interceptor.LogoutInterceptor
import com.zalvara.android.data.network.models.AuthCredentials
import com.zalvara.android.data.network.models.AuthData
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.PrefSaverOld
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.repo.auth.batch.BannerDataHolder
import com.zalvara.android.repo.auth.batch.BatchDataDump
import com.zalvara.android.repo.auth.batch.BatchRequests
import com.zalvara.android.repo.auth.batch.IBatchApi
import com.zalvara.android.repo.auth.batch.LaunchDefaultInboxSortResponse
import com.zalvara.android.repo.auth.batch.MemberAndAppData
import com.zalvara.android.repo.auth.batch.PostLaunchAppData
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.ui.setting.draft.IDraftSettings
import com.zalvara.android.utils.ZalvaraUtils
import com.zalvara.android.utils.constants.AppConstants
import app.config.api.ConfigRepository
import credentialsource.CredentialsSource
import com.zalvara.android.utils.AppCoroutineDispatchers
import executors.AppExecutors
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import login.LoginApi
import member.MemberRepository
import app.memberphoto.data.MemberPhotoRepository
import prefstore.PrefStore
import promotion.stoppage.PromotionalRepository
import viewconfig.SaveViewConfig
import viewconfig.SaveViewConfigParams
import app.viewconfig2.toViewConfig

class AuthRepository(
    private val memberRepo: MemberRepository,
    private val prefSaverOld: PrefSaverOld,
    private val batchApi: IBatchApi,
    private val loginApi: LoginApi,
    private val executors: AppExecutors,
    private val preferenceHelper: IPreferenceHelper,
    private val prefStore: PrefStore,
    private val bannerRepo: PromotionalRepository,
    private val draftRepo: IDraftSettings.Repo,
    private val saveViewConfig: SaveViewConfig,
    private val preferenceUtil: PreferenceUtil,
    private val updateLastLoginExp: javax.inject.Provider<ExperimentBucket>,
    private val cacheRenewMemberFlag: DeeplinkAppLaunchTracking,
    private val authDataHolder: AuthDataHolder,
    private val configApi: ConfigRepository,
    private val androidCacheRepository: AndroidCacheRepository,
    private val memberPhotoRepository: MemberPhotoRepository,
    private val appCoroutineDispatchers: AppCoroutineDispatchers
) : IAuthRepo, CredentialsSource  {

    /**
     * In-memory copy of the credentials, read and written from networkIO tasks and the caller's
     * thread. Null means nothing has loaded yet or the member has logged out.
     */
    private var credentials: AuthCredentials? = null

    /**
     * prefStore is initialised before loadCredentials, because that method reads prefStore's
     * preferences and gson.
     */
    init {
        prefStore.init("AuthRepo")
        loadCredentials()
    }

    /**
     * While the field is null, every call tries the load again, so credentials stored after
     * construction are picked up. Returns null when neither the JSON entry nor the preference keys
     * hold usable data.
     */
    fun getCredentials(): AuthCredentials? {
        if (credentials == null) {
            loadCredentials()
        }
        return credentials
    }

    /**
     * Runs the fetch in the background and discards the returned Resource. Does nothing when there
     * are no credentials.
     */
    fun fetchInboxSortAsync() {
        executors.networkIO().execute {
            getCredentials()?.let {
                fetchInboxSort(it.uid)
            }
        }
    }

    fun fetchPostLaunchAsync() {
        executors.networkIO().execute {
            getCredentials()?.let {
                fetchPostLaunchData(it.uid)
            }
        }
    }


    /**
     * A blank or missing "credentials" entry falls through to credentialsFromPreferences. A
     * non-blank entry is parsed with PrefStore's Gson, and if that parse gives null, the fallback
     * is also used.
     */
    fun loadCredentials() {
        credentials = prefStore.preferences().getString("credentials", "")
            ?.takeIf { it.isNotBlank() }
            ?.let { prefStore.gson().fromJson(it, AuthCredentials::class.java) }
            ?: credentialsFromPreferences()

    }

    /**
     * Sends a batch request with a single "defaultInboxSort" entry. The sort is saved only on
     * SUCCESS with a body. The caller gets the status back without the payload.
     */
    fun fetchInboxSort(memberlogin: String): Resource<Void?> {
        val inboxSortResource =batchApi.fetchInboxSortBatchApi(
            memberlogin,
            mapOf(
                "defaultInboxSort" to BatchRequests.DefaultInboxSortRequest(memberlogin)
            )
        )

        if (inboxSortResource.status == Status.SUCCESS) {
            inboxSortResource.data?.let {
                saveDefaultInboxSort(it)
            }
        }

        return inboxSortResource.passWithoutData()
    }

    /**
     * Works like fetchInboxSort, but the single batch entry is the near-me coach mark, which is
     * saved only on SUCCESS with data.
     */
    fun fetchPostLaunchData(memberlogin: String): Resource<Void?> {
        val appPostLaunchResource = batchApi.fetchPostLaunchBatchApi(
            memberlogin,
            mapOf(
                "nearMeCoachMarkData" to BatchRequests.NearMeCoachMark(memberlogin),
            )
        )

        if (appPostLaunchResource.status == Status.SUCCESS) {
            appPostLaunchResource.data?.let {
                saveNearMeCoachMark(it)
            }
        }

        return appPostLaunchResource.passWithoutData()
    }

    /**
     * Saves whatever the field holds at the moment, so call it only after the field has been set.
     */
    fun persistCredentials() {
        prefStore.save("credentials", credentials)
    }

    /**
     * If any level of the experiments response is null, nothing is saved and no error is reported.
     */
    fun fetchExperimentsAsync() {
        executors.networkIO().execute {
            getCredentials()?.let {
                configApi.experiments(
                    it.uid
                ).data?.data?.experiments?.also { experiments ->
                    prefSaverOld.saveExperiments(experiments)
                }
            }
        }
    }

    /**
     * Copies the login response into AuthCredentials and goes through setAuthCredentials. The
     * memory copy, the stored JSON and the separate preference keys therefore all get the new
     * tokens.
     */
    override fun saveAuthData(response: AuthData) {
        setAuthCredentials(
            AuthCredentials(
                response.accessToken,
                response.uid,
                response.autologinToken,
                response.chatSid,
                response.sessionId
            )
        )
    }

    /**
     * Clears only the cached login result; the credentials remain. The next ensureAuthData call
     * therefore logs in again with them.
     */
    override fun clearAuthData() {
        authDataHolder.set(null)
    }

    /**
     * postValue is used for both updates because the second one comes from the worker thread.
     * Observers see loading first and then the result of ensureAuthData.
     */
    override fun ensureAuthLive(): LiveData<Resource<Void?>> {
        val executor = executors.networkIO()
        return MutableLiveData<Resource<Void?>>()
            .apply {
                postValue(Resource.loading())
                executor.execute {
                    postValue(ensureAuthData())
                }
            }
    }

    /**
     * Ten named sub-requests go out in one batch call, and appData carries the device DPI. The
     * results are saved only on SUCCESS with data. LoginViewUtils.onMemberBatchFetched runs
     * whether the call succeeded or failed.
     */
    override fun fetchMemberBatch(memberlogin: String): Resource<Void?> {
        val memberBatchResource = batchApi.fetchMyZalvaraBatchApi1(
            memberlogin,
            mapOf(
                "memberData" to BatchRequests.SelfProfileData(memberlogin),
                "appData" to BatchRequests.AppData(memberlogin, ZalvaraUtils.getDpi(MyApplication.getInstance())),
                "draftSettings" to BatchRequests.DraftData(memberlogin),
                "memberContact" to BatchRequests.MemberContact(memberlogin),
                "connectDraftList" to BatchRequests.DraftListData(memberlogin),
                "consents" to BatchRequests.Consents(memberlogin),
                "memberships" to BatchRequests.Memberships(memberlogin),
                "notifications" to BatchRequests.Notifications(memberlogin),
                "screening" to BatchRequests.Screening(memberlogin),
                "viewConfig" to BatchRequests.ViewConfig(memberlogin)
            )
        )

        if (memberBatchResource.status == Status.SUCCESS) {
            memberBatchResource.data?.let {
                saveBatchData(it)
            }
        }
        LoginViewUtils.onMemberBatchFetched()
        return memberBatchResource.passWithoutData()
    }

    /**
     * Posts an error Resource instead of fetching when no credentials can be loaded.
     */
    override fun fetchMemberLive(): LiveData<Resource<Void?>> {
        val executor = executors.networkIO()
        return MutableLiveData<Resource<Void?>>()
            .apply {
                postValue(Resource.loading())
                executor.execute {
                    postValue(
                        getCredentials()?.let {
                            fetchMemberBatch(it.uid)
                        } ?: Resource.error("Authentication Data is not present")
                    )
                }
            }
    }

    /**
     * Clears the cached login result, the memory field, the stored JSON and the keys
     * credentialsFromPreferences reads from, so getCredentials returns null afterwards.
     */
    override fun logout() {
        clearAuthData()
        credentials = null
        // Clears the stored JSON credentials and the separate preference keys, so getCredentials
        // has nothing to rebuild them from.
        prefStore.clear()
        preferenceUtil.setPreference("abc", null)
        preferenceUtil.setPreference("memberlogin", null)
        preferenceUtil.setPreference("logger_memberlogin", null)
    }

    /**
     * ensureAuthData and refreshAuthData lock the same instance. If two callers arrive together,
     * the first one logs in and the second then finds the holder filled and gets that result
     * without a second login. A failed result is returned but not stored, so the next call tries
     * again.
     */
    @Synchronized
    private fun ensureAuthData(): Resource<Void?> {
        // only a successful result is kept in the holder
        if (authDataHolder.get() == null) {
            val resource = refreshAuthData()
            if (resource.status != Status.SUCCESS) {
                return resource
            }
            authDataHolder.set(resource)
        }
        return authDataHolder.get()!!
    }

    /**
     * Refreshes experiments before logging in; when that fetch gives nothing, the login still goes
     * ahead. A successful login replaces the stored credentials through saveAuthData. The caller
     * gets only the status.
     */
    @Synchronized
    private fun refreshAuthData(): Resource<Void?> {

        val currentCredential = getCredentials() ?: return Resource.error("Authentication Data is not present")

        configApi.experiments(
            currentCredential.uid
        ).data?.data?.experiments?.also {
            prefSaverOld.saveExperiments(it)
        }

        val loginResult = loginAndHandleStatus(currentCredential)

        if (loginResult.status == Status.SUCCESS) {
            loginResult.data?.also {
                saveAuthData(it)
            }
        }

        return loginResult.passWithoutData()
    }

    /**
     * Bucket B takes the single launch batch, and every other bucket takes updateLogin followed by
     * the member batch. A success outside registration loads the promotional layer. A response
     * code listed in LogoutInterceptor.codeForLogout becomes a loading Resource, which
     * ensureAuthData treats as not successful and does not cache.
     */
    private fun loginAndHandleStatus(currentCredential: AuthCredentials): Resource<AuthData?> {
        var loginResult: Resource<AuthData?> = if (ExperimentBucket.B == updateLastLoginExp.get()) {
            loginWithBatch(currentCredential)
        } else {
            loginWithoutBatch(currentCredential)
        }

        if (loginResult.status == Status.SUCCESS && !AppConstants.IS_FROM_REG) {
            // load promotional layer only for login, not for registration
            bannerRepo.loadPromotionalLayer()
        } else if (LogoutInterceptor.codeForLogout.contains(loginResult.code)) {
            loginResult = Resource.loading()
        }
        return loginResult
    }

    /**
     * A null autologin token is sent as an empty string. The member batch runs only after a
     * successful login, and its own result is ignored. The Resource returned is built from
     * loginResult with its login data.
     */
    private fun loginWithoutBatch(auth: AuthCredentials): Resource<AuthData?> {
        val loginResult = loginApi.updateLogin(auth.uid, auth.autologinToken ?: "", AppConstants.IS_FROM_REG)
        if (loginResult.status == Status.SUCCESS) {
            fetchMemberBatch(auth.uid)
        }
        return loginResult.modifyData(loginResult.data)
    }


    /**
     * Batch data is saved whenever the body contains it, whatever the overall status is. The
     * returned data is the nested updateLogin payload, which is null if any level is missing.
     */
    private fun loginWithBatch(auth: AuthCredentials): Resource<AuthData?> {

        val batchResult = batchApi.launchBatch(auth.uid, auth.autologinToken, AppConstants.IS_FROM_REG)
        batchResult.data?.data?.batch?.also {
            saveBatchData(it)
        }

        return batchResult.modifyData(batchResult.data?.data?.updateLogin?.data)
    }

    /**
     * Each section is saved on its own and only when its data is non-null. Only the first entry of
     * memberData is used. The photo count is updated in GlobalScope on the io dispatcher, so that
     * job is not tied to the caller, and a null count is stored as 0. BatchDataDump receives the
     * whole response last.
     */
    private fun saveBatchData(batchData: MemberAndAppData) {
        batchData.memberData.data?.getOrNull(0)?.also {
            memberRepo.saveMemberData(it)
            GlobalScope.launch(appCoroutineDispatchers.io) {
                val count = it.photoDetails.count ?: 0
                memberPhotoRepository.updatePhotoCount(count)
            }
        }
        batchData.appData.data?.also { lastUpdateQuery ->
            prefSaverOld.save(lastUpdateQuery)
            bannerRepo.save(BannerDataHolder(lastUpdateQuery.upgradePremium))

            lastUpdateQuery.android_cache?.let { cacheRemote ->
                androidCacheRepository.save(cacheRemote)
            }
        }
        batchData.draftSettings.data?.also {
            it.currentConnectState?.currentConnectState?.also { drafts ->
                draftRepo.saveDraftSettings(drafts)
            }
        }
        batchData.connectDraftList.data?.also {
            it.message?.also { cannedMessages ->
                draftRepo.saveCannedMessage(cannedMessages)
            }
        }
        cacheRenewMemberFlag.update(batchData)
        batchData.memberContact.data?.also {
            it.details?.also { memberDetail ->
                memberRepo.saveContactDetails(memberDetail)
            }
        }

        batchData.appData.data?.also { lastUpdateQuery ->
            lastUpdateQuery.suggestions?.also {
                preferenceHelper.saveSuggestionsLimits(it)
            }
        }

        batchData.viewConfig
            .data
            ?.also {
                saveViewConfig.execute(SaveViewConfigParams(it.toViewConfig()))
            }

        // store checkout key
        batchData.appData
            .data
            ?.payment_configs
            ?.let {
                preferenceHelper.setCheckoutKey(it.checkoutKey)
            }

        BatchDataDump.setResponse(batchData)
    }

    /**
     * Stores the sort value only when both the data and its default_inbox_sort field are present.
     */
    private fun saveDefaultInboxSort(response: LaunchDefaultInboxSortResponse) {
        response.defaultInboxSort.data?.also { inboxSort ->
            inboxSort.default_inbox_sort
                ?.also {
                    preferenceHelper.saveDefaultInboxSort(it.value)
                }
        }
    }

    /**
     * Saves the coach mark only when the batch entry carries data; otherwise the stored value
     * stays as it was.
     */
    private fun saveNearMeCoachMark(response: PostLaunchAppData) {
        response.nearMeCoachMarkData.data?.also {
            preferenceHelper.saveNearMeCoachMark(it.coachMark())
        }
    }


    /**
     * Both values must be non-empty. For example, if "abc" is set but the member login is empty,
     * the result is null. The rebuilt credentials hold only the access token and uid, and the
     * other constructor fields keep their defaults.
     */
    private fun credentialsFromPreferences(): AuthCredentials? {
        val token = preferenceUtil.getPreference("abc")
        val memberId = preferenceUtil.getMemberLogin()
        return if (!token.isNullOrEmpty() && !memberId.isNullOrEmpty()) {
            AuthCredentials(
                accessToken = token,
                uid = memberId
            )
        } else {
            null
        }
    }

    /**
     * The field is assigned first, because persistCredentials saves the field and not the
     * argument.
     */
    override fun setAuthCredentials(response: AuthCredentials) {
        credentials = response
        persistCredentials()
        saveCredentialDataToPreferences(response)
    }

    /**
     * Writes the uid under several keys and sets the chat mode to "Online". The member info is
     * read, its login is changed and it is saved back, so its other fields keep their stored
     * values.
     */
    private fun saveCredentialDataToPreferences(response: AuthCredentials) {
        preferenceUtil.setPreference("abc", response.accessToken)
        preferenceUtil.setPreference("logger_chat_sid", response.chatSid)
        preferenceUtil.setPreference("UserChatMode", "Online")
        preferenceHelper.setAbcToken(response.accessToken)
        preferenceHelper.setMemberId(response.uid)
        preferenceHelper.setSessionId(response.sessionId)
        preferenceUtil.setPreference("memberlogin", response.uid)
        preferenceUtil.setPreference("logger_memberlogin", response.uid)
        val memberInfo = preferenceHelper.getMemberInfo()
        memberInfo.memberLogin = response.uid
        preferenceHelper.setMemberInfo(memberInfo)
    }
}
