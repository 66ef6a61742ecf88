/*
 * SceneCtaBinding over the connect-now layout, exposing a status text, a morphing connect button,
 * an animated tick image and a tip anchor view. The status text is not cached: getStatusText reads
 * it from the text view, so it returns whatever text is there now, whoever set it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;


import com.patelshaadi.android.R;
import android.widget.ImageView;

/** A status line and the connect button that morphs into a tick. */
public class ConnectNowBinding extends SceneCtaBinding {
    public final TextView txtStatus;
    public final Button btnMorphConnectNow;
    public final ImageView imgAnimatedTick;
    public final View reminderTooltipAnchor;

    public ConnectNowBinding(Object bindingComponent, View root) {
        super(root);
        txtStatus = root.findViewById(R.id.txt_status);
        btnMorphConnectNow = root.findViewById(R.id.btn_morph_connect_now);
        imgAnimatedTick = root.findViewById(R.id.img_animated_tick);
        reminderTooltipAnchor = root.findViewById(R.id.img_tip);
    }

    public static ConnectNowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ConnectNowBinding(null, inflater.inflate(R.layout.layout_connect_now, parent, attachToParent));
    }

    public String getStatusText() {
        return txtStatus.getText().toString();
    }

    /**
     * Only the status view is written, so the status can change without touching the button or the
     * tick.
     */
    public void setStatusText(String statusText) {
        txtStatus.setText(statusText);
    }
}
