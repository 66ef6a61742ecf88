package menu

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import eventbinding.EventStateBinder

/** Broadcasts the menu screen hears from the rest of the app. */
abstract class GlobalBroadcast

/** The menu's items changed where they are kept: the list reads them again. */
object MenuRefreshEvent : GlobalBroadcast()

class MenuState

class MenuViewModel : ViewModel(), EventStateBinder.Source<MenuState, GlobalBroadcast> {
    override val states = MutableLiveData<MenuState>()
    override val events = MutableLiveData<GlobalBroadcast>()
}
