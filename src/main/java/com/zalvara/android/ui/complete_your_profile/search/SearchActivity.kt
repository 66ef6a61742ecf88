/*
 * Hosts a search screen inside a drawer that opens from the end edge and returns the picked entry
 * to the calling activity. onCreate copies the incoming extras into extrasBundle and hands them to
 * the view model. The view model then drives two observers: the state observer sets up the input
 * field once and toggles the empty-state view, and the results observer swaps between loading,
 * list and error views. Typed text flows from textWatcher into setQuery. A selection is written
 * into the same bundle as the result and closes the drawer, and closing the drawer by any route
 * finishes the activity.
 */
package com.zalvara.android.ui.complete_your_profile.search

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import bindings.ActivitySearchBinding
import app.di3.InjectorHolder

import com.justadeveloper96.helpers.arch.Status
import com.patelshaadi.android.R
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.ui.complete_your_profile.search.models.Search
import com.zalvara.android.utils.snow_plow.SnowPlowCall

import javax.inject.Inject

import search.SearchResultsAdapter
import search.SearchViewModel
import search.SearchViewModelContract

class SearchActivity : AppCompatActivity(), SearchResultsAdapter.SearchSelectionListener,
  SearchResultsAdapter.PreselectionListener {

  private val logTag = SearchActivity::class.java.simpleName

  val searchAdapter by lazy {
    SearchResultsAdapter()
  }

  val layoutManager by lazy {
    LinearLayoutManager(this)
  }

  val extrasBundle by lazy {
    Bundle()
  }

  /**
   * Maps the "type" extra to the tracking key; getValue throws for any key not listed here,
   * including the empty default used when the extra is absent.
   */
  private val fieldKeyMap by lazy {
    hashMapOf(
      Pair("industry_occupation", "employment_working_as_search"),
      Pair("working_with", "employment_working_with_search"),
      Pair("colleges", "college_name_search"),
      Pair("employers", "employer_name_search")
    )
  }

  var currentState: SearchViewModel.SearchState? = null
  lateinit var searchViewModel: SearchViewModelContract
  lateinit var binding: ActivitySearchBinding
  /**
   * Pushes every text change to the view model; it is detached when the state disables input, so
   * later setText calls no longer reach setQuery.
   */
  val textWatcher = object : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
      updateQuery(s.toString())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

  }

  private fun translateFieldKey(key: String): String {

    return fieldKeyMap.getValue(key)
  }

  private fun updateQuery(s: String) {
    searchViewModel.setQuery(s)
  }


  private fun setupViews() {
    val key = intent?.extras?.getString("type") ?: ""
    val get = translateFieldKey(key)
    val appPreferenceHelper = AppPreferenceHelper.getInstance(applicationContext)
    SnowPlowCall.snowPlowTrackProfileCompletion(
      get,
      appPreferenceHelper,
      "matches"
    )
    binding.z.root.visibility = View.GONE
    binding.x.root.visibility = View.GONE
    searchAdapter.setSelectionListener(this)
    binding.B.layoutManager = layoutManager
    binding.B.adapter = searchAdapter
  }


  private fun setupListeners() {

    binding.w.addDrawerListener(object :
      DrawerLayout.DrawerListener {
      override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

      }

      override fun onDrawerStateChanged(newState: Int) {

      }

      override fun onDrawerOpened(drawerView: View) {

      }

      // Every close path ends here: a selection, the close button, or a swipe. Only
      // onSearchSelected sets a result, so the other paths leave the activity's default canceled
      // result.
      override fun onDrawerClosed(drawerView: View) {
        finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
      }

    })


    binding.y.x.setOnClickListener {
      binding.w.closeDrawer(Gravity.END)
    }
    binding.y.w.addTextChangedListener(textWatcher)
    // Tapping the empty-state text submits the current query itself as the selection, with no id.
    binding.z.w.setOnClickListener {
      onSearchSelected(Search(searchAdapter.query))
    }
    //observe state
    searchViewModel.searchState?.observe(this) {
      if (it != null) {
        // Input is configured only from the first non-null state; later states update just the
        // empty-state view and the adapter query.
        if (currentState == null) {
          currentState = it
          binding.y.w.isClickable = it.isInputEnabled
          binding.y.w.isFocusable = it.isInputEnabled
          binding.y.w.hint = it.hint
          if (!it.isInputEnabled) {
            binding.y.w.setTypeface(binding.y.w.typeface, Typeface.BOLD)
            // The watcher is removed before setText below, so a read-only field's preset text is
            // not sent back as a query.
            binding.y.w.removeTextChangedListener(textWatcher)
            searchAdapter.setSearchQuery(it.query)
          }
          binding.y.w.setText(it.text)
        }

        if (it.isEmptyStateVisible && !TextUtils.isEmpty(it.emptyStateMessage)) {
          binding.z.root.visibility = View.VISIBLE
          binding.z.w.text = it.emptyStateMessage
        } else {
          binding.z.root.visibility = View.GONE
        }
        searchAdapter.setSearchQuery(it.query)
      }
    }
    searchViewModel.searchResults?.observe(this) { res ->
      if (res != null) {
        when (res.status) {
          Status.SUCCESS -> {
            showResults(res.data)
          }
          Status.LOADING -> {
            setLoading(true)
          }
          Status.ERROR -> {
            // Error text is shown only when the empty-state view is hidden; onError checks that
            // view first.
            onError(res.message!!)
          }
          else -> {}
        }
      }
    }

    searchAdapter.setPreselectionListener(this)
  }

  override fun onSearchSelected(search: Search) {
    // extrasBundle already holds the launch extras, so the result carries them together with the
    // selection.
    extrasBundle.putString("selection_text", search.data)
    extrasBundle.putString("selected_id", search.id)
    val intent = Intent()
    intent.putExtras(extrasBundle)
    setResult(Activity.RESULT_OK, intent)
    binding.w.closeDrawer(Gravity.END)
  }


  fun showResults(result: List<Search>?) {
    setLoading(false)
    hideEmptyState()
    searchAdapter.submitList(result)
  }

  /**
   * Results are cleared even when b is false, so showResults submits its list after this wipe.
   */
  fun setLoading(b: Boolean) {
    hideEmptyState()
    clearResults()
    binding.A.visibility = if (b) View.VISIBLE else View.GONE

  }

  fun onError(message: String) {
    setLoading(false)
    clearResults()
    if (binding.z.root.visibility == View.VISIBLE) {
      binding.x.root.visibility = View.GONE
      return
    }
    binding.x.root.visibility = View.VISIBLE
    binding.x.w.text = message
  }

  /**
   * Hides binding.x, the view onError fills with the message, not the empty-state view binding.z.
   */
  fun hideEmptyState() {
    binding.x.root.visibility = View.GONE
  }

  fun clearResults() {
    searchAdapter.submitList(null)
  }

  override fun onPreselection(position: Int) {
    ("Preselection at ${position}")
    // Only rows past index 5 trigger a scroll, for example position 8 scrolls to 6 and position 5
    // scrolls nowhere.
    if (position > 5) {
      layoutManager.scrollToPosition(position - 2)
    }
  }

  @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = DataBindingUtil.setContentView<ActivitySearchBinding>(this, R.layout.activity_search)
    // Injection must come before the next line, which reads the lateinit viewModelFactory.
    InjectorHolder.injector.inject(this)
    searchViewModel = ViewModelProvider(this, viewModelFactory)[SearchViewModel::class.java]
    extrasBundle.putAll(intent.extras)
    searchViewModel.setParameters(extrasBundle)
    setupViews()
    setupListeners()
    // The drawer opens half a second after layout, posted on the results list.
    binding.B.postDelayed({
      binding.w.openDrawer(Gravity.END)
    }, 500)
  }

  companion object {

  }
}
