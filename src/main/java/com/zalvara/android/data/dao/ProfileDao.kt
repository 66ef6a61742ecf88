package com.zalvara.android.data.dao

/** The profiles kept on the device. */
class ProfileDao
