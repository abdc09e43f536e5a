/*
 * Dialog that pairs a seed item, shown in one slot, with a second item picked from a menu built
 * from the plantIds list. Activating the second slot opens that menu through populateList, and the
 * entries it shows fill the slot. showCount reveals a count slot with a description and stores
 * pendingCount. plantSeed dispatches the action, clears the second slot and lowers the local seed
 * count. The cancel button, Escape and plantSeed's empty case all close the dialog through the
 * HUD's secondary item picker. Arrow keys move focus between the slots and buttons, stepping over
 * the count slot.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Dialog that combines a seed item with a second item chosen from a fixed id list.
 */
public final class SeedPlantDialog4 extends Window implements InputListener {
    /**
     * Seventeen item ids that populateList looks up in the current region's slots; each id that is
     * found adds one menu entry.
     */
    public static final short[] plantIds = new short[]{5249, 5243, 5242, 5239, 5246, 5241, 5245, 5237, 5244, 5248, 5222, 5238, 5247, 5250, 5240, 5233, 5251};
    public static final short[] gemIds = new short[]{5548, 5549, 5550, 5551, 5552, 5553, 5554, 5555, 5556, 5557, 5558, 5559, 5560, 5561, 5562, 5563, 5564};
    public final ItemSlot6 seedButton;
    public final ItemSlot6 gemButton;
    public final ItemSlot6 countButton;
    public final TextLabel textBlock;
    public final Container panel;
    public final Button titleLabel;
    public final Button subtitleLabel;
    public final CacheKey2 targetTile;
    /**
     * Number of items one plant uses. showCount sets it to the smaller of the two stack counts,
     * and it is not reset when showCount hides the count slot.
     */
    public int pendingCount = 0;

    public SeedPlantDialog4(Descriptor2 itemDef, CacheKey2 targetTile) {
        // Any close of the dialog goes through the HUD, which disposes it and forgets it.
        this.setOnClose(HudScreen.getInstance()::closeItemPickerSecondary);
        this.targetTile = targetTile;
        if (GameGlobals.isTouchOrMobile()) {
            this.setStyleName("mysterious-gem");
        } else {
            this.setStyleName("seed-plant-dialog");
            this.setTitle(Text.getText(101114));
        }

        Container container = this.panel = new Container();
        Button plantButton = this.titleLabel = new Button(Text.getText(8574));
        Button closeButton = this.subtitleLabel = new Button(Text.getText(Keys.CANCEL));
        plantButton.setOnClick(this::plantSeed);
        closeButton.setOnClick(SeedPlantDialog4::closeDialog);
        ItemSlot6 seedSlot = this.seedButton = new ItemSlot6(this);
        short itemId = itemDef.info.typeCode;
        // The seed's level is shown as its quantity, capped at 999, so a level of 1500 displays
        // 999.
        short quantity = itemDef.info.level > 999 ? 999 : itemDef.info.level;
        seedSlot.setItem(itemDef.info.flags, itemId, quantity);
        ItemSlot6 gemSlot = this.gemButton = new ItemSlot6(this);
        gemSlot.setOnClick(this::populateList);
        ItemSlot6 countSlot = this.countButton = new ItemSlot6(this);
        TextLabel text = this.textBlock = new TextLabel("\n\n");
        // The count slot and its text stay hidden until showCount receives a positive item id.
        this.countButton.setVisible(false);
        this.textBlock.setVisible(false);
        Constraint spacing = container.factory().spacer(15);
        Constraint row = Constraints.anchorRow(container.root(), new Widget3[]{seedSlot, gemSlot}, spacing, 15);
        container.setRoot(Constraints.anchorRow(container.root(), new Widget3[]{countSlot, text}, row, 15)
                .with(container.factory().row(plantButton, closeButton)).build());
        container.setLayout(container.root()
                .with(container.factory().build().add(seedSlot).build().add(gemSlot).build())
                .with(container.factory().build().add(countSlot).build().add(text).build())
                .with(container.root().row(plantButton, closeButton)));
        this.setContent(container);
    }

    public static void closeDialog() {
        HudScreen.instance.closeItemPickerSecondary();
    }

    public void plantSeed() {
        // Sends the seed slot's item id and highlight together with the second slot's highlight
        // and stack count.
        GameGlobals.versionInfo.dispatchAction(this.seedButton.itemId, this.seedButton.highlight, this.gemButton.highlight, this.gemButton.stackCount, (byte)-1);
        this.gemButton.setDescriptor((Descriptor2)null);
        ItemSlot6 seedSlot = this.seedButton;
        // The local seed count drops by pendingCount without waiting for a reply; a negative
        // result is not clamped, and below 1 the dialog closes.
        seedSlot.setItem((byte)0, seedSlot.itemId, (short)Math.min(seedSlot.stackCount - this.pendingCount, 9999));
        if (this.seedButton.stackCount < 1) {
            HudScreen.instance.closeItemPickerSecondary();
        }

    }

    @Override
    public void restoreFocus() {
        super.restoreFocus();
        // A nonzero target tile preselects its matching entry in the second slot. When that
        // entry's level is above 1, focus is left where it is; otherwise focus goes to the second
        // slot.
        if (!this.targetTile.isZero()) {
            ValueKind valueKind = ValueKind.FULL;
            Descriptor2 descriptor = GameGlobals.versionInfo.spellSlots[1].find(this.targetTile);
            if (descriptor != null) {
                this.gemButton.setDescriptor(descriptor);
                if (descriptor.info.level > 1) {
                    return;
                }
            }
        }

        FocusManager2.requestFocus(this.gemButton);
    }

    @Override
    public void layout() {
        if (GameGlobals.isTouchOrMobile()) {
            this.applyMobileLayout();
            this.panel.setAlign(Align.CENTER);
            this.panel.setSize(500, 450);
        } else {
            super.layout();
            this.applyDesktopLayout();
            this.alignTo(Align.CENTER);
        }

    }

    @Override
    public boolean handleEvent(Event2 event) {
        // Enter acts on the first active control among the second slot, the plant button and the
        // cancel button, checked in that order. Escape always fires the cancel button.
        if (InputUtil.isKeyEvent(event.type) && event.isPressed()) {
            Suit key;
            if ((key = Suit.ENTER) != null && key.matches(event.keyCode) && this.gemButton.isActive()) {
                if (this.gemButton.onClick != null) {
                    this.gemButton.onClick.run();
                }

                return true;
            } else if ((key = Suit.ENTER) != null && key.matches(event.keyCode) && this.titleLabel.isActive()) {
                this.titleLabel.fireClick();
                return true;
            } else if ((key = Suit.ESCAPE) != null && key.matches(event.keyCode) || (key = Suit.ENTER) != null && key.matches(event.keyCode) && this.subtitleLabel.isActive()) {
                this.subtitleLabel.fireClick();
                return true;
            } else if ((key = Suit.UP) != null && key.matches(event.keyCode) || (key = Suit.DOWN) != null && key.matches(event.keyCode)) {
                // Both up and down move the focus back one step, and the step is taken again when it
                // lands on the count slot.
                this.moveFocus(-1, true);
                if (this.countButton.isActive()) {
                    this.moveFocus(-1, true);
                }

                return true;
            } else if ((key = Suit.LEFT) != null && key.matches(event.keyCode) || (key = Suit.RIGHT) != null && key.matches(event.keyCode)) {
                // Left and right step forward instead, skipping the count slot in the same way.
                this.moveFocus(1, true);
                if (this.countButton.isActive()) {
                    this.moveFocus(1, true);
                }

                return true;
            } else {
                return super.handleEvent(event);
            }
        } else {
            return super.handleEvent(event);
        }
    }

    public void showCount(short itemId) {
        // An id below 1 hides the count slot and its description.
        if (itemId < 1) {
            this.countButton.setVisible(false);
            this.textBlock.setVisible(false);
        } else {
            Item item = EntryRegistry2.INSTANCE.getOrCreate(itemId);
            // For example, if the second slot holds 3 and the seed slot holds 5, pendingCount
            // becomes 3 and the count slot shows 30.
            this.pendingCount = Math.min(this.gemButton.stackCount, this.seedButton.stackCount);
            this.textBlock.setText(item.getDescription((byte)-1));
            this.countButton.setItem((byte)0, itemId, (short)(this.pendingCount * 10));
            this.textBlock.setVisible(true);
            this.countButton.setVisible(true);
            if (GameGlobals.isTouchOrMobile()) {
                this.countButton.layoutCache.offsetX = 50;
                this.countButton.layoutCache.offsetY = 25;
            }

        }
    }

    public void populateList() {
        // Does nothing unless the second slot is active.
        if (this.gemButton.isActive()) {
            ScrollableTransformer menu = new ScrollableTransformer();
            ConnectionRegistry slots = GameGlobals.versionInfo.getSpellSlot(GameGlobals.versionInfo.currentRegion);
            ArrayList found = new ArrayList();
            short[] ids = plantIds;
            int count = ids.length;

            for(int i = 0; i < count; ++i) {
                short id = ids[i];
                Descriptor2 descriptor;
                // findBest is called once per id, so each id contributes at most one entry.
                if ((descriptor = slots.findBest(id)) != null) {
                    found.add(descriptor);
                }
            }

            // Sorted by the natural ordering of Descriptor2, so the menu order comes from that
            // ordering rather than from the id list.
            Collections.sort(found);

            for (Object entry : found) {
                Descriptor2 descriptor = (Descriptor2) entry;
                // Each entry is labeled with its level and name, such as "3x " followed by the
                // name. Clicking an entry puts that descriptor into the second slot.
                MenuButtonActor button = new MenuButtonActor(descriptor.info.level + "x " + descriptor.getName(), SpriteCache.INSTANCE.resolveSprite(descriptor.item, false), 3, 3, 24, 24, () -> {
                    this.gemButton.setDescriptor(descriptor);
                }, false);
                menu.items.add(button);
            }

            Button anchor = this.titleLabel;
            // When no entries are found, the menu still opens and shows a header text.
            if (menu.items.size() < 1) {
                menu.setHeader(Text.getText(6007), null);
            }

            // The plant button is the anchor the menu opens below, and the second slot is passed
            // as well.
            MenuScreen3.openMenuBelow(menu, anchor, this.gemButton);
        }

    }
}
