/*
 * Extension functions that set avatar and image-view state and drive Glide image loads. In
 * loadImage, onStart fires first. A null URL is then handled by setting a local drawable, with no
 * network call. Otherwise a Glide request is built with placeholder, error drawable and an
 * optional circle crop. A listener is attached only when a callback exists, and blurred states go
 * through BlurTransforms before the request is bound to the view. loadCircleImage simply forwards
 * to loadImage.
 */
package bindings

import android.graphics.drawable.Drawable
import android.widget.ImageView
import blur.BlurState
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.patelshaadi.android.R
import com.zalvara.android.feature.profile_photo_gamification.presentation.blur_image.view.BlurImageView
import com.zalvara.android.ui.bulk_interest.ui.listing.widgets.WidgetAvatar
import blur.BlurTransforms
import com.bumptech.glide.Glide
import com.zalvara.android.ui.inbox.stack.cta_custom_view.CircleImageView2
import com.bumptech.glide.load.resource.bitmap.CircleCrop

object ImageViewBindings {

    @JvmStatic
    fun BlurImageView.setContactStatus(status: String?) {
        this.mContactStatus = status
    }

    @JvmStatic
    fun WidgetAvatar.setAvatarContactStatus(status: String?) {
        this.mContactStatus = status
    }

    /**
     * A null status, or one containing "was" in any letter case (e.g. "Was nearby"), shows the
     * outline icon; every other status shows the filled icon.
     */
    @JvmStatic
    fun ImageView.setDistanceIcon(status: String?) {
        if (status == null || status.contains("was", ignoreCase = true)) {
            this.setImageResource(R.drawable.ic_profile_distance_info_outline)
        } else {
            this.setImageResource(R.drawable.ic_profile_distance_info)
        }
    }

    @JvmStatic
    fun ImageView.setImageOrClear(drawable: Drawable?) {
        if (drawable == null) {
            setImageDrawable(null)
        } else {
            setImageDrawable(drawable)
        }
    }

    /**
     * A null id is mapped to resource 0, which leaves the view without an image.
     */
    @JvmStatic
    fun ImageView.setImageResourceOrClear(resId: Int?) {
        if (resId == null) {
            setImageResource(0)
        } else {
            setImageResource(resId)
        }
    }

    @JvmStatic
    fun ImageView.loadImage(
            url: String?,
            blurState: BlurState?,
            callback: ImageLoadCallback?,
            placeholder: Drawable?,
            error: Drawable?,
            imageDisplayCorner: String?,
            blurImageKey: String?
    ) {
        // onStart fires first on every call, including the null-URL path below.
        callback?.onStart()

        // Reset with null
        if (url == null) {
            // With no URL the view falls back to the placeholder, then the error drawable, then
            // nothing, and the callback still receives onSuccess, not onError.
            if (placeholder != null) setImageDrawable(placeholder)
            else if (error != null) setImageDrawable(error)
            else setImageDrawable(null)

            callback?.onSuccess()
            return
        }

        // Both branches build the same request; only the callback branch attaches a
        // RequestListener, so a null callback means no listener at all.
        val glideRequestBuilder = if (callback == null) {
            Glide.with(context)
                    .load(url)
                    .apply {
                        // Default request without callbacks
                        if (placeholder != null) placeholder(placeholder)
                        if (error != null) error(error)
                        // Only the exact value "top" turns on CircleCrop; null or any other value
                        // leaves the image uncropped.
                        if (imageDisplayCorner == "top") {
                            transform(CircleCrop())
                        }
                    }
                    .dontAnimate()
        } else {
            Glide.with(context)
                    .load(url)
                    .apply {
                        // Default request with callbacks
                        if (placeholder != null) placeholder(placeholder)
                        if (error != null) error(error)
                        if (imageDisplayCorner == "top") {
                            transform(CircleCrop())
                        }
                    }
                    .listener(object : RequestListener<Drawable> {
                        // Returning false marks the event as not consumed, so Glide still puts the
                        // loaded drawable into the view after onSuccess runs.
                        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean) = callback.run {
                            // Trigger success callback
                            onSuccess()

                            // Let Glide continue further
                            false
                        }

                        // Returning false here likewise lets Glide show the error drawable, if one
                        // was set, after onError.
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean) = callback.run {
                            // Trigger error callback
                            onError()

                            // Let Glide continue further
                            false
                        }
                    })
                    .dontAnimate()
        }

        // Blur is applied only when blurState asks for it and the target is not a BlurImageView; a
        // null blurState, isBlur false or a BlurImageView target all get the plain request. toInt
        // drops any fraction of the radius, so 7.9 becomes 7.
        if (blurState != null && blurState.isBlur && this !is BlurImageView) {
            BlurTransforms.applyBlurRequest(glideRequestBuilder, context, true, 1f, blurState.radius.toInt()).into(this)
        } else {
            glideRequestBuilder.into(this)
        }
    }



    @JvmStatic
    fun CircleImageView2.loadCircleImage(
            url: String?,
            blurState: BlurState?,
            callback: ImageLoadCallback?,
            placeholder: Drawable?,
            error: Drawable?,
            imageDisplayCorner: String?,
            blurImageKey: String?
    ) {
        // All arguments pass through unchanged, so the behaviour is exactly that of loadImage.
        loadImage(
                url = url,
                blurState = blurState,
                callback = callback,
                placeholder = placeholder,
                error = error,
                imageDisplayCorner = imageDisplayCorner,
                blurImageKey = blurImageKey
        )
    }


    @JvmStatic
    fun WidgetAvatar.setAvatarRemoteUrl(url: String?) {
        this.remoteUrl = url
    }
}
