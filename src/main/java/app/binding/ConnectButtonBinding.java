/*
 * SceneCtaBinding over the connect view layout that also exposes its connect button. The button is
 * looked up by id once, when the binding is built; the root itself goes to the superclass.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import com.patelshaadi.android.R;

/** A premium member's connect button. */
public class ConnectButtonBinding extends SceneCtaBinding {
    public final Button connectButton;

    public ConnectButtonBinding(View root) {
        super(root);
        connectButton = root.findViewById(R.id.btn_connect);
    }

    public static ConnectButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ConnectButtonBinding(inflater.inflate(R.layout.layout_connect_view, parent, attachToParent));
    }
}
