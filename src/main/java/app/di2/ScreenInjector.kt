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
import com.zalvara.android.ui.profile.photo_album.AlbumActivity2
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
     * Each method fills the dependencies of the instance passed in, so it must run before that
     * instance first reads any of them.
     */
    fun injectProfileDetail(fragment: ProfileDetailFragment2)

    fun injectProfileDetailPager(fragment: ProfileDetailPagerFragment2)

    fun injectFamilyDetail(activity: FamilyDetailActivity)

    fun injectFree2FreeChooseDraft(sheet: Free2FreeChooseDraftBottomSheet)

    fun injectDrRedesignPager(fragment: DRRedesignPagerFragment)

    fun injectProfileDetailsDrCard(view: ProfileDetailsDrCardView2)

    fun injectProfileDetailsCard(view: ProfileDetailsCardView2)

    fun injectSendSms(sheet: SendSmsBottomSheet)

    fun injectBaseProfileDetail(fragment: BaseProfileDetailFragment2)

    fun injectBaseDrFragment(fragment: BaseDRFragment2)

    /**
     * ViewContactDialogFragment2 and ViewContactDialogFragment each have their own method, and
     * injecting one does nothing for the other.
     */
    fun injectViewContactDialog2(fragment: ViewContactDialogFragment2)

    fun injectDrProfileDetail(fragment: DRProfileDetailFragment2)

    fun injectAstroDetail(fragment: AstroDetailFragment)

    /**
     * This takes AlbumActivity2 while injectAlbum2 takes AlbumActivity, so choose by parameter
     * type, because the method names do not line up with the numbered classes.
     */
    fun injectAlbum(activity: AlbumActivity2)

    fun injectAlbum2(activity: AlbumActivity)

    fun injectRefine(activity: RefineActivity)

    /**
     * Holders are injected one instance at a time, so every newly created holder needs its own
     * call.
     */
    fun injectWidgetTarget(holder: WidgetDelegate.WidgetViewHolder)

    fun injectNestedTarget(holder: PremiumLoadMoreDelegate.PremiumLoadMoreViewHolder)

    fun injectZetaTarget(holder: ZetaDelegate.ZetaViewHolder)

    fun injectSecondaryTarget(target: SecondaryTarget)

    fun injectNestedTargetTwo(holder: PartnerPreferenceProfileDelegate.PartnerPreferenceProfileViewHolder)

    fun injectViewContactDialog(fragment: ViewContactDialogFragment)

    /**
     * Accepts the base type, so only what BaseFragment itself declares can be filled through this
     * entry.
     */
    fun injectBaseFragment(fragment: BaseFragment)

    fun injectBaseActivity(activity: BaseActivity)

    fun injectFullScreenImage(activity: FullScreenImageActivity)

    fun injectDeepTarget(holder: ProfileCardDelegate.ProfileCardViewHolder)

    fun injectCoachMark(coachMark: ZalvaraCoachMark)

    fun injectProfileCard2(view: ProfileCardView2)

    fun injectProfileCard(view: ProfileCardView)

    fun injectStackInbox(fragment: StackInboxFragment)

    fun injectMoreMatches(fragment: MoreMatchesFragment)

    fun injectNotifications(fragment: NotificationsFragment)
}
