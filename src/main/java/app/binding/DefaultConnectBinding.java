/*
 * Wraps a view inflated from layout_simple_accepted and adds only this factory to SceneCtaBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.patelshaadi.android.R;

/** A sent invitation. */
public class DefaultConnectBinding extends SceneCtaBinding {

    public DefaultConnectBinding(View root) {
        super(root);
    }

    public static DefaultConnectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, the inflater returns parent, so parent becomes the root.
        return new DefaultConnectBinding(inflater.inflate(R.layout.layout_simple_accepted, parent, attachToParent));
    }
}
