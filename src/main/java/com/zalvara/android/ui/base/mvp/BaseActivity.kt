package com.zalvara.android.ui.base.mvp

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity

/** Base of the screens that show their own messages. */
abstract class BaseActivity : AppCompatActivity() {
    fun showMessage(resourceId: Int) = Toast.makeText(this, resourceId, Toast.LENGTH_SHORT).show()
}
