package co.quarofen.livenesscheck

import android.os.Parcel
import android.os.Parcelable

/** The liveness SDK's authenticator as the host app hands it to the selfie screen (the SDK's entry is not in the tree). */
class Authenticator : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = Unit

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Authenticator> {
            override fun createFromParcel(source: Parcel) = Authenticator()
            override fun newArray(size: Int) = arrayOfNulls<Authenticator>(size)
        }
    }
}
