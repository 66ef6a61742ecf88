/*
 * Serves fixed meeting settings in place of real storage. The suspend getter and the settings flow
 * each build the same hard-coded VideoSettings, while the config flow parses a bundled JSON asset
 * with Gson. Saving and time-slot updates do nothing, so a later read never reflects a write, and
 * getCustomTimeSlot always returns null.
 */
package com.zalvara.android.ui.chat.meet.repo

import assets.loadJSONFromAsset
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.ui.chat.meet.model.VideoSettings
import com.zalvara.android.ui.chat.meet.model.VideoSettingsConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

class FakeMeetingSettingsRepoImpl : MeetingSettingsRepo {
    override suspend fun getVideoSettings(): Resource<VideoSettings> {
        return Resource.success(
            VideoSettings(10, 22, 0, "Asia/Calcutta", 0, "everyday", "", "none", false, false)
        )
    }

    override fun saveVideoSettings(videoSettings: VideoSettings, save: Boolean) {

    }

    override fun getMeetSettingsAsFlow(): Flow<VideoSettings> {
        return flowOf(VideoSettings(10, 22, 0, "Asia/Calcutta", 0, "everyday", "", "none", false, false))
    }

    override fun getMeetSettingsConfigAsFlow(): Flow<VideoSettingsConfig> {
        return flow {
            // The anonymous TypeToken subclass keeps the generic type for Gson; the asset is read
            // and parsed only when the flow is collected, once per collection.
            val type = object : TypeToken<VideoSettingsConfig?>() {}.type
            emit(Gson().fromJson<VideoSettingsConfig>(loadJSONFromAsset(fileName = "meet/meet_settings_config_response.json"), type))
        }
    }

    override fun updateCustomTimeSlot(videoSettings: VideoSettings) {

    }

    override fun getCustomTimeSlot(): VideoSettings? {
        return null
    }
}
