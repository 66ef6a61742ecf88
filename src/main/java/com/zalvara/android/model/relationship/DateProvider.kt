/*
 * Declares a date-provider interface with no members, and a class that implements it.
 */
package com.zalvara.android.model.relationship

interface IDateProvider

class DateProvider : IDateProvider
