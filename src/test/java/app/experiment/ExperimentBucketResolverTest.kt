/*
 * Tests ExperimentBucketResolver reading buckets from ExperimentStore and from preference
 * experiment info. The store getter builds a new ExperimentStore on each access. Because values
 * saved through one instance are read through another, the store keeps them beyond a single
 * instance.
 */
package app.experiment

import com.zalvara.android.StandInBackendRule
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import app.di3.InjectorHolder
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ExperimentBucketResolverTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    private val resolver = ExperimentBucketResolver()
    private val store get() = ExperimentStore(RuntimeEnvironment.getApplication())

    @Test
    fun bucketsComeFromTheMembersStoredExperiments() {
        store.save(InjectorHolder.injector.configRepository.experiments("ZLV1001").data!!.data!!.experiments!!)
        assertEquals(ExperimentBucket.B, resolver.getZalvaraMeetVoiceBucket(store))
        assertEquals(ExperimentBucket.C, resolver.getCa000738Bucket(store))
        assertEquals(ExperimentBucket.A, resolver.getCa000666Bucket(store))
        // The four getters read different experiments from the same saved map and give four
        // different buckets.
        assertEquals(ExperimentBucket.O, resolver.getCa000324ABucket(store))
    }

    @Test
    fun gatedExperimentCountsOnlyWhenItsParentIsB() {
        // The gated bucket gives A while the parent experiment is A, even though the gated
        // experiment itself holds C. It takes the stored C only when the parent is B.
        store.save(mapOf("CA000565" to "A", "CA000622" to "C"))
        assertEquals(ExperimentBucket.A, resolver.getGatedCa000622Bucket(store))
        store.save(mapOf("CA000565" to "B", "CA000622" to "C"))
        assertEquals(ExperimentBucket.C, resolver.getGatedCa000622Bucket(store))
    }

    @Test
    fun preferenceBucketNeedsAnExactName() {
        val prefs = AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication())
        // The experiment info is read, changed and written back, since the resolver reads it from
        // prefs.
        prefs.experimentInfo = prefs.experimentInfo.apply { experimentInboxDeclineButtonName = "B" }
        assertEquals(ExperimentBucket.B, resolver.getInboxDeclineBucket(prefs))
        // A lowercase name with a trailing space does not match B, so the resolver falls back to
        // A.
        prefs.experimentInfo = prefs.experimentInfo.apply { experimentInboxDeclineButtonName = "b " }
        assertEquals(ExperimentBucket.A, resolver.getInboxDeclineBucket(prefs))
    }
}
