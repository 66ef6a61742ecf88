/*
 * Carries an event id and its onboarding content between screens as a Parcelable. The id is
 * written as an int, and the onboarding data as one Java-serialized object.
 */
package com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_listing.fragment

import android.os.Parcel
import android.os.Parcelable

/** The event the live-event screen opens: its id and what it shows before the event. */
data class FenteRioEventData(val eventId: Int, val onboardingData: FenteRioOnboardingData) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(eventId)
        parcel.writeSerializable(onboardingData)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FenteRioEventData> {
            override fun createFromParcel(parcel: Parcel) =
                FenteRioEventData(parcel.readInt(), parcel.readSerializable() as FenteRioOnboardingData)

            override fun newArray(size: Int) = arrayOfNulls<FenteRioEventData>(size)
        }
    }
}
