/*
 * Inflates the first inbox card layout, resolves each view by id once, and binds it by hand.
 * setViewModel wires the options anchor to onRetryClicked and the two-way-pay pitch to its action.
 * setCardViewModel wires the profile area to the detail action. setProfileState writes an
 * InboxCard's name, info, tag, status and message into the views, chooses which optional parts
 * show, and loads the primary photo. The data-binding lifecycle overrides do nothing, so only
 * these setters change the card.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import bindings.ViewPagerBindings;
import com.patelshaadi.android.R;
import com.zalvara.android.ui.relationship.views.CustomCTAView;
import inbox.profile.InboxProfileViewModel;
import inboxcard.InboxCard;

/** The v1 inbox card: the member's photo, name and invitation, tag and status, message, two-way-pay pitch, menu and CTA, and the accepted banner in their place. */
public class ItemInboxProfileBinding extends ViewDataBinding {
    public final View cardBackground;
    public final View cardContentView;
    public final View profileContentView;
    public final ImageView primaryPhoto;
    public final ImageView secondaryPhoto;
    public final View itemInboxProfileLlUserQuickInfo;
    public final TextView txtName;
    public final TextView tvInfo;
    public final View menuAnchor;
    public final View tagAndDurationParent;
    public final TextView txtTag;
    public final TextView txtStatus;
    public final TextView itemInboxProfileRlPremiumMessage;
    public final TextView itemInboxProfileRlTwoPartyPay;
    public final CustomCTAView ctaView;
    /**
     * Typed as a ViewGroup, so the assignment fails at construction if the layout's view with this
     * id is not one.
     */
    public final ViewGroup acceptAnimationRoot;
    public final TextView acceptSuccessView;
    /**
     * The menu and pitch use one model and the profile tap the other; until each setter runs, its
     * taps have no listener at all.
     */
    private InboxProfileViewModel mViewModel;
    private InboxProfileViewModel mCardViewModel;
    private InboxCard mProfileState;

    public ItemInboxProfileBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        cardBackground = root.findViewById(R.id.card_background);
        cardContentView = root.findViewById(R.id.card_content_view);
        profileContentView = root.findViewById(R.id.profile_content_view);
        primaryPhoto = root.findViewById(R.id.primary_photo);
        secondaryPhoto = root.findViewById(R.id.secondary_photo);
        itemInboxProfileLlUserQuickInfo = root.findViewById(R.id.item_inbox_profile_ll_user_quick_info);
        txtName = root.findViewById(R.id.txt_card_name);
        tvInfo = root.findViewById(R.id.tv_info);
        menuAnchor = root.findViewById(R.id.menu_anchor);
        tagAndDurationParent = root.findViewById(R.id.tag_and_duration_parent);
        txtTag = root.findViewById(R.id.txt_tag);
        txtStatus = root.findViewById(R.id.txt_status);
        itemInboxProfileRlPremiumMessage = root.findViewById(R.id.item_inbox_profile_rl_premium_message);
        itemInboxProfileRlTwoPartyPay = root.findViewById(R.id.item_inbox_profile_rl_two_party_pay);
        ctaView = root.findViewById(R.id.cta_view);
        acceptAnimationRoot = root.findViewById(R.id.accept_animation_root);
        acceptSuccessView = root.findViewById(R.id.accept_success_view);
    }

    public static ItemInboxProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ItemInboxProfileBinding(null, inflater.inflate(R.layout.item_inbox_profile, parent, attachToParent));
    }

    /** The menu's dots open the member's options; the two-way-pay pitch opens its payment. */
    public void setViewModel(InboxProfileViewModel viewModel) {
        mViewModel = viewModel;
        menuAnchor.setOnClickListener(v -> viewModel.onRetryClicked());
        // Both listeners close over this model, so calling the setter again swaps both of them.
        itemInboxProfileRlTwoPartyPay.setOnClickListener(v -> viewModel.performAction("twowaypay"));
    }

    /** A tap on the member opens their profile. */
    public void setCardViewModel(InboxProfileViewModel cardViewModel) {
        mCardViewModel = cardViewModel;
        profileContentView.setOnClickListener(v -> cardViewModel.performAction("open_profile_detail"));
    }

    public InboxProfileViewModel getViewModel() {
        return mViewModel;
    }

    public InboxProfileViewModel getCardViewModel() {
        return mCardViewModel;
    }

    public InboxCard getProfileState() {
        return mProfileState;
    }

    public void setProfileState(InboxCard state) {
        mProfileState = state;
        txtName.setText(state.getDisplayName());
        tvInfo.setText(state.getData());
        txtTag.setText(state.getTag());
        txtStatus.setText(state.getStatus());
        // Contact status takes priority over the upgrade text: when it is set it shows even if
        // upgrade text exists; when it is null and upgrade text is present, the upgrade text
        // shows; when both are null, message is null and the view is hidden.
        String message = state.getContactStatus() != null ? state.getContactStatus() : state.getUpgradeToTalk();
        itemInboxProfileRlPremiumMessage.setText(message);
        itemInboxProfileRlPremiumMessage.setVisibility(message != null ? View.VISIBLE : View.GONE);
        // The pitch depends only on the upgrade text, so it can show while the message slot holds
        // the contact status instead.
        itemInboxProfileRlTwoPartyPay.setVisibility(state.getUpgradeToTalk() != null ? View.VISIBLE : View.GONE);
        // The menu is hidden when the card has no options; a null list throws here, after the
        // texts above have already been set.
        menuAnchor.setVisibility(state.getOptions().isEmpty() ? View.GONE : View.VISIBLE);
        // A photo is loaded only for a non-null, non-empty URL; otherwise the view keeps whatever
        // image it last showed.
        if (state.getPhotoUrl() != null && !state.getPhotoUrl().isEmpty()) ViewPagerBindings.BindingHelper.loadImage(primaryPhoto, state.getPhotoUrl());
    }

    /**
     * These overrides are empty, so data binding never schedules work here and setVariable rejects
     * every variable.
     */
    @Override protected void executeBindings() { }
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
