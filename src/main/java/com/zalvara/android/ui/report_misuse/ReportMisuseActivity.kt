package com.zalvara.android.ui.report_misuse

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import com.patelshaadi.android.R

/** The misuse report: the member picks what is wrong and may say more; the screen that opened it sends the report. */
class ReportMisuseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report_misuse)
        val categories = findViewById<RadioGroup>(R.id.report_categories)
        findViewById<Button>(R.id.report_submit).setOnClickListener {
            val category = findViewById<RadioButton>(categories.checkedRadioButtonId) ?: return@setOnClickListener
            setResult(111, Intent().putExtras(intent).putExtra("category", category.text.toString())
                .putExtra("message", findViewById<EditText>(R.id.report_message).text.toString().trim()))
            finish()
        }
    }
}
