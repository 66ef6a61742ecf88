/*
 * Exposes the call log layout's toolbar views, scroll container, list and the nested binding of an
 * included layout as public final fields, filled once by a subclass through this constructor.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.LayoutBulkInterestShimmerBinding;

/** Holds the live event call log's views. */
public abstract class FragmentShaadiLiveCallLogBinding extends ViewDataBinding {
    public final ImageView backButton;
    public final TextView eventName;
    public final ImageView scrollToHeaderButton;
    public final View toolbarShadow;
    public final NestedScrollView nestedScrollView;
    public final TextView spokeToMatches;
    public final RecyclerView recyclerView;
    /**
     * A binding of the included layout rather than a view; its own views are reached through it,
     * and the subclass drives its rebinds from this binding.
     */
    public final LayoutBulkInterestShimmerBinding bulkInterestShimmer;

    protected FragmentShaadiLiveCallLogBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView backButton, TextView eventName, ImageView scrollToHeaderButton, View toolbarShadow,
            NestedScrollView nestedScrollView, TextView spokeToMatches, RecyclerView recyclerView,
            LayoutBulkInterestShimmerBinding bulkInterestShimmer) {
        // ViewDataBinding must be constructed first; the fields are final, so each is assigned
        // exactly once here and never changes afterward.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.eventName = eventName;
        this.scrollToHeaderButton = scrollToHeaderButton;
        this.toolbarShadow = toolbarShadow;
        this.nestedScrollView = nestedScrollView;
        this.spokeToMatches = spokeToMatches;
        this.recyclerView = recyclerView;
        this.bulkInterestShimmer = bulkInterestShimmer;
    }
}
