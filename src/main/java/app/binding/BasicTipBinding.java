/*
 * Inflates the reminder tip layout. setViewState forwards the state to the base class's bindState
 * without keeping it, while the connected flag is only stored and read back.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.patelshaadi.android.R;

/** The CTAs with the basic tip. */
public class BasicTipBinding extends SceneCtaBinding {
    private boolean mConnected;

    public BasicTipBinding(View root) {
        super(root);
    }

    public static BasicTipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new BasicTipBinding(inflater.inflate(R.layout.layout_reminder_tip, parent, attachToParent));
    }

    public void setViewState(Object viewState) {
        bindState(viewState);
    }

    public boolean getConnected() {
        return mConnected;
    }

    /**
     * Has no effect on any view in this class.
     */
    public void setConnected(boolean connected) {
        mConnected = connected;
    }
}
