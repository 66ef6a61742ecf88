package profilestate

import com.zalvara.android.ui.profile.detail.data.Section

/** The sections a profile page lists, in order. */
class SectionList(private val sections: List<Section>) {
    fun size() = sections.size

    fun get(index: Int) = sections[index]
}

object SectionListFactory {
    fun create(sections: List<Section>) = SectionList(sections)
}
