package app.ui;

/**
 * Modal confirm dialog with up to three buttons and an optional countdown before confirm becomes
 * focusable.
 */
public final class ConfirmDialog5 extends Window implements InputListener {
   public Button confirmButton;
   public Button cancelButton;
   public ActionButton panel;
   public Dragger inputGroup;
   public Widget3 returnScreen;
   public Condition progressBar;
   public boolean useCancel = false;
   /**
    * -1 means no countdown is active; tick runs only while the deadline is positive.
    */
   public long deadlineMillis = -1L;
   public int timeoutMillis = -1;
   public long lastTickMillis = 0L;

   public ConfirmDialog5(String message, Runnable onConfirm, Widget3 returnTo) {
      this(message, Text.get(Keys.OK_LABEL), Text.get(Keys.CANCEL_LABEL), onConfirm, returnTo);
   }

   public ConfirmDialog5(String message, String confirmText, String cancelText, Runnable onConfirm, Widget3 returnTo) {
      super(false, false);
      Button confirm;
      (confirm = new Button(confirmText)).addListener(onConfirm);
      this.setupButtons(new TextLabel(message), confirm, null, new Button(cancelText), returnTo);
   }

   public ConfirmDialog5(Widget3 content, Runnable onConfirm, Widget3 returnTo, ConfirmStyle style) {
      super(false, false);
      this.setStyleName("confirm-widget");
      this.panel = new ActionButton();
      this.panel.setStyleName("confirm-panel");
      // DIALOG_ALT uses text 52 for confirm, other styles text 50; only DIALOG_EXTRA gets a cancel
      // button.
      Button confirm = new Button(Text.get(style == ConfirmStyle.DIALOG_ALT ? 52 : 50));
      confirm.addListener(onConfirm);
      Button cancel = style == ConfirmStyle.DIALOG_EXTRA ? new Button(Text.get(Keys.CANCEL_LABEL)) : null;
      this.setupButtons(content, confirm, null, cancel, returnTo);
   }

   public ConfirmDialog5(Widget3 content, Button confirm, Button middle, Button cancel, Widget3 returnTo) {
      super(false, false);
      this.setupButtons(content, confirm, middle, cancel, returnTo);
   }

   /**
    * setupButtons must have run first, since this needs inputGroup and confirmButton.
    */
   public final ConfirmDialog5 startCountdown(int millis) {
      this.timeoutMillis = millis;
      this.deadlineMillis = System.currentTimeMillis() + millis;
      this.progressBar = new Condition();
      this.inputGroup.addPart(this.inputGroup.getContentArea(), this.progressBar);
      this.confirmButton.setFocusable(false);
      return this;
   }

   @Override
   public final void layout() {
      this.panel.pack();
      super.layout();
      this.panel.setAlign(Align.CENTER);
   }

   @Override
   public final void onUpdate(Event event) {
      super.onUpdate(event);
      // Updates are limited to once every 20 ms.
      if (this.deadlineMillis > 0L && System.currentTimeMillis() - this.lastTickMillis > 20L) {
         // Fraction of time left, e.g. 2000 ms timeout with 500 ms left gives 0.25.
         float remaining = (float)(this.deadlineMillis - System.currentTimeMillis()) / this.timeoutMillis;
         if (remaining > 0.0F) {
            this.progressBar.setProgress(remaining);
            this.lastTickMillis = System.currentTimeMillis();
         } else {
            this.confirmButton.setFocusable(true);
            // Confirm (or cancel, useCancel) takes the keys from cancel, which held them (onOpen).
            if (this.isOnFocusPath()) {
               this.focusManager.requestFocus();
            }
            this.progressBar.setAnimating(false);
            this.progressBar.setProgress(0.0F);
            this.deadlineMillis = -1L;
         }
      }
   }

   /**
    * While the countdown keeps confirm from the keys, cancel holds them: they are the dialog's, not
    * the window's under it (the trade's, whose Escape would end the trade under its summary).
    */
   @Override
   public void onOpen(Event root) {
      super.onOpen(root);
      if (!this.isOnFocusPath() && this.cancelButton != null) {
         this.cancelButton.requestFocus();
      }
   }

   @Override
   public final void onDetach(Event event) {
      super.onDetach(event);
      // Focus goes back to the screen that opened the dialog, if one was given.
      FocusManager2.removeFocus(this, false);
      Widget3 previous;
      if ((previous = this.returnScreen) != null) {
         FocusManager2.requestFocus(previous);
      }
   }

   /**
    * Every non-null button also dismisses the dialog, after any listener added before this call.
    */
   public final void setupButtons(Widget3 content, Button confirm, Button middle, Button cancel, Widget3 returnTo) {
      this.confirmButton = confirm;
      this.cancelButton = cancel;
      Runnable dismissAction = this::dismiss;
      // Confirm must be non-null here, while middle and cancel may be null.
      confirm.addListener(dismissAction);
      if (middle != null) {
         middle.addListener(dismissAction);
      }

      if (cancel != null) {
         cancel.addListener(dismissAction);
      }

      this.setStyleName("confirm-widget");
      this.panel = new ActionButton();
      this.panel.setStyleName("confirm-panel");
      this.inputGroup = new Dragger();
      ActionButton layoutPanel = this.panel;
      // Rows as in the other dialogs: the content, the countdown bar, then the buttons side by side.
      GroupBase horizontal = new ParallelGroup(layoutPanel).add(content).add(this.inputGroup);
      ActionButton wrapPanel = this.panel;
      layoutPanel.setHorizontalGroup(horizontal.with(WrapperFactory.wrapNonNull(wrapPanel, wrapPanel).bind(this.confirmButton, middle, this.cancelButton)).build());
      layoutPanel = this.panel;
      GroupBase vertical = new ProportionalGroup(layoutPanel).add(content).add(this.inputGroup);
      ActionButton choicePanel = this.panel;
      layoutPanel.setVerticalGroup(vertical.with(StreamFactory.wrapStream(choicePanel, choicePanel).add(this.confirmButton).add(middle).add(this.cancelButton)));
      this.addPart(this.getContentArea(), this.panel);
      // The dialog joins the focus stack here and leaves it in onDetach.
      FocusManager2.focusStack.add(this);
      this.returnScreen = returnTo;
      this.managed = GameGlobals.isTouchOrMobile();
      FocusManager focus = new FocusManager(this);
      // Initial focus goes to cancel when useCancel is set, otherwise to confirm.
      focus.setFocusSupplier(() -> this.useCancel ? this.cancelButton : this.confirmButton);
      focus.setOuterRunnable(this::focusDefaultButton);
      Widget3[] focusOrder = new Widget3[]{this.confirmButton, middle, this.cancelButton};
      focus.chainFocusList(new HandlerChain(focusOrder));
      this.setFocusManager(focus);
   }

   /**
    * The dialog's own keys, as an InputListener takes them: the confirm key (A) clicks the focused
    * button, as Enter does, and the back keys (B, Escape: the focus graph's outer side) run
    * focusDefaultButton. They go no further, so a scene under the dialog doesn't ask again.
    */
   @Override
   public boolean handleEvent(Event2 event) {
      if (event.type == Event2.KEY_PRESSED && !event.typed) {
         if (Suit.CONFIRM.matches(event.keyCode)) {
            Widget3 focused = getRoot() != null ? getRoot().getFocusOwner() : null;
            if (focused instanceof Button && focused.isDescendantOf(this)) {
               ((Button) focused).fireClick();
            }
            return true;
         }
         if (FocusDirection.fromCode(event.keyCode) == FocusDirection.OUTER) {
            this.focusDefaultButton();
            return true;
         }
      }
      return super.handleEvent(event);
   }

   /**
    * Modal while it shows, as the class is: FocusManager2 lets no widget outside it take the keys
    * back (the puzzle, whose close it asks, asks for them each frame).
    */
   @Override
   public boolean isModal() {
      return this.parent != null || super.isModal();
   }

   /**
    * Runs cancel's callbacks when there is a cancel button, otherwise confirm's.
    */
   public final void focusDefaultButton() {
      Button cancel;
      if ((cancel = this.cancelButton) != null) {
         cancel.fireClick();
      } else {
         this.confirmButton.fireClick();
      }
   }

   public final void dismiss() {
      Widget3 owner;
      if ((owner = this.parent) != null) {
         owner.removeChild(this);
      }
   }
}
