package app.di3

/** Holds the application's component, created by MyApplication when the process starts. */
object InjectorHolder {
    @JvmStatic
    lateinit var injector: DaggerAppComponent
}
