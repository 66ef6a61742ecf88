/*
 * Shows a bottom sheet with one row per profile menu entry and reports the tapped entry's action
 * string to a callback supplied by the caller. showMenu stores the list and the callback, then
 * shows the sheet. onCreateView inflates the layout and clears the dialog window's background.
 * onViewCreated adds the rows to binding.container in list order. Each row's icon comes from
 * iconForAction, and every row posts its tap through the one shared handler.
 */
package com.zalvara.android.ui.profile.card.v2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.binding.BottomSheetProfileOptionBinding
import binding.ListItemProfileOptionBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.patelshaadi.android.R
import com.zalvara.android.model.profile.menu.ProfileMenu

class ProfileOptionBottomSheet : BottomSheetDialogFragment() {

    lateinit var binding: BottomSheetProfileOptionBinding
    lateinit var menuList: List<ProfileMenu>
    /**
     * All rows share this handler. Each tap clears its queue first, so two quick taps on different
     * rows deliver only the second row's action.
     */
    val handler: Handler = Handler()
    lateinit var listener: (action: String) -> Unit

    /**
     * Must be used instead of a plain show(). onViewCreated reads menuList and the click handlers
     * read listener; a sheet shown without them closes at once.
     */
    fun showMenu(
        list: List<ProfileMenu>,
        manager: FragmentManager,
        tag: String = "",
        listener: (action: String) -> Unit
    ) {
        this.menuList = list
        this.listener = listener
        show(manager, tag)
    }

    /**
     * Maps an action string to a drawable, and several strings can share one icon. For example,
     * "decline" gives ic_don_t_show_again, and an unknown action such as "foo" falls back to the
     * report icon.
     */
    fun iconForAction(action: String): Int {
        return when (action) {

            "remind" -> R.drawable.ic_remind_no_padding

            "block" -> R.drawable.ic_blocked_2

            "unblock" -> R.drawable.ic_unblock_2

            "report" -> R.drawable.ic_report_this_profile

            "dont_show_again", "cancel", "decline" -> R.drawable.ic_don_t_show_again

            "shortlist" -> R.drawable.ic_add_to_shortlist

            "un_shortlist" -> R.drawable.ic_remove_from_shortlist

            "view_similar_profile" -> R.drawable.ic_similaricon_bottomsheet

            else -> R.drawable.ic_report_this_profile
        }
    }

    override fun getTheme(): Int = R.style.ProfileMenuModalTheme

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BottomSheetProfileOptionBinding.inflate(inflater, container, false)
        // With the window background transparent, any visible background must come from the
        // inflated layout.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A sheet the system recreates has no menu or listener (showMenu set them on the old one),
        // so it closes.
        if (!::menuList.isInitialized) return dismiss()
        for (menu in menuList) {
            // With attachToParent set to true, each row is added to binding.container as it is
            // inflated, so rows appear in list order. An empty list leaves the container empty.
            val menuItemLayout = ListItemProfileOptionBinding.inflate(
                layoutInflater,
                binding.container,
                true
            )
            menuItemLayout.icon.setImageResource(iconForAction(menu.action))
            menuItemLayout.text.setText(menu.displayText)
            menuItemLayout.root.setOnClickListener {
                // The listener runs 500 ms after the last tap, then the sheet is dismissed.
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed({
                    listener(menu.action)
                    dismiss()
                }, 500)
            }
        }
    }
}
