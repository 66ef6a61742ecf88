/*
 * Contract for reading and storing meeting video settings: a one-shot suspend fetch wrapped in
 * Resource, nullable flows of the settings and of their config, and a custom time slot that may be
 * absent.
 */
package com.zalvara.android.ui.chat.meet.repo

import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.ui.chat.meet.model.VideoSettings
import com.zalvara.android.ui.chat.meet.model.VideoSettingsConfig
import kotlinx.coroutines.flow.Flow

interface MeetingSettingsRepo {
    suspend fun getVideoSettings(): Resource<VideoSettings>
    fun saveVideoSettings(videoSettings: VideoSettings, save: Boolean = true)
    fun getMeetSettingsAsFlow(): Flow<VideoSettings?>
    fun getMeetSettingsConfigAsFlow(): Flow<VideoSettingsConfig?>
    fun updateCustomTimeSlot(customTimeSlot: VideoSettings)
    fun getCustomTimeSlot(): VideoSettings?
}
