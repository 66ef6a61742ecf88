package com.zalvara.android.ui.chat.meet_tab

import com.zalvara.android.data.retrofitwrapper.Resource

interface IMeets {
    interface Api {
        /** The signed-in member's meets, newest first; runs the request on the calling thread. */
        fun getMeetLogs(): Resource<List<MeetLog>?>
    }

    interface Repo {
        suspend fun getMeets(): Resource<List<MeetLog>?>
    }
}
