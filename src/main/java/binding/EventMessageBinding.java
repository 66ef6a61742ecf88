/*
 * Inflates layout_male_blocked, finds its message text view by id once, and lets callers replace
 * that view's text through setMessage.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.binding.SceneCtaBinding;
import com.patelshaadi.android.R;

/** What the other profile did, told in one line. */
public class EventMessageBinding extends SceneCtaBinding {
    public final TextView txtMessage;

    public EventMessageBinding(View root) {
        super(root);
        txtMessage = root.findViewById(R.id.txt_message);
    }

    public static EventMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new EventMessageBinding(inflater.inflate(R.layout.layout_male_blocked, parent, attachToParent));
    }

    /**
     * Sets the text directly on the view. A null message shows as empty, and no field keeps the
     * message.
     */
    public void setMessage(String message) {
        txtMessage.setText(message);
    }
}
