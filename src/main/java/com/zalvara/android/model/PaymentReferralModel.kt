/*
 * Carries four optional strings as a Parcelable; writeToParcel and CREATOR must keep the same
 * field order.
 */
package com.zalvara.android.model

import android.os.Parcel
import android.os.Parcelable

/** Where a member came to the plans page from, sent with the plans request for attribution. */
class PaymentReferralModel(
    var entryPoint: String? = null,
    var eventLoc: String? = null,
    var eventReferrer: String? = null,
    var eventLocButton: String? = null
) : Parcelable {
    /**
     * Each string may be null, and writeString and readString keep null across the parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(entryPoint)
        dest.writeString(eventLoc)
        dest.writeString(eventReferrer)
        dest.writeString(eventLocButton)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PaymentReferralModel> {
        override fun createFromParcel(source: Parcel) =
            PaymentReferralModel(source.readString(), source.readString(), source.readString(), source.readString())

        override fun newArray(size: Int) = arrayOfNulls<PaymentReferralModel>(size)
    }
}
