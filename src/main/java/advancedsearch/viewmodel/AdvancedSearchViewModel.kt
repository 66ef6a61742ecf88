/*
 * Holds the criteria the form edits and turns them into three FormLiveData streams, each replaying
 * its latest value per kind to a rebuilt form: row visibility (SearchUiState), row text
 * (FormState) and dependent-row flags (SearchEvent). loadSearchCriteria is where selectedCriteria
 * is read and every row's text and flag are pushed. Callers change the criteria and then call it,
 * or call reloadLocations, setSearchType or updateBasecurrency, which end in it or in showIncome.
 * searchProfiles refreshes the shared search list through the profile API and turns the page
 * status into one SearchResult.
 */
package advancedsearch.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import advancedsearch.FormLiveData
import advancedsearch.FormState
import advancedsearch.SearchEvent
import advancedsearch.SearchResult
import advancedsearch.SearchResultError
import advancedsearch.SearchResultLoading
import advancedsearch.SearchResultSuccess
import advancedsearch.SearchUiState
import app.profile.detail.ProfileDetailViewModelApi
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.ui.advanced_search.dataLayer.database.LookupDbHandler
import com.zalvara.android.ui.advanced_search.dataLayer.entities.last_searched.IncomeRange
import com.zalvara.android.ui.advanced_search.dataLayer.entities.last_searched.SearchCriteria
import com.zalvara.android.ui.advanced_search.dataLayer.entities.search.AdvanceSearch
import com.zalvara.android.ui.advanced_search.dataLayer.entities.search.IAdvanceSearch
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.utils.ZalvaraUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import profile.detail.PageRepository
import profile.entity.IncomeEntity

/**
 * The search-by-criteria form: the criteria chosen ([selectedCriteria]), what each row shows, which rows are
 * visible, and the search itself, whose results the profile list keeps under [ProfileTypeConstants.search_by_criteria].
 */
class AdvancedSearchViewModel(
    private val profiles: ProfileDetailViewModelApi,
    private val pages: PageRepository,
    private val lookups: LookupDbHandler
) : ViewModel() {

    /**
     * Starts at the full age range 18 to 70 and height 53 to 84 in inches (heightLabel converts
     * them as inches), with INR as base currency.
     */
    val selectedCriteria = SearchCriteria().apply {
        ageFrom = MIN_AGE.toString()
        ageTo = MAX_AGE.toString()
        heightFrom = MIN_HEIGHT.toString()
        heightTo = MAX_HEIGHT.toString()
        basecurrency = "INR"
    }
    /**
     * Filled once in init from the currency lookup; init runs once per view model, so a rebuilt
     * form does not append the list again.
     */
    val currencyList = ArrayList<String>()
    /**
     * Rewritten by showIncome: the bound's text, its currency and its index in that currency's
     * income steps, -1 when the bound is unset or not a step.
     */
    var minData = IncomeEntity("", "INR", 0)
    var maxData = IncomeEntity("", "INR", 0)

    private val results = MutableLiveData<SearchResult>()
    val searchResults: LiveData<SearchResult> = results
    /**
     * FormLiveData keeps one value per class, so AgeRange and AgeVisibility are kept apart while a
     * second AgeVisibility replaces the first.
     */
    val sectionStateLiveData = FormLiveData<SearchUiState>()
    val loadingStateLiveData = FormLiveData<SearchEvent>()
    val textStateLiveData = FormLiveData<FormState>()

    init {
        // Posted, so the form's observers are active when the rows are filled.
        viewModelScope.launch(Dispatchers.Main) {
            currencyList.addAll(lookups.options(CURRENCY, null))
            sectionStateLiveData.setValue(SearchUiState.AgeRange(MIN_AGE, MAX_AGE, 1))
            sectionStateLiveData.setValue(SearchUiState.HeightRange(MIN_HEIGHT, MAX_HEIGHT, 1))
            listOf(
                SearchUiState.AgeVisibility(View.VISIBLE), SearchUiState.HeightVisibility(View.VISIBLE),
                SearchUiState.MaritalStatusVisibility(View.VISIBLE), SearchUiState.ReligionVisibility(View.VISIBLE),
                SearchUiState.MotherTongueVisibility(View.VISIBLE), SearchUiState.CountryLivingVisibility(View.VISIBLE),
                SearchUiState.PhotoSettingsVisibility(View.VISIBLE), SearchUiState.AlreadyViewedVisibility(View.VISIBLE),
                SearchUiState.FilteredMemberVisibility(View.VISIBLE),
                // Rows that wait on another row's choice; loadSearchCriteria shows them once it is made.
                SearchUiState.ChildrenVisibility(View.GONE), SearchUiState.CommunityVisibility(View.GONE),
                SearchUiState.ManglikVisibility(View.GONE), SearchUiState.StateVisibility(View.GONE),
                SearchUiState.CityVisibility(View.GONE)
            ).forEach { sectionStateLiveData.setValue(it) }
            // The currency row is filled before loadSearchCriteria, whose showIncome reads the
            // same base currency for the income rows.
            textStateLiveData.setValue(FormState.Currency(selectedCriteria.basecurrency))
            loadSearchCriteria()
        }
    }

    /** The advanced search adds the education, career, income, lifestyle and background rows. */
    fun setSearchType(type: IAdvanceSearch.SearchType) {
        // Any other type returns at once, so switching back from advanced never hides the rows
        // shown here.
        if (type != IAdvanceSearch.SearchType.ADVANCED) return
        listOf(
            SearchUiState.EducationVisibility(View.VISIBLE), SearchUiState.EducationAreaVisibility(View.VISIBLE),
            SearchUiState.WorkingWithVisibility(View.VISIBLE), SearchUiState.ProfessionAreaVisibility(View.VISIBLE),
            SearchUiState.IncomeVisibility(View.VISIBLE), SearchUiState.IncomeCheckboxVisibility(View.VISIBLE),
            SearchUiState.ProfileCreatedByVisibility(View.VISIBLE), SearchUiState.DietVisibility(View.VISIBLE),
            SearchUiState.DrinkVisibility(View.VISIBLE), SearchUiState.SmokeVisibility(View.VISIBLE),
            SearchUiState.SkinToneVisibility(View.VISIBLE), SearchUiState.BodyTypeVisibility(View.VISIBLE),
            SearchUiState.HoroscopeVisibility(View.VISIBLE), SearchUiState.CountryGrewUpVisibility(View.VISIBLE),
            SearchUiState.ResidencyStatusVisibility(View.VISIBLE), SearchUiState.WorkingAsVisibility(View.GONE)
        ).forEach { sectionStateLiveData.setValue(it) }
        // Working As starts hidden; the reload posts WorkingAsVisible from the chosen professional
        // areas and fills the new rows' text.
        loadSearchCriteria()
    }

    /** Shows every row's value and the rows that depend on another row's choice. */
    fun loadSearchCriteria() {
        val c = selectedCriteria
        // Null or empty lists read Doesn't Matter; otherwise the values are joined with a comma
        // and space, e.g. Hindu and Jain give "Hindu, Jain".
        fun text(values: List<String>?) = if (values.isNullOrEmpty()) DOESNT_MATTER else values.joinToString()
        // Dont Know is kept out of the Manglik text because ManglikChecked shows it, e.g. Yes with
        // Dont Know reads Yes with the box checked; Eggetarian is kept out of the Diet text.
        // Already viewed and filtered members count as included unless the value is exactly N, so
        // null includes them.
        listOf(
            FormState.MinAge(c.ageFrom), FormState.MaxAge(c.ageTo),
            FormState.MinHeight(heightLabel(c.heightFrom), c.heightFrom), FormState.MaxHeight(heightLabel(c.heightTo), c.heightTo),
            FormState.MaritalStatus(text(c.maritalStatus)), FormState.Children(text(c.children)),
            FormState.Religion(text(c.community)), FormState.Community(text(c.caste?.mapNotNull { it.caste })),
            FormState.ManglikDosham(text(c.manglik?.minus(DONT_KNOW))), FormState.MotherTongue(text(c.motherTongue)),
            FormState.CountryLiving(text(c.country)), FormState.CountryGrewUp(text(c.grewupIn)),
            FormState.State(text(c.state)), FormState.City(text(c.district)), FormState.ResidencyStatus(text(c.residencyStatus)),
            FormState.PhotoSettings(text(c.photograph)), FormState.Education(text(c.education)),
            FormState.EducationArea(text(c.educationArea)), FormState.WorkingWith(text(c.workingWith)),
            FormState.ProfessionalArea(text(c.industry)), FormState.WorkingAs(text(getWorkingAsValues())),
            FormState.Diet(text(c.diet?.minus(EGGETARIAN))), FormState.Smoke(text(c.smoke)), FormState.Drink(text(c.drink)),
            FormState.BodyType(text(c.bodyType)), FormState.SkinTone(text(c.complexion)),
            FormState.ProfileCreatedBy(text(c.relationship)), FormState.HasHoroscope(c.astroProfile ?: DOESNT_MATTER),
            FormState.IncludeAlreadyViewed(c.viewed != "N"), FormState.IncludeFilteredMember(c.isFilteredMember != "N")
        ).forEach { textStateLiveData.setValue(it) }
        // any on an empty list is false, so Never Married alone, or no status, hides children
        // while Never Married with Divorced shows them; all on an empty list is true, so
        // IncomeRangeSelected holds with no range.
        listOf(
            SearchEvent.ChildrenVisible(c.maritalStatus.orEmpty().any { it != NEVER_MARRIED }),
            SearchEvent.CommunityVisible(!c.community.isNullOrEmpty()),
            SearchEvent.ManglikVisible(c.community.orEmpty().contains(HINDU)),
            SearchEvent.ManglikChecked(c.manglik.orEmpty().contains(DONT_KNOW)),
            SearchEvent.StateVisible(!c.country.isNullOrEmpty()),
            SearchEvent.CityVisible(!c.state.isNullOrEmpty()),
            SearchEvent.WorkingAsVisible(!c.industry.isNullOrEmpty()),
            SearchEvent.EggetarianVisible(c.diet.orEmpty().contains(VEGETARIAN)),
            SearchEvent.IncomeChecked(c.includeNotspecifiedIncome == "Y"),
            SearchEvent.IncomeRangeSelected(c.incomeRange.orEmpty().all { it.from == null && it.to == null })
        ).forEach { loadingStateLiveData.setValue(it) }
        // showIncome may append an empty range for the base currency to selectedCriteria through
        // getIncomeRange.
        showIncome()
    }

    /** After the countries change, only the states of those countries and the cities of those states stay chosen. */
    fun reloadLocations() {
        val c = selectedCriteria
        c.state = c.state?.filter { it in lookups.options(STATE, c.country.orEmpty()) }
        // Cities are checked against the states already filtered on the line above, so a city of a
        // dropped state is dropped too; a null list stays null.
        c.district = c.district?.filter { it in lookups.options(CITY, c.state.orEmpty()) }
        loadSearchCriteria()
    }

    /** The chosen occupations that belong to the chosen professional areas. */
    fun getWorkingAsValues(): ArrayList<String> {
        val inIndustries = lookups.options(OCCUPATION, selectedCriteria.industry.orEmpty())
        // A new list; selectedCriteria.occupation itself still holds occupations outside the
        // chosen areas.
        return ArrayList(selectedCriteria.occupation.orEmpty().filter { it in inIndustries })
    }

    /** The income range in the base currency, made when the member first gives one. */
    fun getIncomeRange(): IncomeRange {
        val c = selectedCriteria
        // Reading can change the criteria: with only a USD range and INR as base, an INR range
        // with no bounds is made and the criteria get a new list, USD then INR.
        return c.incomeRange?.firstOrNull { it.currency == c.basecurrency }
            ?: IncomeRange(c.basecurrency, null, null).also { c.incomeRange = c.incomeRange.orEmpty() + it }
    }

    /** An income bound was picked: the range is shown again with it. */
    fun postSearchRequest() = showIncome()

    /** A currency was picked: its range becomes the one shown and searched. */
    fun updateBasecurrency() {
        textStateLiveData.setValue(FormState.Currency(selectedCriteria.basecurrency))
        showIncome()
    }

    private fun showIncome() {
        val range = getIncomeRange()
        val currency = range.currency ?: ""
        val steps = lookups.options(INCOME, listOf(currency))
        minData = IncomeEntity(range.from ?: "", currency, steps.indexOf(range.from))
        maxData = IncomeEntity(range.to ?: "", currency, steps.indexOf(range.to))
        // The text rows get the raw bounds, null when unset.
        textStateLiveData.setValue(FormState.IncomeFrom(range.from))
        textStateLiveData.setValue(FormState.IncomeTo(range.to))
    }

    /**
     * Loads the first page of members matching [search] in place of the last search's; once the profile list holds it, the result carries what
     * the results screen is opened with.
     */
    fun searchProfiles(search: AdvanceSearch) {
        // Loading is posted before the refresh starts, so the screen shows progress first.
        results.value = SearchResultLoading(true)
        val status = pages.getStatusLiveData(ProfileTypeConstants.search_by_criteria)
        var started = false
        val observer = object : Observer<Resource<Void?>> {
            override fun onChanged(value: Resource<Void?>) {
                // LOADING statuses are skipped; the first other status after the refresh ends this
                // search.
                if (!started || value.status == Status.LOADING) return
                // Removed before posting, so a later refresh of the same list posts no second
                // result for this search.
                status.removeObserver(this)
                // Success carries only IsSearch = true for opening the results screen; an error
                // prefers the error model's message over the resource's own.
                results.value = if (value.status == Status.SUCCESS) SearchResultSuccess(mapOf("IsSearch" to true))
                    else SearchResultError(value.errorModel?.message ?: value.message)
            }
        }
        // The status the last search left is handed over at once and passed by.
        status.observeForever(observer)
        started = true
        // The previous search's cached pages are cleared before the refresh, so the list holds
        // only this search's results.
        profiles.clearCachedData(ProfileTypeConstants.search_by_criteria)
        profiles.refresh(ProfileTypeConstants.search_by_criteria, search, emptyMap())
    }

    /** A handled result is put by, so a rebuilt form does not open the results again. */
    fun clearSearchResults() {
        // Any Loading value, running or already reset, is left as it is.
        if (results.value !is SearchResultLoading) results.value = SearchResultLoading(false)
    }

    /**
     * Null when the height is null or not a whole number; otherwise the converted text with every
     * space removed.
     */
    private fun heightLabel(inches: String?) =
        inches?.toIntOrNull()?.let { ZalvaraUtils.inchesToFeetConvert(it).trim().replace(" ", "") }

    /**
     * The numeric ids are lookup kinds passed first to LookupDbHandler.options; the strings are
     * compared by exact equality with the criteria's values.
     */
    private companion object {
        const val MIN_AGE = 18
        const val MAX_AGE = 70
        const val MIN_HEIGHT = 53
        const val MAX_HEIGHT = 84
        const val STATE = 7
        const val CITY = 8
        const val OCCUPATION = 14
        const val INCOME = 21
        const val CURRENCY = 23
        const val DOESNT_MATTER = "Doesn't Matter"
        const val DONT_KNOW = "Dont Know"
        const val NEVER_MARRIED = "Never Married"
        const val HINDU = "Hindu"
        const val VEGETARIAN = "Vegetarian"
        const val EGGETARIAN = "Eggetarian"
    }
}
