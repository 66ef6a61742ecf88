package com.zalvara.android.data.payment

import java.io.Serializable

/** The EMI plans the banks offer for an order. */
class EMIDetailsModels(val data: Data?) : Serializable {
    class Data(val banks: List<Banks>?) : Serializable
}

class Banks(val bank_code: String, val bank_name: String, val emi_options: List<Emi_options>?) : Serializable

/** A plan of [tenure] monthly instalments of [emi_amount] at [interest_rate] % a year, [total_amount] in all. */
class Emi_options(val tenure: Int, val interest_rate: Double, val emi_amount: Int, val total_amount: Int) : Serializable

/** A bank's plan as the plans list shows it, with the add-ons the order takes. */
class ShowBankModel(val option: Emi_options, val isBooster: Boolean, val isZalvaraCare: Boolean) : Serializable
