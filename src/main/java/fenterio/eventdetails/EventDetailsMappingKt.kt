/*
 * Turns detail-page response data into listing adapter states: FAQs become a split FAQ state, a
 * helpline number becomes a footer state, and glimpse videos become a past-events state. Each add
 * extension appends one state to the receiver and returns that same list, so calls can be chained
 * in the order the items should appear.
 */
package fenterio.eventdetails

import com.zalvara.android.data.network.zend_api.payment_new.models.FaqDataModel
import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_details.network.model.FenteRioDetailPageContentResponse
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_details_page_native.adapter.EventDetailsListingAdapterStates

// The first four FAQs are shown directly, the rest go into the second list
fun buildFaqDetails(faqs: List<FenteRioDetailPageContentResponse.Faq>) : EventDetailsListingAdapterStates.FenteRioFAQDetails{
   // With 6 FAQs the first list gets indices 0 to 3 and the second gets 4 and 5; with 4 or fewer
   // everything lands in the first list.
   return if(faqs.size > 4){
        EventDetailsListingAdapterStates.FenteRioFAQDetails(
            faqs.take(4).map{ FaqDataModel(it.title, it.description)},
            faqs.subList(4, faqs.size).map{ FaqDataModel(it.title, it.description)}
        )
    } else{
        // An empty input gives two empty lists.
        EventDetailsListingAdapterStates.FenteRioFAQDetails(faqs.map{FaqDataModel(it.title, it.description)}, listOf())
    }
}

fun MutableList<EventDetailsListingAdapterStates>.addFaqDetails(faqs: List<FenteRioDetailPageContentResponse.Faq>) : MutableList<EventDetailsListingAdapterStates> {
    this.add(buildFaqDetails(faqs))
    return this
}

fun buildFooterDetails(fenteRioHelplineNumber: String) = EventDetailsListingAdapterStates.FenteRioFooterDetails(fenteRioHelplineNumber)

fun MutableList<EventDetailsListingAdapterStates>.addFooterDetails(fenteRioHelplineNumber: String) : MutableList<EventDetailsListingAdapterStates> {
    this.add(buildFooterDetails(fenteRioHelplineNumber))
    return this
}

fun MutableList<EventDetailsListingAdapterStates>.addPastEventsDetails(videos: List<FenteRioDetailPageContentResponse.Glimpse>) : MutableList<EventDetailsListingAdapterStates> {
    this.add(EventDetailsListingAdapterStates.FenteRioPastEventsDetails(videos))
    return this
}
