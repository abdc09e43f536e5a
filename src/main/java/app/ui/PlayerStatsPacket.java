/*
 * Badge update record. read takes a count byte followed by that many (id, int value, short level)
 * entries. apply writes each value and level into the matching BadgeState in EntityQuery's shared
 * map, zeroes each state whose kind the record leaves out, and then refreshes the collection
 * window if the HUD has one. read must run before apply, which uses the arrays it fills.
 */
package app.ui;

public final class PlayerStatsPacket extends BaseRecord
{
    public byte[] ids;
    public int[] values;
    public short[] levels;

    @Override
    public final void read()
    {
        // Masking with 0xFF reads the count as unsigned, so a byte of 0xC8 gives 200 entries, not
        // -56. Each entry takes 1 + 4 + 2 = 7 bytes.
        int size = reader.get()&0xFF;
        this.ids = new byte[size];
        this.values = new int[size];
        this.levels = new short[size];

        for(int i=0; i<size; i++)
        {
            this.ids[i] = reader.get();
            this.values[i] = reader.getInt();
            this.levels[i] = reader.getShort();
        }
    }

    @Override
    public final void apply()
    {
        for(int i=0; i<this.ids.length; i++)
        {
            EntityQuery profile = EntityQuery.INSTANCE;
            byte b = ids[i];
            BadgeState state;

            // An id with no state in the map is skipped; no state is created for it.
            if((state = (BadgeState)profile.entities.get(b)) != null)
            {
                int value = this.values[i];
                short level = this.levels[i];
                state.expiresAt = value;
                state.stage = level;
            }
        }

        IntMap badges = EntityQuery.INSTANCE.entities;
        new SlotSetView(badges);
        ArrayIterator iterator = new ArrayIterator(badges);

        // reset entries that the packet does not list
        while(iterator.hasNext())
        {
            BadgeState state = (BadgeState)iterator.nextElement();
            // This pass matches on the state's kind, while the first pass matched on the map key.
            // It relies on the two being equal, or an updated state would be zeroed here.
            byte key = state.kind;
            boolean found = false;
            byte[] ids = this.ids;

            for(int i = 0, n = ids.length; i < n; ++i)
                if(ids[i] == key)
                {
                    found = true;
                    break;
                }

            if(!found)
            {
                state.expiresAt = 0;
                state.stage = 0;
            }
        }

        HudScreen ingame;
        InstanceWindow panel;
        // The HUD and its collection window can both be absent; apply then only updates the data.
        if((ingame = ((GameHandler) getAttachment()).game.hud) != null
        && (panel = ingame.collectionWindow) != null)
        {
            panel.update();
        }
    }
}
