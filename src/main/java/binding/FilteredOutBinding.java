package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import app.binding.CtaButtons;
import app.carousel.state.CtaViewState;
import com.patelshaadi.android.R;

/** A filtered-out invitation with the box explaining it. */
public class FilteredOutBinding extends ViewDataBinding {
    public final TextView txtTitle;
    public final CheckBox cbFilteredOut;
    public final TextView txtCtaFirst;
    public final TextView txtCtaLast;
    private CtaViewState mViewState;

    public FilteredOutBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        txtTitle = root.findViewById(R.id.txt_title);
        cbFilteredOut = root.findViewById(R.id.cb_filtered_out);
        txtCtaFirst = root.findViewById(R.id.txt_cta_first);
        txtCtaLast = root.findViewById(R.id.txt_cta_last);
    }

    public static FilteredOutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FilteredOutBinding(null, inflater.inflate(R.layout.layout_filtered_out, parent, attachToParent));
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
