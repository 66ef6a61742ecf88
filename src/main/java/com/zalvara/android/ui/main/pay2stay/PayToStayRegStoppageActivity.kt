/*
 * Hosts the pay-to-stay flow in a single container and swaps fragments as the view model's
 * stoppage state changes. After the layout is set and injection runs, the activity observes
 * stoppageState with itself as lifecycle owner. PayToStayStoppageState shows the stoppage fragment
 * and PayToStayRegStoppageState the registration stoppage fragment. Any other value, null
 * included, leaves the container unchanged.
 */
package com.zalvara.android.ui.main.pay2stay

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.patelshaadi.android.R
import app.di3.InjectorHolder
import javax.inject.Inject
import paytostay.PayToStayRegStoppageState
import paytostay.PayToStayStoppageState
import paytostay.PayToStayViewModel
import paytostay.ProfileTypeState

class PayToStayRegStoppageActivity : AppCompatActivity() {

  private lateinit var payToStayViewModel : PayToStayViewModel

  @Inject
  lateinit var viewModelFactory : ViewModelProvider.Factory

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.layout_pay_to_stay_container)
    // This call must come before the ViewModelProvider call, which reads the lateinit factory.
    InjectorHolder.injector.inject(this)

    payToStayViewModel = ViewModelProvider(this, viewModelFactory)[PayToStayViewModel::class.java]
    payToStayViewModel.stoppageState.observe(this) {
      handleState(this, it)
    }
  }

  private fun handleState(activity : PayToStayRegStoppageActivity, state : ProfileTypeState?) {
    // The states are compared as single shared values, so plain equality picks the branch.
    if (state == PayToStayStoppageState) {
      activity.supportFragmentManager.beginTransaction().apply {
        // replace removes whatever is already in the container, so repeated emissions swap
        // fragments instead of stacking them. commitAllowingStateLoss lets the swap run even after
        // state has been saved.
        replace(R.id.pay_to_stay_container, PayToStayStoppageFrag())
      }.commitAllowingStateLoss()
    } else if (state == PayToStayRegStoppageState) {
      activity.supportFragmentManager.beginTransaction().apply {
        replace(R.id.pay_to_stay_container, PayToStayRegStoppageFrag())
      }.commitAllowingStateLoss()
    }
  }
}
