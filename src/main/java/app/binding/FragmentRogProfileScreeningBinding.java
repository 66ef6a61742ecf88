/*
 * Wraps the profile-screening layout. inflate builds the view tree with no parent, and the
 * constructor looks up the help-desk container and its text, the logout progress bar and the
 * logout button by id so callers can reach them directly. Every binding callback is empty, so
 * nothing is ever pending and no variable is accepted.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.patelshaadi.android.R;

/** Holds the profile-screening views. */
public class FragmentRogProfileScreeningBinding extends ViewDataBinding {
    public final View helpDeskLayout;
    public final TextView helpDeskText;
    public final ProgressBar logoutProgress;
    public final Button logoutButton;

    /**
     * Each lookup relies on findViewById's generic return, so a view of another type under one of
     * these ids throws ClassCastException here.
     */
    public FragmentRogProfileScreeningBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        helpDeskLayout = root.findViewById(R.id.help_desk_layout);
        helpDeskText = root.findViewById(R.id.help_desk_text);
        logoutProgress = root.findViewById(R.id.logout_progress);
        logoutButton = root.findViewById(R.id.logout_button);
    }

    public static FragmentRogProfileScreeningBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller must add the root to a
        // container, and the root's layout params are not resolved against any parent.
        return new FragmentRogProfileScreeningBinding(null, inflater.inflate(R.layout.fragment_rog_profile_screening, null, false));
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
