/*
 * Checks, under Robolectric with the backend rule in place, that reloading locations prunes the
 * selected states and districts that fall outside the selected countries.
 */
package advancedsearch.viewmodel

import androidx.lifecycle.ViewModelProvider
import app.di3.DaggerAppComponent
import app.di3.InjectorHolder
import com.zalvara.android.StandInBackendRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdvancedSearchViewModelTest {

    /**
     * JUnit applies the rule around each test.
     */
    @get:Rule
    val backendRule = StandInBackendRule()

    /** The view model as the form gets it, from the component's view-model factory. */
    private fun viewModel(): AdvancedSearchViewModel =
        (DaggerAppComponent::class.java.getDeclaredMethod("viewModelFactory").apply { isAccessible = true }
            .invoke(InjectorHolder.injector) as ViewModelProvider.Factory).create(AdvancedSearchViewModel::class.java)

    @Test
    fun changedCountriesDropTheStatesAndCitiesOutsideThem() {
        val viewModel = viewModel()
        // The criteria are set directly, bypassing the form, so the pruning can come only from
        // reloadLocations.
        viewModel.selectedCriteria.apply { country = listOf("India"); state = listOf("Maharashtra", "Goa"); district = listOf("Mumbai", "Delhi") }
        viewModel.reloadLocations()
        assertEquals(listOf("Maharashtra"), viewModel.selectedCriteria.state)
        assertEquals(listOf("Mumbai"), viewModel.selectedCriteria.district)
    }
}
