/*
 * Checks that the app's data binding mapper hands out the right binding class for a layout. It
 * also checks that it refuses a root whose tag names another layout and returns null for a layout
 * that has no binding. The inflater wraps the Application in the app theme, so layouts that use
 * theme attributes can inflate.
 */
package com.zalvara.android.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.EventActionsTopBarBindingImpl
import com.patelshaadi.android.R
import com.zalvara.android.DataBinderMapperImpl
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataBindingMapperTest {

    private val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

    @Test
    fun dataBindingUtilBuildsTheBindingEachMapperNames() {
        // The inflated splash binding exposes its views as fields, which proves the generated
        // class was bound to this layout.
        val splash = DataBindingUtil.inflate<app.binding.ActivityNewSplashBinding>(inflater, R.layout.activity_new_splash, null, false)
        assertNotNull(splash.viewPager)
        assertNotNull(splash.btnMorphLogin)
        val live = DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(inflater, R.layout.event_actions_top_bar, null, false)
        // The binding is built from a mapper in another module, so this checks that
        // `DataBindingUtil` reaches that mapper too.
        assertTrue(live is EventActionsTopBarBindingImpl)
    }

    @Test
    fun wrongTagIsRefusedAndUnknownLayoutHasNoBinding() {
        val mapper = DataBinderMapperImpl()
        // The tag is set to name a different layout, so the mapper finds no match for
        // `activity_new_splash`.
        val root = inflater.inflate(R.layout.activity_new_splash, null, false).apply { tag = "layout/other_0" }
        val error = runCatching { mapper.getDataBinder(null, root, R.layout.activity_new_splash) }.exceptionOrNull()
        assertTrue(error is IllegalArgumentException)
        // A plain `View` and a layout without a binding give null and not an exception.
        assertNull(mapper.getDataBinder(null, View(RuntimeEnvironment.getApplication()), R.layout.splash_screen1))
    }
}
