/*
 * Wraps R.layout.layout_accept_view, the layout AcceptViewBinding also inflates, as a
 * SceneCtaBinding with no view fields of its own.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.patelshaadi.android.R;

/** A received invitation the member answers for free. */
public class AcceptFreeAccessViewBinding extends SceneCtaBinding {

    public AcceptFreeAccessViewBinding(View root) {
        super(root);
    }

    public static AcceptFreeAccessViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed straight to the inflater.
        return new AcceptFreeAccessViewBinding(inflater.inflate(R.layout.layout_accept_view, parent, attachToParent));
    }
}
