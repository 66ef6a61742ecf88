/*
 * Checks that the app's injector also implements ScreenInjector and, cast to AppComponent, fills
 * the injected fields of a bottom sheet fragment that has no host.
 */
package app.di3

import app.di2.ScreenInjector
import com.zalvara.android.ui.matches.revamp.nearme.LocationPermissionDeniedBottomSheetDialogFragment
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppComponentTest {

    @Test
    fun theAppsInjectorIsTheContractAndFillsAScreen() {
        // Typed as Any so the is check below is made at run time, not settled by the declared
        // type.
        val injector: Any = InjectorHolder.injector
        assertTrue(injector is ScreenInjector)
        val sheet = LocationPermissionDeniedBottomSheetDialogFragment()
        (injector as AppComponent).inject(sheet)
        assertNotNull(sheet.locationTracking)
        assertNotNull(sheet.iPreferenceHelper)
    }
}
