package app.ui;

/**
 * Combo box base: an anchor button beside the text field, with a popup panel placed above or below
 * it.
 */
public abstract class Widget extends BaseComponent {
   public static final InternedName COMBOBOX_FOCUS_KEY = InternedName.intern("comboboxKeyboardFocus");
   public final Button anchor;
   public final WidgetContainer popupPanel;
   public AlignMode popupDirection;

   public Widget() {
      this.popupDirection = AlignMode.FIT;
      this.anchor = new Button(this.animState, 0);
      // Only a ComboBox2 subclass can be constructed; the casts below fail for any other subclass.
      this.popupPanel = new WidgetContainer(this);
      this.anchor.setOnClick(this::commitSelection);
      this.addChild(this.anchor);
      this.setFocusable(true);
      this.initialize();
   }

   /** Keeps the focus on the combo box as a whole: the focus keys don't step into its anchor button. */
   public final void initialize() {
      this.depthFocusTraversal = false;
   }

   /** A combo box that comes on screen lays itself out again. */
   public final void resetState() {
      this.invalidateLayout();
   }

   /**
    * Sets the focus flag on the component and its whole subtree, depth first.
    */
   public static void setFocusRecursive(Widget3 component, InternedName token, boolean enabled) {
      component.animState.set(token, enabled);

      for(int i = 0; i < component.childCount(); ++i) {
         setFocusRecursive(component.getChild(i), token, enabled);
      }

   }

   @Override
   public void readState(UpdateHook j) {
      super.readState(j);
      AlignMode val = j.get("popupDirection", true, AlignMode.class, null);
      // A missing or unreadable direction falls back to FIT.
      if (val == null) {
         val = AlignMode.FIT;
      }

      this.popupDirection = val;
   }

   /** Opens the popup under the name ComboBox2 extends it by; the anchor and the label open it so. */
   public boolean commitSelection() {
      return this.handleClick();
   }

   /** Whether the popup is open (MatchmakingWindow leaves the back key to an open one). */
   public final boolean isExpanded() {
      return this.popupPanel.parent != null;
   }

   /**
    * Opens the popup and lays it out; the result says whether it opened.
    */
   public boolean handleClick() {
      if (this.popupPanel.attachToStage()) {
         this.layoutPopup();
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final int getPrefInnerWidth() {
      return ((ComboBox2)this).textField.getPrefWidth() + this.anchor.getPrefWidth();
   }

   @Override
   public final int getPrefInnerHeight() {
      return Math.max(((ComboBox2)this).textField.getPrefHeight(), this.anchor.getPrefHeight());
   }

   @Override
   public final int getMinWidth() {
      int ownWidth = super.getMinWidth();
      int embeddedWidth = ((ComboBox2)this).textField.getMinWidth();
      // Adds the anchor and field widths rather than taking their maximum.
      int anchorWidth = this.anchor.getMinWidth() + embeddedWidth + this.insetLeft + this.insetRight;
      return Math.max(ownWidth, anchorWidth);
   }

   @Override
   public final int getMinHeight() {
      int contentHeight = Math.max(((ComboBox2)this).textField.getMinHeight(), this.anchor.getMinHeight()) + this.insetTop + this.insetBottom;
      return Math.max(super.getMinHeight(), contentHeight);
   }

   public final void layoutPopup() {
      int popupHeight = this.popupPanel.getMinHeight();
      int fittedHeight = clamp(this.popupPanel.getPrefHeight(), popupHeight, this.popupPanel.maxHeight);
      int screenBottom = this.popupPanel.parent.innerBottom();
      // 0: below, or above when it does not fit; 1: above; 2: below
      switch(this.popupDirection.ordinal()) {
      case 0:
         int desiredY = this.y + this.height;
         int bottom = desiredY + popupHeight;
         // When it overflows below, the popup goes above; if that rises past the screen's top
         // padding it is pinned to end at the screen bottom.
         if (bottom > screenBottom) {
            desiredY = this.y - fittedHeight;
            Widget3 screen = this.popupPanel.parent;
            if (desiredY < screen.y + screen.insetTop) {
               desiredY = screenBottom - popupHeight;
            }

            this.popupPanel.setPosition(this.x, desiredY);
         } else {
            this.popupPanel.setPosition(this.x, desiredY);
         }
         break;
      case 1:
         this.popupPanel.setPosition(this.x, this.y - fittedHeight);
         break;
      case 2:
         this.popupPanel.setPosition(this.x, this.y + this.height);
      }

      // Height is clipped so the popup never extends past the screen bottom.
      this.popupPanel.setSize(this.width, Math.min(fittedHeight, screenBottom - this.popupPanel.y));
   }

   @Override
   public final void layout() {
      int arrowWidth = this.anchor.getPrefWidth();
      int arrowHeight = this.getInnerHeight();
      int fieldX = this.x + this.insetLeft;
      int fieldY = this.y + this.insetTop;
      // The anchor sits flush with the right edge; the field takes the remaining width, never less
      // than 0.
      this.anchor.setPosition(this.innerRight() - arrowWidth, fieldY);
      this.anchor.setSize(arrowWidth, arrowHeight);
      ((ComboBox2)this).textField.setPosition(fieldX, fieldY);
      ((ComboBox2)this).textField.setSize(Math.max(0, this.anchor.x - fieldX), arrowHeight);
   }

   @Override
   public final void onShow() {
      this.resetState();
      // Without a screen the popup has nowhere to be placed, so layout is skipped.
      if (this.popupPanel.parent != null) {
         this.layoutPopup();
      }

   }

   @Override
   public final void onFocusGained() {
      setFocusRecursive(((ComboBox2)this).textField, COMBOBOX_FOCUS_KEY, true);
   }

   @Override
   public final void onFocusLost() {
      super.onFocusLost();
      setFocusRecursive(((ComboBox2)this).textField, COMBOBOX_FOCUS_KEY, false);
   }
}
