package com.zalvara.android.model.view_contact

import androidx.databinding.ObservableField
import com.zalvara.android.ui.profile.detail.data.GenderEnum

/** What the view-contact dialog shows of a profile's contact. */
class ViewContactUseCase {

    /** The numbers and how far the viewer may see them; [contactDeduction]: the view counts against the viewer's premium contacts. */
    data class ContactInformation(
        val visibilityType: VisibilityType,
        val mobileNumber: String,
        val telephone: String,
        val whatsappMessage: ObservableField<String>,
        val textMessage: String,
        val contactDeduction: Boolean,
        val membershipName: String,
        val gender: GenderEnum
    ) {
        enum class VisibilityType { VISIBLE, HIDDEN, VISIBLE_ON_ACCEPT }
    }

    /** The rest of the contact; [se] is the profile a text message goes to. Empty values are not shown. */
    data class GeneralInformation(
        val contactPerson: String,
        val email: String,
        val convenientTime: String,
        val availableContactStat: String,
        val se: String
    )
}
