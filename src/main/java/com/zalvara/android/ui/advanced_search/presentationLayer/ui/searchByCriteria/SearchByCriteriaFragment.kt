/*
 * Builds a profile-search filter from picker rows, sliders, switches and checkboxes, then runs the
 * search and opens the results screen. onCreateView injects the factory, creates
 * AdvancedSearchViewModel and subscribes to its state streams, and onViewCreated wires the
 * listeners. Tapping a row starts PPMultiselectActivity with a numeric option code.
 * onActivityResult uses the returned code to write the chosen values into
 * viewModel.selectedCriteria, then asks the view model to reload. The view model answers with
 * FormState, SearchUiState and SearchEvent values that refresh labels, thumbs and visibility. The
 * search button copies selectedCriteria into one reused AdvanceSearch, and a successful result
 * starts MatchesActivity2.
 */
package com.zalvara.android.ui.advanced_search.presentationLayer.ui.searchByCriteria

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.zalvara.android.MyApplication
import com.zalvara.android.R
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.tracking.metadata.SCREEN
import com.zalvara.android.ui.advanced_search.dataLayer.database.LookupDbHandler
import com.zalvara.android.ui.advanced_search.dataLayer.entities.last_searched.Caste
import com.zalvara.android.ui.advanced_search.dataLayer.entities.search.AdvanceSearch
import com.zalvara.android.ui.advanced_search.dataLayer.entities.search.Caste_
import com.zalvara.android.ui.advanced_search.dataLayer.entities.search.IAdvanceSearch
import com.zalvara.android.ui.advanced_search.presentationLayer.ui.SecondScreen.PPMultiselectActivity
import com.zalvara.android.ui.matches.BaseFragment
import com.zalvara.android.ui.matches.revamp.MatchesActivity2
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.utils.ZalvaraUtils
import com.zalvara.android.utils.extensions.toBundle
import com.zalvara.android.utils.seekbar.MultiSlider
import com.zalvara.android.utils.tooltip.ToolTip
import com.zalvara.android.utils.tracking.FabricEventTracker
import com.zalvara.android.utils.tracking.FirebaseTracking

import advancedsearch.viewmodel.AdvancedSearchViewModel
import advancedsearch.FormState
import advancedsearch.SearchEvent
import advancedsearch.SearchResult
import advancedsearch.SearchResultError
import advancedsearch.SearchResultLoading
import advancedsearch.SearchResultSuccess
import advancedsearch.SearchUiState
import profile.entity.IncomeEntity

import databinding.FragmentSearchByCriteriaBinding
import app.di3.InjectorHolder as Injector

import paytostay.Collapsed
import paytostay.MotionState
import paytostay.PayToStayViewModel
import paytostay.ViewAllState

import java.io.Serializable
import javax.inject.Inject

/**
 * Registers itself as the click listener of the picker rows, so one onClick dispatches every row
 * by view id. Marital status gets its listener in setupClickListeners. The other rows get theirs
 * only when their SearchUiState visibility value arrives, so a row does not respond to taps until
 * that state has been delivered.
 */
class SearchByCriteriaFragment : BaseFragment(), View.OnClickListener {

    /**
     * Filled by injectDependencies. It must be set before initViewModel runs and before
     * lazyViewModel is first read, or the lateinit access throws
     * UninitializedPropertyAccessException; onCreateView keeps that order.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Every picker launch uses this one request code. onActivityResult tells the pickers apart by
     * the optionClicked extra read from the result intent, so that extra, not the request code,
     * chooses which criteria field is updated.
     */
    private val multiselectRequestCode = 1

    private val screenTag = "SearchByCriteria"

    /**
     * One instance is reused for every search: buildAdvanceSearch overwrites its fields and
     * returns this same object. Fields set only in the advanced branch are not touched while
     * basicSearch is true, so they keep the values from the default constructor or from an earlier
     * build.
     */
    private var advanceSearch = AdvanceSearch()
    /**
     * Starts true and becomes false when the more-search-options button is tapped; nothing in this
     * class sets it back. It chooses the tracking event in trackSearchClick and decides whether
     * buildAdvanceSearch copies the advanced fields and income.
     */
    private var basicSearch = true
    /**
     * Assigned in initViewModel during onCreateView. Its selectedCriteria is the shared state that
     * picker results and the slider, switch and checkbox listeners write, and that
     * buildAdvanceSearch reads.
     */
    private lateinit var viewModel: AdvancedSearchViewModel

    /**
     * Created on first read, which is the getMainViewModel call in observeViewModels after
     * injection, so viewModelFactory is already set. ViewModelProvider(this) scopes it to this
     * fragment rather than to the activity.
     */
    private val lazyViewModel: PayToStayViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(PayToStayViewModel::class.java)
    }

    /**
     * Maps a tapped row to a picker option code and passes the current selection so the picker can
     * show it as checked. Each code must match a branch in onActivityResult or handleSelection,
     * which writes the result back to the same criteria field. Dependent rows also pass a parent
     * list. Example: ll_state sends code 7 with the selected states and the selected countries,
     * and a result carrying code 7 replaces selectedCriteria.state.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ll_marital_status -> {
                launchMultiselect(1, viewModel.selectedCriteria.maritalStatus.toArrayList(), null)
            }
            R.id.ll_children -> {
                launchMultiselect(10, viewModel.selectedCriteria.children.toArrayList(), null)
            }
            R.id.ll_religion -> {
                // The religion row reads selectedCriteria.community. Result code 2 writes that
                // field, and buildAdvanceSearch sends it as religion.
                launchMultiselect(2, viewModel.selectedCriteria.community.toArrayList(), null)
            }
            R.id.ll_community -> {
                // Caste goes through launchCasteSelection with Caste_ objects instead of strings,
                // and the selected communities serve as the parent list. Its code 3 result is read
                // as a serializable list in onActivityResult, not by handleSelection.
                launchCasteSelection(3, viewModel.selectedCriteria.caste.toCasteFilters(), viewModel.selectedCriteria.community.toArrayList())
            }
            R.id.ll_manglik_chevvai_dosham -> {
                launchMultiselect(32, viewModel.selectedCriteria.manglik.toArrayList(), null)
            }
            R.id.ll_mothertongue -> {
                launchMultiselect(4, viewModel.selectedCriteria.motherTongue.toArrayList(), null)
            }
            R.id.ll_country_living_in -> {
                launchMultiselect(6, viewModel.selectedCriteria.country.toArrayList(), null)
            }
            R.id.ll_country_grew_up_in -> {
                launchMultiselect(9, viewModel.selectedCriteria.grewupIn.toArrayList(), null)
            }
            R.id.ll_state -> {
                launchMultiselect(7, viewModel.selectedCriteria.state.toArrayList(), viewModel.selectedCriteria.country.toArrayList())
            }
            R.id.ll_city -> {
                launchMultiselect(8, viewModel.selectedCriteria.district.toArrayList(), viewModel.selectedCriteria.state.toArrayList())
            }
            R.id.ll_photo_settings -> {
                launchMultiselect(24, viewModel.selectedCriteria.photograph.toArrayList(), null)
            }
            R.id.ll_education -> {
                launchMultiselect(11, viewModel.selectedCriteria.education.toArrayList(), null)
            }
            R.id.ll_education_area -> {
                launchMultiselect(25, viewModel.selectedCriteria.educationArea.toArrayList(), null)
            }
            R.id.ll_working_with -> {
                launchMultiselect(12, viewModel.selectedCriteria.workingWith.toArrayList(), null)
            }
            R.id.ll_profession_area -> {
                launchMultiselect(13, viewModel.selectedCriteria.industry.toArrayList(), null)
            }
            R.id.ll_working_as -> {
                // The working-as row preselects from viewModel.getWorkingAsValues() and passes the
                // chosen industries as the parent list. Its code 14 result is stored in
                // selectedCriteria.occupation.
                launchMultiselect(14, viewModel.getWorkingAsValues(), viewModel.selectedCriteria.industry.toArrayList())
            }
            R.id.ll_residency_status -> {
                launchMultiselect(33, viewModel.selectedCriteria.residencyStatus.toArrayList(), null)
            }
            R.id.ll_diet -> {
                launchMultiselect(15, viewModel.selectedCriteria.diet.toArrayList(), null)
            }
            R.id.ll_smoke -> {
                launchMultiselect(26, viewModel.selectedCriteria.smoke.toArrayList(), null)
            }
            R.id.ll_drink -> {
                launchMultiselect(27, viewModel.selectedCriteria.drink.toArrayList(), null)
            }
            R.id.ll_body_type -> {
                launchMultiselect(28, viewModel.selectedCriteria.bodyType.toArrayList(), null)
            }
            R.id.ll_skin_tone -> {
                launchMultiselect(29, viewModel.selectedCriteria.complexion.toArrayList(), null)
            }
            R.id.ll_profile_created_by -> {
                launchMultiselect(31, viewModel.selectedCriteria.relationship.toArrayList(), null)
            }
            R.id.ll_has_horoscope -> {
                // astroProfile holds at most one string, so it is wrapped into a zero- or
                // one-element list for the picker. Branch 30 of handleSelection keeps only the
                // first returned value.
                launchMultiselect(30, toStringList(viewModel.selectedCriteria.astroProfile), null)
            }
            R.id.etIncomeFrom -> {
                // Income pickers preselect a single value and also pass the IncomeEntity, so
                // launchMultiselectWithCurrency can add its currency and ordinal extras. Code 22
                // writes the from side of the income range.
                launchMultiselectWithCurrency(22, arrayListOf(viewModel.minData.value), viewModel.minData, null)
            }
            R.id.etIncomeTo -> {
                // Works like the from field but uses maxData; code 21 writes the to side.
                launchMultiselectWithCurrency(21, arrayListOf(viewModel.maxData.value), viewModel.maxData, null)
            }
            R.id.etCurrencyType -> {
                // The currency picker preselects minData's currency. It passes maxData for the
                // currency and ordinal extras and viewModel.currencyList as the parent list. Code
                // 23 changes selectedCriteria.basecurrency.
                launchMultiselectWithCurrency(23, arrayListOf(viewModel.minData.currency), viewModel.maxData, viewModel.currencyList)
            }
        }
    }

    /**
     * Builds the same extras as launchMultiselect and, when selectedItem is non-null, adds
     * selected_currency and selected_min_ordinal taken from it. With a null selectedItem the
     * intent carries the same extras launchMultiselect would send.
     */
    private fun launchMultiselectWithCurrency(optionClicked: Int, options: ArrayList<String>, selectedItem: IncomeEntity?, parentData: ArrayList<String>?) {
        val intent = Intent(activity, PPMultiselectActivity::class.java)
        intent.putExtra("optionClicked", optionClicked)
        intent.putExtra("is_from_search", true)
        val selectedList = options.size
        intent.putExtra("selectedList", options)
        // parentList is added only when one is given, so the picker sees a missing extra rather
        // than a null one.
        parentData?.let {
            intent.putExtra("parentList", parentData)
        }

        selectedItem?.let {
            intent.putExtra("selected_currency", selectedItem.currency)
            intent.putExtra("selected_min_ordinal", selectedItem.ordinal)
        }

        startActivityForResult(intent, multiselectRequestCode)
    }

    /**
     * Starts the picker with optionClicked, is_from_search set to true, the current selection as
     * selectedList, and parentList when one is given. The result arrives in onActivityResult under
     * multiselectRequestCode.
     */
    private fun launchMultiselect(optionClicked: Int, options: ArrayList<String>, parentData: ArrayList<String>?) {
        val intent = Intent(activity, PPMultiselectActivity::class.java)
        intent.putExtra("optionClicked", optionClicked)
        intent.putExtra("is_from_search", true)
        intent.putExtra("selectedList", options)
        parentData?.let {
            intent.putExtra("parentList", parentData)
        }
        startActivityForResult(intent, multiselectRequestCode)
    }

    /**
     * Caste variant: selectedList carries Caste_ objects as a Serializable, parentList is put even
     * when null, and is_from_search is not set. The call site passes the ArrayList built by
     * toCasteFilters, which is what the Serializable cast relies on.
     */
    private fun launchCasteSelection(optionClicked: Int, options: List<Caste_>, parentData: ArrayList<String>?) {
        val intent = Intent(activity, PPMultiselectActivity::class.java)
        intent.putExtra("optionClicked", optionClicked)
        intent.putExtra("selectedList", options as Serializable)
        intent.putExtra("parentList", parentData)
        startActivityForResult(intent, multiselectRequestCode)
    }

    /**
     * Handles only picker results that come back with RESULT_OK; a cancelled picker leaves the
     * criteria untouched. The MatchesActivity2 result under request code 208 reaches only super.
     * Code 3 is split out because its checklist holds Caste_ objects; every other code carries a
     * string list and goes to handleSelection.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        if (requestCode == multiselectRequestCode && resultCode == Activity.RESULT_OK) {
            // A result without optionClicked yields 0. That value falls to handleSelection, which
            // has no branch for it, so nothing changes.
            val optionSelected = intent?.getIntExtra("optionClicked", 0)
            when {
                optionSelected == 3 -> {
                    // The checklist is converted back from Caste_ to Caste before it is stored,
                    // then loadSearchCriteria refreshes the form.
                    val selected = intent?.getSerializableExtra("checklist") as ArrayList<Caste_>
                    viewModel.selectedCriteria.caste = selected.toCasteList()
                    viewModel.loadSearchCriteria()
                }
                else -> handleSelection(intent)
            }
        }
    }

    /**
     * Reports which search mode was active when the search button was tapped, based on
     * basicSearch.
     */
    private fun trackSearchClick() {
        if (basicSearch) {
            FirebaseTracking.trackEvent("search_basic_click")
        } else {
            FirebaseTracking.trackEvent("search_advance_click")
        }
    }

    /**
     * Writes picker income values into selectedCriteria. For from and to, a value is stored only
     * on incomeRange entries whose currency equals basecurrency. For currency, basecurrency is set
     * once per entry. With several values the last one wins. Example: values ["5"], entries with
     * currencies A and B, basecurrency A, type from gives only the A entry from = "5". When
     * incomeRange is null or empty no loop body runs, so even a currency selection is dropped.
     */
    private fun applyIncomeRangeValues(incomeValues: List<String>?, type: String) {
        incomeValues?.forEach { value ->
            viewModel.selectedCriteria.incomeRange?.forEachIndexed { index, range ->
                when (type) {
                    "from" -> {
                        with(viewModel.selectedCriteria.incomeRange?.get(index)) {
                            // equals on nullable strings treats two nulls as equal, so an entry
                            // without a currency matches when basecurrency is also null.
                            if (this?.currency.equals(viewModel.selectedCriteria.basecurrency)) {
                                viewModel.selectedCriteria.incomeRange?.get(index)?.let { it.from = value }
                            }
                        }
                    }
                    "to" -> {
                        with(viewModel.selectedCriteria.incomeRange?.get(index)) {
                            if (this?.currency.equals(viewModel.selectedCriteria.basecurrency)) {
                                viewModel.selectedCriteria.incomeRange?.get(index)?.let { it.to = value }
                            }

                        }
                    }
                    "currency" -> {
                        // This branch ignores index and range, so each entry repeats the same
                        // assignment.
                        viewModel.selectedCriteria.basecurrency = value
                    }
                }
            }
        }
    }

    /**
     * Reads the returned string checklist, stores it in the criteria field that matches the option
     * code, then asks the view model to refresh. A missing checklist gives null, which clears that
     * field. Country calls reloadLocations, the income values call postSearchRequest, currency
     * calls updateBasecurrency, and the rest call loadSearchCriteria. An unknown code, including 0
     * from a missing extra, changes nothing.
     */
    private fun handleSelection(intent: Intent?) {
        with(intent) {
            val optionSelected = this?.getIntExtra("optionClicked", 0)
            val selected = this?.getStringArrayListExtra("checklist")
            when (optionSelected) {
                1 -> {
                    viewModel.selectedCriteria.maritalStatus = selected
                    viewModel.loadSearchCriteria()
                }
                2 -> {
                    viewModel.selectedCriteria.community = selected
                    viewModel.loadSearchCriteria()
                }
                4 -> {
                    viewModel.selectedCriteria.motherTongue = selected
                    viewModel.loadSearchCriteria()
                }
                6 -> {
                    viewModel.selectedCriteria.country = selected
                    viewModel.reloadLocations()
                }
                7 -> {
                    viewModel.selectedCriteria.state = selected
                    viewModel.loadSearchCriteria()
                }
                8 -> {
                    viewModel.selectedCriteria.district = selected
                    viewModel.loadSearchCriteria()
                }
                9 -> {
                    viewModel.selectedCriteria.grewupIn = selected
                    viewModel.loadSearchCriteria()
                }
                10 -> {
                    viewModel.selectedCriteria.children = selected
                    viewModel.loadSearchCriteria()
                }
                11 -> {
                    viewModel.selectedCriteria.education = selected
                    viewModel.loadSearchCriteria()
                }
                12 -> {
                    viewModel.selectedCriteria.workingWith = selected
                    viewModel.loadSearchCriteria()
                }
                13 -> {
                    viewModel.selectedCriteria.industry = selected
                    viewModel.loadSearchCriteria()
                }
                14 -> {
                    viewModel.selectedCriteria.occupation = selected
                    viewModel.loadSearchCriteria()
                }
                15 -> {
                    viewModel.selectedCriteria.diet = selected
                    viewModel.loadSearchCriteria()
                }
                21 -> {
                    applyIncomeRangeValues(selected, "to")
                    viewModel.postSearchRequest()
                }
                22 -> {
                    applyIncomeRangeValues(selected, "from")
                    viewModel.postSearchRequest()
                }
                23 -> {
                    applyIncomeRangeValues(selected, "currency")
                    viewModel.updateBasecurrency()
                }
                24 -> {
                    viewModel.selectedCriteria.photograph = selected
                    viewModel.loadSearchCriteria()
                }
                25 -> {
                    viewModel.selectedCriteria.educationArea = selected
                    viewModel.loadSearchCriteria()
                }
                26 -> {
                    viewModel.selectedCriteria.smoke = selected
                    viewModel.loadSearchCriteria()
                }
                27 -> {
                    viewModel.selectedCriteria.drink = selected
                    viewModel.loadSearchCriteria()
                }
                28 -> {
                    viewModel.selectedCriteria.bodyType = selected
                    viewModel.loadSearchCriteria()
                }
                29 -> {
                    viewModel.selectedCriteria.complexion = selected
                    viewModel.loadSearchCriteria()
                }
                30 -> {
                    // Only the first returned value is kept; a null or empty result clears the
                    // horoscope filter.
                    viewModel.selectedCriteria.astroProfile = if (selected.isNullOrEmpty()) null else selected.firstOrNull()
                    viewModel.loadSearchCriteria()
                }
                31 -> {
                    viewModel.selectedCriteria.relationship = selected
                    viewModel.loadSearchCriteria()
                }
                32 -> {
                    viewModel.selectedCriteria.manglik = selected
                    viewModel.loadSearchCriteria()
                }
                33 -> {
                    viewModel.selectedCriteria.residencyStatus = selected
                    viewModel.loadSearchCriteria()
                }
            }
        }
    }

    /**
     * Opens the lookup database through LookupDbHandler with the application context. It is called
     * from onCreateView, so it runs on every view creation.
     */
    private fun openDatabase() {
        LookupDbHandler.getDB(MyApplication.getAppContext()).myDbHelper.openDataBase()
    }

    /**
     * Wraps one optional string for the picker: null or "" gives an empty list, and any other
     * value gives a one-element list.
     */
    private fun toStringList(string: String?): ArrayList<String> = if (string.isNullOrEmpty()) {
        arrayListOf()
    } else {
        arrayListOf(string)
    }

    /**
     * Returns the receiver itself when it is non-null, not a copy; null becomes a new empty list.
     * A non-null receiver must already be an ArrayList, or the cast throws ClassCastException.
     */
    private fun List<String>?.toArrayList(): ArrayList<String> {
        return this as ArrayList<String>? ?: arrayListOf()
    }

    /**
     * Opens the result list with profile_type set to search_by_criteria, a from_listing flag, and
     * the result data flattened into extras by toBundle. Request code 208 has no handler in this
     * class.
     */
    private fun openMatchesScreen(items: SearchResultSuccess) {
        val matchesIntent = Intent(context, MatchesActivity2::class.java)
        matchesIntent.putExtra("profile_type", ProfileTypeConstants.search_by_criteria.toString())
        matchesIntent.putExtra("from_listing", true)
        matchesIntent.putExtras(items.data.toBundle())
        startActivityForResult(matchesIntent, 208)
    }

    /**
     * Lets taps anywhere inside the view's parent reach the view. The work is posted to the parent
     * so the rectangles are measured after layout; before layout they could be empty. The delegate
     * rectangle runs from 0,0 to the parent's width and height because TouchDelegate bounds are in
     * the parent's own coordinates. A parent holds one TouchDelegate, so a later call for a
     * sibling in the same parent replaces this one.
     */
    private fun expandViewHitArea(view: View) {
        val parent = view.parent as View
        parent.post {
            val parentRect = Rect()
            val childRect = Rect()
            parent.getHitRect(parentRect)
            view.getHitRect(childRect)
            childRect.left = 0
            childRect.top = 0
            childRect.right = parentRect.width()
            childRect.bottom = parentRect.height()

            parent.touchDelegate = TouchDelegate(childRect, view)
        }
    }

    /**
     * Thumb 0 is the lower bound and any other thumb is the upper one. Each move updates the label
     * and stores the value as a string, which buildAdvanceSearch parses back to Int. Example:
     * dragging thumb 0 to 25 shows the min-age label with "25" and sets ageFrom to "25", which is
     * sent as ageFrom = 25.
     */
    private fun setupAgeSlider() {
        requireView().findViewById<MultiSlider>(R.id.sbAge).apply {
            setOnThumbValueChangeListener { multiSlider, thumb, thumbIndex, value ->
                if (thumbIndex == 0) {
                    setMinAgeLabel(value.toString())
                    viewModel.selectedCriteria.ageFrom = value.toString()
                } else {
                    setMaxAgeLabel(value.toString())
                    viewModel.selectedCriteria.ageTo = value.toString()
                }
            }
        }
    }

    /**
     * Turns stored Caste entities into the Caste_ form the picker takes, keeping religion and
     * caste; a null list gives an empty one.
     */
    private fun List<Caste>?.toCasteFilters(): ArrayList<Caste_> {
        val list = arrayListOf<Caste_>()
        this?.forEach {
            list.add(Caste_(it.religion, it.caste))
        }
        return list
    }

    /**
     * Reverses toCasteFilters for picker results, building a new Caste for each entry; a null list
     * gives an empty one.
     */
    private fun List<Caste_>?.toCasteList(): ArrayList<Caste> {
        val list = arrayListOf<Caste>()
        this?.forEach {
            val caste = Caste()
            caste.religion = it.religion
            caste.caste = it.caste
            list.add(caste)
        }
        return list
    }

    /**
     * Wires the tooltip, search button, income fields, switches and checkboxes. It runs from
     * setupViews after the view exists, because every lookup goes through requireView.
     */
    private fun setupClickListeners() {
        with(requireView()) {
            // Shows the income-range tooltip anchored to the info icon; a touch outside the
            // tooltip dismisses it.
            findViewById<ImageView>(R.id.ivCurrencyInfo).setOnClickListener {

                ToolTip(requireActivity())
                        .setLayoutResourceId(R.layout.layout_tip_image_text, this@SearchByCriteriaFragment.resources.getString(R.string.pp_tooltip_income_range))
                        .setGravity(0)
                        .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorTextPrimary))
                        .setLocationByAttachedView(findViewById(R.id.ivCurrencyInfo))
                        .setTouchOutsideDismiss(true, findViewById(R.id.ivCurrencyInfo))
                        .setMatchParent(false)
                        .setMarginLeftAndRight(24, 14)
                        .show()
            }
            // Builds the request from the current criteria at tap time. The outcome comes back
            // through searchResults, which setupViews observes.
            findViewById<Button>(R.id.btSearchNow).setOnClickListener {
                trackSearchClick()
                viewModel.searchProfiles(buildAdvanceSearch())
            }
            // Marital status gets its listener here and again when MaritalStatusVisibility
            // arrives; the other picker rows get theirs only from their visibility states.
            findViewById<LinearLayout>(R.id.ll_marital_status).setOnClickListener(this@SearchByCriteriaFragment)
            // The three income fields open pickers through onClick; this class does not read any
            // typed value from them.
            findViewById<EditText>(R.id.etCurrencyType).setOnClickListener(this@SearchByCriteriaFragment)
            findViewById<EditText>(R.id.etIncomeFrom).setOnClickListener(this@SearchByCriteriaFragment)
            findViewById<EditText>(R.id.etIncomeTo).setOnClickListener(this@SearchByCriteriaFragment)

            // Switching off stores "N". Switching on stores null, which buildAdvanceSearch copies
            // to filteredMember unchanged, so the field stays unset in the request.
            findViewById<SwitchCompat>(R.id.scIncludeFilteredMeOutProfile).setOnCheckedChangeListener { compoundButton, b ->
                if (!b) {
                    viewModel.selectedCriteria.isFilteredMember = "N"
                } else {
                    viewModel.selectedCriteria.isFilteredMember = null
                }
            }

            // Same rule for already-viewed profiles: off sends viewed = "N", and on leaves it
            // null.
            findViewById<SwitchCompat>(R.id.scIncludeAlreadyViewedProfile).setOnCheckedChangeListener { compoundButton, b ->
                if (!b) {
                    viewModel.selectedCriteria.viewed = "N"
                } else {
                    viewModel.selectedCriteria.viewed = null
                }
            }

            // Grows the tap targets of the two checkboxes to the bounds of their parents.
            expandViewHitArea(findViewById(R.id.cbIncome))
            expandViewHitArea(findViewById(R.id.cbIncludeManglikProfile))

            // Stored as "Y" or "N". buildAdvanceSearch sends it only in advanced mode and only
            // with a specified income range.
            findViewById<CheckBox>(R.id.cbIncome).setOnCheckedChangeListener { compoundButton, b ->
                if (b) {
                    viewModel.selectedCriteria.includeNotspecifiedIncome = "Y"
                } else {
                    viewModel.selectedCriteria.includeNotspecifiedIncome = "N"
                }
            }

            // Edits the diet list in place, adding or removing one "Eggetarian" entry.
            // selectedCriteria.diet must be a non-null ArrayList when the box changes, or the cast
            // fails.
            findViewById<CheckBox>(R.id.cbEggetarian).setOnCheckedChangeListener { compoundButton, b ->
                if (b) {
                    (viewModel.selectedCriteria.diet as ArrayList<String>).add("Eggetarian")
                } else {
                    (viewModel.selectedCriteria.diet as ArrayList<String>).remove("Eggetarian")
                }
            }
        }
    }

    /**
     * Every step needs the view, so this runs from onViewCreated. Search results are observed with
     * viewLifecycleOwner. Success hides the loader and opens the matches screen, loading toggles
     * the loader, and an error hides it and shows a toast. clearSearchResults is called after any
     * result.
     */
    private fun setupViews() {
        setupAgeSlider()
        setupHeightSlider()
        setupMoreOptions()
        setupIncomeRadios()
        setupClickListeners()
        viewModel.searchResults.observe(viewLifecycleOwner, Observer { result: SearchResult ->
            when (result) {
                is SearchResultSuccess -> {
                    showLoading(false)
                    openMatchesScreen(result)
                }
                is SearchResultLoading -> {
                    showLoading(result.loading)
                }
                is SearchResultError -> {
                    showLoading(false)
                    // A null message becomes "", which onError ignores as blank.
                    onError(result.message ?: "")
                }
            }
            viewModel.clearSearchResults()
        })
    }

    /**
     * Starts in basic mode, with the button and spacer shown and the advanced section gone.
     * Tapping switches the view model to ADVANCED, clears basicSearch and swaps the three
     * visibilities. Nothing here returns to basic mode.
     */
    private fun setupMoreOptions() {
        with(requireView()) {
            findViewById<AppCompatButton>(R.id.tvMoreSearchOptions).visibility = View.VISIBLE
            findViewById<View>(R.id.viewBlankMore).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.clMoreSearchOptions).visibility = View.GONE

            findViewById<AppCompatButton>(R.id.tvMoreSearchOptions).setOnClickListener {
                viewModel.setSearchType(IAdvanceSearch.SearchType.ADVANCED)
                basicSearch = false
                findViewById<AppCompatButton>(R.id.tvMoreSearchOptions).visibility = View.GONE
                findViewById<View>(R.id.viewBlankMore).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.clMoreSearchOptions).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Slider values are inches. selectedCriteria stores the raw inch value as a string. The label
     * uses ZalvaraUtils.inchesToFeetConvert with all spaces removed.
     */
    private fun setupHeightSlider() {
        requireView().findViewById<MultiSlider>(R.id.sbHeight).apply {
            setOnThumbValueChangeListener { multiSlider, thumb, thumbIndex, value ->
                val height = ZalvaraUtils.inchesToFeetConvert(value).trim().replace(" ", "")
                // Thumb 0 sets the lower bound. Example: a thumb at 66 stores heightFrom = "66"
                // and shows the converted text, without spaces, in the label.
                if (thumbIndex == 0) {
                    setMinHeightLabel(height)
                    viewModel.selectedCriteria.heightFrom = value.toString()
                } else {
                    viewModel.selectedCriteria.heightTo = value.toString()
                    setMaxHeightLabel(height)
                }
            }
        }
    }

    /**
     * The observers live as long as the view, so a rebuilt view does not add a second set. LiveData
     * delivers only once the fragment is started, which is after onViewCreated, so the
     * requireView calls in the handlers have a view.
     */
    private fun observeViewModels() {
        // Motion state from PayToStayViewModel moves mainContainer. A ViewAllState plays the
        // MotionLayout transition to its end, and Collapsed plays it back to its start.
        getMainViewModel().getMotionState().observe(viewLifecycleOwner, Observer { state: MotionState ->
            when (state) {
                is ViewAllState -> {
                    requireView().findViewById<MotionLayout>(R.id.mainContainer).transitionToEnd()
                }
                Collapsed -> {
                    requireView().findViewById<MotionLayout>(R.id.mainContainer).transitionToStart()
                }
            }
        })
        // The three view model streams are nullable, and a null stream gets no observer, so its
        // kind of update does not reach the form. This stream carries visibility and slider
        // ranges.
        viewModel.sectionStateLiveData?.observe(viewLifecycleOwner, Observer { uiState ->
            onSearchUiStateChanged(uiState)
        })

        // Carries loading, error and crash-log events and single-row visibility and check events.
        viewModel.loadingStateLiveData?.observe(viewLifecycleOwner, Observer {
            onSearchEvent(it)
        })

        // Carries label text, thumb positions and switch states for the current criteria.
        viewModel.textStateLiveData?.observe(viewLifecycleOwner, Observer {
            onFormStateChanged(it)
        })
    }

    /**
     * The first call creates the lazy PayToStayViewModel.
     */
    private fun getMainViewModel(): PayToStayViewModel {
        return lazyViewModel
    }

    private fun injectDependencies() {
        Injector.injector.inject(this)
    }

    /**
     * ViewModelProvider returns the existing AdvancedSearchViewModel for this fragment when there
     * is one, so the criteria survive a configuration change.
     */
    private fun initViewModel() {
        viewModel = ViewModelProvider(this, viewModelFactory).get(AdvancedSearchViewModel::class.java)
    }

    /**
     * Copies viewModel.selectedCriteria into the reused advanceSearch. Null lists become empty
     * lists, and age and height strings are parsed with toInt, which throws NumberFormatException
     * on non-numeric text. Gender falls back to the stored member gender, while viewed and
     * filteredMember pass through as they are. Advanced fields, income and horoscope are copied
     * only when basicSearch is false. Two controls are read directly from the view, so the view
     * must exist.
     */
    private fun buildAdvanceSearch(): AdvanceSearch {
        val selected = viewModel.selectedCriteria
        with(advanceSearch) {
            ageFrom = selected.ageFrom?.toInt()
            ageTo = selected.ageTo?.toInt()
            heightFrom = selected.heightFrom?.toInt()
            heightTo = selected.heightTo?.toInt()
            maritalStatus = selected.maritalStatus ?: arrayListOf()
            children = selected.children ?: arrayListOf()
            religion = selected.community ?: arrayListOf()
            caste = selected.caste ?: arrayListOf()
            // Copied into a new ArrayList so that adding "Dont Know" does not change
            // selectedCriteria.manglik. Example: a selection of ["X"] sends ["X", "Dont Know"]
            // with the box ticked and ["X"] with it cleared; an empty selection stays empty.
            manglik = ArrayList(selected.manglik ?: arrayListOf())
            // "Dont Know" is only sent when a manglik filter is set and the include checkbox is ticked
            if (manglik.isNotEmpty()) {
                // The checkbox state is read from the view at build time, not from
                // selectedCriteria.
                if (requireView().findViewById<CheckBox>(R.id.cbIncludeManglikProfile).isChecked) {
                    (manglik as ArrayList<String>).add("Dont Know")
                } else {
                    (manglik as ArrayList<String>).removeAll(listOf("Dont Know"))
                }
            } else {
                (manglik as ArrayList<String>).removeAll(listOf("Dont Know"))
            }

            country = selected.country ?: arrayListOf()
            grewupIn = selected.grewupIn ?: arrayListOf()
            residencyStatus = selected.residencyStatus ?: arrayListOf()
            photograph = selected.photograph ?: arrayListOf()
            motherTongue = selected.motherTongue ?: arrayListOf()
            // selectedCriteria.gender takes priority; when it is null, memberInfo.gender from
            // AppPreferenceHelper is used.
            gender = selected.gender ?: AppPreferenceHelper.getInstance(requireContext()).memberInfo.gender
            viewed = selected.viewed
            filteredMember = selected.isFilteredMember
            state = selected.state ?: arrayListOf()
            district = selected.district ?: arrayListOf()
            if (!basicSearch) {
                educationArea = selected.educationArea ?: arrayListOf()
                education = selected.education ?: arrayListOf()
                workingWith = selected.workingWith ?: arrayListOf()
                industry = selected.industry ?: arrayListOf()
                occupation = selected.occupation ?: arrayListOf()
                smoke = selected.smoke ?: arrayListOf()
                drink = selected.drink ?: arrayListOf()
                diet = selected.diet ?: arrayListOf()
                relationship = selected.relationship ?: arrayListOf()
                bodyType = selected.bodyType ?: arrayListOf()
                complexion = selected.complexion ?: arrayListOf()

                // "Doesn't matter" clears the range, currency, not-specified flag and smart
                // search. Otherwise one range from viewModel.getIncomeRange() is sent, with its
                // currency as basecurrency, the checkbox value for not-specified income, and
                // smartIncomeSearch set to "Y".
                if (requireView().findViewById<RadioButton>(R.id.rbIncomeDoesntMatter).isChecked) {
                    incomeRange = emptyList()
                    basecurrency = null
                    includeNotspecifiedIncome = null
                    smartIncomeSearch = null
                } else {
                    incomeRange = listOf(viewModel.getIncomeRange())
                    basecurrency = viewModel.getIncomeRange().currency
                    includeNotspecifiedIncome = viewModel.selectedCriteria.includeNotspecifiedIncome
                    smartIncomeSearch = "Y"
                }

                astroProfile = viewModel.selectedCriteria.astroProfile
            }
        }
        return advanceSearch
    }

    /**
     * Each radio drives the visibility of clIncomeRange. In a RadioGroup, checking one button
     * unchecks the other, so both listeners fire and agree: doesn't-matter hides the panel and
     * specify-range shows it.
     */
    private fun setupIncomeRadios() {
        with(requireView()) {
            findViewById<RadioButton>(R.id.rbIncomeDoesntMatter).setOnCheckedChangeListener { buttonView, isChecked ->
                val layout = findViewById<ConstraintLayout>(R.id.clIncomeRange)
                if (isChecked) {
                    layout.visibility = View.GONE
                } else {
                    layout.visibility = View.VISIBLE
                }
            }

            findViewById<RadioButton>(R.id.rbIncomeSpecifyRange).setOnCheckedChangeListener { buttonView, isChecked ->
                val layout = findViewById<ConstraintLayout>(R.id.clIncomeRange)
                if (isChecked) {
                    layout.visibility = View.VISIBLE
                } else {
                    layout.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Applies one UI state from the view model. Visibility states carry a View visibility constant
     * that is applied to a row and its companion views. Picker rows also re-register this fragment
     * as the click listener, replacing any earlier one. Range states set slider bounds and thumb
     * spacing. Idle does nothing.
     */
    private fun onSearchUiStateChanged(state: SearchUiState) {
        when (state) {
            is SearchUiState.Idle -> {
                //Don't do anything
            }
            is SearchUiState.Loading -> showLoading(state.loading)
            is SearchUiState.Error -> {
                // An error hides the loader, the search button and the main container before the
                // message is shown.
                requireView().findViewById<View>(R.id.loaderView).visibility = View.GONE
                requireView().findViewById<Button>(R.id.btSearchNow).visibility = View.GONE
                requireView().findViewById<MotionLayout>(R.id.mainContainer).visibility = View.GONE
                onError(state.message ?: "")
            }
            is SearchUiState.AgeVisibility -> {
                requireView().findViewById<TextView>(R.id.tvAge).visibility = state.visibility
                requireView().findViewById<TextView>(R.id.tvMinAge).visibility = state.visibility
                requireView().findViewById<TextView>(R.id.tvMaxAge).visibility = state.visibility
                requireView().findViewById<MultiSlider>(R.id.sbAge).visibility = state.visibility
            }
            is SearchUiState.AgeRange -> {
                requireView().findViewById<MultiSlider>(R.id.sbAge).setMin(state.min, true)
                requireView().findViewById<MultiSlider>(R.id.sbAge).setMax(state.max, true)
                requireView().findViewById<MultiSlider>(R.id.sbAge).setStepsThumbsApart(state.steps)
            }
            is SearchUiState.HeightVisibility -> {
                requireView().findViewById<TextView>(R.id.tvHeight).visibility = state.visibility
                requireView().findViewById<TextView>(R.id.tvMaxHeight).visibility = state.visibility
                requireView().findViewById<TextView>(R.id.tvMinHeight).visibility = state.visibility
                requireView().findViewById<MultiSlider>(R.id.sbHeight).visibility = state.visibility
            }
            is SearchUiState.HeightRange -> {
                requireView().findViewById<MultiSlider>(R.id.sbHeight).setMin(state.min, true)
                requireView().findViewById<MultiSlider>(R.id.sbHeight).setMax(state.max, true)
                requireView().findViewById<MultiSlider>(R.id.sbHeight).setStepsThumbsApart(state.steps)
            }
            is SearchUiState.MaritalStatusVisibility -> {
                requireView().findViewById<LinearLayout>(R.id.ll_marital_status).visibility = state.visibility
                requireView().findViewById<LinearLayout>(R.id.ll_marital_status).setOnClickListener(this@SearchByCriteriaFragment)
            }
            is SearchUiState.ChildrenVisibility -> {
                requireView().findViewById<LinearLayout>(R.id.ll_children).visibility = state.visibility
                requireView().findViewById<LinearLayout>(R.id.ll_children).setOnClickListener(this@SearchByCriteriaFragment)
            }
            is SearchUiState.ReligionVisibility -> {
                requireView().findViewById<LinearLayout>(R.id.ll_religion).visibility = state.visibility
                requireView().findViewById<LinearLayout>(R.id.ll_religion).setOnClickListener(this@SearchByCriteriaFragment)
            }
            is SearchUiState.CommunityVisibility -> {
                requireView().findViewById<LinearLayout>(R.id.ll_community).visibility = state.visibility
                requireView().findViewById<LinearLayout>(R.id.ll_community).setOnClickListener(this@SearchByCriteriaFragment)
            }
            is SearchUiState.MotherTongueVisibility -> {
                requireView().findViewById<LinearLayout>(R.id.ll_mothertongue).visibility = state.visibility
                requireView().findViewById<LinearLayout>(R.id.ll_mothertongue).setOnClickListener(this@SearchByCriteriaFragment)
            }
            is SearchUiState.ManglikVisibility -> {
                requireView().findViewById<LinearLayout>(R.id.ll_manglik_chevvai_dosham).visibility = state.visibility
                // The manglik state shows or hides the include checkbox and its label together
                // with the picker row.
                requireView().findViewById<CheckBox>(R.id.cbIncludeManglikProfile).visibility = state.visibility
                requireView().findViewById<TextView>(R.id.tvCbIncludeManglikProfile).visibility = state.visibility
                requireView().findViewById<LinearLayout>(R.id.ll_manglik_chevvai_dosham).setOnClickListener(this@SearchByCriteriaFragment)
            }
            is SearchUiState.CountryGrewUpVisibility -> {
                requireView().findViewById<LinearLayout>(R.id.ll_country_grew_up_in).visibility = state.visibility
                requireView().findViewById<LinearLayout>(R.id.ll_country_grew_up_in).setOnClickListener(this@SearchByCriteriaFragment)
            }
            is SearchUiState.CountryLivingVisibility -> {
                requireView().findViewById<LinearLayout>(R.id.ll_country_living_in).visibility = state.visibility
                requireView().findViewById<LinearLayout>(R.id.ll_country_living_in).setOnClickListener(this@SearchByCriteriaFragment)
            }
            is SearchUiState.StateVisibility -> {
                requireView().findViewById<LinearLayout>(R.id.ll_state).visibility = state.visibility
                requireView().findViewById<LinearLayout>(R.id.ll_state).setOnClickListener(this@SearchByCriteriaFragment)
            }
            is SearchUiState.CityVisibility -> {
                requireView().findViewById<LinearLayout>(R.id.ll_city).visibility = state.visibility
                requireView().findViewById<LinearLayout>(R.id.ll_city).setOnClickListener(this@SearchByCriteriaFragment)
            }
            is SearchUiState.EducationVisibility -> {
                requireView().findViewById<LinearLayout>(R.id.ll_education).visibility = state.visibility
                requireView().findViewById<LinearLayout>(R.id.ll_education).setOnClickListener(this@SearchByCriteriaFragment)
            }
            is SearchUiState.EducationAreaVisibility -> {
                requireView().findViewById<LinearLayout>(R.id.ll_education_area).visibility = state.visibility
                requireView().findViewById<LinearLayout>(R.id.ll_education_area).setOnClickListener(this@SearchByCriteriaFragment)
            }
            is SearchUiState.WorkingWithVisibility -> {
                requireView().findViewById<LinearLayout>(R.id.ll_working_with).visibility = state.visibility
                requireView().findViewById<LinearLayout>(R.id.ll_working_with).setOnClickListener(this@SearchByCriteriaFragment)
            }
            is SearchUiState.ProfessionAreaVisibility -> {
                requireView().findViewById<LinearLayout>(R.id.ll_profession_area).visibility = state.visibility
                requireView().findViewById<LinearLayout>(R.id.ll_profession_area).setOnClickListener(this@SearchByCriteriaFragment)
            }
            is SearchUiState.WorkingAsVisibility -> {
                requireView().findViewById<LinearLayout>(R.id.ll_working_as).visibility = state.visibility
                requireView().findViewById<LinearLayout>(R.id.ll_working_as).setOnClickListener(this@SearchByCriteriaFragment)
            }
            is SearchUiState.IncomeVisibility -> {
                requireView().findViewById<TextView>(R.id.tvAnnualIncome).visibility = state.visibility
                requireView().findViewById<RadioButton>(R.id.rbIncomeDoesntMatter).visibility = state.visibility
                requireView().findViewById<RadioButton>(R.id.rbIncomeSpecifyRange).visibility = state.visibility
                // Also sets clIncomeRange directly, overriding the visibility the income radios
                // last set.
                requireView().findViewById<ConstraintLayout>(R.id.clIncomeRange).visibility = state.visibility
            }
            is SearchUiState.IncomeCheckboxVisibility -> {
                requireView().findViewById<CheckBox>(R.id.cbIncome).visibility = state.visibility
                requireView().findViewById<TextView>(R.id.tvCbIncome).visibility = state.visibility
            }
            is SearchUiState.ProfileCreatedByVisibility -> {
                requireView().findViewById<LinearLayout>(R.id.ll_profile_created_by).visibility = state.visibility
                requireView().findViewById<LinearLayout>(R.id.ll_profile_created_by).setOnClickListener(this@SearchByCriteriaFragment)
            }
            is SearchUiState.PhotoSettingsVisibility -> {
                requireView().findViewById<LinearLayout>(R.id.ll_photo_settings).visibility = state.visibility
                requireView().findViewById<LinearLayout>(R.id.ll_photo_settings).setOnClickListener(this@SearchByCriteriaFragment)
            }
            is SearchUiState.DietVisibility -> {
                requireView().findViewById<LinearLayout>(R.id.ll_diet).visibility = state.visibility
                requireView().findViewById<LinearLayout>(R.id.ll_diet).setOnClickListener(this@SearchByCriteriaFragment)
                // The diet state also covers the Eggetarian checkbox and its label.
                requireView().findViewById<CheckBox>(R.id.cbEggetarian).visibility = state.visibility
                requireView().findViewById<TextView>(R.id.tvCbEggetarian).visibility = state.visibility
            }
            is SearchUiState.AlreadyViewedVisibility -> {
                requireView().findViewById<SwitchCompat>(R.id.scIncludeAlreadyViewedProfile).visibility = state.visibility
                requireView().findViewById<TextView>(R.id.tvIncludeAlreadyViewedProfile).visibility = state.visibility
                requireView().findViewById<View>(R.id.view2).visibility = state.visibility
            }
            is SearchUiState.FilteredMemberVisibility -> {
                requireView().findViewById<SwitchCompat>(R.id.scIncludeFilteredMeOutProfile).visibility = state.visibility
                requireView().findViewById<TextView>(R.id.tvIncludeFilteredMeOutProfile).visibility = state.visibility
                requireView().findViewById<View>(R.id.view1).visibility = state.visibility
            }
            is SearchUiState.DrinkVisibility -> {
                requireView().findViewById<LinearLayout>(R.id.ll_drink).visibility = state.visibility
                requireView().findViewById<LinearLayout>(R.id.ll_drink).setOnClickListener(this@SearchByCriteriaFragment)
            }
            is SearchUiState.SkinToneVisibility -> {
                requireView().findViewById<LinearLayout>(R.id.ll_skin_tone).visibility = state.visibility
                requireView().findViewById<LinearLayout>(R.id.ll_skin_tone).setOnClickListener(this@SearchByCriteriaFragment)
            }
            is SearchUiState.BodyTypeVisibility -> {
                requireView().findViewById<LinearLayout>(R.id.ll_body_type).visibility = state.visibility
                requireView().findViewById<LinearLayout>(R.id.ll_body_type).setOnClickListener(this@SearchByCriteriaFragment)
            }
            is SearchUiState.SmokeVisibility -> {
                requireView().findViewById<LinearLayout>(R.id.ll_smoke).visibility = state.visibility
                requireView().findViewById<LinearLayout>(R.id.ll_smoke).setOnClickListener(this@SearchByCriteriaFragment)
            }
            is SearchUiState.HoroscopeVisibility -> {
                requireView().findViewById<LinearLayout>(R.id.ll_has_horoscope).visibility = state.visibility
                requireView().findViewById<LinearLayout>(R.id.ll_has_horoscope).setOnClickListener(this@SearchByCriteriaFragment)
            }
            is SearchUiState.ManglikCheckboxVisibility -> {
                requireView().findViewById<CheckBox>(R.id.cbIncludeManglikProfile).visibility = state.visibility
                requireView().findViewById<TextView>(R.id.tvCbIncludeManglikProfile).visibility = state.visibility
            }
            is SearchUiState.ResidencyStatusVisibility -> {
                requireView().findViewById<LinearLayout>(R.id.ll_residency_status).visibility = state.visibility
                requireView().findViewById<LinearLayout>(R.id.ll_residency_status).setOnClickListener(this@SearchByCriteriaFragment)
            }
        }
    }

    /**
     * Routes one-off events to the view setters. A crash log is sent to FabricEventTracker as
     * search_crash_log, with the error under the "error" key. An error with a null message becomes
     * "", which onError drops.
     */
    private fun onSearchEvent(event: SearchEvent) {
        when (event) {
            is SearchEvent.Loading -> showLoading(event.loading)
            is SearchEvent.Error -> onError(event.message ?: "")
            is SearchEvent.CrashLog -> FabricEventTracker.track("search_crash_log", hashMapOf("error" to event.error), context)
            is SearchEvent.ChildrenVisible -> setChildrenVisible(event.visible)
            is SearchEvent.CommunityVisible -> setCommunityVisible(event.visible)
            is SearchEvent.ManglikVisible -> setManglikVisible(event.visible)
            is SearchEvent.ManglikChecked -> setManglikChecked(event.checked)
            is SearchEvent.StateVisible -> setStateVisible(event.visible)
            is SearchEvent.CityVisible -> setCityVisible(event.visible)
            is SearchEvent.IncomeChecked -> setIncomeChecked(event.checked)
            is SearchEvent.IgnoreSearchType -> ignoreSearchType(event.value)
            is SearchEvent.WorkingAsVisible -> setWorkingAsVisible(event.visible)
            is SearchEvent.EggetarianVisible -> setEggetarianVisible(event.visible)
            is SearchEvent.IncomeRangeSelected -> setIncomeRangeSelected(event.value)
        }
    }

    /**
     * Moves the min-age thumb to the parsed value, and null becomes 0. Any parse or slider failure
     * is swallowed, so the thumb stays where it was. Example: "30" moves it to 30, while "abc"
     * leaves it in place.
     */
    private fun setMinAgeThumb(value: String?) {
        try {
            requireView().findViewById<MultiSlider>(R.id.sbAge).getThumb(0).setValue(Integer.parseInt(value ?: "0"), true)
        } catch (e: Exception) {
        }
    }

    /**
     * Age states use one value for both label and thumb. Height states carry a separate label and
     * raw value, because the slider works in inches while the label shows the converted text.
     * Every other state sets the text of one field or the state of one switch.
     */
    private fun onFormStateChanged(formState: FormState) {
        when (formState) {
            is FormState.MinAge -> {
                setMinAgeLabel(formState.value)
                setMinAgeThumb(formState.value)
            }
            is FormState.MaxAge -> {
                setMaxAgeLabel(formState.value)
                setMaxAgeThumb(formState.value)
            }
            is FormState.MinHeight -> {
                setMinHeightLabel(formState.label)
                setMinHeightThumb(formState.value)
            }
            is FormState.MaxHeight -> {
                setMaxHeightLabel(formState.label)
                setMaxHeightThumb(formState.value)
            }
            is FormState.MaritalStatus -> setMaritalStatusText(formState.value)
            is FormState.ManglikDosham -> setManglikText(formState.value)
            is FormState.Children -> setChildrenText(formState.value)
            is FormState.Religion -> setReligionText(formState.value)
            is FormState.Community -> setCommunityText(formState.value)
            is FormState.MotherTongue -> setMotherTongueText(formState.value)
            is FormState.CountryGrewUp -> setCountryGrewUpText(formState.value)
            is FormState.CountryLiving -> setCountryLivingInText(formState.value)
            is FormState.State -> setStateText(formState.value)
            is FormState.City -> setCityText(formState.value)
            is FormState.Education -> setEducationText(formState.value)
            is FormState.EducationArea -> setEducationAreaText(formState.value)
            is FormState.WorkingWith -> setWorkingWithText(formState.value)
            is FormState.ProfessionalArea -> setProfessionalAreaText(formState.value)
            is FormState.Diet -> setDietText(formState.value)
            is FormState.BodyType -> setBodyTypeText(formState.value)
            is FormState.SkinTone -> setSkinToneText(formState.value)
            is FormState.Smoke -> setSmokeText(formState.value)
            is FormState.Drink -> setDrinkText(formState.value)
            is FormState.HasHoroscope -> setHasHoroscopeText(formState.value)
            is FormState.PhotoSettings -> setPhotoSettingsText(formState.value)
            is FormState.IncludeFilteredMember -> setIncludeFilteredChecked(formState.value)
            is FormState.IncludeAlreadyViewed -> setIncludeAlreadyViewedChecked(formState.value)
            is FormState.WorkingAs -> setWorkingAsText(formState.value)
            is FormState.ProfileCreatedBy -> setProfileCreatedByText(formState.value)
            is FormState.Currency -> setCurrencyText(formState.value)
            is FormState.IncomeFrom -> setIncomeFromText(formState.value)
            is FormState.IncomeTo -> setIncomeToText(formState.value)
            is FormState.ResidencyStatus -> requireView().findViewById<TextView>(R.id.etResidencyStatus).text = formState.value
        }
    }

    /**
     * true checks doesn't-matter and hides the panel; false shows the panel and checks
     * specify-range. Checking a button fires the radio listeners from setupIncomeRadios, which set
     * the same visibility again.
     */
    fun setIncomeRangeSelected(value: Boolean) {
        if (value) {
            requireView().findViewById<RadioGroup>(R.id.rbgIncomeRange).check(R.id.rbIncomeDoesntMatter)
            requireView().findViewById<ConstraintLayout>(R.id.clIncomeRange).visibility = View.GONE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.clIncomeRange).visibility = View.VISIBLE
            requireView().findViewById<RadioGroup>(R.id.rbgIncomeRange).check(R.id.rbIncomeSpecifyRange)
        }
    }

    /**
     * Works like setMinAgeThumb but for thumb 1, the upper age bound.
     */
    private fun setMaxAgeThumb(value: String?) {
        try {
            requireView().findViewById<MultiSlider>(R.id.sbAge).getThumb(1).setValue(Integer.parseInt(value ?: "0"), true)
        } catch (e: Exception) {
        }
    }

    /**
     * Height thumbs take the raw inch value, not the label text. Null becomes 0, and failures are
     * ignored.
     */
    private fun setMinHeightThumb(value: String?) {
        try {
            requireView().findViewById<MultiSlider>(R.id.sbHeight).getThumb(0).setValue(Integer.parseInt(value ?: "0"), true)
        } catch (e: Exception) {
        }
    }

    /**
     * Moves the upper height thumb, following the same rules as setMinHeightThumb.
     */
    private fun setMaxHeightThumb(value: String?) {
        try {
            requireView().findViewById<MultiSlider>(R.id.sbHeight).getThumb(1).setValue(Integer.parseInt(value ?: "0"), true)
        } catch (e: Exception) {
        }
    }

    override fun getProfileType(): ProfileTypeConstants? {
        return ProfileTypeConstants.search_by_criteria
    }

    override fun getScreenID(): SCREEN {
        return SCREEN.SEARCH
    }

    override fun getTAG(): String {
        return screenTag
    }

    /**
     * Order matters here: injection fills viewModelFactory, initViewModel needs the factory, and
     * observeViewModels needs viewModel. The layout is inflated through data binding, but only its
     * root is kept; views are found later with findViewById on requireView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        injectDependencies()
        initViewModel()
        observeViewModels()
        openDatabase()
        val view: FragmentSearchByCriteriaBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_by_criteria, container, false)
        return view.root
    }

    /**
     * Null or blank messages are dropped; any other message shows as a long toast.
     */
    override fun onError(message: String?) {
        if (!message.isNullOrBlank()) {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * setupViews runs here because it needs requireView, which works only once onCreateView has
     * returned the root.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /* Item update methods */

    fun setCurrencyText(currency: String?) {
        requireView().findViewById<EditText>(R.id.etCurrencyType).setText(currency)
    }

    fun setIncomeFromText(incomeRange: String?) {
        requireView().findViewById<EditText>(R.id.etIncomeFrom).setText(incomeRange)
    }

    fun setIncomeToText(incomeRange: String?) {
        requireView().findViewById<EditText>(R.id.etIncomeTo).setText(incomeRange)
    }

    /**
     * Loading swaps the form container and the search button for the loader; false reverses the
     * swap.
     */
    fun showLoading(show: Boolean) {
        if (show) {
            requireView().findViewById<View>(R.id.loaderView).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.contraintContainer).visibility = View.GONE
            requireView().findViewById<Button>(R.id.btSearchNow).visibility = View.GONE
        } else {
            requireView().findViewById<View>(R.id.loaderView).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.contraintContainer).visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.btSearchNow).visibility = View.VISIBLE
        }
    }

    fun setHasHoroscopeText(hasHoroscope: String?) {
        requireView().findViewById<TextView>(R.id.etHasHoroscope).text = hasHoroscope
    }

    fun setManglikText(manglik: String?) {
        requireView().findViewById<TextView>(R.id.etManglikChevvaiDosham).text = manglik
    }

    fun setMaritalStatusText(maritalStatus: String?) {
        requireView().findViewById<TextView>(R.id.etMaritalStatus).text = maritalStatus
    }

    fun setMotherTongueText(motherTongue: String?) {
        requireView().findViewById<TextView>(R.id.etMotherTongue).text = motherTongue
    }

    fun setPhotoSettingsText(photoSettings: String?) {
        requireView().findViewById<TextView>(R.id.etPhotoSettings).text = photoSettings
    }

    fun setProfessionalAreaText(profession: String?) {
        requireView().findViewById<TextView>(R.id.etProfessionalArea).text = profession
    }

    fun setProfileCreatedByText(profileCreatedBy: String?) {
        requireView().findViewById<TextView>(R.id.etProfileCreatedBy).text = profileCreatedBy
    }

    fun setReligionText(religion: String?) {
        requireView().findViewById<TextView>(R.id.etReligion).text = religion
    }

    fun setSkinToneText(skinTone: String?) {
        requireView().findViewById<TextView>(R.id.etSkinTone).text = skinTone
    }

    fun setSmokeText(smoke: String?) {
        requireView().findViewById<TextView>(R.id.etSmoke).text = smoke
    }

    fun setStateText(state: String?) {
        requireView().findViewById<TextView>(R.id.etState).text = state
    }

    fun setWorkingAsText(workingAs: String?) {
        requireView().findViewById<TextView>(R.id.etWorkingAs).text = workingAs
    }

    fun setWorkingWithText(workingWith: String?) {
        requireView().findViewById<TextView>(R.id.etWorkingWith).text = workingWith
    }

    fun setManglikChecked(checked: Boolean) {
        requireView().findViewById<CheckBox>(R.id.cbIncludeManglikProfile).isChecked = checked
    }

    fun setMinAgeLabel(minAgeText: String?) {
        // The value is inserted into the pp_label_min_age string resource as its format argument;
        // the other age and height labels follow the same pattern.
        requireView().findViewById<TextView>(R.id.tvMinAge).text = resources.getString(R.string.pp_label_min_age, minAgeText)
    }

    fun setMaxAgeLabel(maxAgeText: String?) {
        requireView().findViewById<TextView>(R.id.tvMaxAge).text = resources.getString(R.string.pp_label_max_age, maxAgeText)
    }

    fun setIncludeAlreadyViewedChecked(checked: Boolean) {
        requireView().findViewById<SwitchCompat>(R.id.scIncludeAlreadyViewedProfile).isChecked = checked
    }

    fun setBodyTypeText(bodyType: String?) {
        requireView().findViewById<TextView>(R.id.etBodyType).text = bodyType
    }

    fun setCommunityText(community: String?) {
        requireView().findViewById<TextView>(R.id.etCommunity).text = community
    }

    /**
     * Hidden rows use GONE, so they take no space in the layout.
     */
    fun setCityVisible(visible: Boolean) {
        if (visible) {
            requireView().findViewById<LinearLayout>(R.id.ll_city).visibility = View.VISIBLE
        } else if (!visible) {
            requireView().findViewById<LinearLayout>(R.id.ll_city).visibility = View.GONE
        }
    }

    fun setChildrenText(children: String?) {
        requireView().findViewById<TextView>(R.id.etChildren).text = children
    }

    fun setCommunityVisible(visible: Boolean) {
        if (visible) {
            requireView().findViewById<LinearLayout>(R.id.ll_community).visibility = View.VISIBLE
        } else if (!visible) {
            requireView().findViewById<LinearLayout>(R.id.ll_community).visibility = View.GONE
        }
    }

    fun setCityText(city: String?) {
        requireView().findViewById<TextView>(R.id.etCity).text = city
    }

    fun setEggetarianVisible(visible: Boolean) {
        if (visible) {
            requireView().findViewById<CheckBox>(R.id.cbEggetarian).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvCbEggetarian).visibility = View.VISIBLE
        } else if (!visible) {
            requireView().findViewById<CheckBox>(R.id.cbEggetarian).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvCbEggetarian).visibility = View.GONE
        }
    }

    fun setCountryLivingInText(countryLiving: String?) {
        requireView().findViewById<TextView>(R.id.etCountryLivingIn).text = countryLiving
    }

    fun ignoreSearchType(value: Boolean) {
    }

    fun setChildrenVisible(visible: Boolean) {
        if (visible) {
            requireView().findViewById<LinearLayout>(R.id.ll_children).visibility = View.VISIBLE
        } else if (!visible) {
            requireView().findViewById<LinearLayout>(R.id.ll_children).visibility = View.GONE
        }
    }

    fun setCountryGrewUpText(countryGrewUp: String?) {
        requireView().findViewById<TextView>(R.id.etCountryGrewIN).text = countryGrewUp
    }

    fun setIncomeChecked(checked: Boolean) {
        requireView().findViewById<CheckBox>(R.id.cbIncome).isChecked = checked
    }

    fun setDietText(diet: String?) {
        requireView().findViewById<TextView>(R.id.etDiet).text = diet
    }

    fun setManglikVisible(visible: Boolean) {
        if (visible) {
            requireView().findViewById<LinearLayout>(R.id.ll_manglik_chevvai_dosham).visibility = View.VISIBLE
            requireView().findViewById<CheckBox>(R.id.cbIncludeManglikProfile).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvCbIncludeManglikProfile).visibility = View.VISIBLE
        } else if (!visible) {
            requireView().findViewById<LinearLayout>(R.id.ll_manglik_chevvai_dosham).visibility = View.GONE
            requireView().findViewById<CheckBox>(R.id.cbIncludeManglikProfile).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvCbIncludeManglikProfile).visibility = View.GONE
        }
    }

    fun setDrinkText(drink: String?) {
        requireView().findViewById<TextView>(R.id.etDrink).text = drink
    }

    fun setEducationAreaText(educationArea: String?) {
        requireView().findViewById<TextView>(R.id.etEducationArea).text = educationArea
    }

    fun setEducationText(education: String?) {
        requireView().findViewById<TextView>(R.id.etEducation).text = education
    }

    fun setIncludeFilteredChecked(checked: Boolean) {
        requireView().findViewById<SwitchCompat>(R.id.scIncludeFilteredMeOutProfile).isChecked = checked
    }

    fun setMinHeightLabel(minHeightText: String?) {
        requireView().findViewById<TextView>(R.id.tvMinHeight).text = resources.getString(R.string.pp_label_min_height, minHeightText)
    }

    fun setMaxHeightLabel(maxHeightText: String?) {
        requireView().findViewById<TextView>(R.id.tvMaxHeight).text = resources.getString(R.string.pp_label_max_height, maxHeightText)
    }

    fun setStateVisible(visible: Boolean) {
        if (visible) {
            requireView().findViewById<LinearLayout>(R.id.ll_state).visibility = View.VISIBLE
        } else if (!visible) {
            requireView().findViewById<LinearLayout>(R.id.ll_state).visibility = View.GONE
        }
    }

    fun setWorkingAsVisible(visible: Boolean) {
        if (visible) {
            requireView().findViewById<LinearLayout>(R.id.ll_working_as).visibility = View.VISIBLE
        } else if (!visible) {
            requireView().findViewById<LinearLayout>(R.id.ll_working_as).visibility = View.GONE
        }
    }

    /**
     * Creates the fragment through the no-argument constructor and gives it an empty arguments
     * bundle, so arguments is non-null.
     */
    companion object {
        fun createInstance(): SearchByCriteriaFragment {
            val searchByCriteriaFragment = SearchByCriteriaFragment()
            val bundle = Bundle()
            searchByCriteriaFragment.arguments = bundle
            return searchByCriteriaFragment
        }
    }
}
