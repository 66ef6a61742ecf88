/*
 * Wraps R.layout.layout_accept_primary, the same layout AcceptPrimaryBinding inflates, as a
 * SceneCtaBinding without view fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.patelshaadi.android.R;

/** A received invitation that can only be accepted. */
public class AcceptOnlyViewBinding extends SceneCtaBinding {

    public AcceptOnlyViewBinding(View root) {
        super(root);
    }

    /**
     * Builds it around the inflated root; parent and attachToParent go to the inflater.
     */
    public static AcceptOnlyViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new AcceptOnlyViewBinding(inflater.inflate(R.layout.layout_accept_primary, parent, attachToParent));
    }
}
