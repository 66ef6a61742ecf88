/*
 * Inflates its CTA layout and gives the root to the base class. It holds no extra state and adds
 * no methods beyond inflate.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.patelshaadi.android.R;

/** A profile the member hid. */
public class BasicViewBinding extends SceneCtaBinding {

    public BasicViewBinding(View root) {
        super(root);
    }

    public static BasicViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new BasicViewBinding(inflater.inflate(R.layout.layout_hidden_cta, parent, attachToParent));
    }
}
