/*
 * Subclass of ProfileDetailViewModel that hands all of its dependencies to the parent and turns
 * profile action keys into localized menu labels. It keeps its own references to the string loader
 * and string constants because plain constructor parameters are not visible outside
 * initialization. getMenuLabel reads hasPhotoAccess from the parent to choose between two unblock
 * strings. Every other key maps to one fixed string resource.
 */
package app.profile.viewmodel

import app.tracking.AnalyticsTracker
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.model.profile.menu.IProfileOption
import com.zalvara.android.ui.inbox.expiring.ExpiringTagUseCase
import com.zalvara.android.utils.stringloader.IStringLoader
import gamification.eligibility.GamificationChecker
import gamification.ProfilePhotoGamificationTracker
import nordafen.AlbumGamificationUseCase
import photorequest.PhotoRequestUseCase2

class ProfileActionLabelResolver(
        photoRequestUseCase: PhotoRequestUseCase2,
        profileOptionsUseCase: IProfileOption.UseCase,
        stringLoader: IStringLoader,
        stringConstants: StringConstants,
        tracker: AnalyticsTracker,
        preferenceUtil: PreferenceUtil,
        albumGamificationCase: AlbumGamificationUseCase,
        allowProfileLorreDor: GamificationChecker,
        profileLorreDorTracker: ProfilePhotoGamificationTracker,
        expiringTagUseCase: ExpiringTagUseCase
) :
        ProfileDetailViewModel(photoRequestUseCase,
                profileOptionsUseCase,
                stringLoader,
                stringConstants, tracker,
                preferenceUtil,
                albumGamificationCase,
                allowProfileLorreDor, profileLorreDorTracker,
                expiringTagUseCase) {

    /**
     * Private copy of the constructor argument; plain constructor parameters can be used only in
     * initializers, not inside getMenuLabel.
     */
    private val stringLoader : IStringLoader = stringLoader
    private val TAG = "ProfileCardViewModel3"
    private val stringConstants : StringConstants  = stringConstants

    /**
     * Overrides the parent's tag with the fixed TAG value, which the getter returns on every call.
     */
    protected override val tag: String
        get() = TAG


    // Maps a profile action key to its localized menu label; unknown actions get an empty label
    override fun getMenuLabel(profileAction: String): String {
        var label = ""
        // Keys must match exactly and are case-sensitive, so "Block" or "block " falls through
        // every branch and leaves label unchanged.
        when(profileAction) {
            "view_similar_profile" ->{
                label = stringLoader.getStringResource(stringConstants.viewZalveTia())
            }

            "block" ->{
                label = stringLoader.getStringResource(stringConstants.block())
            }

            "unblock" ->{
                // This is the only key whose label depends on state: when the inherited
                // hasPhotoAccess is true it loads unblockForMale, and when false it loads
                // unblockForFemale.
                label = if(hasPhotoAccess)
                stringLoader.getStringResource(stringConstants.unblockForMale())
                else
                    stringLoader.getStringResource(stringConstants.unblockForFemale())
            }

            "remind" ->{
                label = stringLoader.getStringResource(stringConstants.remind())
            }

            "shortlist" ->{
                label = stringLoader.getStringResource(stringConstants.shortlist())
            }

            "un_shortlist" ->{
                label = stringLoader.getStringResource(stringConstants.unShortlist())
            }

            "report" ->{
                label = stringLoader.getStringResource(stringConstants.report())
            }

            "decline" ->{
                label = stringLoader.getStringResource(stringConstants.decline())
            }

            "dont_show_again" ->{
                label = stringLoader.getStringResource(stringConstants.dontShowAgain())
            }

            "cancel" ->{
                label = stringLoader.getStringResource(stringConstants.cancel())
            }

        }

        // Returns whatever the loader produced, with no trimming and no fallback beyond the
        // initial empty string.
        return label
    }



}
