package com.zalvara.android.ui.profile

class PendingAction {
    /**
     * The map is allocated on first access only. LinkedHashMap keeps entries in insertion order.
     */
    private val pendingActions: Lazy<MutableMap<String, String>> = lazy(LinkedMapSupplier)
    /**
     * The map of profile IDs to their pending actions.
     */
    private val pendingMap: MutableMap<String, String>
        get() = pendingActions.value

    /**
     * Gets the pending action for a given profile ID from within the map.
     *
     * @param profileId The specified profile ID.
     * @return That profile ID's pending action, if it exists and is a valid option. Else, returns `null`.
     */
    fun getPendingAction(profileId: String): ProfileInteractionOptions? {
        return try {
            // A missing entry, or any string that is not exactly a constant name (case-sensitive),
            // makes valueOf throw, and that comes back as null.
            ProfileInteractionOptions.valueOf(pendingMap[profileId].orEmpty())
        } catch (e: java.lang.Exception) {
            null
        }
    }

    /**
     * Sets the specified action string for the specified profile, or removes it when the action is `null`.
     *
     * @param profileId The specified profile to set a string to.
     * @param action The action string to set to the profile.
     */
    fun setPendingAction(profileId: String, action: String?) {
        // A null action removes the entry. Non-null strings are stored unchecked and only resolved
        // on read.
        if (action == null) {
            pendingMap.remove(profileId)
        } else {
            pendingMap[profileId] = action
        }
    }

    companion object {
        /**
         * Creates the empty map of profile IDs to their pending actions.
         */
        private object LinkedMapSupplier : Function0<MutableMap<String, String>> {
            override fun invoke(): MutableMap<String, String> {
                return LinkedHashMap()
            }
        }
    }

    /**
     * The actions that can be pending for a profile.
     */
    enum class ProfileInteractionOptions {
        /**
         * Stored strings are matched against these names, so renaming a constant makes existing
         * entries resolve to null.
         */
        CONNECT,
        CANCEL,
        REMIND,
        ACCEPT,
        DECLINE,
        MSG,
    }
}
