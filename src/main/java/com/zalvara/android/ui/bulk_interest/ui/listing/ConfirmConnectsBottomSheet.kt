/*
 * Shows a bottom sheet whose confirm, secondary and close buttons each dismiss it and notify a
 * caller-set Action. Callers assign the three listeners before showing it; the handlers read them
 * at tap time, so a null listener only skips the callback. Confirming chains animations: the
 * buttons fade out while the loading view fades in, then after 350 ms a confirmation image plays
 * its animated drawable, and 350 ms after that ends the confirm listener fires and the sheet
 * closes.
 */
package com.zalvara.android.ui.bulk_interest.ui.listing

import android.graphics.drawable.Animatable2
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.vectordrawable.graphics.drawable.Animatable2Compat

import cd0.Action

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.patelshaadi.android.R
import com.zalvara.android.utils.animation.setListener

import p00.DelayUtils

import p7.GlobalBroadcast

import sc0.Unit

import app.binding.ConfirmConnectsBinding

class ConfirmConnectsBottomSheet : BottomSheetDialogFragment() {

    /**
     * Null means tapping the secondary button only dismisses the sheet.
     */
    private var secondaryListener: Action<Unit>? = null

    fun getSecondaryListener(): Action<Unit>? {
        return secondaryListener
    }

    fun setSecondaryListener(secondaryListener: Action<Unit>?) {
        this.secondaryListener = secondaryListener
    }

    var confirmListener: Action<Unit>? = null
    var onCloseListener: Action<Unit>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, so it is called here rather than in
        // onCreateView.
        setStyle(STYLE_NO_TITLE, R.style.ConnectBottomSheetTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = ConfirmConnectsBinding.inflate(layoutInflater, container, false)

        binding.btnSecondary.setOnClickListener {
            // Dismisses before notifying; allowing state loss keeps a tap that arrives after state
            // is saved from throwing.
            dismissAllowingStateLoss()
            secondaryListener?.invoke()
        }

        binding.btnConfirm.setOnClickListener {
            // Disabled so repeat taps cannot start a second run that would invoke the confirm
            // listener twice.
            it.isEnabled = false
            startAnimation(binding)
        }

        binding.btnClose.setOnClickListener {
            dismissAllowingStateLoss()
            onCloseListener?.invoke()
        }

        return binding.root
    }

    fun startAnimation(binding: ConfirmConnectsBinding) {

        GlobalBroadcast.animate(binding.btnConfirm, binding.btnSecondary).fadeOut()
            .andAnimate(binding.loadingView).fadeIn()
            .startDelay(50L).duration(100L)
            .onStop {
                // Runs after the fade; INVISIBLE keeps the button's space so the layout does not
                // shift.
                binding.btnConfirm.visibility = View.INVISIBLE
                binding.loadingView.o()

                // From the tap, the image appears after 50 ms start delay + 100 ms fade + 350 ms,
                // about 500 ms.
                DelayUtils.runDelayed(350L) {
                    binding.loadingView.visibility = View.GONE
                    binding.imgConfirmed.visibility = View.VISIBLE

                    // Play the confirmation drawable, then notify and close once it ends
                    if (binding.imgConfirmed.drawable is Animatable2Compat) {
                        (binding.imgConfirmed.drawable as Animatable2Compat).setListener {
                            DelayUtils.runDelayed(350L) {
                                // The sheet may have been closed during the delays, for example
                                // through the close button; this check keeps the confirm listener
                                // from firing for a detached sheet.
                                if (isAdded) {
                                    confirmListener?.invoke()
                                    dismissAllowingStateLoss()
                                }
                            }
                        }
                        (binding.imgConfirmed.drawable as Animatable2Compat).start()
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // The platform Animatable2 exists only from API 23, matching the version
                        // check above.
                        val animatable2: Animatable2 = (binding.imgConfirmed.drawable as Animatable2)
                        animatable2.setListener {
                            DelayUtils.runDelayed(350L) {
                                if (isAdded) {
                                    confirmListener?.invoke()
                                    dismissAllowingStateLoss()
                                }
                            }
                        }
                        animatable2.start()
                    }
                }
            }.start()
    }
}
