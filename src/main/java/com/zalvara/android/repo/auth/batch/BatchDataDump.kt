package com.zalvara.android.repo.auth.batch

/** The last member batch saved. */
object BatchDataDump {
    var response: MemberAndAppData? = null
        private set

    fun setResponse(batchData: MemberAndAppData) {
        response = batchData
    }
}
