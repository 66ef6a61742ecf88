/*
 * View lets the plans list open a plan's card details. Actions is the page's side: it loads plans,
 * publishes them as EmiPlansStates, and takes the bank's options and the booster and care flags.
 * Logic keeps those options and flags and builds the list from them, so the setters must run
 * before the list is read.
 */
package com.zalvara.android.ui.payment.pp2_modes.new_emi.emi_plans

import androidx.lifecycle.LiveData
import com.zalvara.android.data.payment.Emi_options
import com.zalvara.android.data.payment.ShowBankModel

interface IEmitPlans {
    interface View {
        fun openCardDetails(showBankModel: ShowBankModel)
    }

    interface Actions {
        val emiPlansStates: LiveData<EmiPlansStates>
        fun loadEmiPlans()
        fun setEmiOptions(listEmiPlans: List<Emi_options>)
        fun setBoosterApplied(isApplied: Boolean)
        fun setZalvaraCareApplied(isApplied: Boolean)
    }

    interface Logic {
        fun getEmiPlansList(): List<ShowBankModel>?
        fun setEmiOptions(listEmiPlans: List<Emi_options>)
        fun setBoosterApplied(isApplied: Boolean)
        fun setZalvaraCareApplied(isApplied: Boolean)
    }
}

sealed class EmiPlansStates {
    /**
     * The list is null while no options are set.
     */
    class EmiPlansListFormed(val emiPlansList: List<ShowBankModel>?) : EmiPlansStates()
}

/** The bank's plans, shortest first, each carrying the add-ons the order takes; none before the options are set. */
class EmiPlansLogic : IEmitPlans.Logic {
    private var options: List<Emi_options>? = null
    private var booster = false
    private var care = false

    /**
     * Example: tenures 12, 3 and 6 come out as 3, 6 and 12. Each plan takes the flags as they
     * stand at this call, so a later setter does not change plans already built.
     */
    override fun getEmiPlansList() = options?.sortedBy { it.tenure }?.map { ShowBankModel(it, booster, care) }

    override fun setEmiOptions(listEmiPlans: List<Emi_options>) {
        options = listEmiPlans
    }

    override fun setBoosterApplied(isApplied: Boolean) {
        booster = isApplied
    }

    override fun setZalvaraCareApplied(isApplied: Boolean) {
        care = isApplied
    }
}
