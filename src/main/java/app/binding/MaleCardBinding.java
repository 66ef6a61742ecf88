/*
 * Binds a declined-profile message. setMale keeps the flag and formats the text straight away,
 * while setViewState only stores the state for getViewState. No rebind pass exists, so the data
 * binding overrides are empty and report nothing pending.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.patelshaadi.android.R;
import app.carousel.state.CtaViewState;

/** A profile the member declined, named by the member's gender. */
public class MaleCardBinding extends ViewDataBinding {
    public final TextView txtMessage;
    private CtaViewState mViewState;
    private boolean mMale;

    public MaleCardBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        txtMessage = root.findViewById(R.id.txt_message);
    }

    public static MaleCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new MaleCardBinding(null, inflater.inflate(R.layout.layout_male_card, parent, attachToParent));
    }

    public CtaViewState getViewState() {
        return mViewState;
    }

    /**
     * Storing the state does not touch any view.
     */
    public void setViewState(CtaViewState viewState) {
        mViewState = viewState;
    }

    public boolean getMale() {
        return mMale;
    }

    public void setMale(boolean male) {
        mMale = male;
        // true fills carousel_cta_event_member_declined with her and false fills it with him; the
        // text only changes here, since invalidateAll and executeBindings do nothing.
        txtMessage.setText(txtMessage.getContext().getString(R.string.carousel_cta_event_member_declined, male ? "her" : "him"));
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
