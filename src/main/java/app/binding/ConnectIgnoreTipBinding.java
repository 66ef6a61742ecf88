/*
 * SceneCtaBinding over the connect-ignore-tip layout, exposing connect, ignore and free-access
 * views plus a free-access flag. The flag starts false, but the check box keeps the visibility the
 * layout gives it until setFreeAccess is first called.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.patelshaadi.android.R;

/** The swipe stack card's connect and ignore buttons, with the free-access box that opens its tip. */
public class ConnectIgnoreTipBinding extends SceneCtaBinding {
    public final View connectButton;
    public final View ignoreButton;
    public final View freeAccessCheckBox;
    private boolean mFreeAccess;

    public ConnectIgnoreTipBinding(Object bindingComponent, View root) {
        super(root);
        connectButton = root.findViewById(R.id.btn_connect);
        ignoreButton = root.findViewById(R.id.btn_ignore);
        freeAccessCheckBox = root.findViewById(R.id.cb_free_access);
    }

    public static ConnectIgnoreTipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ConnectIgnoreTipBinding(null, inflater.inflate(R.layout.layout_connect_ignore_tip, parent, attachToParent));
    }

    public boolean isFreeAccess() {
        return mFreeAccess;
    }

    /**
     * true shows the box. false sets it to GONE, so it also gives up its layout space.
     */
    public void setFreeAccess(boolean freeAccess) {
        mFreeAccess = freeAccess;
        freeAccessCheckBox.setVisibility(freeAccess ? View.VISIBLE : View.GONE);
    }
}
