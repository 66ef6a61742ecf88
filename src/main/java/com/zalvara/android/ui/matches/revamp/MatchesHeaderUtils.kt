/*
 * Extension helpers that set up the matches header on MatchesFragment2. The first header version
 * builds a localized subtitle, appends the edit link text and styles that tail with a colour span,
 * a medium font span and a click span. The second version only wires click listeners: one hands
 * switching to the card stack to the parent fragment, and the other opens the same refine screen
 * as the first version's link. formatPrediction turns a place autocomplete prediction into a
 * single display line.
 */
package com.zalvara.android.ui.matches.revamp

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.binding.FragmentMatchesBinding
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.patelshaadi.android.R
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.search.refine.RefineActivity
import com.zalvara.android.utils.text.CustomTypefaceSpan
import switcher.ICanSwitchBetweenMatchesListingAndStack

/**
 * requireContext() throws if the fragment is not attached, so this must run while it is attached.
 */
fun MatchesFragment2.configureHeaderV1(binding: FragmentMatchesBinding) {
    val context = requireContext()
    val subtitle = buildSubtitle(this)
    val targetTextView = binding.hiddenprofileLayout.includeHeaderV1.textViewSubTitle

    bindSubtitleWithEditLink(this, context, subtitle, targetTextView)
}

fun MatchesFragment2.configureHeaderV2(binding: FragmentMatchesBinding) {
    val v2 = binding.hiddenprofileLayout.includeHeaderV2

    // Switching happens only when the parent fragment implements
    // ICanSwitchBetweenMatchesListingAndStack; otherwise the click does nothing.
    v2.switchToStackView.setOnClickListener {
        onSwitchToStackClicked(this, it)
    }

    v2.editView.setOnClickListener {
        onHeaderV2EditClicked(this, it)
    }

    // ensure disabled view is not interactable
    v2.disabledView.isEnabled = false
}

private fun bindEditPrefsClick(editLinkTextView: TextView, context: Context) {
    editLinkTextView.setOnClickListener { openEditPreferences(context, it) }
}

/**
 * Does nothing when context is null; otherwise opens RefineActivity with the matches profile type
 * name as the "profile_type" extra.
 */
private fun openEditPreferences(context: Context?, view: View?) {
    context?.startActivity(Intent(context, RefineActivity::class.java).putExtra("profile_type", ProfileTypeConstants.matches.name))
}

private fun bindSubtitleWithEditLink(
    fragment: MatchesFragment2,
    context: Context?,
    subtitle: String,
    targetTextView: TextView
) {
    // All three spans run from the first occurrence of the link text to the end. For example,
    // "Matches on" plus "Edit" gives "Matches on Edit", and the spans cover 11 to 15; if the
    // subtitle already contains the link text, styling starts at that earlier spot.
    val editLink = context?.getString(R.string.edit_matches_preferences_link) ?: "Edit"
    val combined = "$subtitle $editLink"
    val spannableString = SpannableString(combined)
    if (context != null) {
        val colorSpan =
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue_4))
        spannableString.setSpan(
            colorSpan,
            combined.indexOf(editLink),
            combined.length,
            0
        )

        // Falls back to the default typeface when the font resource cannot be loaded.
        val font: Typeface? = try {
            ResourcesCompat.getFont(context, R.font.roboto_medium)
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
            Typeface.DEFAULT
        } catch (e: Exception) {
            e.printStackTrace()
            Typeface.DEFAULT
        }

        val ukSpan = CustomTypefaceSpan(font)
        spannableString.setSpan(
            ukSpan,
            combined.indexOf(editLink),
            combined.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val clickableSpan2: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openEditPreferences(context, widget)
            }

            // Drawn grey while the TextView is pressed and blue otherwise, with no underline;
            // invalidate() makes the colour follow press changes.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                if (targetTextView.isPressed) {
                    ds.color = ContextCompat.getColor(context, R.color.grey_22)
                } else {
                    ds.color = ContextCompat.getColor(context, R.color.blue_4)
                }
                targetTextView.invalidate()
            }
        }
        spannableString.setSpan(
            clickableSpan2,
            combined.indexOf(editLink),
            combined.length,
            0
        )
    } else {
        // With no context no spans are added, and the whole TextView becomes clickable instead.
        bindEditPrefsClick(targetTextView, fragment.requireContext())
    }

    // LinkMovementMethod is needed for the ClickableSpan to receive taps; the transparent
    // highlight hides the default tint over the tapped span.
    targetTextView.highlightColor = Color.TRANSPARENT
    targetTextView.movementMethod = LinkMovementMethod.getInstance()
    targetTextView.text = spannableString
}

/**
 * Returns only the localized prefix; bindSubtitleWithEditLink appends the link text later.
 */
private fun buildSubtitle(fragment: MatchesFragment2): String {
    val prefix = fragment.requireContext().getString(R.string.sub_header_my_matches_on)
    val newLink =
        if (fragment.context == null) null else joinWithSpace(
            prefix,
            fragment.requireContext().getString(R.string.edit_matches_preferences_link)
        )
    newLink ?: joinWithSpace(prefix, "Edit")
    return prefix
}

private fun joinWithSpace(prefix: String, suffix: String): String {
    return "$prefix $suffix"
}

/**
 * For "Pune" and "Maharashtra, India" this gives "Pune, Maharashtra, India"; if only one part is
 * non-empty that part is returned, and if both are empty the result is "".
 */
fun AutocompletePrediction.formatPrediction(): String {
    var primary: String = getPrimaryText(null).toString()
    val secondary: String = getSecondaryText(null).toString()
    if (primary.isNotEmpty() && secondary.isNotEmpty()) {
        primary = "$primary, $secondary"
    } else if (secondary.isNotEmpty()) {
        primary = secondary
    }
    return primary
}

private fun onSwitchToStackClicked(fragment: MatchesFragment2, view: View) {
    val parent = fragment.parentFragment
    if (parent is ICanSwitchBetweenMatchesListingAndStack) {
        parent.switchToStack()
    }
}

private fun onHeaderV2EditClicked(fragment: MatchesFragment2, view: View) {
    // Same behavior as the header v1 edit link
    openEditPreferences(fragment.context, view)
}
