/*
 * A button bound to one slot key of a controller input map that shows that slot's mapped entry
 * label, or "-" when the slot is empty. A click starts a capture: it shows a prompt, creates a
 * gesture listener and makes this button the single static pending button. The listener is then
 * attached to the controller's listener list later, on the platform queue. acceptItem stores the
 * captured entry and clears any sibling bound to the same input, while cancelSelection removes the
 * slot's mapping; both detach the listener, clear the pending button and save every controller
 * map.
 */
package app.ui;

public final class ItemButton extends Button implements InputListener {

  public TouchSession currentItem;

  public final Suit slotKey;

  public final ControllerInputMap container;

  public GestureListener listener = null;

  public static ItemButton pendingButton;

  public ItemButton[] siblings;

  public ItemButton(Suit key, ControllerInputMap container) {
    this.setStyleName("button");
    this.container = container;
    this.slotKey = key;
    this.refreshItem();
    // A pending capture anywhere is cancelled first, which also clears that button's mapping.
    // Otherwise, a click on a capturing button cancels it, and a click on an idle button starts a
    // capture.
    this.setOnClick(() -> {
      ItemButton pending = ItemButton.pendingButton;
      if(pending != null) {
        pending.cancelSelection();
        ItemButton.pendingButton = null;
      }
      else if(this.listener != null) {
        this.cancelSelection();
      }
      else {
        this.beginSelection();
      }
    });
  }

  public final void refreshItem() {
    ControllerInputMap container = this.container;
    // A null container or a missing entry both show "-".
    TouchSession session = container == null ? null : (TouchSession)container.entries.get(this.slotKey);
    this.currentItem = session;
    if(session == null) {
      this.setText("-");
    }
    else {
      this.setText(this.currentItem.getLabel(this.container.controller));
    }
  }

  public final void beginSelection() {
    this.setText(Text.get(1323));
    this.listener = new GestureListener(this);
    ItemButton.pendingButton = this;
    // The listener joins the controller only later, on the platform queue, so events can't reach
    // it before it is fully stored.
    ServiceRegistry.platformInfo.post(this::attachListener);
  }

  public final void acceptItem(TouchSession item) {
    // A button no longer on a screen only unhooks its listener and stores nothing.
    if(super.Screen == null) {
      if(this.container.controller != null) {
        ((GamepadState)this.container.controller).listeners.listeners.remove(this.listener);
      }

      return;
    }

    this.container.entries.put(item.key, item);
    this.setText(item.getLabel(this.container.controller));
    if(this.container.controller != null) {
      ((GamepadState)this.container.controller).listeners.listeners.remove(this.listener);
    }

    this.listener = null;
    ItemButton.pendingButton = null;
    if(this.siblings != null) {
      for(ItemButton sibling: this.siblings) {
        // Siblings bound to a different slot key are checked against this button's currentItem
        // field. A sibling whose entry has the same slot, kind, index and pressed state gets
        // cancelled, so it loses its mapping.
        if(sibling != this && sibling.currentItem != null && !this.slotKey.matches(sibling.slotKey)) {
          TouchSession other = sibling.currentItem;
          TouchSession own = this.currentItem;
          if(other.slot == own.slot && other.kind == own.kind && other.index == own.index && other.pressed == own.pressed) {
            sibling.cancelSelection();
          }
        }
      }
    }

    GameConfig.saveControllerMaps(InputSystem.inputMaps.toArray(new ControllerInputMap[0]));
  }

  public final void setSiblings(ItemButton[] siblings) {
    this.siblings = siblings;
  }

  @Override
  public final void onDetach(Event e) {
    // Leaving the screen during a capture cancels it, so the listener isn't left on the
    // controller.
    if(this.listener != null) {
      this.cancelSelection();
    }

    super.onDetach(e);
  }

  @Override
  public final boolean handleEvent(Event2 e) {
    // During a capture, key events are consumed (true) instead of reaching the button. Other
    // events, and all events when idle, go to the superclass.
    return this.listener == null || !InputTypes.isKeyEvent(e.type) ? super.handleEvent(e) : true;
  }

  public final void cancelSelection() {
    if(super.Screen == null) {
      if(this.container.controller != null) {
        ((GamepadState)this.container.controller).listeners.listeners.remove(this.listener);
      }

      ItemButton.pendingButton = null;
      return;
    }

    ControllerInputMap container = this.container;
    if(container == null) {
      return;
    }

    // Cancelling unbinds the slot as well as ending the capture.
    container.entries.remove(this.slotKey);
    this.setText("-");
    if(this.container.controller != null) {
      ((GamepadState)this.container.controller).listeners.listeners.remove(this.listener);
    }

    this.listener = null;
    ItemButton.pendingButton = null;
    GameConfig.saveControllerMaps(InputSystem.inputMaps.toArray(new ControllerInputMap[0]));
  }

  public final void attachListener() {
    if(this.container.controller != null) {
      ((GamepadState)this.container.controller).listeners.listeners.add(this.listener);
    }
  }
}
