package binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.patelshaadi.android.R;

import app.events.state.EventState;
import fenterio.eventcard.FenteRioEventCardState;

/** The live-event card: the event's name and date and its state's button; shown once the card's state is loaded. */
public class ItemLiveEventCardBinding extends ViewDataBinding {
  public final TextView tvLiveEventName;
  public final TextView tvLiveEventDate;
  public final Button btnLiveEventCta;

  public ItemLiveEventCardBinding(DataBindingComponent component, View root) {
    super(component, root, 0);
    tvLiveEventName = root.findViewById(R.id.tv_live_event_name);
    tvLiveEventDate = root.findViewById(R.id.tv_live_event_date);
    btnLiveEventCta = root.findViewById(R.id.btn_live_event_cta);
  }

  public void setCardState(FenteRioEventCardState cardState) {
    getRoot().setVisibility(cardState instanceof FenteRioEventCardState.Loaded ? View.VISIBLE : View.GONE);
    if (!(cardState instanceof FenteRioEventCardState.Loaded)) return;
    EventState state = ((FenteRioEventCardState.Loaded) cardState).getEventState();
    tvLiveEventName.setText(state.getEventDetails().getEventName());
    tvLiveEventDate.setText(state.getEventDetails().getStartDate());
    btnLiveEventCta.setVisibility(state.getCta() == null ? View.GONE : View.VISIBLE);
    btnLiveEventCta.setText(state instanceof EventState.Upcoming ? R.string.zalvara_live_card_count_me_in
            : state instanceof EventState.Live ? R.string.zalvara_live_card_join_now : R.string.zalvara_live_card_see_matches);
    getRoot().setOnClickListener(v -> state.onCardClick());
    btnLiveEventCta.setOnClickListener(v -> state.onCtaClick());
  }

  @Override public void invalidateAll() { }
  @Override public boolean hasPendingBindings() { return false; }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override protected void executeBindings() { }
}
