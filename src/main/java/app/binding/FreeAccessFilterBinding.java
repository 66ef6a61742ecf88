/*
 * Wraps the free-access filter layout, looking up the title and membership text views at
 * construction. setFilterState stores a ConnectSendConfirmState and passes it with the root to
 * CtaButtons.bind. setMembershipLabel stores the label and writes it into the membership text at
 * once, and the female flag is held with a plain getter and setter. The binding callbacks are
 * empty, so setters are the only way the views change.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import app.carousel.state.ConnectSendConfirmState;
import com.patelshaadi.android.R;

/** An invitation sent to a profile the member reaches for free, with the member's membership. */
public class FreeAccessFilterBinding extends ViewDataBinding {
    public final TextView txtTitle;
    public final TextView txtMembership;
    private ConnectSendConfirmState mFilterState;
    private String mMembershipLabel;
    private boolean mIsFemale;

    public FreeAccessFilterBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        txtTitle = root.findViewById(R.id.txt_title);
        txtMembership = root.findViewById(R.id.txt_membership);
    }

    public static FreeAccessFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FreeAccessFilterBinding(null, inflater.inflate(R.layout.layout_free_access_filter, parent, attachToParent));
    }

    public ConnectSendConfirmState getFilterState() {
        return mFilterState;
    }

    public void setFilterState(ConnectSendConfirmState filterState) {
        mFilterState = filterState;
        // The state is stored before binding, so getFilterState already returns the new value
        // while CtaButtons.bind runs.
        CtaButtons.bind(getRoot(), filterState);
    }

    public String getMembershipLabel() {
        return mMembershipLabel;
    }

    public void setMembershipLabel(String membershipLabel) {
        mMembershipLabel = membershipLabel;
        // TextView shows null as empty text, so passing null clears the label on screen while the
        // getter returns null.
        txtMembership.setText(membershipLabel);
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
