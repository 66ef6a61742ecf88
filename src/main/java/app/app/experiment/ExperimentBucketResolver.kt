/*
 * Resolves which ExperimentBucket applies to each experiment, drawing on one of two sources.
 * Preference-backed lookups read a string from prefs.experimentInfo and convert it by enum
 * constant name, falling back to A on any exception. Store-backed lookups ask
 * ExperimentStore.getBucket for a key and substitute a default, usually A, when it returns null.
 * Two gated lookups read a parent key first and consult the child key only when the parent is B.
 * The class keeps no state, and every call re-reads the passed prefs or store, so results track
 * whatever those hold at call time and no call order is required.
 */
package app.experiment

import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket

/**
 * Every method takes its data source as a parameter, so a single instance works against any store
 * or preference helper.
 */
class ExperimentBucketResolver {

    companion object

    /**
     * ExperimentBucket.valueOf matches the exact, case-sensitive constant name: a stored "B" gives
     * B, while "b" or " B" throws and falls back to A. Catching Exception rather than only
     * IllegalArgumentException means any failure while converting yields A. Callers therefore
     * never see an error, only the default bucket.
     */
    fun getInboxDeclineBucket(prefs: IPreferenceHelper): ExperimentBucket {
        val experiment = prefs.experimentInfo.experimentInboxDeclineButtonName
        return try {
            ExperimentBucket.valueOf(experiment)
        } catch (e: Exception) {
            ExperimentBucket.A
        }
    }


    /**
     * Store-backed pattern used by most methods below: a null from getBucket, meaning no value for
     * the key, becomes A, and a stored bucket is returned unchanged.
     */
    fun getZalvaraMeetVoiceBucket(store: ExperimentStore):ExperimentBucket{
        return store.getBucket("zalvara_meet_voice") ?: ExperimentBucket.A
    }

    /**
     * Same name-to-constant conversion as getInboxDeclineBucket, reading
     * experimentInboxListingBehaviour instead; an unmatched value yields A.
     */
    fun getInboxListingBucket(prefs: IPreferenceHelper): ExperimentBucket {
        val experiment = prefs.experimentInfo.experimentInboxListingBehaviour
        return try {
            ExperimentBucket.valueOf(experiment)
        } catch (e: Exception) {
            ExperimentBucket.A
        }
    }

    fun getCa000738Bucket(store: ExperimentStore): ExperimentBucket {
        return store.getBucket("CA000738") ?: ExperimentBucket.A
    }

    fun getShowHqProfileBucket(store: ExperimentStore): ExperimentBucket {
        return store.getBucket("show_hq_profile") ?: ExperimentBucket.A
    }

    fun getCa000666Bucket(store: ExperimentStore): ExperimentBucket {
        return store.getBucket("CA000666") ?: ExperimentBucket.A
    }

    /**
     * Reads the rvGating string, and any value that is not an exact constant name resolves to A.
     */
    fun getRvGatingBucket(prefs: IPreferenceHelper): ExperimentBucket {
        val experiment = prefs.experimentInfo.rvGating
        return try {
            ExperimentBucket.valueOf(experiment)
        } catch (e: Exception) {
            ExperimentBucket.A
        }
    }

    fun getCa000632Bucket(store: ExperimentStore): ExperimentBucket {
        return store.getBucket("CA000632") ?: ExperimentBucket.A
    }

    fun getCa000341Bucket(store: ExperimentStore): ExperimentBucket {
        return store.getBucket("CA000341") ?: ExperimentBucket.A
    }

    fun getCa000462Bucket(store: ExperimentStore): ExperimentBucket {
        return store.getBucket("CA000462") ?: ExperimentBucket.A
    }

    fun getCa000447Bucket(store: ExperimentStore): ExperimentBucket {
        return store.getBucket("CA000447") ?: ExperimentBucket.A
    }

    /**
     * The child key is read only when the parent resolves to B. Because getCa000565Bucket maps a
     * missing parent to A, a missing parent also forces A. For example, a missing parent with
     * child B gives A, a parent B with a missing child gives A, and parent B with child B gives B.
     */
    fun getGatedCa000622Bucket(store: ExperimentStore): ExperimentBucket {
        val parentBucket = getCa000565Bucket(store)
        return if (parentBucket == ExperimentBucket.B) {
            store.getBucket("CA000622") ?: ExperimentBucket.A
        } else {
            ExperimentBucket.A
        }
    }

    fun getFreeDraftBucket(store: ExperimentStore): ExperimentBucket {
        return store.getBucket("free2free_draft") ?: ExperimentBucket.A
    }

    /**
     * The prefs argument is ignored, so the result is always A whatever the preferences hold.
     */
    fun getDefaultBucket(prefs: IPreferenceHelper): ExperimentBucket = ExperimentBucket.A

    /**
     * Converts experimentDrWithNewUIAndSOAProfile by constant name, so only an exact,
     * case-matching name selects a non-A bucket.
     */
    fun getDrNewUiSoaBucket(prefs: IPreferenceHelper): ExperimentBucket {
        val experiment = prefs.experimentInfo.experimentDrWithNewUIAndSOAProfile
        return try {
            ExperimentBucket.valueOf(experiment)
        } catch (e: Exception) {
            ExperimentBucket.A
        }
    }

    /**
     * The key comes from ExperimentStore.ExperimentKeys.trialKey() rather than a literal, so the
     * entry read is whatever that function returns, and changing it changes which stored bucket is
     * used.
     */
    fun getTrialKeyBucket(store: ExperimentStore): ExperimentBucket = store.getBucket(ExperimentStore.ExperimentKeys.trialKey()) ?: ExperimentBucket.A
    /**
     * Like getTrialKeyBucket, this takes its key from ExperimentKeys, here segmentKey().
     */
    fun getSegmentKeyBucket(store: ExperimentStore): ExperimentBucket = store.getBucket(ExperimentStore.ExperimentKeys.segmentKey()) ?: ExperimentBucket.A
    fun getCa000343Bucket(store: ExperimentStore): ExperimentBucket = store.getBucket("CA000343") ?: ExperimentBucket.A
    fun getCa000333Bucket(store: ExperimentStore): ExperimentBucket = store.getBucket("CA000333") ?: ExperimentBucket.A
    fun getCa000404Bucket(store: ExperimentStore): ExperimentBucket = store.getBucket("CA000404") ?: ExperimentBucket.A
    fun getCa000323Bucket(store: ExperimentStore): ExperimentBucket = store.getBucket("CA000323") ?: ExperimentBucket.A
    fun getCa000449Bucket(store: ExperimentStore): ExperimentBucket = store.getBucket("CA000449") ?: ExperimentBucket.A
    fun getCa000351Bucket(store: ExperimentStore): ExperimentBucket = store.getBucket("CA000351") ?: ExperimentBucket.A
    fun getCa000324Bucket(store: ExperimentStore): ExperimentBucket = store.getBucket("CA000324") ?: ExperimentBucket.A
    fun getZalvaraMeetBucket(store: ExperimentStore): ExperimentBucket = store.getBucket("zalvara_meet") ?: ExperimentBucket.A
    /**
     * This is the only store lookup whose fallback is O rather than A, so callers can tell a
     * missing entry apart from an explicitly stored A.
     */
    fun getCa000324ABucket(store: ExperimentStore): ExperimentBucket = store.getBucket("CA000324-A") ?: ExperimentBucket.O
    /**
     * The key comes from ExperimentKeys.rolloutKey(), with the usual A fallback when nothing is
     * stored.
     */
    fun getRolloutKeyBucket(store: ExperimentStore): ExperimentBucket = store.getBucket(ExperimentStore.ExperimentKeys.rolloutKey()) ?: ExperimentBucket.A

    /**
     * This uses the same valueOf-with-fallback conversion, applied to
     * experimentNewMatchesTitleChange.
     */
    fun getNewMatchesTitleBucket(prefs: IPreferenceHelper): ExperimentBucket {
        val experiment = prefs.experimentInfo.experimentNewMatchesTitleChange
        return try {
            ExperimentBucket.valueOf(experiment)
        } catch (e: Exception) {
            ExperimentBucket.A
        }
    }

    /**
     * Converts experimentQRMessageState, and a value with different casing or extra whitespace
     * resolves to A.
     */
    fun getQrMessageStateBucket(prefs: IPreferenceHelper): ExperimentBucket {
        val experiment = prefs.experimentInfo.experimentQRMessageState
        return try {
            ExperimentBucket.valueOf(experiment)
        } catch (e: Exception) {
            ExperimentBucket.A
        }
    }

    /**
     * Converts inboxResponseMode with the same fallback, so an unparseable stored mode behaves
     * like the A bucket.
     */
    fun getInboxResponseModeBucket(prefs: IPreferenceHelper): ExperimentBucket {
        val experiment = prefs.experimentInfo.inboxResponseMode
        return try {
            ExperimentBucket.valueOf(experiment)
        } catch (e: Exception) {
            ExperimentBucket.A
        }
    }

    fun getCa000391Bucket(store: ExperimentStore): ExperimentBucket = store.getBucket("CA000391") ?: ExperimentBucket.A
    fun getCa000345Bucket(store: ExperimentStore): ExperimentBucket = store.getBucket("CA000345") ?: ExperimentBucket.A
    fun getCa000574Bucket(store: ExperimentStore): ExperimentBucket = store.getBucket("CA000574") ?: ExperimentBucket.A
    fun getCa000383Bucket(store: ExperimentStore): ExperimentBucket = store.getBucket("CA000383") ?: ExperimentBucket.A
    fun getCa000644Bucket(store: ExperimentStore): ExperimentBucket = store.getBucket("CA000644") ?: ExperimentBucket.A
    /**
     * The key comes from ExperimentKeys.variantKey(), with A returned when the store has no entry.
     */
    fun getVariantKeyBucket(store: ExperimentStore): ExperimentBucket = store.getBucket(ExperimentStore.ExperimentKeys.variantKey()) ?: ExperimentBucket.A
    fun getCa000503Bucket(store: ExperimentStore): ExperimentBucket = store.getBucket("CA000503") ?: ExperimentBucket.A
    /**
     * The key comes from ExperimentKeys.cohortKey() and resolves like the literal-key lookups
     * around it.
     */
    fun getCohortKeyBucket(store: ExperimentStore): ExperimentBucket = store.getBucket(ExperimentStore.ExperimentKeys.cohortKey()) ?: ExperimentBucket.A
    fun getCa000707Bucket(store: ExperimentStore): ExperimentBucket = store.getBucket("CA000707") ?: ExperimentBucket.A
    fun getCa000441Bucket(store: ExperimentStore): ExperimentBucket = store.getBucket("CA000441") ?: ExperimentBucket.A
    fun getCa000531Bucket(store: ExperimentStore): ExperimentBucket = store.getBucket("CA000531") ?: ExperimentBucket.A
    fun getCa000432Bucket(store: ExperimentStore): ExperimentBucket = store.getBucket("CA000432") ?: ExperimentBucket.A
    fun getCa000629Bucket(store: ExperimentStore): ExperimentBucket = store.getBucket("CA000629") ?: ExperimentBucket.A
    fun getCa000455Bucket(store: ExperimentStore): ExperimentBucket = store.getBucket("CA000455") ?: ExperimentBucket.A
    fun getCa000652Bucket(store: ExperimentStore): ExperimentBucket = store.getBucket("CA000652") ?: ExperimentBucket.A
    fun getCa000424Bucket(store: ExperimentStore): ExperimentBucket = store.getBucket("CA000424") ?: ExperimentBucket.A
    fun getCa000698Bucket(store: ExperimentStore): ExperimentBucket = store.getBucket("CA000698") ?: ExperimentBucket.A
    fun getCa000467Bucket(store: ExperimentStore): ExperimentBucket = store.getBucket("CA000467") ?: ExperimentBucket.A
    fun getCa000623Bucket(store: ExperimentStore): ExperimentBucket = store.getBucket("CA000623") ?: ExperimentBucket.A
    fun getCa000420Bucket(store: ExperimentStore): ExperimentBucket = store.getBucket("CA000420") ?: ExperimentBucket.A
    fun getCa000544Bucket(store: ExperimentStore): ExperimentBucket = store.getBucket("CA000544") ?: ExperimentBucket.A
    fun getCa000418Bucket(store: ExperimentStore): ExperimentBucket = store.getBucket("CA000418") ?: ExperimentBucket.A
    fun getCa000683Bucket(store: ExperimentStore): ExperimentBucket = store.getBucket("CA000683") ?: ExperimentBucket.A
    fun getCa000443Bucket(store: ExperimentStore): ExperimentBucket = store.getBucket("CA000443") ?: ExperimentBucket.A
    fun getCa000567Bucket(store: ExperimentStore): ExperimentBucket = store.getBucket("CA000567") ?: ExperimentBucket.A
    /**
     * getGatedCa000622Bucket also uses this as its parent gate, so changing this default would
     * change that method's behaviour too.
     */
    fun getCa000565Bucket(store: ExperimentStore): ExperimentBucket = store.getBucket("CA000565") ?: ExperimentBucket.A
    fun getCa000553Bucket(store: ExperimentStore): ExperimentBucket = store.getBucket("CA000553") ?: ExperimentBucket.A
    fun getCa000578Bucket(store: ExperimentStore): ExperimentBucket = store.getBucket("CA000578") ?: ExperimentBucket.A
    fun getCa000631Bucket(store: ExperimentStore): ExperimentBucket = store.getBucket("CA000631") ?: ExperimentBucket.A
    fun getCa000505Bucket(store: ExperimentStore): ExperimentBucket = store.getBucket("CA000505") ?: ExperimentBucket.A
    fun getCa000714Bucket(store: ExperimentStore): ExperimentBucket = store.getBucket("CA000714") ?: ExperimentBucket.A
    fun getCa000562Bucket(store: ExperimentStore): ExperimentBucket = store.getBucket("CA000562") ?: ExperimentBucket.A
    fun getCa000689Bucket(store: ExperimentStore): ExperimentBucket = store.getBucket("CA000689") ?: ExperimentBucket.A
    fun getCa000720Bucket(store: ExperimentStore): ExperimentBucket = store.getBucket("CA000720") ?: ExperimentBucket.A
    fun getCa000708Bucket(store: ExperimentStore): ExperimentBucket = store.getBucket("CA000708") ?: ExperimentBucket.A
    /**
     * The key comes from ExperimentKeys.launchKey(), with the usual A fallback.
     */
    fun getLaunchKeyBucket(store: ExperimentStore): ExperimentBucket = store.getBucket(ExperimentStore.ExperimentKeys.launchKey()) ?: ExperimentBucket.A
    fun getCa000594Bucket(store: ExperimentStore): ExperimentBucket = store.getBucket("CA000594") ?: ExperimentBucket.A
    fun getCa000716Bucket(store: ExperimentStore): ExperimentBucket = store.getBucket("CA000716") ?: ExperimentBucket.A
    fun getCa000603Bucket(store: ExperimentStore): ExperimentBucket = store.getBucket("CA000603") ?: ExperimentBucket.A
    fun getCa000502Bucket(store: ExperimentStore): ExperimentBucket = store.getBucket("CA000502") ?: ExperimentBucket.A
    /**
     * CA000729 is also read directly as the gate in getGatedCa000697Bucket.
     */
    fun getCa000729Bucket(store: ExperimentStore): ExperimentBucket = store.getBucket("CA000729") ?: ExperimentBucket.A
    fun getCa000476Bucket(store: ExperimentStore): ExperimentBucket = store.getBucket("CA000476") ?: ExperimentBucket.A

    /**
     * The gate is read raw from the store, not through getCa000729Bucket. A null gate fails the ==
     * B check and so behaves like A. Both paths currently agree, but they would differ if
     * getCa000729Bucket's fallback changed. For example, gate B with child B gives B, and a
     * missing gate gives A regardless of the child.
     */
    fun getGatedCa000697Bucket(store: ExperimentStore): ExperimentBucket {
        val gate = store.getBucket("CA000729")
        return if (gate == ExperimentBucket.B) store.getBucket("CA000697") ?: ExperimentBucket.A else ExperimentBucket.A
    }

    fun getCa000523Bucket(store: ExperimentStore): ExperimentBucket = store.getBucket("CA000523") ?: ExperimentBucket.A
    fun getCa000300Bucket(store: ExperimentStore): ExperimentBucket = store.getBucket("CA000300") ?: ExperimentBucket.A
    fun getCa000687Bucket(store: ExperimentStore): ExperimentBucket = store.getBucket("CA000687") ?: ExperimentBucket.A
    fun getCa000693Bucket(store: ExperimentStore): ExperimentBucket = store.getBucket("CA000693") ?: ExperimentBucket.A
    fun getCa000701Bucket(store: ExperimentStore): ExperimentBucket = store.getBucket("CA000701") ?: ExperimentBucket.A
    fun getCa000639Bucket(store: ExperimentStore): ExperimentBucket = store.getBucket("CA000639") ?: ExperimentBucket.A
    /**
     * This uses a plain string key outside the numbered pattern, with the same A fallback when
     * nothing is stored.
     */
    fun getMonetizationBucket(store: ExperimentStore): ExperimentBucket = store.getBucket("FenteRioMonetizationBucket") ?: ExperimentBucket.A
    fun getCa000659Bucket(store: ExperimentStore): ExperimentBucket = store.getBucket("CA000659") ?: ExperimentBucket.A
    fun getCa000722Bucket(store: ExperimentStore): ExperimentBucket = store.getBucket("CA000722") ?: ExperimentBucket.A
    /**
     * The store argument is ignored, so the result is always B regardless of stored data.
     */
    fun getAlwaysBBucket(store: ExperimentStore): ExperimentBucket = ExperimentBucket.B
    /**
     * This is a single-key lookup like the others, returning A when CA000727 has no stored bucket.
     */
    fun getCa000727Bucket(store: ExperimentStore): ExperimentBucket = store.getBucket("CA000727") ?: ExperimentBucket.A
}
