/*
 * Draggable row for one link member: an icon, the name, a leader badge and one clickable slot per
 * entity state. buildSlots makes the slots from encounter.states, and layout places everything
 * left to right, with larger sizes on touch/mobile. A slot click sends an ActionRequest, and a
 * press of button 4 asks the owning page for a context menu.
 */
package app.ui;

public final class MonsterEncounterWidget extends DragWidget {
   public final LinkStatusPage owner;
   public final LinkMember encounter;
   public final IconWidget background;
   public final TextLabel labelWidget;
   public final TextLabel leaderBadge;
   public ButtonWidget2[] slots;

   public MonsterEncounterWidget(LinkStatusPage owner, LinkMember encounter) {
      this.owner = owner;
      this.encounter = encounter;
      this.setStyleName("link-slot");
      // Drag snapping is off on touch/mobile.
      this.setSnapEnabled(!GameGlobals.isTouchOrMobile());

      IconWidget icon;
      // Touch/mobile uses a 48px icon drawn at scale 2; otherwise a 24px icon shifted by -24,-24.
      if (GameGlobals.isTouchOrMobile()) {
         icon = new IconWidget(48, 48, encounter.getIconId());
         this.background = icon;
         icon.setScale(2);
      } else {
         icon = new IconWidget(24, 24, encounter.getIconId());
         this.background = icon;
         icon.setOffset(-24, -24);
      }

      TextLabel label = new TextLabel(encounter.getDisplayName());
      this.labelWidget = label;
      label.setStyleName("label");
      // The same local is reused for the badge, which starts with no text and shows only its icon.
      label = new TextLabel();
      this.leaderBadge = label;
      label.setStyleName("is-leader");
      this.leaderBadge.setIconOnly(true);
      // buildSlots runs before the icon, name and badge are added, so on first build the slots are
      // inserted ahead of them; later rebuilds append slots after them.
      this.buildSlots();
      this.addChild(this.background);
      this.addChild(this.labelWidget);
      this.addChild(this.leaderBadge);
   }

   /** LinkStatusPage shows the window each time it opens it. */
   public void show() {
      this.setVisible(true);
   }

   public void buildSlots() {
      // Old slot buttons are removed first so that rebuilding does not duplicate them.
      this.removeChildrenOfType(ButtonWidget2.class);
      this.slots = new ButtonWidget2[this.encounter.states.length];

      for (int i = 0; i < this.encounter.states.length; i++) {
         final EntityState state = this.encounter.states[i];
         // Touch slots are 72x72 drawn at scale 2, desktop slots 36x36; both click handlers send
         // the same request.
         if (GameGlobals.isTouchOrMobile()) {
            this.slots[i] = new ButtonWidget2("", 72, 72);
            ButtonWidget2 slot = this.slots[i];
            slot.layoutCache.scale = 2.0F;
            slot.setOnClick(() -> this.onLargeSlotClick(state));
         } else {
            this.slots[i] = new ButtonWidget2("", 36, 36);
            this.slots[i].setOnClick(() -> this.onSmallSlotClick(state));
         }

         byte level = state.level;
         short id = state.duration;
         byte kind = state.kind;
         boolean flagged;
         // The flag bit with value 4 picks the flagged sprite variant.
         if ((state.flags & 4) != 0) {
            flagged = true;
         } else {
            flagged = false;
         }

         // The duration field serves as the id for both the sprite and the tooltip definition.
         short frame = Sprites.toSpriteId(kind, id);
         ButtonWidget2 slot = this.slots[i];
         Sprites sprites = Sprites.INSTANCE;
         boolean active = state.isActive();
         Entry2[] frames = sprites.getFrames(level, frame, active, flagged);
         LayoutCache cache = slot.layoutCache;
         // Only the first frame is set, so the slot shows a still image.
         Entry2[] firstFrame = new Entry2[]{frames[0]};
         cache.setFrames(firstFrame);
         slot = this.slots[i];
         Definition entry = Registry.getInstance().definitions.get(state.duration);
         slot.tooltipText = entry.getName(false);
         slot.refreshTooltip();
         slot = this.slots[i];
         slot.textAlign = 0;
         slot.setStyleName("link-monster");
         this.insertChild(this.getChildCount(), this.slots[i]);
      }
   }

   @Override
   public boolean handleEvent(Event2 event) {
      // A button-4 press opens the owner's context menu and consumes the event; other events go to
      // the drag handling.
      if (event.isPressed() && event.button == 4) {
         this.owner.showContextMenu(this);
         return true;
      } else {
         return super.handleEvent(event);
      }
   }

   @Override
   public void layout() {
      if (GameGlobals.isTouchOrMobile()) {
         this.background.setPosition(this.x, this.y);
         this.labelWidget.setPosition(this.x + 80, this.y + 40);
         int labelX = this.labelWidget.x;
         // Slots start 5px after the label text, shifted by the badge width plus a 6px gap when
         // the badge shows, and each one advances by its own width.
         int slotX = this.labelWidget.getTextWidth() + labelX + 5;
         this.leaderBadge.pack();
         this.leaderBadge.setPosition(slotX, this.labelWidget.y - 5);
         if (this.leaderBadge.visible) {
            slotX += this.leaderBadge.width + 6;
         }

         for (ButtonWidget2 slot : this.slots) {
            slot.setPosition(slotX, this.y - 8);
            slotX += slot.width;
         }

         // E.g. 60px text, badge shown, 3 slots: 3*72 + 60 + 20 + 100 = 396 wide, 80 high.
         int badgeWidth = this.leaderBadge.visible ? 20 : 0;
         int contentWidth = this.labelWidget.getTextWidth() + (badgeWidth + 100);
         this.setPreferredSize(this.slots.length * 72 + contentWidth, 80);
         badgeWidth = this.leaderBadge.visible ? 20 : 0;
         contentWidth = this.labelWidget.getTextWidth() + (badgeWidth + 100);
         this.setSize(this.slots.length * 72 + contentWidth, 80);
      } else {
         // Desktop mirrors this at smaller sizes: 36px per slot, 40px padding, 30px high; 60px
         // text, no badge and 2 slots give 172 wide.
         this.background.setPosition(this.x + 10, this.y + 10);
         this.labelWidget.setPosition(this.x + 30, this.y + 14);
         int labelX = this.labelWidget.x;
         int slotX = this.labelWidget.getTextWidth() + labelX + 5;
         this.leaderBadge.pack();
         this.leaderBadge.setPosition(slotX, this.y + 7);
         if (this.leaderBadge.visible) {
            slotX += this.leaderBadge.width + 6;
         }

         for (ButtonWidget2 slot : this.slots) {
            slot.setPosition(slotX, this.y - 8);
            slotX += slot.width;
         }

         int badgeWidth = this.leaderBadge.visible ? 20 : 0;
         int contentWidth = this.labelWidget.getTextWidth() + (badgeWidth + 40);
         this.setPreferredSize(this.slots.length * 36 + contentWidth, 30);
         badgeWidth = this.leaderBadge.visible ? 20 : 0;
         contentWidth = this.labelWidget.getTextWidth() + (badgeWidth + 40);
         this.setSize(this.slots.length * 36 + contentWidth, 30);
      }
   }

   public void onSmallSlotClick(EntityState state) {
      GameClient client = GameGlobals.versionInfo;
      CacheKey2 targetKey = this.encounter.key;
      CacheKey2 ownerKey = state.owner;
      // A non-positive member key is replaced by the local player's key.
      if (targetKey.isNotPositive()) {
         targetKey = client.entityManager.playerKey;
      }

      // The request carries the target key and the clicked state's owner key.
      client.connection.sendPacket(new ActionRequest(targetKey, ownerKey));
   }

   public void onLargeSlotClick(EntityState state) {
      GameClient client = GameGlobals.versionInfo;
      CacheKey2 targetKey = this.encounter.key;
      CacheKey2 ownerKey = state.owner;
      if (targetKey.isNotPositive()) {
         targetKey = client.entityManager.playerKey;
      }

      client.connection.sendPacket(new ActionRequest(targetKey, ownerKey));
   }
}
