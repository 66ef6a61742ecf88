/*
 * Builds the list adapter delegate that shows each ProfileId item as a similar-profile card. When
 * a view holder is created, it fetches the tracker from the injector and gives the card its
 * action, relationship and journey listeners. Each bind then loads the bound profile and installs
 * the same handler twice, once as the card's own open-profile callback and once for a tap on the
 * whole card. That handler opens the profile and then logs the open-profile tracking event.
 */
package app.matches.similar

import app.di3.InjectorHolder
import app.matches.list.ProfileClickListener
import app.profile.viewmodel.ActionStateListener
import app.profile.viewmodel.ProfileEffect
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import com.patelshaadi.android.R
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.feature.similar_profile.SimilarProfilesTracking
import com.zalvara.android.feature.similar_profile.presentation.card.ZalveTiaSingleCard
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import items.DisplayableItem
import journey.EventJourney

fun createZalveTiaDelegate(
    actionListener: ActionStateListener<ProfileEffect>,
    relationshipListener: ActionStateListener<Resource<ActionResponse>>,
    eventJourney: EventJourney,
    profileClickListener: ProfileClickListener,
    profileTypeConstants: ProfileTypeConstants
): AdapterDelegate<List<DisplayableItem>> {
    return adapterDelegate<ProfileId, DisplayableItem>(
        R.layout.list_item_delegate_similar_profile_card
    ) {
        // Fetched once per view holder and reused by every later bind of that holder.
        val similarProfilesTracking =
            InjectorHolder.injector.similarProfilesTracking

        // The layout's root must be a ZalveTiaSingleCard, or this cast throws when the view
        // holder is created.
        val zalveTiaCard: ZalveTiaSingleCard = itemView as ZalveTiaSingleCard
        // These listeners are the same for every item, so they are set once at creation rather
        // than on each bind.
        zalveTiaCard.profileCardActionListener = actionListener
        zalveTiaCard.eventJourney = eventJourney
        zalveTiaCard.relationshipActionListener = relationshipListener

        onBind {
            zalveTiaCard.setProfile(item.id)
            // Replaced on each bind, but the lambda reads item and adapterPosition only when it
            // runs, so it uses the holder's current item and position at that moment.
            zalveTiaCard.onOpenProfile = {
                profileClickListener.openProfile(
                    zalveTiaCard,
                    item.id,
                    adapterPosition,
                    profileTypeConstants,
                    eventJourney
                )
                similarProfilesTracking.trackEvent(
                    SimilarProfilesTracking.Events.similar_profile_open_profile_details.name,
                    context = profileTypeConstants,
                    profileId = item.id
                )
            }
            zalveTiaCard.setOnClickListener {
                profileClickListener.openProfile(
                    zalveTiaCard,
                    item.id,
                    adapterPosition,
                    profileTypeConstants,
                    eventJourney
                )
                similarProfilesTracking.trackEvent(
                    SimilarProfilesTracking.Events.similar_profile_open_profile_details.name,
                    context = profileTypeConstants,
                    profileId = item.id
                )
            }
        }

    }
}
