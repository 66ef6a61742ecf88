package com.zalvara.kmm.zalvara_live.presentation.zalvara_live.viewmodel

/** The live event's screen model: the reasons and labels it works with. */
interface IFenteRioViewModel {
    /** Why a call ended, as the socket's end-call request names it. */
    enum class CallEndReason(val endReasonValue: String) {
        CALL_NO_SHOW("call_no_show"), AUTO_DISCONNECT("auto_disconnect"), MEMBER_ENDED("member_ended")
    }

    enum class EventEndReason { EVENT_CANCELLED, NO_MORE_MATCH, EVENT_ENDED, MEMBER_EXIT }

    enum class FindMatchLabels { FIRST_TIME_SEARCH, SEARCH, CONNECTING }
}
