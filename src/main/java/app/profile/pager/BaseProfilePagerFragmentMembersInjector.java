/*
 * Static helpers that write dependencies into fields of a BaseProfilePagerFragment2, one field per
 * helper. Each helper assigns its argument with no check, so a null is stored as given and a
 * repeated call overwrites the earlier value. All helpers touch distinct fields, so their order
 * does not matter. Compared with the helpers for BaseDRPagerFragment2, this set adds a
 * MalePaStatusUseCase, a NewMatchesRedirectExperimentCase, a ZalvaraCaresStateManager and a
 * ViewModelProvider.Factory.
 */
package app.profile.pager;

import androidx.lifecycle.ViewModelProvider;

import com.zalvara.android.data.preference.AppPreferenceHelper;
import com.zalvara.android.ui.profile.detail.BaseProfileDetailFragment2;
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket;
import com.zalvara.android.ui.profile.pager.BaseProfilePagerFragment2;
import com.zalvara.android.utils.tracking.snow_plow.TruVuNewTrackingCase;
import com.zalvara.android.utils.tracking.snow_plow.TrueViewTracking;

import app.matches.more.ZalvaraCaresStateManager;

import app.relationship.ExperimentGate;

import app.tracking.AnalyticsTracker;

import experiment.NewMatchesRedirectExperimentCase;

import malepa.MalePaStatusUseCase;

import app.rating.AppRatingLauncher;

public final class BaseProfilePagerFragmentMembersInjector<F extends BaseProfileDetailFragment2> {
    public static <F extends BaseProfileDetailFragment2> void injectNavigator(
            BaseProfilePagerFragment2<F> instance, AppRatingLauncher appRatingLauncher) {
        // Sets appRatingLauncher; no navigator field is written.
        instance.appRatingLauncher = appRatingLauncher;
    }

    public static <F extends BaseProfileDetailFragment2> void injectExperimentBucket(
            BaseProfilePagerFragment2<F> instance, ExperimentBucket experimentBucket) {
        // Stores the ExperimentBucket in casePremiumProfileAutoMove.
        instance.casePremiumProfileAutoMove = experimentBucket;
    }

    public static <F extends BaseProfileDetailFragment2> void injectPresenter(
            BaseProfilePagerFragment2<F> instance, MalePaStatusUseCase malePaStatusUsecase) {
        // Writes malePaStatusUsecase, not a presenter.
        instance.malePaStatusUsecase = malePaStatusUsecase;
    }

    public static <F extends BaseProfileDetailFragment2> void injectRouter(
            BaseProfilePagerFragment2<F> instance,
            NewMatchesRedirectExperimentCase newMatchesRedirectExperimentCase) {
        // Writes newMatchesRedirectExperimentCase; no router is involved.
        instance.newMatchesRedirectExperimentCase = newMatchesRedirectExperimentCase;
    }

    public static <F extends BaseProfileDetailFragment2> void injectPreferenceHelper(
            BaseProfilePagerFragment2<F> instance, AppPreferenceHelper preferenceHelper) {
        // Takes the concrete AppPreferenceHelper, unlike the IPreferenceHelper that the view model
        // factories receive.
        instance.preferenceHelper = preferenceHelper;
    }

    public static <F extends BaseProfileDetailFragment2> void injectDetailHelper(
            BaseProfilePagerFragment2<F> instance, ZalvaraCaresStateManager zalvaraCaresStateManager) {
        // A ZalvaraCaresStateManager goes into shouldApplyRvGating, so after this call that field
        // holds the manager object.
        instance.shouldApplyRvGating = zalvaraCaresStateManager;
    }

    /**
     * This writes zalveTiaCase, and injectEventBus below writes tracker. Choose a helper by
     * the field it sets, not by its method name.
     */
    public static <F extends BaseProfileDetailFragment2> void injectTracker(
            BaseProfilePagerFragment2<F> instance, ExperimentGate zalveTiaCase) {
        instance.zalveTiaCase = zalveTiaCase;
    }

    public static <F extends BaseProfileDetailFragment2> void injectEventBus(
            BaseProfilePagerFragment2<F> instance, AnalyticsTracker tracker) {
        // Writes the AnalyticsTracker into tracker, despite the event bus name.
        instance.tracker = tracker;
    }

    public static <F extends BaseProfileDetailFragment2> void injectTrueViewTracking(
            BaseProfilePagerFragment2<F> instance, TrueViewTracking trueViewTracking) {
        instance.trueViewTracking = trueViewTracking;
    }

    public static <F extends BaseProfileDetailFragment2> void injectTruVuTracking(
            BaseProfilePagerFragment2<F> instance, TruVuNewTrackingCase truVuNewTrackingCase) {
        // The target field is spelled truvuNewtackingCase.
        instance.truvuNewtackingCase = truVuNewTrackingCase;
    }

    public static <F extends BaseProfileDetailFragment2> void injectViewModelFactory(
            BaseProfilePagerFragment2<F> instance, ViewModelProvider.Factory viewModelFactory) {
        // Supplies the ViewModelProvider.Factory that the fragment keeps in viewModelFactory. Only
        // this helper set has it; the DR pager helpers do not.
        instance.viewModelFactory = viewModelFactory;
    }
}
