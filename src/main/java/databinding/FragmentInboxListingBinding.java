/*
 * Binds an inbox listing's pull-to-refresh container and its list by plain id lookups, without
 * data binding. inflate builds the view tree, and the private constructor resolves both views
 * once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.patelshaadi.android.R;

/** Holds the views of an inbox listing: its pull-to-refresh and its list. */
public final class FragmentInboxListingBinding implements ViewBinding {
    private final View root;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;

    /**
     * If an id is absent from the layout, findViewById returns null and the matching field stays
     * null.
     */
    private FragmentInboxListingBinding(View root) {
        this.root = root;
        swipeRefresh = root.findViewById(R.id.swipeRefresh);
        recyclerView = root.findViewById(R.id.recyclerView);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * With attachToParent true, LayoutInflater.inflate returns the parent. The lookups and getRoot
     * would then use the parent, not the inflated layout.
     */
    public static FragmentInboxListingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentInboxListingBinding(inflater.inflate(R.layout.fragment_inbox_listing, parent, attachToParent));
    }
}
