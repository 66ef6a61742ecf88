/*
 * Binds the search-matches layout: seven slots are mapped, six go to SearchMatchesBaseBinding and
 * the root FrameLayout is kept here. The background and top bar includes are registered as
 * contained, and invalidateAll, hasPendingBindings and executeBindings visit both, the background
 * first. Flag writes and reads happen under the instance lock; the bits record which include
 * reported a change and whether a full rebind is due. With no variables, a rebind clears the flags
 * and runs both includes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.BR;
import com.android.zalvara.zalvara_live.R;

public class SearchMatchesBinding extends SearchMatchesBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The background include sits in the root (slot 0) and is placed at slot 2; the top bar
        // sits in the ConstraintLayout at slot 1 and is placed at slot 3; the ids fill slots 4 to
        // 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(
            0,
            new String[] {"leave_semi_transparent_background"},
            new int[] {2},
            new int[] {
                R.layout.leave_semi_transparent_background});
        sIncludes.setIncludes(
            1,
            new String[] {"event_actions_top_bar"},
            new int[] {3},
            new int[] {
                R.layout.event_actions_top_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv_loading_state, 4);
        sViewsWithIds.put(R.id.anim_search_matches, 5);
        sViewsWithIds.put(R.id.tv_message, 6);
    }

    private final FrameLayout rootContainer;

    // bit 0: leave background include changed, bit 1: top bar include changed, bit 2: full rebind
    private long dirtyFlags = -1;
    public SearchMatchesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SearchMatchesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are reserved, one per include, in the order onFieldChange numbers them.
        super(bindingComponent, root, 2
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (app.databinding.LeaveSemiTransparentBackgroundBinding) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (app.databinding.EventActionsTopBarBinding) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        setContainedBinding(this.leaveBackgroundInclude);
        this.rootContainer = (android.widget.FrameLayout) bindings[0];
        this.rootContainer.setTag(null);
        // Slot 1 is found by its tag, so that tag is cleared like the root's.
        this.rootLayout.setTag(null);
        setContainedBinding(this.eventActionsTopBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Example: the flags become 0x4; a background change ORs in 0x1 to give 0x5, and
                // executeBindings resets them to 0.
                dirtyFlags = 0x4L;
        }
        leaveBackgroundInclude.invalidateAll();
        eventActionsTopBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (leaveBackgroundInclude.hasPendingBindings()) {
            return true;
        }
        // Checked only when the own flags are clear and the background include has nothing
        // pending.
        if (eventActionsTopBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLeaveBackground((app.databinding.LeaveSemiTransparentBackgroundBinding) object, fieldId);
            case 1 :
                return onChangeEventActionsTopBar((app.databinding.EventActionsTopBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLeaveBackground(app.databinding.LeaveSemiTransparentBackgroundBinding ViewLeaveBackground, int fieldId) {
        // Any field id other than all fields returns false and leaves the flags untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEventActionsTopBar(app.databinding.EventActionsTopBarBinding EventActionsTopBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // The own flags are cleared first, then the background include runs before the top bar.
        executeBindingsOn(leaveBackgroundInclude);
        executeBindingsOn(eventActionsTopBar);
    }
}
