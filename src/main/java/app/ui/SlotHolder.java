package app.ui;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The code doesn't give this class: the broker's trade holder for one item listing
 * (BrokerPanel.showTradeDialog), which UnitStatePacket and InventoryPacket update while it is
 * open. Its plainest form from those callers: the listing's SlotData, a list of its stacks, a
 * quantity slider capped by limits.maxValue, the total label and two panels enabled again after
 * an update.
 */
public class SlotHolder extends Widget3 {

  /** A cap for the slider; the code doesn't give its value, so none until set. */
  public static final class Limits {
    public int maxValue = Integer.MAX_VALUE;
  }

  /** The listing's rows (InventoryPacket's entries), one text line each. */
  public static final class SlotView extends Widget3 {
    public ArrayList entries = new ArrayList();

    public void refresh(ArrayList entries) {
      this.entries = entries;
      while (childCount() > 0) {
        removeChild(getChild(0));
      }
      for (Object entry : entries) {
        TextWidget row = new TextWidget();
        row.setText(String.valueOf(entry));
        addChild(childCount(), row);
      }
    }
  }

  public final BrokerWindow session;
  public final Widget3 source;
  /** InventoryPacket names the listing slotData and UnitStatePacket data: one object. */
  public SlotData data;
  public SlotData slotData;
  public final SlotView slotView = new SlotView();
  public final Spinner slider;
  public final Limits limits = new Limits();
  public final TextWidget totalLabel = new TextWidget();
  public final Widget3 panelA = new Widget3();
  public final Widget3 panelB = new Widget3();
  /** Set again by EnableFlagTask once a scheduled wait is over. */
  public final AtomicBoolean enableFlag = new AtomicBoolean(true);

  public SlotHolder(BrokerWindow session, SlotData slot, Widget3 source) {
    this.session = session;
    this.source = source;
    this.data = slot;
    this.slotData = slot;
    this.slider = new Spinner(0, Math.min(slot.getTotal(), limits.maxValue), 0);
    addChild(childCount(), this.slotView);
    addChild(childCount(), this.totalLabel);
    addChild(childCount(), this.panelA);
    addChild(childCount(), this.panelB);
    rebuild(true);
    layoutSlots();
    refreshView();
  }

  /** Rebuilds the stack rows from the listing; resetSlider also puts the slider back to 0. */
  public void rebuild(boolean resetSlider) {
    ArrayList rows = new ArrayList();
    for (BitFlags2 stack : this.data.items) {
      rows.add(stack.price + " x " + stack.quantity);
    }
    this.slotView.refresh(rows);
    if (resetSlider) {
      this.slider.value = 0;
    }
  }

  /** Stacks the holder's parts top to bottom. */
  public void layoutSlots() {
    int y = 0;
    for (int i = 0; i < childCount(); i++) {
      Widget3 child = getChild(i);
      child.setPosition(0, y);
      y += child.getHeight();
    }
  }

  public void refreshView() {
    this.totalLabel.setText("" + this.data.getTotal());
  }
}
