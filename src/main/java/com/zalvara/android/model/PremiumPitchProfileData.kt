package com.zalvara.android.model

import android.os.Parcel
import android.os.Parcelable

/** The profile a premium pitch is about, and where the plans page it leads to was reached from. */
class PremiumPitchProfileData(
    val memberLogin: String,
    val displayName: String?,
    val profilePic: String?,
    val gender: String?,
    val paymentReferralModel: PaymentReferralModel?,
    val paymentSource: String?
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(memberLogin)
        dest.writeString(displayName)
        dest.writeString(profilePic)
        dest.writeString(gender)
        dest.writeParcelable(paymentReferralModel, flags)
        dest.writeString(paymentSource)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PremiumPitchProfileData> {
        override fun createFromParcel(source: Parcel) = PremiumPitchProfileData(source.readString()!!, source.readString(),
            source.readString(), source.readString(),
            @Suppress("DEPRECATION") source.readParcelable(PaymentReferralModel::class.java.classLoader), source.readString())

        override fun newArray(size: Int) = arrayOfNulls<PremiumPitchProfileData>(size)
    }
}
