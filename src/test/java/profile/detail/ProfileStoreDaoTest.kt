/*
 * Tests the Room DAOs for stored profiles and for list rows on an in-memory database. Each
 * ProfileType row links a list name to a profile id with a refined flag. Reads by list return ids
 * in stored order, or profiles joined from the profile table. Main-thread queries are allowed so
 * every DAO call runs inline in the test.
 */
package profile.detail

import androidx.room.Room
import com.zalvara.android.awaitMain
import com.zalvara.android.data.db.RoomAppDatabase
import com.zalvara.android.repo.profile.data.ProfileType
import com.zalvara.android.ui.profile.detail.data.Account
import com.zalvara.android.ui.profile.detail.data.Basic
import com.zalvara.android.ui.profile.detail.data.Photo
import com.zalvara.android.ui.profile.detail.data.PhotoDetails
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import items.MatchItem
import items.ProfileDetail
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProfileStoreDaoTest {
    /**
     * A new in-memory database per test instance, closed after each test.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), RoomAppDatabase::class.java)
        .allowMainThreadQueries().build()
    private val profiles = db.profileDao()
    private val types = db.profileTypeDao()

    @After
    fun close() = db.close()

    /**
     * Minimal profile whose optional photo becomes the small image.
     */
    private fun profile(id: String, name: String, photo: String? = null) =
        Profile(id, Account(id), Basic(name), photoDetails = PhotoDetails(photo?.let { Photo(smallImage = it) }))

    /**
     * One ProfileType row per id, in the order given.
     */
    private fun rows(type: String, vararg ids: String, refined: Boolean = false) = ids.map { ProfileType(type, it, refined) }

    @Test
    fun aStoredProfileIsReplacedByIdAndTheListsKeepTheirOrder() {
        profiles.insertProfiles(listOf(profile("ZLV1", "Asha"), profile("ZLV2", "Meera", "m.jpg")))
        // Inserting the same id again replaces the row, so "Asha" becomes "Asha K" with photo
        // a.jpg.
        profiles.insertProfile(profile("ZLV1", "Asha K", "a.jpg"))
        assertEquals("Asha K", profiles.getProfile("ZLV1")!!.basic.displayName)
        // ZLV9 was never stored and yields no entry; the result is compared as a set, so its order
        // is not checked.
        assertEquals(setOf(ProfileDetail("ZLV1", "Asha K", "a.jpg"), ProfileDetail("ZLV2", "Meera", "m.jpg")),
            profiles.getPhotoIcons(listOf("ZLV1", "ZLV2", "ZLV9")).toSet())

        val matches = ProfileTypeConstants.matches.toString()
        // Replacing sets the list to ZLV2 then ZLV1, and the plain insert appends ZLV3 after them.
        types.replaceProfileTypes(matches, rows(matches, "ZLV2", "ZLV1"))
        types.insertProfileTypes(rows(matches, "ZLV3"))
        assertEquals(listOf("ZLV2", "ZLV1", "ZLV3"), profiles.getProfileIds(matches))
        // With 2, the call returns the first two ids of the three-id list, in stored order.
        assertEquals(listOf(MatchItem("ZLV2"), MatchItem("ZLV1")), types.getMatchItems(ProfileTypeConstants.matches, 2))

        val listed = types.getProfilesForType(matches)
        listed.observeForever {}
        // Only two profiles arrive although the list has three ids, because ZLV3 has a list row
        // but no stored profile.
        awaitMain { listed.value?.size == 2 }
        assertEquals(listOf("Meera", "Asha K"), listed.value!!.map { it.basic.displayName })

        // Replacing with just ZLV1 removes the ZLV2 and ZLV3 rows from the list.
        types.replaceProfileTypes(matches, rows(matches, "ZLV1"))
        assertEquals(listOf("ZLV1"), profiles.getProfileIds(matches))
        profiles.deleteProfile("ZLV1")
        assertNull(profiles.getProfile("ZLV1"))
        // Deleting profile ZLV1 makes the LiveData emit an empty list even though its list row
        // remains.
        awaitMain { listed.value?.isEmpty() == true }
        assertEquals(emptyList<Profile>(), listed.value)
    }

    @Test
    fun aRefinedInsertKeepsAProfilesPlaceAndAProfileCanBeMovedBetweenLists() {
        val search = ProfileTypeConstants.matches.toString()
        types.insertRefinedProfileTypes(rows(search, "ZLV1", "ZLV2", refined = true))
        // ZLV1 appears again in the second refined batch but keeps its first place, so the order
        // stays ZLV1, ZLV2, ZLV3.
        types.insertRefinedProfileTypes(rows(search, "ZLV3", "ZLV1", refined = true))
        assertEquals(listOf("ZLV1", "ZLV2", "ZLV3"), profiles.getProfileIds(search))

        val featured = ProfileTypeConstants.featured.toString()
        // ZLV2 leaves the matches list and joins featured, while the other ids keep their order.
        types.updateProfileTypes("ZLV2", listOf(featured))
        assertEquals(listOf("ZLV1", "ZLV3"), profiles.getProfileIds(search))
        assertEquals(listOf("ZLV2"), profiles.getProfileIds(featured))
        // Removes every row of the featured list.
        types.deleteType(featured)
        assertEquals(emptyList<String>(), profiles.getProfileIds(featured))
    }
}
