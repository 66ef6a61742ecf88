/*
 * Binds the fragment_matches screen by resolving its views with findViewById on the root rather
 * than through slots, and groups the empty-state subtree into small holder classes that look up
 * their own children. EmptyBinding and HeaderBinding are both built from the layout_empty view,
 * and each nested holder searches only beneath the view it receives. No data is bound:
 * executeBindings only clears the dirty flag set at construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.patelshaadi.android.R;

public class FragmentMatchesBinding extends ViewDataBinding {
  private long mDirtyFlags = -1L;
  /**
   * Always the inflated root itself, assigned directly rather than looked up.
   */
  public final View rootLayout;
  public final SwipeRefreshLayout swipeRefresh;
  public final RecyclerView rvMatches;
  public final RecyclerView rvLoading;
  public final View hqBtn;
  public final View btnClose;
  public final FloatingActionButton fabMatchesRefine;
  public final EmptyBinding layoutEmpty;
  public final HeaderBinding hiddenprofileLayout;

  public FragmentMatchesBinding(DataBindingComponent component, View root) {
    this(component, root, mapBindings(component, root, 1, null, null));
  }
  private FragmentMatchesBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0);
    ((View) bindings[0]).setTag(null);
    rootLayout = root;
    swipeRefresh = root.findViewById(R.id.swipe_refresh);
    rvMatches = root.findViewById(R.id.rv_matches);
    rvLoading = root.findViewById(R.id.rv_loading);
    hqBtn = root.findViewById(R.id.hq_btn);
    btnClose = root.findViewById(R.id.btnClose);
    fabMatchesRefine = root.findViewById(R.id.fab_matches_refine);
    // The layout must contain layout_empty: if findViewById returns null here, the EmptyBinding
    // constructor throws NullPointerException when it searches that null view.
    layoutEmpty = new EmptyBinding(root.findViewById(R.id.layout_empty));
    hiddenprofileLayout = new HeaderBinding(root.findViewById(R.id.layout_empty));
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Goes through DataBindingUtil.inflate, which resolves the binding for fragment_matches; with
   * attachToParent true the root is added to parent.
   */
  public static FragmentMatchesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_matches, parent, attachToParent);
  }

  /** The empty list's views. */
  public static final class EmptyBinding {
    private final View root;
    public final ImageView imgEmpty;
    public final TextView tvEmptyTitle;
    public final Button btnEmptyAction;
    public final NoMatchesBinding layoutNoMatchesVariant;
    public final NoMatchesBinding layoutNoMatchesDefault;

    /**
     * Resolves image, title and action button beneath the given root, then wraps the two
     * no-matches variants in their own holders.
     */
    EmptyBinding(View root) {
      this.root = root;
      imgEmpty = root.findViewById(R.id.img_empty);
      tvEmptyTitle = root.findViewById(R.id.tv_empty_title);
      btnEmptyAction = root.findViewById(R.id.btn_empty_action);
      layoutNoMatchesVariant = new NoMatchesBinding(root.findViewById(R.id.layout_no_matches_variant));
      layoutNoMatchesDefault = new NoMatchesBinding(root.findViewById(R.id.layout_no_matches_default));
    }

    public View getRoot() { return root; }
  }

  /** The empty My Matches' header, v1 or v2. */
  public static final class NoMatchesBinding {
    private final View root;

    /**
     * Holds just the view it was given; getRoot returns it unchanged.
     */
    NoMatchesBinding(View root) { this.root = root; }

    public View getRoot() { return root; }
  }

  /** The empty My Matches' header: v1 a subtitle line with the edit link, v2 a row of actions. */
  public static final class HeaderBinding {
    public final HeaderV1 includeHeaderV1;
    public final HeaderV2 includeHeaderV2;

    /**
     * V1 gets the layout_no_matches_default view found under root, while V2 searches root directly
     * for its three action views.
     */
    HeaderBinding(View root) {
      includeHeaderV1 = new HeaderV1(root.findViewById(R.id.layout_no_matches_default));
      includeHeaderV2 = new HeaderV2(root);
    }
  }

  public static final class HeaderV1 {
    public final TextView textViewSubTitle;

    /**
     * The argument comes from a generic findViewById, so the cast to TextView happens at the call
     * site and fails with ClassCastException if the view is another type.
     */
    HeaderV1(TextView textViewSubTitle) { this.textViewSubTitle = textViewSubTitle; }
  }

  public static final class HeaderV2 {
    public final View switchToStackView;
    public final View editView;
    public final View disabledView;

    /**
     * Each lookup yields null when its id is absent under root, so these fields may be null.
     */
    HeaderV2(View root) {
      switchToStackView = root.findViewById(R.id.switch_to_stack_view);
      editView = root.findViewById(R.id.edit_view);
      disabledView = root.findViewById(R.id.disabled_view);
    }
  }

  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 1; } requestRebind(); }
  @Override public synchronized boolean hasPendingBindings() { return mDirtyFlags != 0; }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override protected synchronized void executeBindings() { mDirtyFlags = 0; }
}
