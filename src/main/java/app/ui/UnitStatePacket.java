/*
 * Decodes slot data and its flag entries from the reader. On apply, it copies that data into the
 * open slot holder when kind and level match, then refreshes the holder's view and slider. It also
 * passes the data to the broker window's market view when one is shown.
 */
package app.ui;

/**
 * Packet carrying updated slot data.
 * <p>
 * Wire format: [kind(1 byte)] [ck(2 bytes)] [count(4 bytes)] [values(3 x 4 bytes)] [flagCount(1 byte)] [flags(16 bytes each)]
 */
public final class UnitStatePacket extends BaseRecord {

    public SlotData unitState;

    @Override
    public final void read() {
        // Masking with 0xFF reads the byte as unsigned, from 0 to 255.
        BlendFactor kind = BlendFactor.fromCode(reader.get() & 0xFF);
        short ck = reader.getShort();
        int count = reader.getInt();
        int level = reader.getInt();
        int secondValue = reader.getInt();
        int thirdValue = reader.getInt();
        unitState = new SlotData(kind, ck, count, new int[]{ level, secondValue, thirdValue });
        // The count is unsigned, so there are up to 255 entries; each takes 4 + 4 + 8 = 16 bytes.
        int flagCount = reader.get() & 0xFF;
        BitFlags2[] flags = new BitFlags2[flagCount];
        for (int i = 0; i < flagCount; i++) {
            int first = reader.getInt();
            int second = reader.getInt();
            long flagValue = reader.getLong();
            flags[i] = new BitFlags2(first, second, flagValue);
        }
        unitState.items = flags;
    }

    @Override
    public final void apply() {
        GameHandler handler = (GameHandler) getAttachment();
        SlotData data = unitState;
        SlotHolder slotHolder = (SlotHolder) handler.game.findOpen(SlotHolder.class);
        // An update for another kind or level, or one with no open holder, leaves the holder
        // untouched.
        if (slotHolder != null && data.kind == slotHolder.data.kind && data.level == slotHolder.data.level) {
            slotHolder.data.zone = data.zone;
            slotHolder.data.count = data.count;
            slotHolder.data.items = data.items;
            slotHolder.data.extra = data.extra;
            slotHolder.rebuild(false);
            slotHolder.layoutSlots();
            slotHolder.refreshView();
            // The slider cannot exceed the holder's limit: a total of 500 with a limit of 99 gives
            // 99.
            slotHolder.slider.max = Math.min(slotHolder.data.getTotal(), slotHolder.limits.maxValue);
            slotHolder.totalLabel.setText("" + slotHolder.data.getTotal());
            SlotRefreshTask z = new SlotRefreshTask(slotHolder);
            TaskScheduler.instance().schedule(z, 0.25f);
            slotHolder.panelA.setActive(true);
            slotHolder.panelB.setActive(true);
        }
        HudScreen hudScreen = handler.game.hud;
        // This runs whether or not the slot holder matched.
        if (hudScreen != null && hudScreen.brokerWindow != null) {
            BrokerWindow devMenu = hudScreen.brokerWindow;
            devMenu.controller.showMarketData(data);
        }
    }
}
