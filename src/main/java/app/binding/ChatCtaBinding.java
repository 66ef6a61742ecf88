/*
 * SceneCtaBinding over the default card layout that adds no views of its own. inflate creates the
 * view and hands its root to the superclass constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.patelshaadi.android.R;

/** An accepted invitation: write to the profile. */
public class ChatCtaBinding extends SceneCtaBinding {

    public ChatCtaBinding(View root) {
        super(root);
    }

    public static ChatCtaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ChatCtaBinding(inflater.inflate(R.layout.layout_default_card, parent, attachToParent));
    }
}
