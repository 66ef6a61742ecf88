/*
 * Is Java-serializable together with its Verification and CustomMessage fields, which are both
 * declared Serializable.
 */
package com.zalvara.android.data.network.models

import com.zalvara.android.data.network.models.response.soa_models.Verification
import java.io.Serializable

/** The few fields of a profile that travel to the screens it opens (album, chat) and that its mini card shows. */
data class MiniProfileData(
    var memberlogin: String = "",
    var display_name: String = "",
    var image_path: String? = null,
    var photograph_status: String = "",
    var lastonlinestatus: String = "",
    var chat_status: String = "",
    var se: String? = null
) : Serializable {
    /**
     * Only the seven constructor properties take part in the generated equals, hashCode, toString
     * and copy. Equals, hashCode and toString ignore the fields declared from here on, and copy
     * resets them to their defaults.
     */
    var membershipTag: String = ""
    var signatureProfile = false
    var contacts_status: String? = null
    var age: String = ""
    var gender: String = ""
    var username: String? = null
    var photograph_small_img_path: String? = null
    var photograph_medium_img_path: String? = null
    var photograph_semi_large_img_path: String? = null
    var height: String? = null
    var occupation: String? = null
    var mother_tongue: String? = null
    var unified_actiondate: String = ""
    /**
     * A timestamp kept as text; it is "0" until one is set.
     */
    var unified_actiondate_ts: String = "0"
    var hidden = false
    /**
     * A read-only view of hidden; setting hidden changes it.
     */
    val isHidden: Boolean get() = hidden
    var isProfileDeleted = false
    var profilehidden: String? = null
    var caste: String? = null
    var currentresidence: String = ""
    var postedby: String? = null
    var lastonlinestatus_time: String = ""
    var can_cancel: String = ""
    var can_chat: String = ""
    var can_send_reminder: String = ""
    var maybe_action: String = ""
    var verification: Verification? = null
    var message: CustomMessage? = null
    var hideMessage = false
}
