package com.zalvara.android.ui.setting.draft

class CannedMessages
