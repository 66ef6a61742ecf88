/*
 * A plain boolean AnimationLock: lock sets it and release clears it, with no counting or thread
 * synchronization.
 */
package com.zalvara.android.ui.loader_submission_cta

import relationship.scene.AnimationLock

class SubmissionLock :AnimationLock {
    private var locked = false

    override fun isLocked(): Boolean {
       return locked
    }

    override fun lock() {
        locked = true
    }

    override fun release() {
        locked = false
    }
}
