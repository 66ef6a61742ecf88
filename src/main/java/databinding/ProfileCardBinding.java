/*
 * Inflates the profile_card layout and keeps its one card view in a field. Every data-binding hook
 * is overridden to do nothing or return false, so the binding never runs a binding pass and
 * accepts no variables.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import com.patelshaadi.android.R;
import com.zalvara.android.ui.profile.card.ProfileCardView;

/** A list row holding one v1 profile card. */
public class ProfileCardBinding extends ViewDataBinding {
    /**
     * Looked up once by R.id.premium_card. It is null if the inflated view tree has no view with
     * that id.
     */
    public final ProfileCardView profileCard;

    ProfileCardBinding(View root) {
        // Passes a null binding component and zero local fields, so the base class tracks no
        // observable fields for this binding.
        super(null, root, 0);
        profileCard = root.findViewById(R.id.premium_card);
    }

    public static ProfileCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // LayoutInflater.inflate returns the parent itself when attachToParent is true. In that
        // case the root handed to the constructor, and searched for the card, is the parent.
        return new ProfileCardBinding(inflater.inflate(R.layout.profile_card, parent, attachToParent));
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
