package rogprofile

import androidx.lifecycle.ViewModel

/** State of the profile-screening screen. */
class ROGProfileViewModel : ViewModel()
