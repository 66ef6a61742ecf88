/*
 * Starts the app process: onCreate stores the instance for the static getters, builds the injector
 * and registers a screen tracker that uses the injector's analytics tracker.
 */
package com.zalvara.android

import android.app.Application
import android.content.Context
import app.di3.DaggerAppComponent
import app.di3.InjectorHolder
import app.tracking2.ActivityScreenTracker

class MyApplication : Application() {

    var isFilterSelected = false
        private set

    fun setFilterSelected(filterSelected: Boolean) {
        isFilterSelected = filterSelected
    }

    override fun onCreate() {
        super.onCreate()
        // Set first, so the getters work from here on; calling them before onCreate throws, as the
        // lateinit field is still unset.
        instance = this
        InjectorHolder.injector = DaggerAppComponent.builder().application(this).build()
        registerActivityLifecycleCallbacks(ActivityScreenTracker(InjectorHolder.injector.analyticsTracker))
    }

    companion object {
        private lateinit var instance: MyApplication

        @JvmStatic
        fun getInstance(): MyApplication = instance

        @JvmStatic
        fun getAppContext(): Context = instance.applicationContext
    }
}
