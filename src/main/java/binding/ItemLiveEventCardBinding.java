/*
 * Shows an event card from a card state. setCardState stores the state and schedules a pass, and
 * executeBindings hides the root unless the state is Loaded; otherwise it fills in the name, date
 * and button and wires both click handlers to the loaded event state.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.patelshaadi.android.R;

import app.events.state.EventState;
import fenterio.eventcard.FenteRioEventCardState;

public class ItemLiveEventCardBinding extends ViewDataBinding {
  /**
   * Assigns the three view ids to binding slots 1 to 3. Slot 0 is the root, hence the four slots
   * passed to mapBindings.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_live_event_name, 1);
    sViewsWithIds.put(R.id.tv_live_event_date, 2);
    sViewsWithIds.put(R.id.btn_live_event_cta, 3);
  }
  public final android.widget.TextView tvLiveEventName;
  public final android.widget.TextView tvLiveEventDate;
  public final android.widget.Button btnLiveEventCta;
  private FenteRioEventCardState mCardState;
  private long mDirtyFlags = -1L;
  public ItemLiveEventCardBinding(DataBindingComponent component, View root) {
    this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
  }
  private ItemLiveEventCardBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0);
    this.tvLiveEventName = (android.widget.TextView) bindings[1];
    this.tvLiveEventDate = (android.widget.TextView) bindings[2];
    this.btnLiveEventCta = (android.widget.Button) bindings[3];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  public void setCardState(FenteRioEventCardState cardState) {
    mCardState = cardState;
    // Setting bit 1 under the lock keeps hasPendingBindings true until executeBindings runs.
    synchronized(this) { mDirtyFlags |= 1; }
    requestRebind();
  }
  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 1; } requestRebind(); }
  @Override public synchronized boolean hasPendingBindings() { return mDirtyFlags != 0; }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override protected synchronized void executeBindings() {
    mDirtyFlags = 0;
    boolean loaded = mCardState instanceof FenteRioEventCardState.Loaded;
    getRoot().setVisibility(loaded ? View.VISIBLE : View.GONE);
    // Any state that is not Loaded, null included, only hides the root and leaves the text and
    // listeners from the last Loaded pass in place.
    if (!loaded) return;
    EventState state = ((FenteRioEventCardState.Loaded) mCardState).getEventState();
    tvLiveEventName.setText(state.getEventDetails().getEventName());
    tvLiveEventDate.setText(state.getEventDetails().getStartDate());
    // For example, a Live state with no CTA hides the button, yet its label is still set to the
    // join-now string below.
    btnLiveEventCta.setVisibility(state.getCta() == null ? View.GONE : View.VISIBLE);
    btnLiveEventCta.setText(state instanceof EventState.Upcoming ? R.string.zalvara_live_card_count_me_in
        : state instanceof EventState.Live ? R.string.zalvara_live_card_join_now : R.string.zalvara_live_card_see_matches);
    // Both lambdas capture this pass's state, so a later setCardState takes effect only once the
    // next pass replaces these listeners.
    getRoot().setOnClickListener(v -> state.onCardClick());
    btnLiveEventCta.setOnClickListener(v -> state.onCtaClick());
  }
}
