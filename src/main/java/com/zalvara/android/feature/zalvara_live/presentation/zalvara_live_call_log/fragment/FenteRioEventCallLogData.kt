/*
 * Carries one event's call-log details across a Bundle as a hand-written Parcelable. writeToParcel
 * and CREATOR.createFromParcel must keep the same field order: an int followed by six strings,
 * with the referrer stored as its enum constant name.
 */
package com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_call_log.fragment

import android.os.Parcel
import android.os.Parcelable
import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_status.tracking.FenteRioEventCardReferrer

data class FenteRioEventCallLogData(
    val eventId: Int,
    val eventName: String,
    val startDate: String,
    val feedbackUrl: String?,
    var eventStatus: String,
    val invitationStatus: String,
    val referrer: FenteRioEventCardReferrer
) : Parcelable {

    override fun describeContents(): Int {
        // 0 declares that no file descriptors are written.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(eventId)
        parcel.writeString(eventName)
        parcel.writeString(startDate)
        parcel.writeString(feedbackUrl)
        parcel.writeString(eventStatus)
        parcel.writeString(invitationStatus)
        // Read back with valueOf, which throws IllegalArgumentException if the stored name matches
        // no constant of FenteRioEventCardReferrer.
        parcel.writeString(referrer.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FenteRioEventCallLogData> =
            object : Parcelable.Creator<FenteRioEventCallLogData> {

                override fun createFromParcel(parcel: Parcel): FenteRioEventCallLogData {
                    return FenteRioEventCallLogData(
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        FenteRioEventCardReferrer.valueOf(parcel.readString()!!)
                    )
                }

                override fun newArray(size: Int): Array<FenteRioEventCallLogData?> {
                    return arrayOfNulls(size)
                }
            }

    }

}
