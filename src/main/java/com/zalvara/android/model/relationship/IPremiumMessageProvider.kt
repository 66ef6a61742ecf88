/*
 * Declares an interface with no members.
 */
package com.zalvara.android.model.relationship

interface IPremiumMessageProvider
