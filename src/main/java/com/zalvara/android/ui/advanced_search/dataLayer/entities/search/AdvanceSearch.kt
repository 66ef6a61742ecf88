package com.zalvara.android.ui.advanced_search.dataLayer.entities.search

import com.zalvara.android.ui.advanced_search.dataLayer.entities.last_searched.Caste

/**
 * Search criteria a member sets on the search page, sent with a profile list request. Empty lists
 * and nulls leave that criterion out; [viewed] and [filteredMember] are "N" to leave out profiles
 * the member viewed or filtered out.
 */
class AdvanceSearch {
    var ageFrom: Int? = null
    var ageTo: Int? = null
    var heightFrom: Int? = null
    var heightTo: Int? = null
    var gender: String? = null
    var viewed: String? = null
    var filteredMember: String? = null
    var maritalStatus: List<String> = arrayListOf()
    var children: List<String> = arrayListOf()
    var religion: List<String> = arrayListOf()
    var caste: List<Caste> = arrayListOf()
    var manglik: List<String> = arrayListOf()
    var country: List<String> = arrayListOf()
    var grewupIn: List<String> = arrayListOf()
    var residencyStatus: List<String> = arrayListOf()
    var photograph: List<String> = arrayListOf()
    var motherTongue: List<String> = arrayListOf()
    var state: List<String> = arrayListOf()
    var district: List<String> = arrayListOf()
    var educationArea: List<String> = arrayListOf()
    var education: List<String> = arrayListOf()
    var workingWith: List<String> = arrayListOf()
    var industry: List<String> = arrayListOf()
    var occupation: List<String> = arrayListOf()
    var smoke: List<String> = arrayListOf()
    var drink: List<String> = arrayListOf()
    var diet: List<String> = arrayListOf()
    var relationship: List<String> = arrayListOf()
    var bodyType: List<String> = arrayListOf()
    var complexion: List<String> = arrayListOf()
    var incomeRange: List<Any?> = emptyList()
    var basecurrency: String? = null
    var includeNotspecifiedIncome: String? = null
    var smartIncomeSearch: String? = null
    var astroProfile: String? = null
}
