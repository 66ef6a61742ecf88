/*
 * Inflates the connect layout and keeps the connect button and tip icon, found by id. Callers push
 * a call-to-action state through CtaButtons and toggle the tip icon. The lifecycle overrides are
 * no-ops, so every setter changes views directly instead of waiting for a rebind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import androidx.databinding.ViewDataBinding;
import app.carousel.state.CtaViewState;
import com.patelshaadi.android.R;

/** A profile not contacted yet, with the free-access tip. */
public class ProfileConnectBinding extends ViewDataBinding {
    public final Button connectButton;
    public final CheckBox tipIcon;
    /**
     * A plain stored flag: getFlag and setFlag read and write it without touching any view.
     */
    private boolean mFlag;

    public ProfileConnectBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // findViewById returns null for an id missing from the layout, and the field then stays
        // null.
        connectButton = root.findViewById(R.id.btn_connect);
        tipIcon = root.findViewById(R.id.img_tip);
    }

    /**
     * The new binding gets a null binding component.
     */
    public static ProfileConnectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ProfileConnectBinding(null, inflater.inflate(R.layout.layout_profile_connect, parent, attachToParent));
    }

    public void setViewState(CtaViewState viewState) {
        CtaButtons.bind(getRoot(), viewState);
    }

    public boolean getFlag() {
        return mFlag;
    }

    public void setFlag(boolean flag) {
        mFlag = flag;
    }

    public void setFreeAccess(boolean freeAccess) {
        // Looks up img_tip again, which is the same view held in tipIcon. GONE rather than
        // INVISIBLE, so the icon frees its space when freeAccess is false.
        getRoot().findViewById(R.id.img_tip).setVisibility(freeAccess ? View.VISIBLE : View.GONE);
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
