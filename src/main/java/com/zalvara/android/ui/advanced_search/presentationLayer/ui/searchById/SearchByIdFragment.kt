/*
 * Looks up one profile by the ID typed on this screen, then either opens it or shows a toast. A
 * button tap hands the trimmed text to a SearchResponseHandler that was built with this fragment
 * as its SearchByProfileIdUseCase. The overrides onSearchProfile and onSearchWithLastId run the
 * Retrofit request on the IO dispatcher and pass the parsed Answer's fields back to the handler.
 * The other overrides are the callbacks that interface declares. searchedId and refusedId are the
 * state these callbacks share: the ID being looked up, and the ID whose refusal is showing.
 */
package com.zalvara.android.ui.advanced_search.presentationLayer.ui.searchById

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.di3.InjectorHolder
import app.profile.detail.ProfileDetailIntentFactory
import app.search.SearchByProfileIdUseCase
import app.search.SearchResponseHandler
import com.google.gson.Gson
import com.patelshaadi.android.R
import com.zalvara.android.data.network.soa_api.base.BaseAPI
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.utils.ZalvaraUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path

/** The search tab's search by profile ID: the profile opens when the member may see it, else the answer says why not. */
class SearchByIdFragment : Fragment(), SearchByProfileIdUseCase {

    /**
     * Gson fills these fields by name, so error_type must match the JSON key exactly; any field
     * missing from the JSON stays null.
     */
    private class Answer(val status: String?, val visible: String?, val reason: String?, val error_type: String?)

    private interface Service {
        /**
         * encoded = true puts the member login into the path as it is, without Retrofit's
         * escaping, while pid is escaped as usual.
         */
        @GET("/api/profiles/{memberlogin}/search/{pid}")
        fun search(
            @HeaderMap headers: Map<String, String>,
            @Path(value = "memberlogin", encoded = true) memberlogin: String,
            @Path("pid") pid: String
        ): Call<Answer>
    }

    private val handler = SearchResponseHandler(this)
    /**
     * Set just before each request and read by onProfileVisible to pick the profile to open; it is
     * empty until the first search.
     */
    private var searchedId = ""
    /** The ID whose refusal is showing; searching it again is a duplicate. */
    private var refusedId: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_search_by_id, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The text is trimmed, so " 42 " is searched as "42".
        view.findViewById<Button>(R.id.btSearchById).setOnClickListener {
            handler.dispatchSearch(view.findViewById<EditText>(R.id.etProfileId).text.toString().trim())
        }
    }

    override fun onSearchProfile(enteredId: String?, lastId: String?) {
        // A search runs only when the handler does not report the entered ID as a repeat of
        // refusedId.
        if (!handler.checkDuplicate(refusedId, enteredId)) onSearchWithLastId(enteredId)
    }

    override fun onSearchWithLastId(lastId: String?) {
        // When storeProfileId returns true, no request is made; otherwise lastId must be non-null,
        // because the !! below throws on null.
        if (handler.storeProfileId(lastId)) return
        searchedId = lastId!!
        // The application context is taken here on the main thread, so the IO block never calls
        // requireContext, which throws once the fragment is detached.
        val context = requireContext().applicationContext
        // The coroutine is tied to the view's lifecycle, so it is cancelled with the view and no
        // toast or handler call runs after that.
        viewLifecycleOwner.lifecycleScope.launch {
            val answer = withContext(Dispatchers.IO) {
                // Any exception here, whether from the network, a missing error body or bad JSON,
                // gives a null answer and the failure toast.
                runCatching {
                    val response = InjectorHolder.injector.getRetrofit().create(Service::class.java).search(
                        BaseAPI.getHeader(PreferenceUtil.getInstance(context)), AppPreferenceHelper.getInstance(context).getMemberId(), searchedId
                    ).execute()
                    // A 2xx body is used as it is; otherwise the error body is parsed into the
                    // same Answer, so a refusal sent as an HTTP error still carries its fields. A
                    // 2xx with no body has no error body either, so the !! throws and the search
                    // counts as failed.
                    response.body() ?: Gson().fromJson(response.errorBody()!!.charStream(), Answer::class.java)
                }.getOrNull()
            }
            if (answer == null) return@launch show(R.string.search_by_id_failed)
            // This is set before handleResponse so that onProfileVisible, which clears it, has the
            // last word; a failed request above leaves it unchanged.
            refusedId = searchedId
            handler.handleResponse(answer.status, answer.visible, answer.reason, answer.error_type)
        }
    }

    override fun onProfileVisible() {
        // The opened profile is not kept as a refusal, so refusedId no longer names it.
        refusedId = null
        // The detail screen gets a list holding only searchedId, marked static and of the
        // search-by-ID profile type.
        startActivity(ProfileDetailIntentFactory(requireContext()).createProfileDetailIntent()
            .putExtra("profile_type", ProfileTypeConstants.search_by_id.toString())
            .putExtra("static", true)
            .putExtra("profile_id", searchedId)
            .putStringArrayListExtra("profiles", arrayListOf(searchedId)))
    }

    /**
     * Each of these outcomes only shows a long toast; none of them changes searchedId or
     * refusedId.
     */
    override fun onProfileHiddenBySystem() = show(R.string.search_by_id_hidden_by_system)

    override fun onProfileHiddenByMember() = show(R.string.cta_header_member_hidden)

    override fun onProfileInactive() = show(R.string.search_by_id_inactive)

    override fun onProfileDeactivatedByMember() = show(R.string.search_by_id_deactivated)

    override fun onEmptyProfileId() = show(R.string.search_by_id_empty)

    override fun onInvalidRequest() = show(R.string.search_by_id_invalid)

    override fun onDuplicateSearch() = show(R.string.search_by_id_duplicate)

    override fun onLogout() = ZalvaraUtils.logout(requireContext())

    /**
     * requireContext throws when the fragment is detached, so this must run while it is attached.
     */
    private fun show(message: Int) = Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
}
