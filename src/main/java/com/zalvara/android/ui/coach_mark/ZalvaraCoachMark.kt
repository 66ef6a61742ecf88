package com.zalvara.android.ui.coach_mark

/** Written from the injector's signature only; nothing in the tree tells its content. */
class ZalvaraCoachMark
