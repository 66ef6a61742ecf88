/*
 * Checks that the finders for the declined and blocked states choose the pronoun from the boolean
 * they are built with: true gives "her" and false gives "him". The view model comes from the
 * injector's viewModelFactory, reached by reflection, and each find call inflates its layout into
 * a bare FrameLayout under a plain Activity.
 */
package com.zalvara.android.ui.relationship.views

import android.app.Activity
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import app.binding.MaleBlockedBinding
import app.binding.MaleCardBinding
import app.carousel.state.BlockedMemberState
import app.carousel.state.DeclinedMemberViewState
import app.carousel.state.ObviTroViewModel
import app.di3.DaggerAppComponent
import app.di3.InjectorHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GenderedFindersTest {

    @Test
    fun declinedAndBlockedCardsNameTheProfileByTheMembersGender() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // viewModelFactory is fetched with getDeclaredMethod and called with access checks turned
        // off, and the factory then creates the view model the states need.
        val viewModel = (DaggerAppComponent::class.java.getDeclaredMethod("viewModelFactory").apply { isAccessible = true }
            .invoke(InjectorHolder.injector) as ViewModelProvider.Factory).create(ObviTroViewModel::class.java)
        val root = FrameLayout(activity)
        val declined = DeclinedMemberViewState(viewModel, "ZLV1002")
        // The same declined state is reused for both flags, and the result is cast to
        // MaleCardBinding in both cases, so only the text differs.
        fun declinedText(male: Boolean) = (GenderedViewFinder(male).find(activity, declined, root) as MaleCardBinding).txtMessage.text.toString()
        assertEquals("You declined her", declinedText(true))
        assertEquals("You declined him", declinedText(false))

        val blocked = BlockedMemberState(viewModel, "ZLV1002")
        // Blocked states go through MaleViewFinder rather than GenderedViewFinder, and they
        // produce MaleBlockedBinding.
        fun blockedText(male: Boolean) = (MaleViewFinder(male).find(activity, blocked, root) as MaleBlockedBinding).txtMessage.text.toString()
        assertEquals("You blocked her", blockedText(true))
        assertEquals("You blocked him", blockedText(false))
    }
}
