/*
 * Inflates the hidden-profile layout and passes its root to SceneCtaBinding, adding no views or
 * state of its own.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.patelshaadi.android.R;

/** A profile the member hid. */
public class EmptyStateBinding extends SceneCtaBinding {

    public EmptyStateBinding(View root) {
        super(root);
    }

    public static EmptyStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, LayoutInflater.inflate returns parent, so parent becomes
        // the root passed to the binding.
        return new EmptyStateBinding(inflater.inflate(R.layout.layout_hidden_cta, parent, attachToParent));
    }
}
