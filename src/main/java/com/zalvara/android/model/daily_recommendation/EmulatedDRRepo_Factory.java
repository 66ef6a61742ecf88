/*
 * Assembles an EmulatedDRRepo for Dagger from nine dependencies: an Android Context plus the same
 * kinds of collaborators that DRRepo_Factory wires. The exception is the count dependency, which
 * here is a CountRepo2 rather than a ProfileListCountRepo. Each dependency has its own Provider,
 * stored at construction and resolved only in get(), which forwards the results to newInstance and
 * on to the EmulatedDRRepo constructor. The constructor, create, newInstance and get share one
 * argument order, Context first and the profile-detail API second, and it must stay aligned for
 * each provider to reach the right parameter.
 */
package com.zalvara.android.model.daily_recommendation;

import android.content.Context;

import app.profile.detail.ProfileDetailViewModelApi;

import com.zalvara.android.data.network.soa_api.dr.DRApi;
import com.zalvara.android.data.preference.IPreferenceHelper;
import com.zalvara.android.repo.ErrorLabelRepo;
import com.zalvara.android.repo.counts.CountRepo2;

import dagger.internal.Factory;

import executors.AppExecutors;

import profile.detail.PageRepository;

import javax.inject.Provider;

import com.zalvara.android.data.dao.ProfileDao;

public final class EmulatedDRRepo_Factory implements Factory<EmulatedDRRepo> {
    private final Provider<Context> contextProvider;
    private final Provider<IPreferenceHelper> preferenceProvider;
    private final Provider<AppExecutors> appExecutorsProvider;
    private final Provider<DRApi> apiProvider;
    private final Provider<PageRepository> pageRepoProvider;
    private final Provider<ErrorLabelRepo> errorLabelRepoProvider;
    private final Provider<ProfileDao> profileDaoProvider;
    private final Provider<ProfileDetailViewModelApi> profileDetailRepoProvider;
    /**
     * Typed CountRepo2 even though DRRepo_Factory's field of the same name holds a
     * ProfileListCountRepo provider, so the two factories cannot share this provider.
     */
    private final Provider<CountRepo2> profileListCountRepoProvider;

    /**
     * Takes Context first, the one dependency DRRepo_Factory does not have; the rest of the
     * argument list follows DRRepo_Factory's sequence.
     */
    public EmulatedDRRepo_Factory(Provider<Context> contextProvider,     Provider<ProfileDetailViewModelApi> profileDetailRepoProvider, Provider<IPreferenceHelper> preferenceProvider, Provider<AppExecutors> appExecutorsProvider, Provider<DRApi> apiProvider, Provider<PageRepository> pageRepoProvider, Provider<ErrorLabelRepo> errorLabelRepoProvider, Provider<ProfileDao> profileDaoProvider, Provider<CountRepo2> profileListCountRepoProvider) {
        this.contextProvider = contextProvider;
        this.profileDetailRepoProvider=profileDetailRepoProvider;
        this.preferenceProvider = preferenceProvider;
        this.appExecutorsProvider = appExecutorsProvider;
        this.apiProvider = apiProvider;
        this.pageRepoProvider = pageRepoProvider;
        this.errorLabelRepoProvider = errorLabelRepoProvider;
        this.profileDaoProvider = profileDaoProvider;
        this.profileListCountRepoProvider = profileListCountRepoProvider;
    }

    public static EmulatedDRRepo_Factory create(Provider<Context> contextProvider, Provider<ProfileDetailViewModelApi> profileDetailRepoProvider, Provider<IPreferenceHelper> preferenceProvider, Provider<AppExecutors> appExecutorsProvider, Provider<DRApi> apiProvider, Provider<PageRepository> pageRepoProvider, Provider<ErrorLabelRepo> errorLabelRepoProvider, Provider<ProfileDao> profileDaoProvider, Provider<CountRepo2> profileListCountRepoProvider) {
        return new EmulatedDRRepo_Factory(contextProvider, profileDetailRepoProvider, preferenceProvider, appExecutorsProvider, apiProvider, pageRepoProvider, errorLabelRepoProvider, profileDaoProvider, profileListCountRepoProvider);
    }

    /**
     * Passes every argument through unchanged; the DRApi parameter is named dApi here and the
     * ProfileDao one profileDaoPremium.
     */
    public static EmulatedDRRepo newInstance(Context context, ProfileDetailViewModelApi profileDetailRepo, IPreferenceHelper iPreferenceHelper, AppExecutors appExecutors, DRApi dApi, PageRepository pageRepository, ErrorLabelRepo errorLabelRepo, ProfileDao profileDaoPremium, CountRepo2 profileListCountRepo) {
        return new EmulatedDRRepo(context, profileDetailRepo, iPreferenceHelper, appExecutors, dApi, pageRepository, errorLabelRepo, profileDaoPremium, profileListCountRepo);
    }

    /**
     * Resolves all nine providers on each call, so every call yields a new EmulatedDRRepo built
     * with a freshly requested Context.
     */
    @Override
    public EmulatedDRRepo get() {
        return newInstance(this.contextProvider.get(), this.profileDetailRepoProvider.get(), this.preferenceProvider.get(), this.appExecutorsProvider.get(), this.apiProvider.get(), this.pageRepoProvider.get(), this.errorLabelRepoProvider.get(), this.profileDaoProvider.get(), this.profileListCountRepoProvider.get());
    }
}
