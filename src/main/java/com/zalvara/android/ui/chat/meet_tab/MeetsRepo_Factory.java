/*
 * Constructs MeetsRepo objects for Dagger from seven providers. get() resolves every provider and
 * hands the results, in constructor order, to newInstance, which calls the MeetsRepo constructor.
 * Nothing is cached, so each get() yields a separate repo, and sharing one instance depends on how
 * this factory is scoped where it is bound.
 */
package com.zalvara.android.ui.chat.meet_tab;

import app.profile.detail.ProfileDetailViewModelApi;

import com.zalvara.android.data.preference.IPreferenceHelper;
import com.zalvara.android.utils.AppCoroutineDispatchers;

import dagger.internal.Factory;

import executors.AppExecutors;

import javax.inject.Provider;

import calltype.MessageTypeToCallType;

public final class MeetsRepo_Factory implements Factory<MeetsRepo> {
  private final Provider<ProfileDetailViewModelApi> profileDetailRepoProvider;

  /**
   * Typed as the IMeets.Api interface, so this factory does not depend on which implementation is
   * bound to it.
   */
  private final Provider<IMeets.Api> meetApiProvider;

  private final Provider<MeetsDao> meetsDaoProvider;

  private final Provider<AppExecutors> executorsProvider;

  private final Provider<AppCoroutineDispatchers> appCoroutineDispatchersProvider;

  private final Provider<IPreferenceHelper> appPreferenceHelperProvider;

  private final Provider<MessageTypeToCallType> messageTypeToCallTypeProvider;

  /**
   * The constructor only stores the seven providers, and none of them is resolved until get()
   * runs.
   */
  public MeetsRepo_Factory(
      Provider<ProfileDetailViewModelApi> profileDetailRepoProvider,
      Provider<IMeets.Api> meetApiProvider,
      Provider<MeetsDao> meetsDaoProvider,
      Provider<AppExecutors> executorsProvider,
      Provider<AppCoroutineDispatchers> appCoroutineDispatchersProvider,
      Provider<IPreferenceHelper> appPreferenceHelperProvider,
      Provider<MessageTypeToCallType> messageTypeToCallTypeProvider) {
    this.profileDetailRepoProvider = profileDetailRepoProvider;
    this.meetApiProvider = meetApiProvider;
    this.meetsDaoProvider = meetsDaoProvider;
    this.executorsProvider = executorsProvider;
    this.appCoroutineDispatchersProvider = appCoroutineDispatchersProvider;
    this.appPreferenceHelperProvider = appPreferenceHelperProvider;
    this.messageTypeToCallTypeProvider = messageTypeToCallTypeProvider;
  }

  @Override
  public MeetsRepo get() {
    // All seven providers are resolved on every call, from left to right. If any of them throws,
    // no MeetsRepo is built and the exception reaches the caller.
    return newInstance(profileDetailRepoProvider.get(), meetApiProvider.get(), meetsDaoProvider.get(), executorsProvider.get(), appCoroutineDispatchersProvider.get(), appPreferenceHelperProvider.get(), messageTypeToCallTypeProvider.get());
  }

  public static MeetsRepo_Factory create(
      Provider<ProfileDetailViewModelApi> profileDetailRepoProvider,
      Provider<IMeets.Api> meetApiProvider,
      Provider<MeetsDao> meetsDaoProvider,
      Provider<AppExecutors> executorsProvider,
      Provider<AppCoroutineDispatchers> appCoroutineDispatchersProvider,
      Provider<IPreferenceHelper> appPreferenceHelperProvider,
      Provider<MessageTypeToCallType> messageTypeToCallTypeProvider) {
    return new MeetsRepo_Factory(profileDetailRepoProvider, meetApiProvider, meetsDaoProvider, executorsProvider, appCoroutineDispatchersProvider, appPreferenceHelperProvider, messageTypeToCallTypeProvider);
  }

  /**
   * This static path is for callers that already hold the seven dependencies. Its parameter order
   * mirrors the MeetsRepo constructor, and every argument is passed through unchanged.
   */
  public static MeetsRepo newInstance(ProfileDetailViewModelApi profileDetailRepo, IMeets.Api meetApi,
      MeetsDao meetsDao, AppExecutors executors, AppCoroutineDispatchers appCoroutineDispatchers,
      IPreferenceHelper appPreferenceHelper, MessageTypeToCallType messageTypeToCallType) {
    return new MeetsRepo(profileDetailRepo, meetApi, meetsDao, executors, appCoroutineDispatchers, appPreferenceHelper, messageTypeToCallType);
  }
}
