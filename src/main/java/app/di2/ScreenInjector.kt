/*
 * Declares one inject overload for each screen, dialog, custom view, list view holder or other
 * target that needs its injectable members filled by whatever implements this interface. Kotlin
 * picks an overload at compile time from the argument's declared type, not its runtime class. A
 * target must therefore call inject with a reference typed as its own class to reach the overload
 * listed for that class. Adding a new injectable target means adding an overload here.
 */
package app.di2

import app.matches.list.PremiumLoadMoreDelegate
import app.matches.list.SecondaryTarget
import app.matches.list.WidgetDelegate
import app.matches.list.ZetaDelegate
import delegates.PartnerPreferenceProfileDelegate
import com.zalvara.android.ui.coach_mark.ZalvaraCoachMark
import com.zalvara.android.ui.daily_recommendations.dr_with_mvvm.redesign.DRRedesignPagerFragment
import com.zalvara.android.ui.family_detail.FamilyDetailActivity
import com.zalvara.android.ui.free2free.Free2FreeChooseDraftBottomSheet
import com.zalvara.android.ui.horoscope.AstroDetailFragment
import com.zalvara.android.ui.inbox.stack.StackInboxFragment
import com.zalvara.android.ui.matches.BaseFragment
import com.zalvara.android.ui.matches.more.MoreMatchesFragment
import com.zalvara.android.ui.matches.revamp.BaseActivity
import com.zalvara.android.ui.notification.NotificationsFragment
import com.zalvara.android.ui.photo.profile_album.FullScreenImageActivity
import com.zalvara.android.ui.profile.card.ProfileCardView
import com.zalvara.android.ui.profile.card.v2.ProfileCardView2
import com.zalvara.android.ui.profile.card.v2.ProfileDetailsCardView2
import com.zalvara.android.ui.profile.card.v2.ProfileDetailsDrCardView2
import com.zalvara.android.ui.profile.detail.BaseDRFragment2
import com.zalvara.android.ui.profile.detail.BaseProfileDetailFragment2
import com.zalvara.android.ui.profile.detail.ProfileDetailFragment2
import com.zalvara.android.ui.profile.pager.ProfileDetailPagerFragment2
import com.zalvara.android.ui.profile.pager.message.DRProfileDetailFragment2
import com.zalvara.android.ui.profile.photo_album.AlbumActivity
import com.zalvara.android.ui.relationship.connect.SendSmsBottomSheet
import com.zalvara.android.ui.search.refine.RefineActivity
import com.zalvara.android.ui.view_contact.ViewContactDialogFragment
import com.zalvara.android.ui.view_contact.ViewContactDialogFragment2
import profile.card.adapter.ProfileCardDelegate

/**
 * Injects dependencies into screens, dialogs, views and view holders.
 */
interface ScreenInjector {
    /**
     * A reference declared as this fragment type resolves here and not to
     * inject(BaseProfileDetailFragment2), even though both overloads exist.
     */
    fun inject(fragment: ProfileDetailFragment2)

    fun inject(fragment: ProfileDetailPagerFragment2)

    fun inject(activity: FamilyDetailActivity)

    fun inject(sheet: Free2FreeChooseDraftBottomSheet)

    fun inject(fragment: DRRedesignPagerFragment)

    fun inject(view: ProfileDetailsDrCardView2)

    fun inject(view: ProfileDetailsCardView2)

    fun inject(sheet: SendSmsBottomSheet)

    /**
     * The base fragment overloads take references declared with the base type, and a call passes
     * through them only when the caller's static type is the base class.
     */
    fun inject(fragment: BaseProfileDetailFragment2)

    fun inject(fragment: BaseDRFragment2)

    fun inject(fragment: ViewContactDialogFragment2)

    fun inject(fragment: DRProfileDetailFragment2)

    fun inject(fragment: AstroDetailFragment)

    fun inject(activity: AlbumActivity)

    fun inject(activity: RefineActivity)

    /**
     * View holders are injected on their own, apart from any adapter, through the nested holder
     * types of each delegate.
     */
    fun inject(holder: WidgetDelegate.WidgetViewHolder)

    fun inject(holder: PremiumLoadMoreDelegate.PremiumLoadMoreViewHolder)

    fun inject(holder: ZetaDelegate.ZetaViewHolder)

    fun inject(target: SecondaryTarget)

    fun inject(holder: PartnerPreferenceProfileDelegate.PartnerPreferenceProfileViewHolder)

    fun inject(fragment: ViewContactDialogFragment)

    /**
     * BaseFragment and BaseActivity have their own overloads, so code typed against these bases
     * can request injection without knowing the concrete subclass.
     */
    fun inject(fragment: BaseFragment)

    fun inject(activity: BaseActivity)

    fun inject(activity: FullScreenImageActivity)

    fun inject(holder: ProfileCardDelegate.ProfileCardViewHolder)

    fun inject(coachMark: ZalvaraCoachMark)

    /**
     * ProfileCardView2 and ProfileCardView are separate classes with separate overloads, and each
     * view passes itself under its own type.
     */
    fun inject(view: ProfileCardView2)

    fun inject(view: ProfileCardView)

    fun inject(fragment: StackInboxFragment)

    fun inject(fragment: MoreMatchesFragment)

    fun inject(fragment: NotificationsFragment)
}
