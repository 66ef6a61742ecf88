package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/** Holds the most-preferred toggle screen's views and its two variables. */
public abstract class ActivityMoreMatchesToggleBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final View mostPreferredLayout;
    public final SwitchCompat mostPreferredSwitch;
    public final TextView mostPreferredHint;
    protected Boolean mToggleState;
    protected Boolean mToggleEnabled;

    protected ActivityMoreMatchesToggleBinding(Object bindingComponent, View root, int localFieldCount, Toolbar toolbar,
            View mostPreferredLayout, SwitchCompat mostPreferredSwitch, TextView mostPreferredHint) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.mostPreferredLayout = mostPreferredLayout;
        this.mostPreferredSwitch = mostPreferredSwitch;
        this.mostPreferredHint = mostPreferredHint;
    }

    /** Whether most-preferred matches are on, as saved. */
    public abstract void setToggleState(Boolean toggleState);

    /** Whether the hint to turn most-preferred matches on shows. */
    public abstract void setToggleEnabled(Boolean toggleEnabled);
}
