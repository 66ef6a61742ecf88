package com.zalvara.android.ui.payment.pp1_plans.b_select_plans

import android.os.Parcel
import android.os.Parcelable

/** How the plans page's bar looks in its host: the up button, and the title centred. */
class UIParams(val homeUpEnabled: Boolean = true, val centerTitle: Boolean = false) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (homeUpEnabled) 1 else 0)
        dest.writeInt(if (centerTitle) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<UIParams> {
        override fun createFromParcel(source: Parcel) = UIParams(source.readInt() == 1, source.readInt() == 1)

        override fun newArray(size: Int) = arrayOfNulls<UIParams>(size)
    }
}
