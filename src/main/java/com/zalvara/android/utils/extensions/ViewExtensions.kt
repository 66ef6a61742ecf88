/*
 * Extension functions for Android views. They build text with a clickable inline image, widen a
 * view's touch area through its parent, and load round images with Picasso using placeholders
 * chosen from the stored member's gender. They also debounce check and click listeners through
 * coroutines in the view's scope, replace the start compound drawable, and build fade animators
 * that are not started. Each image loader follows the same order: read the gender, build the
 * request with a placeholder and circle crop, set an error drawable, then pass Picasso's result to
 * the optional lambdas.
 */
package com.zalvara.android.utils.extensions

import android.animation.ObjectAnimator
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.view.TouchDelegate
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import blur.BlurState
import blur.BlurTransforms
import extensions.viewScope
import com.patelshaadi.android.R
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.utils.appendImageToString
import com.zalvara.android.utils.transformation.CircleCropTransformation
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

fun TextView.appendImageToText(
    string: String, image: Drawable, listener: View.OnClickListener?
) {
    this.text = appendImageToString(string, image, listener)
    // Clickable spans in the text only receive taps when this movement method is set.
    this.movementMethod = LinkMovementMethod.getInstance()
}

fun <T : View> T.expandViewHitArea(unit: Int = 50) {
    // The cast throws if the view's parent is not a View, for example when the view is not
    // attached.
    val parent = parent as View
    // Posting waits for layout, so getHitRect returns real bounds in the parent's pixels. With the
    // default 50, a hit rect of (100,100,200,200) becomes (50,50,250,250).
    parent.post {
        val rect = Rect()
        getHitRect(rect)
        rect.left -= unit
        rect.top -= unit
        rect.bottom += unit
        rect.right += unit
        // A parent holds only one TouchDelegate, so calling this on a second child of the same
        // parent replaces the first child's expanded area.
        parent.touchDelegate = TouchDelegate(rect, this)
    }
}


fun <T : ImageView> T.loadCircularImageOfMember(
    url: String, onError: (() -> Unit)? = null, onSuccess: (() -> Unit)? = null
) {
    // The stored gender is uppercased to match the enum constant names. GenderEnum.valueOf throws
    // IllegalArgumentException for any value with no matching constant.
    val gender = AppPreferenceHelper.getInstance(context).getMemberInfo().gender.uppercase()
    // A male member gets the male round placeholder and any other gender gets the female one. The
    // same drawable is used while loading and on error.
    Picasso.with(context).load(url)
        .placeholder(
            if (GenderEnum.valueOf(gender) == GenderEnum.MALE) getVectorDrawable(
                context, R.drawable.ic_male_round_placeholder_56dp
            ) else getVectorDrawable(context, R.drawable.ic_female_round_placeholder_56dp)
        ).transform(CircleCropTransformation(200, 1))
        .error(
            if (GenderEnum.valueOf(gender) == GenderEnum.MALE) getVectorDrawable(
                context, R.drawable.ic_male_round_placeholder_56dp
            ) else getVectorDrawable(context, R.drawable.ic_female_round_placeholder_56dp)
        ).into(this, object : Callback {
            // Picasso calls either onSuccess or onError when the request ends. Both only forward
            // to the optional lambdas, so passing null lambdas leaves the result unobserved.
            override fun onSuccess() {
                onSuccess?.invoke()
            }

            override fun onError() {
                onError?.invoke()
            }

        })
}

fun <T : ImageView> T.loadCircularResImageOfProfile(
    imageRes: Int, onError: (() -> Unit)? = null, onSuccess: (() -> Unit)? = null
) {
    val gender = AppPreferenceHelper.getInstance(context).getMemberInfo().gender.uppercase()
    // Here a male member gets the female placeholder and any other gender gets the male one, for
    // both the loading and the error drawable.
    Picasso.with(context).load(imageRes)
        .placeholder(
            if (GenderEnum.valueOf(gender) == GenderEnum.MALE) getVectorDrawable(
                context, R.drawable.ic_female_round_placeholder_56dp
            ) else getVectorDrawable(context, R.drawable.ic_male_round_placeholder_56dp)
        ).transform(CircleCropTransformation(200, 1))
        .error(
            if (GenderEnum.valueOf(gender) == GenderEnum.MALE) getVectorDrawable(
                context, R.drawable.ic_female_round_placeholder_56dp
            ) else getVectorDrawable(context, R.drawable.ic_male_round_placeholder_56dp)
        ).into(this, object : Callback {
            override fun onSuccess() {
                onSuccess?.invoke()
            }

            override fun onError() {
                onError?.invoke()
            }

        })
}


fun <T : ImageView> T.loadCircularImageOfProfile(
    url: String?, onError: (() -> Unit)? = null, onSuccess: (() -> Unit)? = null, blurState: BlurState? = null
) {
    val gender = AppPreferenceHelper.getInstance(context).getMemberInfo().gender.uppercase()
    val requestCreator = Picasso.with(context).load(url)
        .placeholder(
            if (GenderEnum.valueOf(gender) == GenderEnum.MALE) getVectorDrawable(
                context, R.drawable.ic_female_round_placeholder_56dp
            ) else getVectorDrawable(context, R.drawable.ic_male_round_placeholder_56dp)
        ).transform(CircleCropTransformation(200, 1))
    // The blur is added to the same request builder before into(), so it affects only this load.
    // With a null blurState, applyBlur is never called.
    if (blurState != null) {
        BlurTransforms.applyBlur(requestCreator, context, blurState.isBlur, blurState.radius.toInt())
    }

    requestCreator.error(
        if (GenderEnum.valueOf(gender) == GenderEnum.MALE) getVectorDrawable(
            context, R.drawable.ic_female_round_placeholder_56dp
        ) else getVectorDrawable(context, R.drawable.ic_male_round_placeholder_56dp)
    ).into(this, object : Callback {
        override fun onSuccess() {
            onSuccess?.invoke()
        }

        override fun onError() {
            onError?.invoke()
        }

    })
}

// Runs the callback after the given interval on the main dispatcher.
fun CompoundButton.setDebouncedOnCheckChangeListener(
    interval: Duration = 2.toDuration(DurationUnit.SECONDS), function: (View, Boolean) -> Unit
) {
    // Each change cancels the pending delayed coroutine and launches a new one, so only the
    // last of rapid changes reaches function, carrying its isChecked value.
    var job: Job? = null
    // The job variable belongs to this call, so setting the listener again starts a fresh debounce
    // state.
    setOnCheckedChangeListener { checkbox, isChecked ->
        job?.cancel()
        job = viewScope().launch(Dispatchers.Main.immediate) {
            // With the default 2 seconds, changes at 0 s and 1.5 s deliver only the second change,
            // at about 3.5 s.
            delay(interval.inWholeMilliseconds)
            function(checkbox, isChecked)
        }
    }
}

// Runs the callback after the given interval on the main dispatcher.
fun View.setDebouncedOnClickListener(
    interval: Duration = 1.toDuration(DurationUnit.SECONDS), function: (View) -> Unit
) {
    // Each click cancels the pending delayed coroutine and launches a new one, so function
    // runs once the interval has passed after the last click.
    var job: Job? = null
    setOnClickListener { v ->
        job?.cancel()
        // Main.immediate runs the coroutine without re-posting when the click is already on the
        // main thread. With the default 1 second, clicks at 0 s and 0.4 s give one call at about
        // 1.4 s.
        job = viewScope().launch(Dispatchers.Main.immediate) {
            delay(interval.inWholeMilliseconds)
            function(v)
        }
    }
}

/** Puts [drawable] at the start of the text, keeping the other compound drawables. */
fun TextView.setDrawableStart(drawable: Drawable?) {
    // The relative array is ordered start, top, end, bottom, so the destructuring keeps the other
    // three drawables in their slots.
    val (_, top, end, bottom) = compoundDrawablesRelative
    // Each drawable is sized to its own intrinsic bounds. Passing null clears the start slot.
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, top, end, bottom)
}

/** A fade from clear to opaque over [duration] ms, not started. */
fun View.applyFadeInAnimation(duration: Long): ObjectAnimator =
    ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f).setDuration(duration)

/** A fade from opaque to clear over [duration] ms after [startDelay] ms, not started. */
fun View.applyFadeOutAnimation(duration: Long, startDelay: Long): ObjectAnimator =
    ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0f).setDuration(duration).also { it.startDelay = startDelay }
