/*
 * Binds the default card layout to the shared CTA binding. The constructor only passes the
 * inflated root to SceneCtaBinding and adds no views of its own.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.patelshaadi.android.R;

/** An accepted invitation. */
public class StandardAcceptedBinding extends SceneCtaBinding {

    public StandardAcceptedBinding(View root) {
        super(root);
    }

    public static StandardAcceptedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new StandardAcceptedBinding(inflater.inflate(R.layout.layout_default_card, parent, attachToParent));
    }
}
