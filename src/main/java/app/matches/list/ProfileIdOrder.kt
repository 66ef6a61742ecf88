package app.matches.list

import com.zalvara.android.ui.matches.revamp.data.ProfileId

/** Profiles in the order of their ids. */
object ProfileIdOrder : Comparator<ProfileId> {
    override fun compare(a: ProfileId, b: ProfileId) = a.id.compareTo(b.id)
}
