/*
 * Badge that shows how many cards in the client's effects slot have an inactive owner, out of the
 * total. update counts active and inactive owners and returns early when both counts are
 * unchanged. When the inactive count rises it plays a sound. When every card is inactive, it also
 * starts a repeating grow-and-shrink pulse and shows a message. When none are inactive, it stops
 * the pulse. It then stores the counts and refreshes the caption and tooltip. Pointer clicks show
 * the HUD, and layoutSlot centres the icon horizontally 5 pixels from the top.
 */
package app.ui;

import aurelienribon.tweenengine.equations.Linear;

public final class EffectsSlot extends Badge implements Updatable {
   public final PlayerEffectsFrame inputHandler;
   /**
    * -1 means no count has been taken yet; counts are never negative, so the first update always
    * passes the unchanged check and sets the caption.
    */
   public int lastActiveCount = -1;
   public int lastInactiveCount = -1;
   /**
    * Non-null only while a pulse is running. update uses it to avoid starting a second pulse and
    * to stop the current one.
    */
   public Chain pulseEffect;
   public final int slotSize;

   static {
      LogFactory.getLogger(EffectsSlot.class);
   }

   public EffectsSlot(PlayerEffectsFrame inputHandler) {
      this.inputHandler = inputHandler;
      this.setStyleName("effects-slot");
      this.setWidth(100);
      this.setFocusable(true);
      this.setClipping(true);
      this.getLayout().setTileSets(SpriteCache.getInstance().findSprite((short)1542));
      if (GameGlobals.isTouchOrMobile()) {
         this.slotSize = 48;
      } else {
         this.slotSize = 24;
      }

      this.getLayout().setSize(this.slotSize, this.slotSize);
      this.setLayoutListener(this::layoutSlot);
   }

   @Override
   public final void update() {
      GameClient client;
      // Without a client or an effects slot nothing is counted, and the stored counts stay for the
      // next comparison.
      if ((client = GameGlobals.versionInfo) == null) {
         return;
      }

      SlotCollection slots;
      if ((slots = client.getSlot(Config.EFFECTS_SLOT)) == null) {
         return;
      }

      Card[] cards = slots.snapshot();
      int activeCount = 0;

      for (int i = 0; i < cards.length; i++) {
         if (cards[i].owner.isActive()) {
            activeCount++;
         }
      }

      int inactiveCount = cards.length - activeCount;
      // Skipping unchanged counts means the caption, tooltip and sounds change only when a tally
      // does.
      if (activeCount == this.lastActiveCount && inactiveCount == this.lastInactiveCount) {
         return;
      }

      // The inner branches run only if the inactive count rose or fell to zero; a fall to a
      // non-zero count only updates the text. For example, with 3 cards, going from 1 to 2
      // inactive plays sound 1954. Reaching 3 of 3 starts the pulse, plays 1488 and shows the
      // message. Dropping to 0 stops the pulse.
      if (inactiveCount > this.lastInactiveCount || inactiveCount == 0) {
         if (inactiveCount > 0) {
            if (cards.length == inactiveCount) {
               if (this.pulseEffect == null) {
                  float scale = 1.3F;
                  // The rest and grown X offsets centre the icon, and grownY rises by 30% of the
                  // scaled height. For example, width 100 with a scaled width of 24 gives restX
                  // 38. The grown width is (int)(24 * 1.3) = 31, so grownX is 69 / 2 = 34.
                  int restX = (this.width - this.layout.getScaledWidth()) / 2;
                  int restY = 5;
                  int grownX = (this.width - (int)(this.layout.getScaledWidth() * scale)) / 2;
                  int grownY = 5 - (int)(this.layout.getScaledHeight() * 0.3F);
                  // Each half of the pulse tweens size and offset together over 0.3 with linear
                  // in-out easing. The first half goes to the grown values, the second back to the
                  // rest values.
                  Linear easing = Linear.INOUT;
                  (this.pulseEffect = Chain.create()).begin();
                  this.pulseEffect.reset();
                  float grownSize = this.slotSize * scale;
                  Action3 grow = Action3.create(this.layout, 6, 0.3F).resize(grownSize, grownSize);
                  grow.easing = easing;
                  this.pulseEffect.add(grow);
                  Action3 shiftOut = Action3.create(this.layout, 3, 0.3F).resize((float)grownX, (float)grownY);
                  shiftOut.easing = easing;
                  this.pulseEffect.add(shiftOut);
                  this.pulseEffect.endBlock();
                  this.pulseEffect.reset();
                  float restSize = this.slotSize;
                  Action3 shrink = Action3.create(this.layout, 6, 0.3F).resize(restSize, restSize);
                  shrink.easing = easing;
                  this.pulseEffect.add(shrink);
                  Action3 shiftBack = Action3.create(this.layout, 3, 0.3F).resize((float)restX, (float)restY);
                  shiftBack.easing = easing;
                  this.pulseEffect.add(shiftBack);
                  // The two halves are repeated 1000000 times, so the pulse keeps going until the
                  // zero-inactive branch kills it.
                  this.pulseEffect.endBlock().repeat(1000000, 1.0F);
                  this.pulseEffect.setLayer(GameGlobals.tutorialState.tweenManager);
               }

               GameGlobals.screenManager.playSound((byte)2, (short)1488);
               // The message and the tooltip use the same text id and the same inactive/total
               // arguments.
               String[] messageArgs = new String[2];
               messageArgs[0] = String.valueOf(inactiveCount);
               messageArgs[1] = String.valueOf(cards.length);
               GameRoot.instance.showMessage(-1, Text.format(16777289, messageArgs));
            } else {
               GameGlobals.screenManager.playSound((byte)2, (short)1954);
            }
         } else {
            // stop the pulse and restore the slot size
            ActionState pulse;
            if ((pulse = this.pulseEffect) != null) {
               // After the tween is killed, the frame size is set straight back to slotSize and
               // marked as overridden, whatever size the pulse had reached.
               pulse.killed = true;
               this.pulseEffect = null;
               LayoutCache layout = this.layout;
               int size = this.slotSize;
               layout.sizeOverridden = true;
               layout.frameWidth = size;
               layout.frameHeight = size;
            }
         }
      }

      this.lastActiveCount = activeCount;
      this.lastInactiveCount = inactiveCount;
      String[] captionArgs = new String[2];
      captionArgs[0] = String.valueOf(inactiveCount);
      captionArgs[1] = String.valueOf(cards.length);
      this.setCaption(Text.format(16777288, captionArgs));
      String[] tooltipArgs = new String[2];
      tooltipArgs[0] = String.valueOf(inactiveCount);
      tooltipArgs[1] = String.valueOf(cards.length);
      this.tooltip = Text.format(16777289, tooltipArgs);
      this.refreshTooltip();
   }

   @Override
   public final boolean handleEvent(Event2 event) {
      int keyCode;
      if (InputUtil.isPointer(keyCode = event.type)) {
         // A click (type 5) shows the HUD; other pointer events go to the frame.
         if (keyCode == 5) {
            HudScreen.instance.setVisible(true);
            return true;
         }

         // Pointer events other than a click go to the frame's onInput. Non-pointer events fall
         // through to the Badge's own handling.
         return this.inputHandler.onInput(event);
      }

      return super.handleEvent(event);
   }

   public final void layoutSlot() {
      LayoutCache layout = this.layout;
      int x = (this.width - layout.getScaledWidth()) / 2;
      int y = 5;
      layout.offsetX = x;
      layout.offsetY = y;
   }
}
