package relationship.cta

import com.zalvara.android.ui.profile.detail.data.Section

/** The page sections of profile [profileId]. */
data class ProfileSections(val profileId: String, val sections: List<Section>)
