/*
 * Binds a blocked-profile message whose wording depends on a gender flag. setIsMale stores the
 * flag and formats the message at once, while the membership state is only stored and handed back
 * by its getter. Every change is applied inside a setter, so the data binding hooks are empty and
 * no rebind is ever pending.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.patelshaadi.android.R;
import app.carousel.state.CtaViewState;

/** A profile the member blocked, named by the member's gender. */
public class MaleBlockedBinding extends ViewDataBinding {
    public final TextView txtMessage;
    private CtaViewState mMembershipState;
    private boolean mIsMale;

    public MaleBlockedBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        txtMessage = root.findViewById(R.id.txt_message);
    }

    public static MaleBlockedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new MaleBlockedBinding(null, inflater.inflate(R.layout.layout_male_blocked, parent, attachToParent));
    }

    public CtaViewState getMembershipState() {
        return mMembershipState;
    }

    public void setMembershipState(CtaViewState membershipState) {
        mMembershipState = membershipState;
    }

    public boolean getIsMale() {
        return mIsMale;
    }

    public void setIsMale(boolean isMale) {
        mIsMale = isMale;
        // The format argument is her when the flag is true and him when it is false; for example,
        // setIsMale(true) fills carousel_event_member_blocked with her.
        txtMessage.setText(txtMessage.getContext().getString(R.string.carousel_event_member_blocked, isMale ? "her" : "him"));
    }

    @Override
    protected void executeBindings() {
    }

    /**
     * This does nothing, so redrawing the message means calling setIsMale again.
     */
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
