/*
 * Base binding for the tips panel. It holds the close image, the root LinearLayout, invisibleView
 * and the tipsList RecyclerView, all supplied by a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TipsBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatImageView closeButton;
    public final android.widget.LinearLayout rootLayout;
    public final android.view.View invisibleView;
    public final androidx.recyclerview.widget.RecyclerView tipsList;
    /**
     * No inflate factory exists here; TipsBindingImpl calls this constructor with views it has
     * mapped.
     */
    protected TipsBinding(final Object bindingComponent, final View root, final int localFieldCount
        , final androidx.appcompat.widget.AppCompatImageView closeButton
        , final android.widget.LinearLayout rootLayout
        , final android.view.View invisibleView
        , final androidx.recyclerview.widget.RecyclerView tipsList
    ) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.rootLayout = rootLayout;
        this.invisibleView = invisibleView;
        this.tipsList = tipsList;
    }

}
