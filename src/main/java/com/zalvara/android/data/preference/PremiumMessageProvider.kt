/*
 * Declares a PremiumMessageProvider that implements IPremiumMessageProvider, with no members
 * shown.
 */
package com.zalvara.android.data.preference

import com.zalvara.android.model.relationship.IPremiumMessageProvider

class PremiumMessageProvider : IPremiumMessageProvider
