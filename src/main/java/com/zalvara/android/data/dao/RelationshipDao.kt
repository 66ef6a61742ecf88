/*
 * Keeps the last RelationshipData per member id in memory and one LiveData per member. upsert
 * stores the row and posts it to that member's LiveData, if there is one, and observe seeds a new
 * LiveData with any row already stored. Every method is synchronized, so the two maps change
 * together.
 */
package com.zalvara.android.data.dao

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalvara.android.model.relationship.RelationshipData

/** The relationships last heard of, by profile, kept in memory for the app's run. */
class RelationshipDao {
    private val rows = HashMap<String, RelationshipData>()
    private val observed = HashMap<String, MutableLiveData<RelationshipData>>()

    @Synchronized
    fun get(memberId: String): RelationshipData? = rows[memberId]

    @Synchronized
    fun observe(memberId: String): LiveData<RelationshipData> =
        observed.getOrPut(memberId) { MutableLiveData<RelationshipData>().apply { rows[memberId]?.let(::postValue) } }

    @Synchronized
    fun upsert(data: RelationshipData) {
        rows[data.memberId] = data
        observed[data.memberId]?.postValue(data)
    }
}
