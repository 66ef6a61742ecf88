/*
 * Base for the premium tab's content fragments: each one inflates its data-binding layout,
 * registers with the injector, and renders only states of its own class from the container's view
 * model. Subclasses supply the bind call and render.
 */
package com.zalvara.android.feature.premium_bottom_nav.presentation.premium_bottom_nav_container.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di3.InjectorHolder
import app.premium.bottomnav2.BottomNavFragmentListener
import com.zalvara.android.feature.premium_bottom_nav.presentation.premium_bottom_nav_container.viewmodel.PremiumBottomNavState
import com.zalvara.android.feature.premium_bottom_nav.presentation.premium_bottom_nav_container.viewmodel.PremiumBottomNavViewModel
import javax.inject.Inject

/** A content of the premium tab: shows the container's state while it is a [stateClass]. */
abstract class BottomNavContentFragment<B : ViewDataBinding, S : PremiumBottomNavState>(
    @param:LayoutRes private val layoutId: Int,
    private val stateClass: Class<S>
) : Fragment() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    protected lateinit var binding: B
    /**
     * Taken from the parent fragment's store, so every content fragment shares the container's
     * view model and its current state; the provider returns that same instance on each get.
     */
    protected val viewModel: PremiumBottomNavViewModel
        get() = ViewModelProvider(requireParentFragment(), viewModelFactory)[PremiumBottomNavViewModel::class.java]

    protected abstract fun bindTo(listener: BottomNavFragmentListener)

    protected abstract fun render(state: S)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The subclass registers with the injector here, before anything reads viewModelFactory.
        bindTo(InjectorHolder.injector)
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // States of other classes are ignored, and the cast cannot fail after isInstance.
        viewModel.state.observe(viewLifecycleOwner) { if (stateClass.isInstance(it)) render(stateClass.cast(it)!!) }
    }
}
