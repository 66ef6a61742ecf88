/*
 * Looks up the chat window's views by id once in the constructor and keeps them as final fields,
 * grouping the two upgrade banners in HideListCase and the strip with its button in UpgradeStrip.
 * The data-binding lifecycle is inert, so these views change only when a caller passes a ChatState
 * to bindState.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import chatlist.ChatListView;
import chatwindow.ChatState;
import com.google.android.material.appbar.AppBarLayout;
import com.patelshaadi.android.R;
import com.zalvara.android.ui.relationship.views.CustomCTAView;

/** The chat window: its app bar with the relationship CTA, the upgrade banner and strip, the messages and the input. */
public class FragmentChatWindowV2Binding extends ViewDataBinding {
  public final AppBarLayout appBar;
  public final Toolbar toolbar;
  public final CustomCTAView relationshipView;
  public final HideListCase hideListCase;
  public final ChatListView chatList;
  public final UpgradeStrip upgradeStrip;
  public final EditText msgtext;
  public final Button sendButton;

  public FragmentChatWindowV2Binding(DataBindingComponent component, View root) {
    // There is no mapBindings call; each view is found with findViewById, which yields null when
    // the layout lacks that id.
    super(component, root, 0);
    appBar = root.findViewById(R.id.app_bar);
    toolbar = root.findViewById(R.id.toolbar);
    relationshipView = root.findViewById(R.id.relationship_view);
    hideListCase = new HideListCase(root);
    chatList = root.findViewById(R.id.chat_list);
    upgradeStrip = new UpgradeStrip(root);
    msgtext = root.findViewById(R.id.msgtext);
    sendButton = root.findViewById(R.id.send_button);
  }

  /** The strip offers the upgrade to a free member; sending waits for some text. */
  public void bindState(ChatState state) {
    // GONE also frees the strip's space in the layout instead of leaving a blank gap.
    upgradeStrip.root.setVisibility(state.isUpgradeVisible() ? View.VISIBLE : View.GONE);
    sendButton.setEnabled(!state.isInputEmpty());
  }

  /**
   * Groups the two upgrade banners so they can be reached through one field.
   */
  public static class HideListCase {
    public final View upgradeBannerRl;
    public final View bothPartyPayUpgradeBanner;

    HideListCase(View root) {
      upgradeBannerRl = root.findViewById(R.id.upgrade_banner_rl);
      bothPartyPayUpgradeBanner = root.findViewById(R.id.both_party_pay_upgrade_banner);
    }
  }

  public static class UpgradeStrip {
    /**
     * Package-private, so bindState can toggle the whole strip while callers outside the package
     * see only upgradeButton.
     */
    final View root;
    public final Button upgradeButton;

    UpgradeStrip(View parent) {
      root = parent.findViewById(R.id.upgrade_strip);
      // Looked up from the whole fragment root, not from the strip view.
      upgradeButton = parent.findViewById(R.id.upgrade_button);
    }
  }

  @Override public void invalidateAll() { }
  /**
   * Always false, whether or not bindState has been called.
   */
  @Override public boolean hasPendingBindings() { return false; }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override protected void executeBindings() { }
}
