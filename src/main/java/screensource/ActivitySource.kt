package screensource

import androidx.fragment.app.Fragment

/** The screen that opened this fragment's activity, from its "Source" extra. */
fun Fragment.activitySource(): String = activity?.intent?.getStringExtra("Source").orEmpty()
