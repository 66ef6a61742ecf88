/*
 * Keeps the four tappable views of a photo-source sheet and inflates its layout through
 * DataBindingUtil. A concrete subclass supplies the views. All four are held as plain Views, so
 * callers can attach click listeners without casts.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.patelshaadi.android.R;

/** Holds the photo-source sheet's views. */
public abstract class FragmentImagePickerOptionsBinding extends ViewDataBinding {
    public final View camera;
    public final View gallery;
    public final View facebook;
    public final View btnCancel;
    protected FragmentImagePickerOptionsBinding(final Object bindingComponent, final View root, final int localFieldCount
        , final View camera, final View gallery, final View facebook, final View btnCancel) {
        super(bindingComponent, root, localFieldCount);
        this.camera = camera;
        this.gallery = gallery;
        this.facebook = facebook;
        this.btnCancel = btnCancel;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters. With true, the tree is added
     * to root as part of inflation.
     */
    public static FragmentImagePickerOptionsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_image_picker_options, root, attachToRoot);
    }

    /**
     * Shortcut for inflate(inflater, null, false): no parent, so no layout parameters, and nothing
     * is attached.
     */
    public static FragmentImagePickerOptionsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
