package app.countrycode

import androidx.recyclerview.widget.AsyncDifferConfig
import app.matches.list.LoginViewUtils
import app.matches.list.ThreadNameFactory
import java.util.concurrent.Executors
import countryselection.Selection

object CountryCodeListDifferFactory {

    // Diffing runs off the main thread on one two-thread pool, shared by every list, with
    // LoginViewUtils as its ThreadFactory.
    private val threadPool = Executors.newFixedThreadPool(2, LoginViewUtils(ThreadNameFactory()))

    fun createListDiffer(): AsyncDifferConfig<Selection> {
        return AsyncDifferConfig.Builder(CountryCodeDiffCallback).setBackgroundThreadExecutor(threadPool).build()
    }
}
