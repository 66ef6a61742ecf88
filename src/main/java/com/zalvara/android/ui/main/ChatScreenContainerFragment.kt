/*
 * Hosts the chat sub-tabs in a ViewPager whose pages come from ConversationPagerAdapter, with a
 * TabLayout bound to that pager.
 */
package com.zalvara.android.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import app.di3.InjectorHolder
import com.google.android.material.tabs.TabLayout
import com.patelshaadi.android.R
import com.zalvara.android.ui.base.BaseFragment
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import javax.inject.Inject

/** The chat tab: the recent, online and meets sub-tabs in a pager under their tabs. */
class ChatScreenContainerFragment : BaseFragment() {

    @Inject
    lateinit var experimentBucket: ExperimentBucket

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Injection happens before inflation, so experimentBucket is set by the time onViewCreated
        // hands it to the adapter.
        InjectorHolder.injector.injectChatScreenContainerFragment(this)
        return inflater.inflate(R.layout.fragment_chat_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pager = view.findViewById<ViewPager>(R.id.chat_pager)
        // The child fragment manager keeps the pages nested in this fragment; the fragment's
        // arguments are passed on as they are.
        pager.adapter = ConversationPagerAdapter(requireContext(), childFragmentManager, arguments, experimentBucket)
        // setupWithViewPager builds the tabs from the adapter's page titles and keeps tab and page
        // selection in step.
        view.findViewById<TabLayout>(R.id.chat_tabs).setupWithViewPager(pager)
    }
}
