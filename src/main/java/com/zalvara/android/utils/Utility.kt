/*
 * Reports whether the device has a connected active network.
 */
package com.zalvara.android.utils

import android.content.Context
import android.net.ConnectivityManager

object Utility {
    /**
     * With no active network the null result is unequal to true, so this gives false.
     */
    @JvmStatic
    fun checkInternetAvailable(context: Context): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true
}
