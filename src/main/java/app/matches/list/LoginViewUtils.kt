package app.matches.list

import java.util.concurrent.ThreadFactory

/** Starts a list differ's background threads, named by [names]. */
class LoginViewUtils(private val names: ThreadNameFactory) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread = Thread(runnable, names.next())
}
