/*
 * Form choices are held as plain mutable fields: single values as nullable strings and
 * multi-choice criteria as lists. Each list starts empty but may be set to null, and both mean the
 * criterion is open.
 */
package com.zalvara.android.ui.advanced_search.dataLayer.entities.last_searched

/** What the member has chosen on the search form; an empty or null list leaves that criterion open. */
class SearchCriteria {
    /**
     * Ages and heights are strings here, whereas AdvanceSearch holds them as Int.
     */
    var ageFrom: String? = null
    var ageTo: String? = null
    var heightFrom: String? = null
    var heightTo: String? = null
    var gender: String? = null
    var viewed: String? = null
    var isFilteredMember: String? = null
    var maritalStatus: List<String>? = arrayListOf()
    var children: List<String>? = arrayListOf()
    var community: List<String>? = arrayListOf()
    /**
     * Each entry pairs a community with its religion.
     */
    var caste: List<Caste>? = arrayListOf()
    var manglik: List<String>? = arrayListOf()
    var motherTongue: List<String>? = arrayListOf()
    var country: List<String>? = arrayListOf()
    var grewupIn: List<String>? = arrayListOf()
    var state: List<String>? = arrayListOf()
    var district: List<String>? = arrayListOf()
    var residencyStatus: List<String>? = arrayListOf()
    var photograph: List<String>? = arrayListOf()
    var education: List<String>? = arrayListOf()
    var educationArea: List<String>? = arrayListOf()
    var workingWith: List<String>? = arrayListOf()
    var industry: List<String>? = arrayListOf()
    var occupation: List<String>? = arrayListOf()
    var diet: List<String>? = arrayListOf()
    var smoke: List<String>? = arrayListOf()
    var drink: List<String>? = arrayListOf()
    var bodyType: List<String>? = arrayListOf()
    var complexion: List<String>? = arrayListOf()
    var relationship: List<String>? = arrayListOf()
    var astroProfile: String? = null
    /**
     * Each range carries its own currency; basecurrency is kept separately alongside the ranges.
     */
    var incomeRange: List<IncomeRange>? = arrayListOf()
    var basecurrency: String? = null
    var includeNotspecifiedIncome: String? = null
}
