package app.di3

import app.di2.ScreenInjector
import com.zalvara.android.ui.profile.detail.ProfileDetailFragment2
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppComponentTest {

    @Test
    fun theAppsInjectorIsTheContractAndFillsAProfilePage() {
        val injector: Any = InjectorHolder.injector
        assertTrue(injector is AppComponent)
        val fragment = ProfileDetailFragment2()
        (injector as ScreenInjector).inject(fragment)
        assertSame(InjectorHolder.injector.zalveTiaDictionary, fragment.localZalveTiaDictionary)
        assertNotNull(fragment.viewModelFactory)
        assertNotNull(fragment.contextualPhotoLauncher)
        assertNotNull(fragment.eventJourneyFactory)
    }
}
