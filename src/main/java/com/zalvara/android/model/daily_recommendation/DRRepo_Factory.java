/*
 * Assembles a DRRepo for Dagger from eight dependencies: the profile-detail API, preferences,
 * executors, DRApi, a PageRepository, an ErrorLabelRepo, a ProfileDao and a ProfileListCountRepo.
 * The factory stores one Provider per dependency and resolves them all together in get(). It hands
 * the results to newInstance in the same sequence that the constructor and create accept them.
 * Keeping that sequence identical across the constructor, create, newInstance and get is what ties
 * each provider to the right DRRepo argument.
 */
package com.zalvara.android.model.daily_recommendation;

import app.profile.detail.ProfileDetailViewModelApi;

import com.zalvara.android.data.network.soa_api.dr.DRApi;
import com.zalvara.android.data.preference.IPreferenceHelper;
import com.zalvara.android.repo.ErrorLabelRepo;
import com.zalvara.android.repo.counts.ProfileListCountRepo;

import dagger.internal.Factory;

import executors.AppExecutors;

import profile.detail.PageRepository;

import javax.inject.Provider;

import com.zalvara.android.data.dao.ProfileDao;

public final class DRRepo_Factory implements Factory<DRRepo> {
    private final Provider<IPreferenceHelper> preferenceProvider;
    private final Provider<AppExecutors> appExecutorsProvider;
    private final Provider<DRApi> apiProvider;
    private final Provider<PageRepository> pageRepoProvider;
    private final Provider<ErrorLabelRepo> errorLabelRepoProvider;
    private final Provider<ProfileDao> profileDaoProvider;

    /**
     * Declared after the other fields but taken as the first argument everywhere, so field order
     * here says nothing about argument order.
     */
    private final Provider<ProfileDetailViewModelApi> profileDetailRepoProvider;
    private final Provider<ProfileListCountRepo> profileListCountRepoProvider;


    /**
     * Only stores the providers. No dependency is resolved here; each is requested only when get()
     * builds a DRRepo.
     */
    public DRRepo_Factory(Provider<ProfileDetailViewModelApi> profileDetailRepoProvider, Provider<IPreferenceHelper> preferenceProvider, Provider<AppExecutors> appExecutorsProvider, Provider<DRApi> apiProvider, Provider<PageRepository> pageRepoProvider, Provider<ErrorLabelRepo> errorLabelRepoProvider, Provider<ProfileDao> profileDaoProvider, Provider<ProfileListCountRepo> profileListCountRepoProvider) {
        this.profileDetailRepoProvider=profileDetailRepoProvider;
        this.preferenceProvider = preferenceProvider;
        this.appExecutorsProvider = appExecutorsProvider;
        this.apiProvider = apiProvider;
        this.pageRepoProvider = pageRepoProvider;
        this.errorLabelRepoProvider = errorLabelRepoProvider;
        this.profileDaoProvider = profileDaoProvider;
        this.profileListCountRepoProvider = profileListCountRepoProvider;
    }

    public static DRRepo_Factory create(     Provider<ProfileDetailViewModelApi> profileDetailRepoProvider, Provider<IPreferenceHelper> preferenceProvider, Provider<AppExecutors> appExecutorsProvider, Provider<DRApi> apiProvider, Provider<PageRepository> pageRepoProvider, Provider<ErrorLabelRepo> errorLabelRepoProvider, Provider<ProfileDao> profileDaoProvider, Provider<ProfileListCountRepo> profileListCountRepoProvider) {
        return new DRRepo_Factory(profileDetailRepoProvider, preferenceProvider, appExecutorsProvider, apiProvider, pageRepoProvider, errorLabelRepoProvider, profileDaoProvider, profileListCountRepoProvider);
    }

    /**
     * The ProfileDao argument is named profileDaoPremium here but is passed straight through as
     * DRRepo's seventh constructor argument.
     */
    public static DRRepo newInstance(ProfileDetailViewModelApi profileDetailRepo, IPreferenceHelper iPreferenceHelper, AppExecutors appExecutors, DRApi DRApi, PageRepository pageRepository, ErrorLabelRepo errorLabelRepo, ProfileDao profileDaoPremium, ProfileListCountRepo profileListCountRepo) {
        return new DRRepo(profileDetailRepo, iPreferenceHelper, appExecutors, DRApi, pageRepository, errorLabelRepo, profileDaoPremium, profileListCountRepo);
    }

    /**
     * Resolves all eight providers on every call, so each call constructs a new DRRepo.
     */
    @Override
    public DRRepo get() {
        return newInstance(profileDetailRepoProvider.get(), this.preferenceProvider.get(), this.appExecutorsProvider.get(), this.apiProvider.get(), this.pageRepoProvider.get(), this.errorLabelRepoProvider.get(), this.profileDaoProvider.get(), this.profileListCountRepoProvider.get());
    }
}
