package com.zalvara.android.ui.search.refine

import android.os.Bundle
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.patelshaadi.android.R
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.ui.advanced_search.dataLayer.entities.search.AdvanceSearch

/**
 * Narrows the list of the "profile_type" extra by age and by leaving out the profiles the member viewed; the
 * criteria are kept under "refine_" and the list's type, and the list is told by result [RESULT_REFINED].
 */
class RefineActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_refine)
        val key = "refine_" + intent.getStringExtra("profile_type")
        val prefs = PreferenceUtil.getInstance(this)
        val saved = prefs.getPreference(key)?.let { Gson().fromJson(it, AdvanceSearch::class.java) }
        val ageFrom = findViewById<EditText>(R.id.refine_age_from)
        val ageTo = findViewById<EditText>(R.id.refine_age_to)
        val hideViewed = findViewById<CheckBox>(R.id.refine_hide_viewed)
        saved?.ageFrom?.let { ageFrom.setText(it.toString()) }
        saved?.ageTo?.let { ageTo.setText(it.toString()) }
        hideViewed.isChecked = saved?.viewed == "N"
        findViewById<android.view.View>(R.id.refine_apply).setOnClickListener {
            val search = AdvanceSearch().apply {
                this.ageFrom = ageFrom.text.toString().toIntOrNull()
                this.ageTo = ageTo.text.toString().toIntOrNull()
                viewed = if (hideViewed.isChecked) "N" else null
            }
            prefs.setPreference(key, Gson().toJson(search))
            setResult(RESULT_REFINED)
            finish()
        }
    }

    companion object {
        const val RESULT_REFINED = 123
    }
}
