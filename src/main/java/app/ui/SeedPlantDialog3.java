/*
 * Dialog in which four plot slots are filled with seed items, then planting is confirmed or
 * cancelled. tryPlant tallies the distinct seeds and checks the inventory in spell slot 1 for
 * each, then either opens a quantity ConfirmDialog or sends the seeds encoded by encodeSeeds and
 * dismisses. cancel sends a zero byte and dismisses. handleEvent maps confirm, cancel and
 * direction keys onto the plots, the buttons and adjust.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

public final class SeedPlantDialog3 extends FocusableWidget implements InputListener {

   public final ActionButton stage;
   public final Button confirmButton;
   public final Button cancelButton;
   public final TextLine messageLabel;
   public final ItemSlot2 plots[];
   public final ItemSlot2 selectedSlot;
   public final byte seedType;

   public SeedPlantDialog3 (byte seedType) {
      super();
      this.seedType = seedType;
      // Cancel serves both as this dialog's listener and as the cancel button's action.
      this.registerListener(this::cancel);
      this.setStyleName("seed-plant-dialog");
      this.setTitle(Strings2.getString(8560));
      this.stage = new ActionButton();
      this.confirmButton = new Button(Strings2.getString(8561));
      this.cancelButton = new Button(Strings2.getString(Keys.CANCEL));
      this.confirmButton.setOnClick(this::tryPlant);
      this.cancelButton.setOnClick(this::cancel);
      this.plots = new ItemSlot2[4];

      for (int i = 0; i < this.plots.length; i++) {
         this.plots[i] = new ItemSlot2(this);
         // Each plot's click task gets the dialog, the slot and the slot's index.
         this.plots[i].setOnClick(new RankingTask(this, this.plots[i], i));
      }

      this.selectedSlot = new ItemSlot2(this);
      this.selectedSlot.setPadding(12, 10);
      this.messageLabel = new TextLine("\n\n");
      this.selectedSlot.setVisible(false);
      this.messageLabel.setVisible(false);
      GroupBase plotRow = this.stage.vertical().gap(15).add(this.stage.horizontal().addAll(this.plots)).gap(15);
      this.stage.setLayout(
         Layouts.grid(this.stage.horizontal(), new Widget3[]{this.selectedSlot, this.messageLabel}, plotRow, 15)
            .add(this.stage.vertical().addAll(this.confirmButton, this.cancelButton))
            .build()
      );
      // A second arrangement is then applied: the four plots in one column, the selected slot and
      // message label in another, and the two buttons side by side.
      this.stage
         .applyLayout(
            this.stage
               .horizontal()
               .add(
                  this.stage
                     .vertical()
                     .build()
                     .withChild(this.plots[0])
                     .build()
                     .withChild(this.plots[1])
                     .build()
                     .withChild(this.plots[2])
                     .build()
                     .withChild(this.plots[3])
                     .build()
               )
               .add(
                  this.stage
                     .vertical()
                     .build()
                     .addAll(this.selectedSlot, this.messageLabel)
                     .build()
               )
               .add(this.stage.horizontal().withChild(this.confirmButton).withChild(this.cancelButton))
         );
      this.addChild(this.stage);
   }

   public final void tryPlant() {
      ConnectionRegistry inventory = GameGlobals.versionInfo.spellSlots[1];
      SeedTally tally = new SeedTally();

      for (ItemSlot2 plot : this.plots) {
         short seedId = plot.itemId;
         // Item ids below 1 mark empty plots and are skipped.
         if (seedId >= 1) {
            // indexOf returns a negative value encoded as -(index+1) when the seed is already
            // tallied; for example, -3 means slot 2.
            int index = tally.indexOf(seedId);
            boolean isNew;
            if (index < 0) {
               // already tallied: bump its count
               index = -index - 1;
               tally.counts[index] += 1;
               isNew = false;
            } else {
               tally.counts[index] = (byte)1;
               isNew = true;
            }

            if (isNew) {
               tally.compact(tally.nextIndex);
            }
         }
      }

      int count = tally.activeCount;
      // With no seeds placed, the dialog just cancels.
      if (count < 1) {
         this.cancel();
      } else {
         boolean affordable = true;
         short[] active = new short[count];
         short[] keys = tally.keys;
         byte[] flags = tally.flags;
         int n = keys.length;
         int filled = 0;

         // Collects the keys whose flag is 1, scanning from the end of the key array.
         while (n-- > 0) {
            if (flags[n] == 1) {
               active[filled++] = keys[n];
            }
         }

         for (int ix = 0; ix < count; ix++) {
            short id = active[ix];
            // Each distinct seed needs twice its tally cost, so a cost of 3 asks canApply for 6; a
            // single failure clears affordable.
            short requiredCharges = (short)(tally.costFor(id) * 2);
            if (!inventory.canApply((byte)-1, id, requiredCharges)) {
               affordable = false;
            }
         }

         if (affordable) {
            short max = 2499;
            int activeCount = tally.activeCount;
            active = new short[activeCount];
            keys = tally.keys;
            flags = tally.flags;
            n = keys.length;
            filled = 0;

            while (n-- > 0) {
               if (flags[n] == 1) {
                  active[filled++] = keys[n];
               }
            }

            // max becomes the smallest costOf-over-costFor ratio across seeds, capped at 2499; for
            // example, costOf 10 and costFor 3 give 3 by integer division.
            for (int ix = 0; ix < activeCount; ix++) {
               short id = active[ix];
               int sold = inventory.costOf(id) / tally.costFor(id);
               if (sold < max) {
                  max = (short)sold;
               }
            }

            String name;
            // Ids below 1 mean no selection, shown as ???.
            if (this.selectedSlot.itemId < 1) {
               name = "???";
            } else {
               name = Strings2.getString(EntryRegistry2.INSTANCE.getOrCreate(this.selectedSlot.itemId).nameKey);
            }

            String buff = Strings2.format(8563, name);
            // The dialog is given max as its limit and a ResumeCallback bound to this dialog.
            ConfirmDialog dialog = new ConfirmDialog(buff, max, new ResumeCallback(this), this);
            GameRoot root = GameRoot.rootWidget;
            root.showDialog(root.topLayer(), dialog);
         } else {
            // This branch sends the seeds with 1 as the leading value and closes without asking
            // for a quantity.
            GameGlobals.versionInfo.sendPacketBytes(this.seedType, this.encodeSeeds((short)1));
            this.dismiss();
         }
      }
   }

   /**
    * Reached from the cancel button, the listener and the empty-tally case; it always sends the
    * zero byte before dismissing.
    */
   public final void cancel() {
      GameGlobals.versionInfo.sendPacket(this.seedType, (byte)0);
      this.dismiss();
   }

   @Override
   public final void restoreFocus() {
      super.restoreFocus();
      // Focus goes to the first plot once the base class has restored its own.
      CursorUtil.requestFocus(this.plots[0]);
   }

   @Override
   public final void layout() {
      super.layout();
      // Measured after the base layout, so centering uses the current size.
      this.measure();
      this.setAlign(Align.CENTER);
   }

   /**
    * Packs the leading value and each non-empty plot id as little-endian 16-bit values; for
    * example, leading 1 with plots 5, 0, 7, 0 gives bytes 01 00 05 00 07 00.
    */
   public final byte[] encodeSeeds(short selectedSeed) {
      ShortValueList hw = new ShortValueList(10, 0);
      hw.add(selectedSeed);

      for (ItemSlot2 plot : this.plots) {
         if (plot.itemId >= 1) {
            hw.add(plot.itemId);
         }
      }

      short[] out = hw.toArray(hw.count);
      byte[] buf = new byte[out.length * 2];
      ShortBuffer sb = ByteBuffer.wrap(buf).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();

      for (short s : out) {
         sb.put(s);
      }

      return buf;
   }

   @Override
   public final boolean handleEvent(Event2 keyEvent) {
      // Only valid pressed keys are handled here; everything else goes to the base class.
      if (InputUtil.isValidKey(keyEvent.keyCode) && keyEvent.isPressed()) {
         // The first active plot takes a confirm press and runs its click task, if it has one.
         for (int i = 0; i < this.plots.length; i++) {
            if (Suit.CONFIRM != null && Suit.CONFIRM.matches(keyEvent.keyCode) && this.plots[i].isActive()) {
               if (this.plots[i].onClick != null) {
                  this.plots[i].onClick.run();
               }

               return true;
            }
         }

         // Checks run in order: confirm on the confirm button, alt anywhere for cancel, then
         // confirm on the cancel button.
         if (Suit.CONFIRM != null && Suit.CONFIRM.matches(keyEvent.keyCode) && this.confirmButton.isActive()) {
            this.confirmButton.fireClick();
            return true;
         } else if (Suit.ALT != null && Suit.ALT.matches(keyEvent.keyCode)) {
            this.cancelButton.fireClick();
            return true;
         } else if (Suit.CONFIRM != null && Suit.CONFIRM.matches(keyEvent.keyCode) && this.cancelButton.isActive()) {
            this.cancelButton.fireClick();
            return true;
         } else if (Suit.LEFT != null && Suit.LEFT.matches(keyEvent.keyCode)) {
            // If the selected slot is active after the first step, a second step follows, so one
            // press does not stop on it; up and right do the same with +1.
            this.adjust(-1, true);
            if (this.selectedSlot.isActive()) {
               this.adjust(-1, true);
            }

            return true;
         } else if (Suit.DOWN != null && Suit.DOWN.matches(keyEvent.keyCode)) {
            this.adjust(-1, true);
            if (this.selectedSlot.isActive()) {
               this.adjust(-1, true);
            }

            return true;
         } else if (Suit.RIGHT != null && Suit.RIGHT.matches(keyEvent.keyCode)) {
            this.adjust(1, true);
            if (this.selectedSlot.isActive()) {
               this.adjust(1, true);
            }

            return true;
         } else if (Suit.UP != null && Suit.UP.matches(keyEvent.keyCode)) {
            this.adjust(1, true);
            if (this.selectedSlot.isActive()) {
               this.adjust(1, true);
            }

            return true;
         } else {
            return super.handleEvent(keyEvent);
         }
      } else {
         return super.handleEvent(keyEvent);
      }
   }
}
