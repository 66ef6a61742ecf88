/*
 * Supplies the default refine options as a no-argument function, so it can be passed wherever a
 * Function0 is expected.
 */
package com.zalvara.android.ui.inbox.stack

import com.zalvara.android.ui.inbox.stack.StackInboxViewModel.RefineType.all
import com.zalvara.android.ui.inbox.stack.StackInboxViewModel.RefineType.filtered
import com.zalvara.android.ui.inbox.stack.StackInboxViewModel.RefineType.preferred
import com.zalvara.android.ui.inbox.stack.StackInboxViewModel.RefineType.premium

object DefaultRefineTypes : Function0<List<StackInboxViewModel.RefineType>> {

    /**
     * Each call builds a new list in this fixed order.
     */
    override fun invoke(): List<StackInboxViewModel.RefineType> = listOf(all, premium, preferred, filtered)

}
