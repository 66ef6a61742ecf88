package assets

import android.content.Context
import com.zalvara.android.MyApplication

/** The text of the app's asset file [fileName]. */
fun loadJSONFromAsset(context: Context = MyApplication.getAppContext(), fileName: String): String =
    context.assets.open(fileName).bufferedReader().use { it.readText() }
