/*
 * Blocks chat for a member who must upgrade. It offers an upgrade button that opens the premium
 * flow. The back arrow shows only when the show_back argument is true.
 */
package com.zalvara.android.feature.chat_upgrade_stoppage.presentation.chat_upgrade_stoppage.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.binding.FragmentChatUpgradeStoppageBinding
import com.patelshaadi.android.R
import paytostay.PayToStayNavigation

/** Stands in for chat for a member who has to upgrade to chat: the way to premium, and back when opened on its own. */
class ChatUpgradeStoppageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentChatUpgradeStoppageBinding>(inflater, R.layout.fragment_chat_upgrade_stoppage, container, false)
        // requireArguments throws if the fragment was built without newInstance, which is what
        // sets show_back.
        binding.ivBack.visibility = if (requireArguments().getBoolean("show_back")) View.VISIBLE else View.GONE
        // Goes through the dispatcher, so any registered back callbacks run as for a system back
        // press.
        binding.ivBack.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        binding.btnUpgradeNow.setOnClickListener {
            // The string tells the premium flow where the member came from.
            PayToStayNavigation.navigateToPremium(requireActivity(), "chat_upgrade_stoppage")
        }
        return binding.root
    }

    companion object {
        /**
         * The one place show_back is set. Pass true when this screen stands alone and needs its
         * own way back.
         */
        fun newInstance(showBack: Boolean) = ChatUpgradeStoppageFragment().apply { arguments = bundleOf("show_back" to showBack) }
    }
}
