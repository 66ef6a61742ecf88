/*
 * Binds a bottom sheet's views with plain findViewById lookups instead of data binding. inflate
 * builds the view tree, and the private constructor resolves each child once. Two setters then
 * forward text to the morphing send button.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.patelshaadi.android.R;
import com.zalvara.android.ui.relationship.connect.MorphButtonToTickView;

import editdraft.EditDraftView;

/** Holds the views of the connect-with-a-message sheet. */
public final class ConnectBottomSheetBinding implements ViewBinding {
    private final View root;
    public final View contentFrame;
    public final View closeButton;
    public final EditDraftView draftMessageTextLayout;
    public final MorphButtonToTickView morphButton;

    /**
     * Each id is searched under root. An id absent from the layout leaves its field null, and
     * setSendButtonText or setSentMessageText would then throw NullPointerException.
     */
    private ConnectBottomSheetBinding(View root) {
        this.root = root;
        contentFrame = root.findViewById(R.id.content_frame);
        closeButton = root.findViewById(R.id.close_button);
        draftMessageTextLayout = root.findViewById(R.id.draft_message_text_layout);
        morphButton = root.findViewById(R.id.morph_button);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public void setSendButtonText(String text) {
        morphButton.setText(text);
    }

    /**
     * Forwards to setTickText, a text kept separate from the label that setSendButtonText sets
     * through setText.
     */
    public void setSentMessageText(String text) {
        morphButton.setTickText(text);
    }

    /**
     * LayoutInflater.inflate returns the parent, not the new layout, when attachToParent is true.
     * In that case the lookups and getRoot work on the parent.
     */
    public static ConnectBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ConnectBottomSheetBinding(inflater.inflate(R.layout.connect_bottom_sheet, parent, attachToParent));
    }
}
