package app.countrycode

import androidx.recyclerview.widget.AsyncDifferConfig
import app.matches.list.LoginViewUtils
import app.matches.list.ThreadNameFactory
import java.util.concurrent.Executors
import countryselection.Selection

object CountryCodeListDifferFactory {

    fun createListDiffer(): AsyncDifferConfig<Selection> {
        // Each call creates a new two-thread pool for diffing off the main thread, with
        // LoginViewUtils as its ThreadFactory.
        val threadPool = Executors.newFixedThreadPool(2, LoginViewUtils(ThreadNameFactory()))
        return AsyncDifferConfig.Builder(CountryCodeDiffCallback).setBackgroundThreadExecutor(threadPool).build()
    }
}
