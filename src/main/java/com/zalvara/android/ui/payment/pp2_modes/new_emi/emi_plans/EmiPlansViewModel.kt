/*
 * Passes the EMI plans screen's inputs to the logic and publishes the plan list the logic builds.
 * The setters only forward to the logic. loadEmiPlans queries the logic synchronously and sets
 * EmiPlansListFormed, so the options and flags must be set first, and the call must happen on the
 * main thread.
 */
package com.zalvara.android.ui.payment.pp2_modes.new_emi.emi_plans

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalvara.android.data.payment.Emi_options
import executors.AppExecutors

class EmiPlansViewModel(
    private val logic: IEmitPlans.Logic,
    private val executors: AppExecutors
) : ViewModel(), IEmitPlans.Actions {

    private val _emiPlansStates = MutableLiveData<EmiPlansStates>()
    override val emiPlansStates: LiveData<EmiPlansStates> get() = _emiPlansStates



    override fun loadEmiPlans() {
        _emiPlansStates.setValue(EmiPlansStates.EmiPlansListFormed(logic.getEmiPlansList()))
    }

    override fun setEmiOptions(listEmiPlans: List<Emi_options>) {
        logic.setEmiOptions(listEmiPlans)
    }

    override fun setBoosterApplied(isApplied: Boolean) {
        logic.setBoosterApplied(isApplied)
    }

    override fun setZalvaraCareApplied(isApplied: Boolean) {
        logic.setZalvaraCareApplied(isApplied)
    }
}
