/*
 * SceneCtaBinding over the connect-ignore layout. It exposes its connect and ignore buttons as
 * plain views, each found by id once at construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.patelshaadi.android.R;

/** The swipe stack card's connect and ignore buttons. */
public class ConnectIgnoreBinding extends SceneCtaBinding {
    public final View connectButton;
    public final View ignoreButton;

    public ConnectIgnoreBinding(Object bindingComponent, View root) {
        super(root);
        connectButton = root.findViewById(R.id.btn_connect);
        ignoreButton = root.findViewById(R.id.btn_ignore);
    }

    /**
     * Passes null for the component argument. With attachToParent false, parent only supplies
     * layout parameters.
     */
    public static ConnectIgnoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ConnectIgnoreBinding(null, inflater.inflate(R.layout.layout_connect_ignore, parent, attachToParent));
    }
}
