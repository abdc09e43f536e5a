/*
 * A preview dialog built on the avatar customise panel, created either from a purchase request or
 * from an owned entry. Each constructor sets the hair button's title and click action, then calls
 * initPreview. initPreview lays out the header panel and disables the colour buttons the item does
 * not support. The request path checks points before asking the player to confirm a purchase; the
 * entry path checks the stack count, confirms, then closes and dispatches a use action.
 */
package app.ui;

public final class PreviewWidget2 extends AvatarCustomizePanel {
   public ItemSlotWidget5 stats;

   /**
    * Request path: the hair button opens the point check in confirmRequirements for this request.
    */
   public PreviewWidget2(final Message3 request) {
      super(null, (short)0);
      this.hairButton.setTitle(Strings2.text(56));
      this.hairButton.setOnClick(new Runnable() {
         @Override
         public void run() {
            PreviewWidget2.this.confirmRequirements(request);
         }
      });
      // The item shown comes from the shared registry, looked up or created by the request's item
      // key.
      this.initPreview(EntryRegistry2.getInstance().getOrCreate(request.itemKey()));
   }

   /**
    * Entry path: the hair button goes through requestUse, and the preview shows the entry's own
    * item.
    */
   public PreviewWidget2(final Descriptor2 entry) {
      super(null, (short)0);
      this.hairButton.setTitle(Strings2.text(8501));
      this.hairButton.setOnClick(new Runnable() {
         @Override
         public void run() {
            PreviewWidget2.this.requestUse(entry);
         }
      });
      this.initPreview(entry.item);
   }

   @Override
   public final void onAttach(Event event) {
      // Focus is requested each time the widget is attached, so keyboard input goes to this
      // preview.
      CursorUtil.requestFocus(this);
   }

   @Override
   public final void layout() {
      // The panel takes its preferred size at the inner corner, and this the box around it, before centring.
      this.headerPanel.pack();
      this.headerPanel.setPosition(this.getInnerX(), this.getInnerY());
      this.setSize(this.getPrefWidth(), this.getPrefHeight());
      this.alignTo(Align.CENTER, 0, 0);
   }

   /**
    * Replaces headerPanel with a new ActionButton before any child or group is attached, so both
    * constructors share one layout.
    */
   public final void initPreview(Item definition) {
      this.setStyleName("previewwidget");
      this.headerPanel = new ActionButton();
      // The hat button only closes the preview.
      this.hatButton.setOnClick(this::onPreviewClick);
      String description = Strings2.text(8500);
      TextLabel contentLabel = new TextLabel(null, 0);
      contentLabel.setText2(description);
      this.stats = new ItemSlotWidget5(this.previewRenderer, this.colorButtons);
      ActionButton icon = this.headerPanel;
      this.addChild(icon);
      this.colorDialog.setActive(true);

      for (ColorVariant attribute : ColorVariant.VALUES) {
         byte slotIndex = attribute.id;
         // Ids outside the inclusive range [altUsageA, altUsageB] are disabled; for example, with
         // A=1 and B=3, ids 0 and 4 are disabled and ids 1 to 3 stay enabled.
         if (slotIndex < definition.altUsageA || slotIndex > definition.altUsageB) {
            this.colorButtons[slotIndex].setEnabled(false);
            // A disabled button gets a fade toward its variant colour at alpha 60 out of 255.
            this.colorButtons[attribute.id].fader = new ColorTween(
               new FrameTimer(this.colorButtons[attribute.id]),
               new Color3(
                  (byte)attribute.rgba.getRed(), (byte)attribute.rgba.getGreen(), (byte)attribute.rgba.getBlue(), (byte)60
               )
            );
         }
      }

      ActionButton innerRoot = this.headerPanel;
      ActionButton layoutRoot = this.headerPanel;
      // Horizontally, the six groups are laid side by side, and the hair and hat buttons run in
      // sequence inside the last one.
      innerRoot.setHorizontalGroup(
         WrapperFactory.wrap(innerRoot, layoutRoot)
            .addAll(
               this.headerPanel.parallelGroup(this.colorDialog),
               this.headerPanel.parallelGroup(contentLabel, this.stats),
               this.headerPanel.parallelGroup(this.visibilityToggle, this.flipToggleSwitch),
               this.headerPanel.parallelGroup(this.animateButton),
               this.headerPanel.parallelGroup(this.colorList),
               this.headerPanel.sequentialGroup(this.hairButton, this.hatButton)
            )
      );
      ActionButton contentPanel = this.headerPanel;
      ActionButton contentRoot = this.headerPanel;
      // Vertically, the colour dialog is centred between gaps, and the rest starts 300 down, with
      // 10 between the label and the stats slot.
      contentPanel.setVerticalGroup(
         StreamFactory.wrapStream(contentPanel, contentRoot)
            .addAll(
               new ProportionalGroup(this.headerPanel).addGap().addWidget(this.colorDialog).addGap(),
               new ProportionalGroup(this.headerPanel)
                  .gap(300)
                  .addGroup(
                     StreamFactory.wrapStream(this.headerPanel, this.headerPanel)
                        .addAll(
                           this.headerPanel.sequentialGroup(contentLabel).gap(10).addWidget(this.stats),
                           this.headerPanel.sequentialGroup(this.visibilityToggle).addGap().addWidget(this.flipToggleSwitch),
                           this.headerPanel.sequentialGroup(this.animateButton),
                           this.headerPanel.sequentialGroup(this.colorList),
                           this.headerPanel.parallelGroup(this.hairButton, this.hatButton)
                        )
                  )
            )
      );
   }

   public final void onPreviewClick() {
      this.close();
   }

   /**
    * With fewer than one item in the stats slot, a game notification is shown and nothing is sent;
    * otherwise applyUse runs only after the player confirms the dialog.
    */
   public final void requestUse(final Descriptor2 entry) {
      if (this.stats.stackCount < 1) {
         String message = Strings2.text(8504);
         GameHandler handler = GameGlobals.versionInfo;
         Channels mode = Channels.GAME_NOTIFICATIONS;
         handler.showMessage(message, mode);
      } else {
         ConfirmDialog5 dialog = new ConfirmDialog5(Strings2.text(8502), new Runnable() {
            @Override
            public void run() {
               PreviewWidget2.this.applyUse(entry);
            }
         }, this);
         GameRoot.dialogs.show(dialog);
      }
   }

   /**
    * The preview is closed before the action is sent, and the action uses the colour variant the
    * preview holds for the slot it last set.
    */
   public final void applyUse(Descriptor2 entry) {
      this.close();
      GameGlobals.versionInfo.dispatchAction(
         entry.info.typeCode, entry.info.owner, this.stats.holder, (short)1, this.previewRenderer.colorVariants[this.previewRenderer.lastSlot.index]
      );
   }

   /**
    * For example, 50 points against a cost of 80 gives the dialog offering to buy currency. With
    * enough points, the dialog shows the formatted name and cost, and confirming it runs a send
    * task for the request.
    */
   public final void confirmRequirements(final Message3 request) {
      if (GameGlobals.versionInfo.profile.points < request.cost) {
         String spendTitle = Strings2.text(3011);
         String spendBody = Strings2.text(3012);
         String buyCurrency = Strings2.text(Keys.BUY_CURRENCY);
         ConfirmDialog5 dialog = new ConfirmDialog5(spendTitle, spendBody, buyCurrency, new GameSaveTask(this), null);
         GameRoot.dialogs.show(dialog);
      } else {
         String message = Strings2.format(
            3005, request.displayName(), StringBuilders.append(new StringBuilder(), request.cost, "")
         );
         ConfirmDialog5 dialog = new ConfirmDialog5(message, new SendTask(this, request), this);
         GameRoot.dialogs.show(dialog);
      }
   }
}
