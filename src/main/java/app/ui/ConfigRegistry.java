package app.ui;

import java.util.HashMap;

// claimed by data
/**
 * What GbaRom.loadTables reads from the Emerald image besides the item and map tables: the
 * subtable records (MenuFrame lists them; it calls this registry SubtableRegistry), the 78 name
 * groups and the 205 flag offsets.
 */
public final class ConfigRegistry {
    public static final ConfigRegistry INSTANCE = new ConfigRegistry();

    public final HashMap<Byte, SubtableRecord> subtables = new HashMap<>();
    public final HashMap<Byte, NameGroup> palettes = new HashMap<>();
    public final HashMap<Integer, Integer> flags = new HashMap<>();

    public static ConfigRegistry getInstance() {
        return INSTANCE;
    }

    public HashMap<Byte, SubtableRecord> getEntries() {
        return subtables;
    }
}
