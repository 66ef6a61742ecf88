/*
 * SceneCtaBinding over the connect-sent layout with no views of its own. inflate creates the view,
 * and the constructor passes its root to the superclass.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.patelshaadi.android.R;

/** A premium member's connect on its way. */
public class ConnectSentBinding extends SceneCtaBinding {

    public ConnectSentBinding(View root) {
        super(root);
    }

    public static ConnectSentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ConnectSentBinding(inflater.inflate(R.layout.layout_connect_sent, parent, attachToParent));
    }
}
