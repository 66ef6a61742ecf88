/*
 * Finds the intent that a My Matches row launches. It hosts MatchesSwitcherFragment in a bare
 * Robolectric activity and polls until the list binds a row whose tv_name equals the given name.
 * It then clicks that row and returns the intent the activity recorded as started for result. A
 * member must already be logged in and stored, or the list has no rows to wait for.
 */
package com.zalvara.android.ui.profile.detail

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.patelshaadi.android.R
import com.zalvara.android.awaitMain
import com.zalvara.android.feature.matches_stack.presentation.matches_switcher.fragment.MatchesSwitcherFragment
import com.zalvara.android.ui.matches.revamp.MatchesFragment2
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Taps [name]'s row on the signed-in member's My Matches tab; the intent the row starts. */
fun myMatchesRowIntent(name: String): Intent {
    val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    val tab = MatchesSwitcherFragment()
    screen.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
    // single() throws unless the switcher has attached exactly one child fragment, so this runs
    // only after commitNow has added the tab.
    val rows = (tab.childFragmentManager.fragments.single() as MatchesFragment2).requireView().requireViewById<RecyclerView>(R.id.rv_matches)
    awaitMain { rows.children.any { it.findViewById<TextView>(R.id.tv_name)?.text == name } }
    rows.children.first { it.findViewById<TextView>(R.id.tv_name)?.text == name }.performClick()
    return shadowOf(screen).nextStartedActivityForResult.intent
}
