/*
 * Loads the membership through PremiumBottomNavViewModel and maps each state onto the view: a
 * spinner while loading, a retry text on error, and otherwise the content fragment for that state
 * in fl_content. The view model is scoped to this fragment, and the content fragments fetch the
 * same one through their parent. Both therefore observe a single state stream.
 */
package com.zalvara.android.feature.premium_bottom_nav.presentation.premium_bottom_nav_container.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.binding.FragmentPremiumBottomNavContainerBinding
import app.di3.InjectorHolder
import com.zalvara.android.R
import com.zalvara.android.feature.premium_bottom_nav.presentation.about_lapse.fragment.BottomNavAboutLapsedContentFragment
import com.zalvara.android.feature.premium_bottom_nav.presentation.lapsed.fragment.BottomNavLapsedContentFragment
import com.zalvara.android.feature.premium_bottom_nav.presentation.premium.fragment.BottomNavPremiumContentFragment
import com.zalvara.android.feature.premium_bottom_nav.presentation.premium_bottom_nav_container.viewmodel.PremiumBottomNavState
import com.zalvara.android.feature.premium_bottom_nav.presentation.premium_bottom_nav_container.viewmodel.PremiumBottomNavViewModel
import com.zalvara.android.feature.premium_bottom_nav.presentation.vip_case.BottomNavVIPContentFragment
import da0.ErrorMapper
import javax.inject.Inject

/** The premium tab: the member's membership from the backend, shown by the content for its state. */
class PremiumBottomNavContainerFragment : Fragment() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var binding: FragmentPremiumBottomNavContainerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Injected before onViewCreated reads the factory.
        InjectorHolder.injector.bindPremiumBottomNavContainer(this)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_premium_bottom_nav_container, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = ViewModelProvider(this, viewModelFactory)[PremiumBottomNavViewModel::class.java]
        // The error text doubles as a retry.
        binding.tvError.setOnClickListener { viewModel.load() }
        viewModel.state.observe(viewLifecycleOwner) { state ->
            binding.pbLoading.isVisible = state == PremiumBottomNavState.Loading
            binding.tvError.isVisible = state is PremiumBottomNavState.Error
            if (state is PremiumBottomNavState.Error) {
                // A no-network error gets its own message; any other error code gets the general
                // one.
                binding.tvError.setText(if (state.code == ErrorMapper.NO_NETWORK) R.string.premium_tab_no_network else R.string.premium_tab_error)
            }
            // Loading, Error and any other state map to no content, which hides fl_content.
            val content = when (state) {
                is PremiumBottomNavState.Premium -> BottomNavPremiumContentFragment::class.java
                is PremiumBottomNavState.AboutToLapse -> BottomNavAboutLapsedContentFragment::class.java
                is PremiumBottomNavState.Vip -> BottomNavVIPContentFragment::class.java
                is PremiumBottomNavState.Lapsed -> BottomNavLapsedContentFragment::class.java
                else -> null
            }
            binding.flContent.isVisible = content != null
            // The child is replaced only when the class changes, so a new state of the same kind
            // reaches the current child through its own observer. For example, Lapsed followed by
            // Lapsed keeps the child, while Lapsed followed by Premium swaps it.
            if (content != null && childFragmentManager.findFragmentById(R.id.fl_content)?.javaClass != content) {
                childFragmentManager.beginTransaction().replace(R.id.fl_content, content, null).commit()
            }
        }
        // Loads only when the view model has no state yet, so a recreated view reuses the retained
        // state.
        if (viewModel.state.value == null) viewModel.load()
    }
}
