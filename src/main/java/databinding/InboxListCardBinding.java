/*
 * Inflates the inbox card layout, looks up each of its views once by id, and fills them by hand
 * instead of through generated bindings. The two view-model setters only store a model and attach
 * click listeners: the options view calls onRetryClicked and the card container asks for the
 * profile-detail action. setState copies the name, age and height, location and action label into
 * their text views and hides the spinner. The data-binding lifecycle overrides do nothing, so
 * views change only when these setters are called.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.patelshaadi.android.R;
import com.zalvara.android.ui.inbox.received.revamp.v2.InboxListCardViewModelV2;
import com.zalvara.android.ui.relationship.views.CustomCTAView;
import inboxcard.InboxListCardState;

/** The inbox card: the member's name, age and place, membership tag, invitation text, expiry tag, menu and CTA. */
public class InboxListCardBinding extends ViewDataBinding {
    /**
     * Every view field is resolved once in the constructor; findViewById gives null for an id the
     * inflated layout lacks, and the setters below would then throw on first use.
     */
    public final View profileCardContainer;
    public final View itemInboxProfileLlUserQuickInfo;
    public final TextView txtName;
    public final TextView txtAgeHeight;
    public final TextView txtLocation;
    public final TextView ctaTagView;
    public final View dropDownOptions;
    public final TextView itemInboxProfileTvActiveDuration;
    public final View lnrExpiringTag;
    public final TextView txtExpiringDays;
    public final View ivExpiringHelp;
    public final View imgMessageBackground;
    public final TextView txtMessage;
    public final TextView btnUpgrade;
    public final CustomCTAView ctaView;
    public final View loadingSpinner;
    private String mCtaTag;
    /**
     * Two models of the same type are kept apart: mViewModel serves the options menu and
     * mCardViewModel the tap on the whole card; they may be the same instance.
     */
    private InboxListCardViewModelV2 mViewModel;
    private InboxListCardViewModelV2 mCardViewModel;
    /**
     * Last state given to setState; null until the first call.
     */
    private InboxListCardState mState;

    public InboxListCardBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        profileCardContainer = root.findViewById(R.id.profile_card_container);
        itemInboxProfileLlUserQuickInfo = root.findViewById(R.id.item_inbox_profile_ll_user_quick_info);
        txtName = root.findViewById(R.id.txt_card_name);
        txtAgeHeight = root.findViewById(R.id.txt_card_age_height);
        txtLocation = root.findViewById(R.id.txt_card_location);
        ctaTagView = root.findViewById(R.id.cta_tag_view);
        dropDownOptions = root.findViewById(R.id.drop_down_options);
        itemInboxProfileTvActiveDuration = root.findViewById(R.id.item_inbox_profile_tv_active_duration);
        lnrExpiringTag = root.findViewById(R.id.lnr_expiring_tag);
        txtExpiringDays = root.findViewById(R.id.txt_expiring_days);
        ivExpiringHelp = root.findViewById(R.id.iv_expiring_help);
        imgMessageBackground = root.findViewById(R.id.img_message_background);
        txtMessage = root.findViewById(R.id.txt_card_message);
        btnUpgrade = root.findViewById(R.id.btn_upgrade);
        ctaView = root.findViewById(R.id.cta_view);
        loadingSpinner = root.findViewById(R.id.loading_spinner);
    }

    public static InboxListCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A null binding component is passed, and attachToParent goes straight to the inflater, so
        // with true the card is added to parent at once.
        return new InboxListCardBinding(null, inflater.inflate(R.layout.layout_inbox_list_card_v2, parent, attachToParent));
    }

    /** The menu's dots open the member's options. */
    public void setViewModel(InboxListCardViewModelV2 viewModel) {
        mViewModel = viewModel;
        // The lambda captures the argument, so a later call replaces the listener, and a null
        // model makes the tap throw rather than failing here.
        dropDownOptions.setOnClickListener(v -> viewModel.onRetryClicked());
    }

    /** A tap on the card opens the member's profile. */
    public void setCardViewModel(InboxListCardViewModelV2 cardViewModel) {
        mCardViewModel = cardViewModel;
        profileCardContainer.setOnClickListener(v -> cardViewModel.performAction("open_profile_detail"));
    }

    public InboxListCardViewModelV2 getViewModel() {
        return mViewModel;
    }

    public InboxListCardViewModelV2 getCardViewModel() {
        return mCardViewModel;
    }

    public InboxListCardState getState() {
        return mState;
    }

    public void setState(InboxListCardState state) {
        mState = state;
        // The state is stored before any view is touched, and a null state throws on the first
        // getter; every call hides the spinner, whichever state arrives.
        loadingSpinner.setVisibility(View.GONE);
        txtName.setText(state.getName());
        txtAgeHeight.setText(state.getAgeHeight());
        txtLocation.setText(state.getLocation());
        itemInboxProfileTvActiveDuration.setText(state.getActionLabel());
    }

    public String getCtaTag() {
        return mCtaTag;
    }

    public void setCtaTag(String ctaTag) {
        mCtaTag = ctaTag;
    }

    /**
     * The lifecycle hooks are empty: setVariable refuses every id and nothing is ever pending, so
     * callers must use the typed setters.
     */
    @Override protected void executeBindings() { }
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
