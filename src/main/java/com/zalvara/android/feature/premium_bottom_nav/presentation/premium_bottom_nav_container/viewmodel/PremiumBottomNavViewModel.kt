/*
 * Turns the premium tab's membership data into one PremiumBottomNavState and publishes it through
 * LiveData. load sets Loading, fetches the one-touch data for the bottom_nav source, and maps a
 * success through toState and anything else through toError. requestVipRenewal sets Loading, sends
 * one renewal event, and on a tracked success calls load again, so the tab ends on freshly fetched
 * details rather than on the renewal reply.
 */
package com.zalvara.android.feature.premium_bottom_nav.presentation.premium_bottom_nav_container.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.membership.GateState
import app.membership.MembershipGateHandler
import app.membership.MembershipRequest
import app.premium.bottomnav.PremiumBottomNavDataSource
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.feature.premium_bottom_nav.data.models.PremiumBottomNavOfferType
import com.zalvara.android.feature.premium_bottom_nav.data.network.model.PremiumBottomNavResponse
import com.zalvara.android.feature.premium_bottom_nav.data.network.model.vip.request.VIPRenewalRequestModel
import com.zalvara.android.model.relationship.MembershipTagEnum
import com.zalvara.android.model.relationship.MembershipTagEnumFinder
import kotlinx.coroutines.launch
import result.ApiFailure
import result.ApiResult
import result.ApiSuccess

class PremiumBottomNavViewModel(
    private val dataSource: PremiumBottomNavDataSource,
    private val preferenceHelper: IPreferenceHelper
) : ViewModel() {

    private val _state = MutableLiveData<PremiumBottomNavState>()
    val state: LiveData<PremiumBottomNavState> = _state

    fun load() {
        _state.value = PremiumBottomNavState.Loading
        viewModelScope.launch {
            val result = dataSource.getOneTouchData(SOURCE, null)
            // Any result that is not ApiSuccess becomes Error; its code comes only from an
            // ApiFailure and is null for any other result.
            _state.value = if (result is ApiSuccess) result.data.toState() else result.toError()
        }
    }

    /** Asks for the VIP membership's renewal, then shows the membership as it now stands. */
    fun requestVipRenewal() {
        _state.value = PremiumBottomNavState.Loading
        viewModelScope.launch {
            val result = dataSource.requestVIPRenewal(VIPRenewalRequestModel(listOf(mapOf("name" to VIP_RENEWAL_EVENT))))
            // A success that tracked no events still counts as an error: toError finds no
            // ApiFailure there, so it yields Error(null).
            if (result is ApiSuccess && result.data.tracked > 0) load() else _state.value = result.toError()
        }
    }

    private fun ApiResult<*>.toError() = PremiumBottomNavState.Error((this as? ApiFailure)?.error?.code)

    private fun PremiumBottomNavResponse.toState(): PremiumBottomNavState {
        val tag = MembershipTagEnumFinder(membershipTag)
        // The order of the checks matters: a VIP with 3 days left is Vip, and a FREE member is
        // Lapsed whatever daysLeft says. Only other tags reach the day check, where 7 days gives
        // AboutToLapse and 8 gives Premium.
        return when {
            tag == MembershipTagEnum.VIP -> PremiumBottomNavState.Vip(this)
            tag == MembershipTagEnum.FREE -> PremiumBottomNavState.Lapsed(this, offerFor(tag))
            daysLeft <= ABOUT_TO_LAPSE_DAYS -> PremiumBottomNavState.AboutToLapse(this)
            else -> PremiumBottomNavState.Premium(this)
        }
    }

    /** The offer shows only to the members the membership gate lets in, while it runs. */
    private fun PremiumBottomNavResponse.offerFor(tag: MembershipTagEnum): PremiumBottomNavOfferType.OfferValidTimer? {
        val gate = MembershipGateHandler(tag, preferenceHelper).resolve(MembershipRequest()).state
        // An offerValidTill of 0 or below gives no offer, so the Lapsed state then carries null.
        return if (gate == GateState.Allowed && offerValidTill > 0) PremiumBottomNavOfferType.OfferValidTimer(offerValidTill) else null
    }

    companion object {
        /**
         * Also read by the VIP fragment, so one change moves both thresholds.
         */
        const val ABOUT_TO_LAPSE_DAYS = 7
        const val SOURCE = "bottom_nav"
        private const val VIP_RENEWAL_EVENT = "vip_renewal_request"
    }
}
