/*
 * Lets the user switch the "most preferred" option for more matches. On back, it returns the
 * search key to the caller if that key changed. onCreate injects dependencies and binds the
 * layout, then runs init, observeViewModel and setupClickListeners in that order, because the
 * observers and listeners use the ViewModel and progress dialog that init creates. The injected
 * mostPreferredToggle LiveData sets the switch. A user change goes to
 * MoreMatchesViewModel.setMostPreferred, and the ViewModel's loading states show or dismiss a
 * non-cancellable progress dialog.
 */
package com.zalvara.android.ui.search.more_matches

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData
import com.patelshaadi.android.R
import com.zalvara.android.ui.custom.CustomDimLightProgressDialog
import com.zalvara.android.ui.matches.revamp.BaseActivity
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.utils.ZalvaraUtils
import app.binding.ActivityMoreMatchesToggleBinding
import app.di3.InjectorHolder
import javax.inject.Inject
import morematches.LoadingError
import morematches.LoadingHidden
import morematches.LoadingShown
import morematches.LoadingState
import morematches.MoreMatchesViewModel
import profile.detail.PageRepository

class MoreMatchesToggleActivity : BaseActivity(), Observer<LoadingState> {
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var pageRepo: PageRepository

    lateinit var binding: ActivityMoreMatchesToggleBinding
    private lateinit var progressDialog: CustomDimLightProgressDialog
    @Inject lateinit var mostPreferredToggle: MutableLiveData<Boolean>
    @Inject lateinit var mostPreferredToggleTrigger: MutableLiveData<Boolean>
    private lateinit var moreMatchesViewModel: MoreMatchesViewModel
    /**
     * Holds the key passed in under "original_search_key". It stays empty when that extra is
     * absent or null, so on back any non-empty current key counts as changed.
     */
    private var originalSearchKey = ""

    private fun observeViewModel() {
        mostPreferredToggle.observe(this, Observer {
            ZalvaraUtils.showLog("MoreMatchesToggle", it.toString())
            // On a later emission, the listener from the previous emission is still attached when
            // isChecked is set here, so a changed value does call updateMostPreferred.
            binding.mostPreferredSwitch.isChecked = it
            // Attached after the initial state so restoring it doesn't trigger an update
            binding.mostPreferredSwitch.setOnCheckedChangeListener { _, isChecked ->
                updateMostPreferred()
            }
            binding.setToggleState(it)
        })

        mostPreferredToggleTrigger.observe(this, Observer {
            binding.setToggleState(it)
        })

        moreMatchesViewModel.loadingState().observe(this, this)
    }

    private fun dismissProgressDialog() {
        progressDialog.dismiss()
    }

    private fun showProgressDialog() {
        // Repeated LoadingShown states do not call show again while the dialog is already up.
        if (!progressDialog.isShowing) {
            progressDialog.show()
        }
    }

    private fun getCurrentSearchKey() : String {
        val data = pageRepo.getPagingData(ProfileTypeConstants.matches, 0)
        // When there is no paging data for the first matches page, the key is empty.
        val searchKey = data?.pageKey ?: ""
        ZalvaraUtils.showLog("MoreMatchesSearchKey", searchKey)
        return searchKey
    }

    private fun setupClickListeners() {
        binding.mostPreferredLayout.setOnClickListener {
            // The switch's listener saves the flipped state.
            binding.mostPreferredSwitch.toggle()
        }
    }

    private fun init() {
        moreMatchesViewModel = ViewModelProvider(this, viewModelFactory).get(MoreMatchesViewModel::class.java)
        if(intent.hasExtra("original_search_key")){
            originalSearchKey = intent.getStringExtra("original_search_key") ?: ""
        }
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        progressDialog = CustomDimLightProgressDialog(this)
        progressDialog.setCancelable(false)
    }

    private fun updateMostPreferred() {
        // setToggleEnabled gets the inverse of the new checked state. For example, turning the
        // switch on passes false.
        binding.setToggleEnabled(!binding.mostPreferredSwitch.isChecked)
        moreMatchesViewModel.setMostPreferred(binding.mostPreferredSwitch.isChecked)
    }

    override fun onChanged(t: LoadingState?) {
        // A LoadingError only dismisses the dialog, and nothing else is shown here. A null state,
        // which the nullable parameter allows, is ignored.
        when(t) {
            LoadingShown -> showProgressDialog()
            LoadingHidden -> dismissProgressDialog()
            is LoadingError -> dismissProgressDialog()
            null -> {}
        }
    }

    override fun onBackPressed() {
        // Report the new search key to the caller only if it changed
        if (originalSearchKey != getCurrentSearchKey()) {
            val intent = Intent()
            intent.putExtra("updated_search_key", getCurrentSearchKey())
            setResult(313, intent)
        }
        // The activity finishes directly instead of calling super.onBackPressed, and the result
        // set above is delivered.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before init, which reads the injected viewModelFactory, and before
        // observeViewModel, which observes the injected LiveData.
        InjectorHolder.injector.inject(this)
        binding = DataBindingUtil.setContentView<ActivityMoreMatchesToggleBinding>(this, R.layout.activity_more_matches_toggle)
        init()
        observeViewModel()
        setupClickListeners()
    }
}
