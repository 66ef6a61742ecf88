/*
 * Wraps a root inflated from R.layout.layout_accept as a SceneCtaBinding with no view fields of
 * its own.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.patelshaadi.android.R;

/** A received invitation: accept or decline. */
public class AcceptCtaBinding extends SceneCtaBinding {

    public AcceptCtaBinding(View root) {
        super(root);
    }

    /**
     * attachToParent is handed to the inflater as is.
     */
    public static AcceptCtaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new AcceptCtaBinding(inflater.inflate(R.layout.layout_accept, parent, attachToParent));
    }
}
