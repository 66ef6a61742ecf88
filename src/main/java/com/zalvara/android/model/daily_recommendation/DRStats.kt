/*
 * Declares an empty class with no members.
 */
package com.zalvara.android.model.daily_recommendation

class DRStats
