/*
 * Shows a bottom sheet telling the user that unanswered connect requests are removed after a
 * number of days. launch builds an instance through getInstance, which packs the days and tracking
 * tag into the arguments bundle and stores the dismissal callback. onCreate then reads the bundle
 * back, and onCreateView fills the layout with those values. Dismissing the sheet, whether by the
 * OK button or by cancelling it, runs the stored callback.
 */
package com.zalvara.android.ui.inbox.expiring.layers

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.patelshaadi.android.R
import com.zalvara.android.ui.profile.detail.data.GenderEnum

class ExpiringInterestCoachMarkBottomSheet : BottomSheetDialogFragment() {

    public companion object {

        /**
         * The argument keys are instance properties, reachable here only because they are read
         * inside apply on the new instance.
         */
        public fun getInstance(onDismiss: () -> Unit, days: Int, isReturning: Boolean, trackingTag: String = ""): ExpiringInterestCoachMarkBottomSheet {
            return ExpiringInterestCoachMarkBottomSheet().apply {
                val dataBundle = Bundle().apply {
                    putInt(ARG_DAYS, days)
                    putString(ARG_TAG, trackingTag)
                    putBoolean(ARG_IS_RETURNING, isReturning)
                }
                this.arguments = dataBundle
                setOnClosed(onDismiss)
                isCancelable = true
            }
        }

        public fun launch(onDismiss: () -> Unit, supportFragmentManager: FragmentManager, days : Int, trackingTag : String = ""
            , isReturning: Boolean = false) {
            // The sheet is added in a committed transaction under a fixed tag rather than through
            // DialogFragment.show.
            supportFragmentManager.beginTransaction().add(getInstance(onDismiss, days, isReturning, trackingTag), "foc_write_message").commit()
        }
    }

    lateinit var rootView: ViewGroup
    lateinit var gender: GenderEnum

    private var mDays :Int = 0
    private var ARG_DAYS = "id"

    private val ARG_TAG = "tag"
    private val ARG_IS_RETURNING = "isReturning"
    private var mTrackingTag = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.Theme_Zalvara_BottomSheet_FOCSmall);
        arguments?.let {
            // A missing bundle or key leaves mDays at 0, so both texts would show 0 days.
            mDays = it.getInt(ARG_DAYS, 0)
            mTrackingTag = it.getString(ARG_TAG) ?: ""
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val va = inflater.inflate(R.layout.layout_expiring_interest_couchmark_bottomsheet, container, false)
        rootView = va as ViewGroup
        // For example, 7 days renders as 7d.
        rootView.findViewById<TextView>(R.id.txtDaysText).text = "" + mDays + "d"
        rootView.findViewById<Button>(R.id.btn_ok).apply {
            this.setOnClickListener {
                dismiss()
            }
        }
        rootView.findViewById<TextView>(R.id.txtPendingDays).text = getTextForPendingDays()
        return rootView;
    }


    private fun getTextForPendingDays(): String {
        val message = "To enhance your Inbox experience, all unanswered Connect Requests would be deleted from your Inbox after ${mDays} days of receiving them." +
                "\n\nThis would also help you in getting quicker responses for Connect Requests you have sent to your Matches."
        return message
    }

    /**
     * The callback is held only in this field and not in the arguments bundle, so it is not
     * restored along with the arguments.
     */
    var closeLamda: (() -> Unit)? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every dismissal path, whether the OK button or cancelling the sheet, since
        // isCancelable is true.
        closeLamda?.invoke()
    }

    public fun setOnClosed(lamda: () -> Unit) {
        closeLamda = lamda
    }

}
