/*
 * Carries an event id and the card referrer across a Parcel. The referrer is written as its enum
 * constant name and rebuilt with valueOf, and createFromParcel reads the Int then the String in
 * the same order writeToParcel wrote them.
 */
package com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_past_reasons_submission_bottom_sheet.fragment

import android.os.Parcel
import android.os.Parcelable
import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_status.tracking.FenteRioEventCardReferrer

data class PastEventBrateVexArgs(
    val eventId: Int,
    val referrer: FenteRioEventCardReferrer
): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(eventId)
        // Storing the name means renaming a constant breaks reading parcels written with the old
        // name.
        out.writeString(referrer.name)
    }

    companion object CREATOR : Parcelable.Creator<PastEventBrateVexArgs> {

        override fun createFromParcel(parcel: Parcel): PastEventBrateVexArgs {
            // valueOf throws for a name that matches no FenteRioEventCardReferrer constant.
            return PastEventBrateVexArgs(parcel.readInt(), FenteRioEventCardReferrer.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<PastEventBrateVexArgs?> {
            return arrayOfNulls(size)
        }

    }

}
