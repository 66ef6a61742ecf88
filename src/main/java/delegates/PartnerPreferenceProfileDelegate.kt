/*
 * Binds the section keyed "partnerPreferencesComparisonWithDetailsv3" to a row with three Glide
 * images and data-bound fields, and works the same way as the activity-based partner preference
 * delegate. It also takes an AppCompatActivity and a LiveData of the profile resource. When each
 * holder is built, its injected fields are filled. bind reports "ppReached" to the BaseView,
 * starts the icon, profile and member image loads, and then hands the Section to the binding. The
 * enableLorreDor action is read on each bind to get the flag passed to BlurTransforms.
 */
package delegates

import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import blur.BlurTransforms
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import functions.Action
import com.patelshaadi.android.R
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.retrofitwrapper.Resource
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.Section
import com.zalvara.android.utils.IViewHolder
import com.zalvara.android.utils.Utils
import app.binding.ListItemDelegatePartnerPreferenceWithDetailsV3Binding
import app.di3.InjectorHolder
import adapter.AdapterDelegate
import app.profile.actions.BaseView
import foc.FocUseCase
import javax.inject.Inject

class PartnerPreferenceProfileDelegate(
    context: AppCompatActivity,
    private val actionListener: BaseView, profile: LiveData<Resource<Profile>>,
    private val enableLorreDor: Action<Boolean>
) : AdapterDelegate<Section> {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ListItemDelegatePartnerPreferenceWithDetailsV3Binding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return PartnerPreferenceProfileViewHolder(binding, actionListener)
    }

    /**
     * This matches the same single key as PartnerPreferenceDelegate, with an exact, case-sensitive
     * comparison.
     */
    override fun isForSection(item: Section): Boolean {
        return item.section == "partnerPreferencesComparisonWithDetailsv3"
    }

    override fun bindViewHolder(item: Section, viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as PartnerPreferenceProfileViewHolder).bind(item)
    }

    override fun getLayoutResId() = R.layout.list_item_delegate_partner_preference_with_details_v3

    /**
     * Stored so the inner holder can reach the activity for Glide.with and for resources when
     * decoding placeholders.
     */
    private val activity: AppCompatActivity = context

    inner class PartnerPreferenceProfileViewHolder(
        private val binding: ListItemDelegatePartnerPreferenceWithDetailsV3Binding,
        private val listener: BaseView
    ) : RecyclerView.ViewHolder(binding.root), IViewHolder {

        @Inject
        lateinit var preferenceHelper: IPreferenceHelper
        @Inject
        lateinit var appPreferences: FocUseCase

        /**
         * Runs as each holder is constructed, so preferenceHelper and appPreferences are set
         * before bind. Reading either lateinit field before this line would throw
         * UninitializedPropertyAccessException.
         */
        init {
            InjectorHolder.injector.inject(this)
        }

        /**
         * Only a case-insensitive "Male" picks the male drawable; null, empty or any other string
         * falls back to the female one.
         */
        private fun getGenderPlaceholderRes(gender: String?): Int = if ("Male".equals(gender, ignoreCase = true)) {
            R.drawable.inbox_male_pp
        } else {
            R.drawable.inbox_female_pp
        }


        private fun loadMemberPicture(section: Section) {
            val pictureUrl = section.memberPicture

            val isPictureEmpty = Utils.checkIfEmpty(pictureUrl)

            val gender = (getGenderPlaceholderRes(section.memberGender))
            // With no URL, the gender drawable becomes the image itself; otherwise the URL is
            // loaded. In both cases circleCrop and the rounded placeholder and error drawables are
            // applied afterwards.
            val request = if (isPictureEmpty) {
                Glide.with(activity)
                    .load(gender)
            } else {
                Glide.with(activity)
                    .load(pictureUrl)
            }
            request
                    .placeholder(getRoundedDrawable(gender))
                    .error(getRoundedDrawable(gender))
                    .circleCrop()
                    .into(binding.ivMemberPhoto)


        }

        private fun loadPartnerPrefsIcon(){
            Glide.with(activity)
                    .load(R.drawable.ic_partner_prefs_matches_v2)
                    .into(binding.ivPartnerPrefs)


        }

        private fun loadProfilePicture(section: Section) {
            val pictureUrl = section.profilePicture
            val isPictureEmpty = Utils.checkIfEmpty(pictureUrl)
            val gender = (getGenderPlaceholderRes(section.profileGender))
            // Only a real profile picture goes through the blur transform. The blur flag is read
            // from enableLorreDor on every bind, so a changed flag shows on the next
            // bind.
            val request: RequestBuilder<Drawable> = if (isPictureEmpty) {
                Glide.with(activity)
                    .load(gender)
                    .transform(CircleCrop())
            } else {
                // The returned RequestBuilder carries the circle crop and whatever
                // applyBlurRequest adds for the current enableLorreDor value and 1f.
                BlurTransforms.applyBlurRequest(Glide.with(activity)
                    .load(pictureUrl).circleCrop(),activity,enableLorreDor.invoke(),1f)

            }
            request
                    .placeholder(getRoundedDrawable(gender))
                    .error(getRoundedDrawable(gender))
                    .into(binding.ivProfilePhoto)


        }

        /**
         * The corner radius is half the longer bitmap side; a 120x120 source gives 120 / 2.0 =
         * 60f, which makes a circle.
         */
        private fun getRoundedDrawable(resId: Int): RoundedBitmapDrawable {
            val res: Resources = activity.resources
            val src = BitmapFactory.decodeResource(res, resId)
            //Create a RoundedBitmapDrawable
            val dr = RoundedBitmapDrawableFactory.create(res, src)
            dr.setCornerRadius(
                Math.max(
                    src.getWidth(),
                    src.getHeight()
                ) / 2.0f
            ) //Set the corner radius of the bitmap
            return dr
        }

        fun bind(data: Section) {
            // This is sent on every bind, before any image starts loading, so it repeats each time
            // the row is bound again.
            actionListener.onAction("ppReached")

            loadPartnerPrefsIcon()
            loadProfilePicture(data)
            loadMemberPicture(data)
            binding.setSection(data)


        }

        override fun clearResources() {
        }
    }
}
