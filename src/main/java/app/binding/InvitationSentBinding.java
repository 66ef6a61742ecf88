package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import app.carousel.state.CtaViewState;
import com.patelshaadi.android.R;

/** A premium member's invitation sent. */
public class InvitationSentBinding extends ViewDataBinding {
    public final TextView textTitle;
    public final TextView textSubtitle;
    private CtaViewState mViewState;

    public InvitationSentBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        textTitle = root.findViewById(R.id.text_title);
        textSubtitle = root.findViewById(R.id.text_subtitle);
    }

    public static InvitationSentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new InvitationSentBinding(null, inflater.inflate(R.layout.layout_invitation_sent_card, parent, attachToParent));
    }

    public CtaViewState getViewState() {
        return mViewState;
    }

    public void setViewState(CtaViewState viewState) {
        mViewState = viewState;
        CtaButtons.bind(getRoot(), viewState);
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
