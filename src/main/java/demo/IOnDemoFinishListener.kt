package demo

/** The screen hosting a demo, told when the demo has run to its end. */
interface IOnDemoFinishListener {
    fun onDemoFinish()
}
