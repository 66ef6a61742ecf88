/*
 * Shows a circular profile avatar: theme attributes give a starting URL and elevation, a
 * gender-based placeholder is drawn at once, and every later assignment to remoteUrl reloads the
 * image. A load goes from the remoteUrl setter through setData, which picks the placeholder for
 * the stored gender, to loadImageFromUrl. That method either shows the placeholder directly or
 * sends a circle-cropped Glide request through BlurTransforms.applyBlurRequest. The gender and the
 * eligibility checker come from injection, which happens only outside edit mode, and both must be
 * ready before the first URL is set.
 */
package com.zalvara.android.ui.bulk_interest.ui.listing.widgets

import android.app.Activity
import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.ViewTarget
import com.patelshaadi.android.R
import com.zalvara.android.R.styleable
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.gender
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.zalvara.android.ui.profile.detail.data.GenderEnum

import gamification.eligibility.ContactBasedRequest
import gamification.eligibility.EligibleResult
import gamification.eligibility.GamificationChecker

import blur.BlurTransforms
import app.di3.InjectorHolder
import app.binding.WidgetAvatarBulkInterestBinding

class WidgetAvatar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val logTag = "WidgetAvatar"

    /**
     * Injected in init and read once to fill genderEnum.
     */
    lateinit var preferenceHelper: IPreferenceHelper

    /**
     * Injected, then queried with the contact status on each non-null URL load; whether the result
     * equals EligibleResult is passed to the blur request as a flag.
     */
    lateinit var allowProfileLorreDor: GamificationChecker

    private val binding = WidgetAvatarBulkInterestBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Set from the widget's context in init; if it were null, a non-null URL would leave the
     * placeholder showing.
     */
    private var glideRequests: RequestManager? = null

    /**
     * Set only outside edit mode, and setData reads it, so remoteUrl must not be assigned while in
     * edit mode.
     */
    private lateinit var genderEnum: GenderEnum

    var customTag = "default"

    /**
     * -1 means no elevation attribute was given; only values of zero or more are applied.
     */
    private var elevation: Float = -1f

    /**
     * Read from attribute index 3 and wrapped in a new ContactBasedRequest at each load, so a
     * change affects only later loads.
     */
    var mContactStatus: String? = null

    /**
     * Every assignment, including a repeat of the same URL or null, stores the value and starts a
     * new load.
     */
    var remoteUrl: String? = null
        set(value) {
            field = value
            setData(value)
        }

    init {
        val a: TypedArray =
                context.theme.obtainStyledAttributes(attrs, styleable.WidgetAvatar, 0, 0)

        a.getFloat(1, 1.0f)
        val url = a.getString(2)
        elevation = a.getDimension(0, -1f)

        glideRequests = Glide.with(context)

        mContactStatus = a.getString(3)

        if (!isInEditMode) {
            // Injection must come first: genderEnum reads preferenceHelper, and the remoteUrl
            // assignment below starts a load that uses both genderEnum and allowProfileLorreDor.
            InjectorHolder.injector.inject(this)
            genderEnum = preferenceHelper.gender
            applyPlaceHolderAndElevation()
            remoteUrl = url
        }
        a.recycle()
    }

    private fun applyPlaceHolderAndElevation() {
        setPlaceHolderImage(genderEnum)
        if (elevation >= 0f && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.imageAvatar.elevation = elevation
        }
    }

    /**
     * A plain Activity, or a ContextThemeWrapper whose direct base is an Activity, counts as alive
     * while not destroyed; any other context, such as the application context, returns false and
     * so blocks every load.
     */
    private fun isActivityAlive(): Boolean {
        if (context is Activity) {
            return !(context as Activity).isDestroyed
        } else if (context is ContextThemeWrapper) {
            return ((context as ContextThemeWrapper).baseContext as? Activity)?.isDestroyed == false
        }
        return false
    }

    /**
     * With a null url the placeholder is set directly, or the image is cleared when there is none,
     * and no Glide request is made. Otherwise the same drawable serves as placeholder and error
     * image, so a failed load ends on it.
     */
    private fun loadImageFromUrl(url: String?, placeHolder: Drawable?) {
        "loadImageFromUrl: ($customTag) [$url]"
        if (!isActivityAlive()) {
            return
        }

        var ignored: ViewTarget<ImageView, Drawable>? = null
        if (url == null) {
            placeHolder?.let {
                setImageDrawable(it)
            } ?: setImageDrawable(null)
        } else {
            glideRequests?.let {
                ignored = BlurTransforms
                        .applyBlurRequest(it.load(url)
                                .apply {
                                    if (placeHolder != null) placeholder(placeHolder)
                                    if (placeHolder != null) error(placeHolder)
                                    transform(CircleCrop())
                                }
                                .listener(object : RequestListener<Drawable> {
                                    override fun onLoadFailed(
                                            e: GlideException?,
                                            model: Any?,
                                            target: Target<Drawable>?,
                                            isFirstResource: Boolean
                                    ): Boolean {
                                        logTag.let { "onLoadFailed: $customTag" }
                                        return false
                                    }

                                    override fun onResourceReady(
                                            resource: Drawable?,
                                            model: Any?,
                                            target: Target<Drawable>?,
                                            dataSource: DataSource?,
                                            isFirstResource: Boolean
                                    ): Boolean {
                                        return false
                                    }

                                })
                                .dontAnimate(),
                                context,
                                allowProfileLorreDor.check(ContactBasedRequest(mContactStatus)) == EligibleResult,
                                1.0f
                        )
                        .into(binding.imageAvatar)
            }
            // ignored is assigned only when glideRequests is non-null, so this shows the
            // placeholder when no request was made.
            if (ignored == null && placeHolder != null) {
                setImageDrawable(placeHolder)
            }
        }
    }

    /**
     * A MALE value selects the female placeholder; any other value selects the male one.
     */
    private fun getPlaceholderDrawable(ge: GenderEnum): Drawable? {
        return when (ge) {
            GenderEnum.MALE -> ContextCompat.getDrawable(context, R.drawable.ic_female_round_placeholder_150dp)
            else -> ContextCompat.getDrawable(context, R.drawable.ic_male_round_placeholder_150dp)
        }
    }

    /**
     * This method is responsible for data handling
     * and updation into the view.
     */
    private fun setData(url: String?) {
        loadImageFromUrl(url, getPlaceholderDrawable(genderEnum))
    }

    private fun setImageDrawable(drawable: Drawable?) {
        binding.imageAvatar.setImageDrawable(drawable)
    }

    private fun setPlaceHolderImage(ge: GenderEnum) {
        binding.imageAvatar.apply {
            visibility = VISIBLE
            setImageDrawable(getPlaceholderDrawable(ge))
        }
    }

}
