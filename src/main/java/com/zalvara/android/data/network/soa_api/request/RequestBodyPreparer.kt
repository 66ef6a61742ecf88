/*
 * Headers come from BaseAPI's number-verification header builder. The body merges the action's
 * event journey with the message fields into one string map.
 */
package com.zalvara.android.data.network.soa_api.request

import com.zalvara.android.data.network.soa_api.base.BaseAPI
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.model.relationship.DELETED_BY
import com.zalvara.android.model.relationship.MetaKey
import relationship.RelationshipRepository

/** Prepares a relationship request: the member's headers and the action's body. */
class RequestBodyPreparer(private val preferenceHelper: IPreferenceHelper) {

    fun headers(): Map<String, String> = BaseAPI.getHeaderForNumberVerification(preferenceHelper)

    /**
     * A later pair replaces a journey entry with the same key. A null draft layer or deletedBy
     * drops its pair, and deleted_by is the enum name lowercased without regard to locale.
     */
    fun body(metaKey: MetaKey, message: RelationshipRepository.Message, deletedBy: DELETED_BY?): Map<String, String> =
        metaKey.eventJourney.asMap() + listOfNotNull(
            "message" to message.content,
            "default_message" to message.default.toString(),
            message.draftLayer?.let { "draft_layer" to it.toString() },
            deletedBy?.let { "deleted_by" to it.name.lowercase() }
        )
}
