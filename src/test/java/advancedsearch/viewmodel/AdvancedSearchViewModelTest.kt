package advancedsearch.viewmodel

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.ListView
import androidx.lifecycle.ViewModelProvider
import advancedsearch.SearchResult
import advancedsearch.SearchResultError
import advancedsearch.SearchResultSuccess
import app.di3.DaggerAppComponent
import app.di3.InjectorHolder
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.ui.advanced_search.dataLayer.entities.search.AdvanceSearch
import com.zalvara.android.ui.advanced_search.presentationLayer.ui.SecondScreen.PPMultiselectActivity
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdvancedSearchViewModelTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    /** The view model as the form gets it, from the component's view-model factory. */
    private fun viewModel(): AdvancedSearchViewModel =
        (DaggerAppComponent::class.java.getDeclaredMethod("viewModelFactory").apply { isAccessible = true }
            .invoke(InjectorHolder.injector) as ViewModelProvider.Factory).create(AdvancedSearchViewModel::class.java)

    private fun search(viewModel: AdvancedSearchViewModel, search: AdvanceSearch): SearchResult {
        var result: SearchResult? = null
        viewModel.searchResults.observeForever { result = it }
        viewModel.searchProfiles(search)
        awaitMain { result is SearchResultSuccess || result is SearchResultError }
        return result!!
    }

    private fun found() = runBlocking(Dispatchers.IO) {
        InjectorHolder.injector.getProfileDetailRepo().getProfileTypes(ProfileTypeConstants.search_by_criteria)
    }.toSet()

    @Test
    fun thePickerOffersARowsValuesAndReturnsTheTickedOnes() {
        val request = Intent(RuntimeEnvironment.getApplication(), PPMultiselectActivity::class.java)
            .putExtra("optionClicked", 8).putExtra("selectedList", arrayListOf("Pune")).putExtra("parentList", arrayListOf("Maharashtra"))
        val picker = Robolectric.buildActivity(PPMultiselectActivity::class.java, request).setup().get()
        val list = picker.findViewById<ListView>(R.id.lvOptions)
        assertEquals(listOf("Mumbai", "Pune"), (0 until list.adapter.count).map { list.adapter.getItem(it) })
        assertEquals(listOf(false, true), (0 until list.adapter.count).map { list.isItemChecked(it) })
        list.setItemChecked(0, true)
        picker.findViewById<Button>(R.id.btDone).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals(8, shadowOf(picker).resultIntent.getIntExtra("optionClicked", 0))
        assertEquals(listOf("Mumbai", "Pune"), shadowOf(picker).resultIntent.getStringArrayListExtra("checklist"))
    }

    @Test
    fun aSearchLoadsTheMatchingMembersAndChangedCountriesDropTheirPlaces() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).setMemberInfo(MemberPreferenceEntry("ZLV1001", "female"))
        val viewModel = viewModel()
        shadowOf(Looper.getMainLooper()).idle()
        val result = search(viewModel, AdvanceSearch().apply { ageFrom = 28; ageTo = 31; district = listOf("Mumbai") })
        assertEquals(true, (result as SearchResultSuccess).data["IsSearch"])
        assertEquals(setOf("ZLV1003", "ZLV1006"), found())

        viewModel.selectedCriteria.apply { country = listOf("India"); state = listOf("Maharashtra", "Goa"); district = listOf("Mumbai", "Delhi") }
        viewModel.reloadLocations()
        assertEquals(listOf("Maharashtra"), viewModel.selectedCriteria.state)
        assertEquals(listOf("Mumbai"), viewModel.selectedCriteria.district)

        backendRule.backend.sessions.clear()
        assertTrue(search(viewModel, AdvanceSearch()) is SearchResultError)
    }
}
