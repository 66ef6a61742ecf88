/*
 * Renders the inbox listing through an adapter-delegates manager, with its pager and
 * reported-member check passed in; ProfileIdNavigation implements both. setItems filters before
 * storing, so every later position, count and bind sees only the rows that are shown.
 */
package inboxlisting;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import com.zalvara.android.ui.matches.revamp.data.InboxProfileId;

import java.util.ArrayList;
import java.util.List;

import items.DisplayableItem;

/**
 * The inbox listing's rows: a reported member's row is left out, and binding the last row asks for
 * the next page. Rows no delegate takes go to the fallback delegate.
 */
public class InboxListingAdapter extends ListDelegationAdapter<List<DisplayableItem>> {
    public interface Pager { void loadNextPage(); }
    public interface ReportedProfiles { boolean isReported(String profileId); }

    private final Pager pager;
    private final ReportedProfiles reported;

    public InboxListingAdapter(Pager pager, ReportedProfiles reported, AdapterDelegate<List<DisplayableItem>> fallback,
                               AdapterDelegatesManager<List<DisplayableItem>> manager) {
        super(manager.setFallbackDelegate(fallback));
        this.pager = pager;
        this.reported = reported;
    }

    @NonNull
    @Override
    public List<DisplayableItem> getItems() {
        // Never null, so the item decoration can look up a position before any rows are set; the
        // empty list is new on each call and is not stored.
        return items == null ? new ArrayList<>() : items;
    }

    @Override
    public void setItems(List<DisplayableItem> items) {
        List<DisplayableItem> shown = new ArrayList<>();
        if (items != null) for (DisplayableItem item : items) {
            // Only InboxProfileId rows are checked against the reported ids; rows of every other
            // type always pass.
            if (!(item instanceof InboxProfileId && reported.isReported(((InboxProfileId) item).getId()))) shown.add(item);
        }
        super.setItems(shown);
        // Redraws everything, since after filtering the new rows may differ from the old ones at
        // any position.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // Binding the last row again, e.g. after scrolling back, asks again; the pager decides
        // which lists still have a page.
        if (position == getItemCount() - 1) pager.loadNextPage();
    }
}
