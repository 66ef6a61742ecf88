/*
 * Declares a single method for supplying an EventJourney to callers.
 */
package com.zalvara.android.ui.inbox.stack.adapter

import journey.EventJourney

interface ICanProvideEventJourney {
    fun provideEventJourney(): EventJourney
}
