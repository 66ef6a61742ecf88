/*
 * Declares an empty TimerCallback interface and a class implementing it.
 */
package app.carousel.state

interface TimerCallback

class TimerCallbackProvider : TimerCallback
