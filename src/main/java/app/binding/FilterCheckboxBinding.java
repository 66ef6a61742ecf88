package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import app.carousel.state.CtaViewState;
import com.patelshaadi.android.R;

/** A filtered-out invitation with the box explaining it. */
public class FilterCheckboxBinding extends ViewDataBinding {
    public final TextView txtTitle;
    public final CheckBox cbInvitationLimitExceeded;
    public final TextView ctaTextNo;
    public final TextView ctaTextYes;
    private CtaViewState mViewState;

    public FilterCheckboxBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        txtTitle = root.findViewById(R.id.txt_title);
        cbInvitationLimitExceeded = root.findViewById(R.id.cb_invitation_limit_exceeded);
        ctaTextNo = root.findViewById(R.id.cta_text_no);
        ctaTextYes = root.findViewById(R.id.cta_text_yes);
    }

    public static FilterCheckboxBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FilterCheckboxBinding(null, inflater.inflate(R.layout.layout_filter_checkbox, parent, attachToParent));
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
