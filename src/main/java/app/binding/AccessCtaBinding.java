package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import app.carousel.state.CtaViewState;
import com.patelshaadi.android.R;

/** A profile not contacted yet, or ignored. */
public class AccessCtaBinding extends ViewDataBinding {
    public final TextView txtTitle;
    private CtaViewState mViewState;
    private boolean mIsIgnored;

    public AccessCtaBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        txtTitle = root.findViewById(R.id.txt_title);
    }

    public static AccessCtaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new AccessCtaBinding(null, inflater.inflate(R.layout.layout_access_cta, parent, attachToParent));
    }

    public CtaViewState getViewState() {
        return mViewState;
    }

    public void setViewState(CtaViewState viewState) {
        mViewState = viewState;
        CtaButtons.bind(getRoot(), viewState);
    }

    public boolean getIsIgnored() {
        return mIsIgnored;
    }

    public void setIsIgnored(boolean isIgnored) {
        mIsIgnored = isIgnored;
        txtTitle.setText(isIgnored ? R.string.cta_ignored : R.string.cta_not_connected);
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
