package com.zalvara.android.ui.relationship.connect

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Written from the injector's signature only; nothing in the tree tells its content. */
class SendSmsBottomSheet : BottomSheetDialogFragment()
