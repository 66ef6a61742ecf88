package rog

import com.zalvara.android.data.network.models.ROGOverviewModel
import com.zalvara.android.data.retrofitwrapper.Resource
import java.io.IOException
import javax.inject.Provider
import loginflow.LoginApi

/** The review overview after registration, for the member whose session the headers carry; run off the main thread. */
class RogRepository(private val loginApi: LoginApi, private val headers: Provider<Map<String, String>>) {

    fun fetchRogView(options: Map<String, String>): Resource<ROGOverviewModel> = try {
        val response = loginApi.getRogOverview("api/rog/overview", options, headers.get()["X-Access-Token"].orEmpty()).execute()
        if (response.isSuccessful) Resource.success(response.body()) else Resource.unsuccessful(response.message())
    } catch (e: IOException) {
        Resource.error(e.message)
    }
}
