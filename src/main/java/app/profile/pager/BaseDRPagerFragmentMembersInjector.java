/*
 * Static helpers that write dependencies into fields of a BaseDRPagerFragment2, one field per
 * helper. Each helper assigns its argument with no check, so a null is stored as given and a later
 * call replaces an earlier value. Every helper writes a different field, so they can run in any
 * order. Several helper names differ from the field they set.
 */
package app.profile.pager;

import com.zalvara.android.data.preference.AppPreferenceHelper;
import com.zalvara.android.ui.profile.detail.BaseDRFragment2;
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket;
import com.zalvara.android.ui.profile.pager.BaseDRPagerFragment2;
import com.zalvara.android.utils.tracking.snow_plow.TruVuNewTrackingCase;
import com.zalvara.android.utils.tracking.snow_plow.TrueViewTracking;

import app.relationship.ExperimentGate;

import app.tracking.AnalyticsTracker;

import app.rating.AppRatingLauncher;

public final class BaseDRPagerFragmentMembersInjector<F extends BaseDRFragment2> {
    public static <F extends BaseDRFragment2> void injectNavigator(
            BaseDRPagerFragment2<F> instance, AppRatingLauncher appRatingLauncher) {
        // Sets appRatingLauncher; no navigator field is written.
        instance.appRatingLauncher = appRatingLauncher;
    }

    public static <F extends BaseDRFragment2> void injectExperimentBucket(
            BaseDRPagerFragment2<F> instance, ExperimentBucket experimentBucket) {
        // The bucket lands in casePremiumProfileAutoMove, the only ExperimentBucket field set by
        // these helpers.
        instance.casePremiumProfileAutoMove = experimentBucket;
    }

    public static <F extends BaseDRFragment2> void injectPreferenceHelper(
            BaseDRPagerFragment2<F> instance, AppPreferenceHelper preferenceHelper) {
        instance.preferenceHelper = preferenceHelper;
    }

    /**
     * This writes zalveTiaCase, and injectEventBus below writes tracker. Pick a helper by
     * the field it sets rather than by its name.
     */
    public static <F extends BaseDRFragment2> void injectTracker(BaseDRPagerFragment2<F> instance,
            ExperimentGate tracker) {
        instance.zalveTiaCase = tracker;
    }

    public static <F extends BaseDRFragment2> void injectEventBus(BaseDRPagerFragment2<F> instance,
            AnalyticsTracker eventBus) {
        // Writes the AnalyticsTracker into tracker, although the method name speaks of an event
        // bus.
        instance.tracker = eventBus;
    }

    public static <F extends BaseDRFragment2> void injectTrueViewTracking(
            BaseDRPagerFragment2<F> instance, TrueViewTracking trueViewTracking) {
        instance.trueViewTracking = trueViewTracking;
    }

    public static <F extends BaseDRFragment2> void injectTruVuTracking(
            BaseDRPagerFragment2<F> instance, TruVuNewTrackingCase truVuNewTrackingCase) {
        // The target field is spelled truvuNewtackingCase, so use that exact name when reading it
        // on the fragment.
        instance.truvuNewtackingCase = truVuNewTrackingCase;
    }
}
