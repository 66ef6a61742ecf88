/*
 * Plain view-binding wrapper over an inflated view: the root is kept as the container, and two
 * children are located by id once, in the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.patelshaadi.android.R;

/** Holds the connected-list sheet's open header: how many connections wait, and the open button. */
public final class LayoutStackConnectedOpenedStateBinding implements ViewBinding {
    public final View clOpenCase;
    public final TextView tvWaiting;
    public final View btnOpen;

    private LayoutStackConnectedOpenedStateBinding(View root) {
        clOpenCase = root;
        // Either lookup yields null when its id is missing below root.
        tvWaiting = root.findViewById(R.id.tv_waiting);
        btnOpen = root.findViewById(R.id.btn_open);
    }

    @Override
    public View getRoot() {
        return clOpenCase;
    }

    public static LayoutStackConnectedOpenedStateBinding bind(View root) {
        return new LayoutStackConnectedOpenedStateBinding(root);
    }
}
