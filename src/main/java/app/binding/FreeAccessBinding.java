/*
 * Wraps the free-access layout, its included CTA layout and its pre-connect section, and applies
 * each setter to the views at once. setViewState stores the state, picks the title string and
 * passes the root to CtaButtons.bind. setInvitationSwapper wires the connect button through the
 * swapper to a callback that reads the stored state, so a view state must be set before that
 * callback runs. setIsFree toggles the included CTA block, and the binding callbacks are empty.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import app.carousel.state.AccessViewState;
import app.carousel.state.CtaViewState;
import com.patelshaadi.android.R;
import kotlin.Unit;
import com.zalvara.android.ui.relationship.views.InvitationSentSwapper;

/** A profile the member reaches for free: connect, or chat once accepted. */
public class FreeAccessBinding extends ViewDataBinding {
    public final TextView txtTitle;
    public final ExperimentCtaBinding ctaInclude;
    public final PreConnectLayoutBinding preConnect;
    public final View connectButton;
    public final View connectNowButton;
    public final View tipButton;
    private CtaViewState mViewState;
    private InvitationSentSwapper mInvitationSwapper;
    private boolean mIsPremium;
    private boolean mIsFree;
    private boolean mIsFemale;

    public FreeAccessBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        txtTitle = root.findViewById(R.id.txt_title);
        // Each included layout gets its own binding object, built from the child view found by id.
        ctaInclude = new ExperimentCtaBinding(bindingComponent, root.findViewById(R.id.cta_include));
        preConnect = new PreConnectLayoutBinding(root.findViewById(R.id.pre_connect));
        connectButton = root.findViewById(R.id.btn_connect);
        // These two fields are the same view objects held by the pre-connect binding, not separate
        // lookups.
        connectNowButton = preConnect.textViewConnectNow;
        tipButton = preConnect.btnFreeAccess;
    }

    public static FreeAccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FreeAccessBinding(null, inflater.inflate(R.layout.layout_free_access, parent, attachToParent));
    }

    public CtaViewState getViewState() {
        return mViewState;
    }

    public void setViewState(CtaViewState viewState) {
        mViewState = viewState;
        // An AccessViewState shows cta_free_access; any other state, including null, shows
        // cta_accepted.
        txtTitle.setText(viewState instanceof AccessViewState ? R.string.cta_free_access : R.string.cta_accepted);
        CtaButtons.bind(getRoot(), viewState);
    }

    public InvitationSentSwapper getInvitationSwapper() {
        return mInvitationSwapper;
    }

    public void setInvitationSwapper(InvitationSentSwapper invitationSwapper) {
        mInvitationSwapper = invitationSwapper;
        // Each call replaces the click listener on btn_connect, so only the latest swapper is
        // used. The click hands showInvitationSent a function that returns Unit, as a Kotlin
        // function type expects.
        getRoot().findViewById(R.id.btn_connect).setOnClickListener(v -> invitationSwapper.showInvitationSent(() -> {
            // Reads mViewState when the function runs, not when the listener is set, so a later
            // setViewState changes which view model connects.
            mViewState.getViewModel().connect();
            return Unit.INSTANCE;
        }));
    }

    public boolean getIsPremium() {
        return mIsPremium;
    }

    public void setIsPremium(boolean isPremium) {
        mIsPremium = isPremium;
    }

    public boolean getIsFree() {
        return mIsFree;
    }

    public void setIsFree(boolean isFree) {
        mIsFree = isFree;
        // true shows the included CTA root and false hides it with GONE; the label text is set in
        // both cases.
        ctaInclude.getRoot().setVisibility(isFree ? View.VISIBLE : View.GONE);
        ctaInclude.ctaLabel.setText(R.string.cta_free_access_label);
    }

    public boolean getIsFemale() {
        return mIsFemale;
    }

    public void setIsFemale(boolean isFemale) {
        mIsFemale = isFemale;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
