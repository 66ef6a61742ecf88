package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import app.carousel.state.CtaViewState;
import com.patelshaadi.android.R;

/** A filtered-out profile: connect anyway, worded for the profile's gender. */
public class MaleAccessBinding extends ViewDataBinding {
    public final TextView txtTitle;
    private CtaViewState mViewState;
    private boolean mMale;

    public MaleAccessBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        txtTitle = root.findViewById(R.id.txt_title);
    }

    public static MaleAccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new MaleAccessBinding(null, inflater.inflate(R.layout.layout_male_access, parent, attachToParent));
    }

    public CtaViewState getViewState() {
        return mViewState;
    }

    public void setViewState(CtaViewState viewState) {
        mViewState = viewState;
        CtaButtons.bind(getRoot(), viewState);
    }

    public boolean getMale() {
        return mMale;
    }

    public void setMale(boolean male) {
        mMale = male;
        txtTitle.setText(male ? R.string.cta_filtered_connect_her : R.string.cta_filtered_connect_him);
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
