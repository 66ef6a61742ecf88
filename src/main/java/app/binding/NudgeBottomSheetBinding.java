/*
 * Inflates the nudge sheet layout and looks up its three buttons, three pictures and count views
 * once, at construction. It only implements ViewBinding, without the data binding pass, so callers
 * fill the views directly; the picture views sit in a nested holder built from the same root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.patelshaadi.android.R;

/** Holds the views of the My Matches nudge sheet. */
public final class NudgeBottomSheetBinding implements ViewBinding {
    private final View root;
    public final View confirmButton;
    public final View closeButton;
    public final View cancelButton;
    public final PicsBinding profilePicContainer;

    private NudgeBottomSheetBinding(View root) {
        this.root = root;
        // Each field is null if the inflated layout lacks that id.
        confirmButton = root.findViewById(R.id.confirm_button);
        closeButton = root.findViewById(R.id.close_button);
        cancelButton = root.findViewById(R.id.cancel_button);
        // Passes the sheet root, so each picture lookup returns the first matching view anywhere
        // in the sheet.
        profilePicContainer = new PicsBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static NudgeBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is handed to inflate; with true the view is added to parent at once.
        return new NudgeBottomSheetBinding(inflater.inflate(R.layout.layout_nudge_bottom_sheet, parent, attachToParent));
    }

    /** The three pictures and the count badge. */
    public static final class PicsBinding {
        public final ImageView ivPic1;
        public final ImageView ivPic2;
        public final ImageView ivPic3;
        public final View containerCount;
        public final TextView countText;

        PicsBinding(View root) {
            ivPic1 = root.findViewById(R.id.iv_pic1);
            ivPic2 = root.findViewById(R.id.iv_pic2);
            ivPic3 = root.findViewById(R.id.iv_pic3);
            containerCount = root.findViewById(R.id.container_count);
            countText = root.findViewById(R.id.count_text);
        }
    }
}
