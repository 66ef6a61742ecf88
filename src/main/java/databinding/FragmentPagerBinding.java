/*
 * Binds the views of a paged screen by id lookups grouped into nested holders. The outer class
 * keeps the pager, a header container, a name button and a close control. ToolbarLayout and
 * NavigationLayout each resolve their own ids from the same root. IncludeCarouselArrows only wraps
 * one included view. inflate builds the tree, and the private constructor fills every field
 * exactly once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.patelshaadi.android.R;

import app.profile.pager.ArrowsView;

/** Holds the views of the profile detail pager: the pages, its toolbar, previous/next bar and carousel arrows. */
public final class FragmentPagerBinding implements ViewBinding {
    private final View root;
    public final ViewPager viewpager;
    public final View headerContainer;
    public final ToolbarLayout toolbarLayout;
    public final TextView btnProfileName;
    public final View closeButton;
    public final NavigationLayout navigationLayout;
    public final IncludeCarouselArrows includeCarouselArrows;

    /**
     * Lookups run in field order, but none depends on another, so the order can change freely.
     */
    private FragmentPagerBinding(View root) {
        this.root = root;
        viewpager = root.findViewById(R.id.viewpager);
        headerContainer = root.findViewById(R.id.header_container);
        // ToolbarLayout and NavigationLayout receive the whole root rather than a sub-container,
        // so their ids are searched across the entire layout. findViewById returns the first
        // matching view found in the tree.
        toolbarLayout = new ToolbarLayout(root);
        btnProfileName = root.findViewById(R.id.btn_profile_name);
        closeButton = root.findViewById(R.id.close_button);
        navigationLayout = new NavigationLayout(root);
        // Only the view with the include's id is kept. If that id is absent, IncludeCarouselArrows
        // is still created but its root is null.
        includeCarouselArrows = new IncludeCarouselArrows(root.findViewById(R.id.include_carousel_arrows));
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * As with LayoutInflater, attachToParent true returns the parent. The outer and nested lookups
     * would then all search the parent.
     */
    public static FragmentPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentPagerBinding(inflater.inflate(R.layout.fragment_pager, parent, attachToParent));
    }

    /**
     * Its package-private constructor means only FragmentPagerBinding creates it. Each field is
     * null if its id is missing.
     */
    public static final class ToolbarLayout {
        public final View appBar;
        public final View backButton;
        public final TextView nameText;
        public final View optionsButton;
        public final View optionsIcon;

        ToolbarLayout(View root) {
            appBar = root.findViewById(R.id.app_bar);
            backButton = root.findViewById(R.id.back_button);
            nameText = root.findViewById(R.id.name_text);
            optionsButton = root.findViewById(R.id.options_button);
            optionsIcon = root.findViewById(R.id.options_icon);
        }
    }

    /**
     * Groups the previous and next controls with an ArrowsView. They are looked up from the same
     * root as the outer binding.
     */
    public static final class NavigationLayout {
        public final ArrowsView arrowsView;
        public final View previousButton;
        public final View nextButton;

        NavigationLayout(View root) {
            arrowsView = root.findViewById(R.id.arrows_view);
            previousButton = root.findViewById(R.id.previous_button);
            nextButton = root.findViewById(R.id.next_button);
        }
    }

    /**
     * Holds no child references, only the included container. Callers reach its children through
     * root themselves.
     */
    public static final class IncludeCarouselArrows {
        public final View root;

        IncludeCarouselArrows(View root) {
            this.root = root;
        }
    }
}
