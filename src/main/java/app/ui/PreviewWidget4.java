/*
 * Builds a slot preview panel whose header panel lays out the colour dialog, toggles, animate
 * button, lists and two buttons in horizontal and vertical groups. hairButton is the action
 * button: its click opens a ConfirmDialog5, and on confirm the panel removes itself from its
 * parent and sends a packet. hatButton only removes the panel. Both constructors pass the category
 * and subId of the slot's card's getPokemon() to the superclass, then call initWidgets, which also
 * disables hairButton when the slot costs more than the matching currency.
 */
package app.ui;

/**
 * Preview panel for a slot's appearance. After a confirmation dialog, one variant
 * sends a two-byte request, the other sends the slot's item id together with the
 * currently selected preview value.
 */
public final class PreviewWidget4 extends AvatarCustomizePanel {
   /**
    * Used when the confirmed action sends raw bytes: requestType is passed as the type to
    * sendPacketBytes and requestValue becomes the first body byte.
    */
   public PreviewWidget4(Slot slot, byte requestType, byte requestValue) {
      super(slot.getCard().getPokemon().category, slot.getCard().getPokemon().subId);
      this.setStyleName("previewwidget");
      this.hairButton.setOnClick(() -> this.sendRequest(requestType, requestValue));
      this.initWidgets(slot);
   }

   public PreviewWidget4(Slot slot) {
      super(slot.getCard().getPokemon().category, slot.getCard().getPokemon().subId);
      // The slot captured here is the one whose item baseId is sent once the dialog is confirmed.
      this.hairButton.setOnClick(() -> this.showDialog(slot));
      this.initWidgets(slot);
   }

   @Override
   public final void layout() {
      this.headerPanel.layout();
      super.layout();
      this.setAlignment(Align.CENTER);
   }

   public final void initWidgets(Slot slot) {
      this.setStyleName("previewwidget");
      this.headerPanel = new ActionButton();
      this.hatButton.setOnClick(this::refreshHost);
      ActionButton layout = this.headerPanel;
      this.addChild(layout);
      ActionButton horizontal = this.headerPanel;
      horizontal.setHorizontalGroup(
              WrapperFactory.wrapNonNull(horizontal, horizontal)
                      .addAll(
                              this.headerPanel.parallel(this.colorDialog),
                              this.headerPanel.parallel(this.visibilityToggle, this.flipToggleSwitch),
                              this.headerPanel.parallel(this.animateButton),
                              this.headerPanel.parallel(this.colorList),
                              this.headerPanel.parallel(this.modeList),
                              this.headerPanel.sequence(this.hairButton, this.hatButton)
                      )
      );
      ActionButton vertical = this.headerPanel;
      GroupBase root = StreamFactory.wrapStream(vertical, vertical);
      GroupBase[] rows = new GroupBase[2];
      ActionButton owner = this.headerPanel;
      rows[0] = new ProportionalGroup(owner).addGap().addWidget(this.colorDialog).addGap();
      owner = this.headerPanel;
      rows[1] = new ProportionalGroup(owner).addGap(300).addGroup(
              StreamFactory.wrapStream(this.headerPanel, this.headerPanel)
                      .addAll(
                              this.headerPanel.sequence(this.visibilityToggle).addGap().addWidget(this.flipToggleSwitch),
                              this.headerPanel.sequence(this.animateButton),
                              this.headerPanel.sequence(this.colorList),
                              this.headerPanel.sequence(this.modeList),
                              this.headerPanel.parallel(this.hairButton, this.hatButton)
                      )
      );
      // rows[0] places colorDialog between two default gaps, rows[1] places the remaining widgets
      // after a 300 gap, and both rows are added to the stream-wrapped root group.
      vertical.setVerticalGroup(root.addAll(rows));
      // the action button is disabled once the slot's price exceeds what the player holds of its currency
      if (slot.owner == Region2.ALPHA && slot.getCost() > GameGlobals.versionInfo.character.money
              || slot.owner == Region2.GAMMA && slot.getCost() > GameGlobals.versionInfo.character.tertiaryCurrency
              || slot.owner == Region2.BETA && slot.getCost() > GameGlobals.versionInfo.character.secondaryCurrency) {
         this.hairButton.setEnabled(false);
      }
   }

   public final void refreshHost() {
      parent.removeChild(this);
   }

   public final void showDialog(Slot slot) {
      GameRoot.dialogs.show(new ConfirmDialog5(Text.get(2806), () -> this.sendSelection(slot), this));
   }

   /**
    * Sends nothing while the panel has no parent; otherwise it detaches first, then sends the
    * preview's colour variant for its lastSlot index, the slot item's baseId and 1 as a short.
    */
   public final void sendSelection(Slot slot) {
      Widget3 parent = this.parent;
      if (parent != null) {
         parent.removeChild(this);
         GameGlobals.versionInfo.connection.sendPacket(new ShortPairPacket(this.previewRenderer.colorVariants[this.previewRenderer.lastSlot.index], slot.item.baseId, (short)1));
      }
   }

   public final void sendRequest(byte requestType, byte requestValue) {
      GameRoot.dialogs.show(new ConfirmDialog5(Text.get(2806), () -> this.sendPairRequest(requestType, requestValue), this));
   }

   /**
    * Uses the same parent check as sendSelection, but also closes and clears the HUD prize screen,
    * when one is open, before the bytes are sent.
    */
   public final void sendPairRequest(byte requestType, byte requestValue) {
      Widget3 parent = this.parent;
      if (parent != null) {
         parent.removeChild(this);
         HudScreen hud = HudScreen.instance;
         // The prize screen is closed and its reference cleared only on this path; sendSelection
         // leaves it open.
         Widget3 popup = hud.prizeScreen;
         if (popup != null) {
            popup.close();
            hud.prizeScreen = null;
         }

         // The body has two bytes: the request value, then the colour variant the preview holds.
         GameGlobals.versionInfo.sendPacketBytes(requestType, new byte[]{requestValue, this.previewRenderer.colorVariants[this.previewRenderer.lastSlot.index]});
      }
   }
}
