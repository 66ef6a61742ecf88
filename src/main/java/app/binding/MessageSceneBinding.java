/*
 * Inflates layout_male_blocked as a SceneCtaBinding and reads and writes the text of its
 * txt_message view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.patelshaadi.android.R;

/** Why a profile cannot be reached, told in one line. */
public class MessageSceneBinding extends SceneCtaBinding {
    public final TextView txtMessage;
    private boolean mIsShowActions;

    public MessageSceneBinding(View root) {
        super(root);
        // Null if the inflated layout has no txt_message view; setMessage and getMessage both use
        // it directly.
        txtMessage = root.findViewById(R.id.txt_message);
    }

    public static MessageSceneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new MessageSceneBinding(inflater.inflate(R.layout.layout_male_blocked, parent, attachToParent));
    }

    public String getMessage() {
        // Reads the text back from the TextView, so it returns what the view shows, including text
        // set elsewhere.
        return txtMessage.getText().toString();
    }

    public void setMessage(String message) {
        txtMessage.setText(message);
    }

    public boolean getIsShowActions() {
        return mIsShowActions;
    }

    public void setIsShowActions(boolean isShowActions) {
        // Only stored; no view changes when it is set.
        mIsShowActions = isShowActions;
    }
}
