/*
 * Wraps an inflated meets-tab layout and keeps its list, progress bar and message view as fields
 * looked up once by id. No data is bound, so every binding hook does nothing and reports no
 * pending work.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.patelshaadi.android.R;

/** Holds the meets tab's views. */
public class MeetFragmentBinding extends ViewDataBinding {
    public final RecyclerView meetsList;
    public final ProgressBar progress;
    public final TextView message;

    public MeetFragmentBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // findViewById returns null for an id absent from the inflated layout, which would leave
        // the matching field null.
        meetsList = root.findViewById(R.id.meets_list);
        progress = root.findViewById(R.id.progress);
        message = root.findViewById(R.id.message);
    }

    public static MeetFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToParent is false, so the caller must add the returned root to parent itself;
        // parent only supplies layout parameters.
        return new MeetFragmentBinding(null, inflater.inflate(R.layout.layout_meet_fragment, parent, false));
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
