/*
 * Extends SceneCtaBinding over the free-access membership layout and adds an allowCta flag, held
 * in a field with a getter and setter. Setting the flag changes no view in this class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.patelshaadi.android.R;

/** A sent invitation, reached for free. */
public class FreeAccessConnectBinding extends SceneCtaBinding {
    private boolean mAllowCta;

    public FreeAccessConnectBinding(View root) {
        super(root);
    }

    public static FreeAccessConnectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FreeAccessConnectBinding(inflater.inflate(R.layout.layout_free_access_membership, parent, attachToParent));
    }

    public boolean getAllowCta() {
        return mAllowCta;
    }

    public void setAllowCta(boolean allowCta) {
        mAllowCta = allowCta;
    }
}
