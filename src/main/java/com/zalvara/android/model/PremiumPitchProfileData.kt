/*
 * Parcels pitch profile data field by field, so writeToParcel and createFromParcel must keep the
 * same order of eleven writes and reads. Enums cross as their names and come back through valueOf.
 * The nullable list and Boolean go through writeValue and readValue. The nested referral model
 * travels as its own Parcelable.
 */
package com.zalvara.android.model

import android.os.Parcel
import android.os.Parcelable
import com.zalvara.android.ui.chat.meet.receivers.CallType

/** The profile a premium pitch is about, and where the plans page it leads to was reached from. */
class PremiumPitchProfileData(
    val memberLogin: String,
    val displayName: String? = null,
    val profilePic: String? = null,
    val gender: String?,
    val paymentReferralModel: PaymentReferralModel?,
    val paymentSource: String?,
    val listOfProfilePics: List<String?>? = null,
    val type: PremiumPitchActionType = PremiumPitchActionType.TYPE_CONNECT,
    val totalCount: Int = 0,
    val disAllowDialogCancelable: Boolean? = null,
    val callType: CallType? = null
) : Parcelable {
    /** What the member just did that the pitch follows: sent a connect or accepted. */
    enum class PremiumPitchActionType { TYPE_CONNECT, TYPE_ACCEPT }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(memberLogin)
        dest.writeString(displayName)
        dest.writeString(profilePic)
        dest.writeString(gender)
        dest.writeParcelable(paymentReferralModel, flags)
        dest.writeString(paymentSource)
        // writeValue tags the value's kind, so both a null list and a list holding null strings
        // can be read back.
        dest.writeValue(listOfProfilePics)
        // Written by name, so a parcel holding a name with no matching constant fails in valueOf.
        dest.writeString(type.name)
        dest.writeInt(totalCount)
        dest.writeValue(disAllowDialogCancelable)
        // A null callType writes a null string, which the reader maps back to null through ?.let.
        dest.writeString(callType?.name)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PremiumPitchProfileData> {
        /**
         * Reads in write order; the !! on memberLogin and on the type name holds for parcels from
         * writeToParcel, which writes both non-null.
         */
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel) = PremiumPitchProfileData(source.readString()!!, source.readString(),
            source.readString(), source.readString(),
            source.readParcelable(PaymentReferralModel::class.java.classLoader), source.readString(),
            source.readValue(null) as List<String?>?, PremiumPitchActionType.valueOf(source.readString()!!), source.readInt(),
            source.readValue(null) as Boolean?, source.readString()?.let(CallType::valueOf))

        override fun newArray(size: Int) = arrayOfNulls<PremiumPitchProfileData>(size)
    }
}
