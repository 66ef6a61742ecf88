/*
 * SceneCtaBinding on the default card layout with no extra views. inflate builds the view, and the
 * constructor hands its root to the superclass.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.patelshaadi.android.R;

/** A premium member's connect, accepted. */
public class ConnectAcceptedBinding extends SceneCtaBinding {

    public ConnectAcceptedBinding(View root) {
        super(root);
    }

    public static ConnectAcceptedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ConnectAcceptedBinding(inflater.inflate(R.layout.layout_default_card, parent, attachToParent));
    }
}
