/*
 * Gives scene finders default methods that inflate a contact or hidden scene binding without
 * attaching it. Each method sets membershipState, viewState and imageState to the same object, and
 * the generic bounds let that object fill all three roles. Implementers such as DefaultSceneBinder
 * inherit these methods without overriding them.
 */
package app.relationship.scene2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ContactSceneBinding
import app.binding.HiddenSceneBinding
import app.carousel.state.HiddenAwareState
import app.carousel.state.ContactAwareState
import app.carousel.state.ImageAwareState
import app.carousel.state.MembershipAwareState
import app.carousel.state.CtaViewState as RelationshipViewState

interface SceneBinder {
    /**
     * T must be a CtaViewState, a MembershipAwareState and an ImageAwareState at once. That lets a
     * single argument be assigned to all three binding variables.
     */
    fun <T> inflateSceneBinding(
        context: Context,
        sceneRoot: ViewGroup,
        viewState: T
    ): ContactSceneBinding where T : RelationshipViewState, T : MembershipAwareState, T : ImageAwareState {
        val inflater = LayoutInflater.from(context)
        val binding: ContactSceneBinding = ContactSceneBinding.inflate(inflater, sceneRoot, false)
        binding.membershipState = viewState
        binding.viewState = viewState
        binding.imageState = viewState
        return binding
    }

    // showingSeamless does not affect the binding
    fun <T> inflateSceneBindingWithFlag(
        context: Context,
        sceneRoot: ViewGroup,
        viewState: T,
        showingSeamless: Boolean
    ): HiddenSceneBinding where T : HiddenAwareState, T : MembershipAwareState, T : ImageAwareState, T :ContactAwareState {
        // Requires ContactAwareState on top of the hidden bounds, then binds the same three
        // variables as inflateHiddenSceneBinding.
        val inflater = LayoutInflater.from(context)
        val binding: HiddenSceneBinding = HiddenSceneBinding.inflate(inflater, sceneRoot, false)
        binding.membershipState = viewState
        binding.viewState = viewState
        binding.imageState = viewState
        return binding
    }

    /**
     * Inflates the same HiddenSceneBinding as the flag variant but without the ContactAwareState
     * bound, so states that lack contact data can use it.
     */
    fun <T> inflateHiddenSceneBinding(
        context: Context,
        sceneRoot: ViewGroup,
        viewState: T
    ): HiddenSceneBinding where T : HiddenAwareState, T : MembershipAwareState, T : ImageAwareState {
        val inflater = LayoutInflater.from(context)
        val binding: HiddenSceneBinding = HiddenSceneBinding.inflate(inflater, sceneRoot, false)
        binding.membershipState = viewState
        // Here viewState takes the object through its HiddenAwareState role, where the contact
        // binding uses CtaViewState.
        binding.viewState = viewState
        binding.imageState = viewState
        return binding
    }
}
