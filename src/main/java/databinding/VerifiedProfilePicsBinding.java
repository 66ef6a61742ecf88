/*
 * Holds a sheet's row of three photo views, plus a count container and its text, looked up once
 * from a root the caller has already inflated. Filling the images and the count, and choosing
 * which views show, are left to the caller.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.patelshaadi.android.R;

/** Holds the phone-verified sheet's row of up to three photos and the count of the rest. */
public final class VerifiedProfilePicsBinding implements ViewBinding {
    private final View root;
    public final ImageView ivPic1;
    public final ImageView ivPic2;
    public final ImageView ivPic3;
    public final View containerCount;
    public final TextView tvCount;

    /**
     * Public, since there is no inflate method. The caller supplies the inflated root, and any
     * missing id leaves that field null.
     */
    public VerifiedProfilePicsBinding(View root) {
        this.root = root;
        ivPic1 = root.findViewById(R.id.iv_pic1);
        ivPic2 = root.findViewById(R.id.iv_pic2);
        ivPic3 = root.findViewById(R.id.iv_pic3);
        containerCount = root.findViewById(R.id.container_count);
        tvCount = root.findViewById(R.id.tv_count);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
