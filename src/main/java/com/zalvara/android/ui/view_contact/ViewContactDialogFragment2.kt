package com.zalvara.android.ui.view_contact

import androidx.fragment.app.DialogFragment

/** Written from the injector's signature only; nothing in the tree tells its content. */
class ViewContactDialogFragment2 : DialogFragment()
