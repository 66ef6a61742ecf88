/*
 * Extends SceneCtaBinding over the default-access layout with nothing added. inflate forwards the
 * parent and attach flag to the inflater.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.patelshaadi.android.R;

/** A profile not contacted yet. */
public class FullAccessBinding extends SceneCtaBinding {

    public FullAccessBinding(View root) {
        super(root);
    }

    public static FullAccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FullAccessBinding(inflater.inflate(R.layout.layout_default_access, parent, attachToParent));
    }
}
