/*
 * Checks that the meeting settings repository reads its settings config from a bundled asset and
 * returns one fixed VideoSettings from both the direct read and the flow. It also checks that
 * saves and custom time-slot updates leave nothing behind.
 */
package com.zalvara.android.ui.chat.meet.repo

import com.zalvara.android.ui.chat.meet.model.VideoSettings
import com.zalvara.android.ui.chat.meet.model.VideoSettingsConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FakeMeetingSettingsRepoImplTest {

    private val repo: MeetingSettingsRepo = FakeMeetingSettingsRepoImpl()

    @Test
    fun settingsConfigComesFromTheAsset() = runBlocking {
        assertEquals(VideoSettingsConfig(listOf("everyday", "weekdays", "weekends", "custom"), listOf("none", "accepted", "premium")),
            repo.getMeetSettingsConfigAsFlow().first())
    }

    @Test
    fun writesAreDroppedAndBothReadsKeepTheFixedSettings() = runBlocking {
        // data!! fails the test at once if the read returns no data.
        val fixed = repo.getVideoSettings().data!!
        val changed = VideoSettings(8, 20, 1, "Europe/London", 1, "weekends", "", "accepted", true, true)
        repo.saveVideoSettings(changed)
        repo.updateCustomTimeSlot(changed)
        // The fixed values are given in constructor order, and both reads after the two writes
        // must still equal them.
        assertEquals(VideoSettings(10, 22, 0, "Asia/Calcutta", 0, "everyday", "", "none", false, false), fixed)
        assertEquals(fixed, repo.getVideoSettings().data)
        assertEquals(fixed, repo.getMeetSettingsAsFlow().first())
        // No custom time slot is kept, even right after updateCustomTimeSlot.
        assertNull(repo.getCustomTimeSlot())
    }
}
