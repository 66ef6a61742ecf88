package com.zalvara.android.data.models.monetization_of_accept.premium

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/** What the premium member did on the its-a-match screen ("accept", ...), as it hands it back in JSON. */
data class ItsAMatchDataPremium(@SerializedName("action_type") val actionType: String) {
    companion object {
        @JvmStatic
        fun parse(json: String?): ItsAMatchDataPremium = Gson().fromJson(json, ItsAMatchDataPremium::class.java)
    }
}
