/*
 * Wraps R.layout.layout_pending_request as a SceneCtaBinding; it adds no view fields of its own.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.patelshaadi.android.R;

/** A received invitation a member without access answers. */
public class AcceptPaidViewBinding extends SceneCtaBinding {

    public AcceptPaidViewBinding(View root) {
        super(root);
    }

    public static AcceptPaidViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent and attachToParent go to the inflater unchanged, so the root may already be
        // attached when the constructor runs.
        return new AcceptPaidViewBinding(inflater.inflate(R.layout.layout_pending_request, parent, attachToParent));
    }
}
