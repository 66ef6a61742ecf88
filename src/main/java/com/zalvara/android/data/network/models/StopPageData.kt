package com.zalvara.android.data.network.models

class StopPageData
