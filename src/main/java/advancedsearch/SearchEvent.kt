/*
 * One-off form updates sent through a FormLiveData, which keeps the latest event per subclass and
 * replays them to a new observer; loadSearchCriteria builds the visible and checked ones from the
 * criteria.
 */
package advancedsearch

/** One-off changes the search form makes when the criteria change. */
sealed class SearchEvent {
    class Loading(val loading: Boolean) : SearchEvent()
    class Error(val message: String?) : SearchEvent()
    class CrashLog(val error: String) : SearchEvent()
    class ChildrenVisible(val visible: Boolean) : SearchEvent()
    class CommunityVisible(val visible: Boolean) : SearchEvent()
    class ManglikVisible(val visible: Boolean) : SearchEvent()
    class StateVisible(val visible: Boolean) : SearchEvent()
    class CityVisible(val visible: Boolean) : SearchEvent()
    class WorkingAsVisible(val visible: Boolean) : SearchEvent()
    class EggetarianVisible(val visible: Boolean) : SearchEvent()
    class ManglikChecked(val checked: Boolean) : SearchEvent()
    class IncomeChecked(val checked: Boolean) : SearchEvent()
    class IgnoreSearchType(val value: Boolean) : SearchEvent()
    /**
     * Set true when no income range has either bound, which includes having no range at all.
     */
    class IncomeRangeSelected(val value: Boolean) : SearchEvent()
}
