/*
 * Inflates the access CTA layout and hands its root to the base class. It adds no fields or state
 * of its own; attachment follows the parent and attachToParent given to inflate.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.patelshaadi.android.R;

/** A premium member's profile not contacted yet. */
public class BasicAccessBinding extends SceneCtaBinding {

    public BasicAccessBinding(View root) {
        super(root);
    }

    public static BasicAccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new BasicAccessBinding(inflater.inflate(R.layout.layout_access_cta, parent, attachToParent));
    }
}
