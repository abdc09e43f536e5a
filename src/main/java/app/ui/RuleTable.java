/*
 * Reads a record that maps item ids to a routine kind and gives each kind a set of allowed ids. It
 * then applies the record to every registered definition and refreshes the map window when the HUD
 * and its map window exist.
 */
package app.ui;

import java.util.Collection;
import java.util.HashMap;

public final class RuleTable extends BaseRecord {
    public final HashMap typeById = new HashMap<>();
    public final HashMap rulesByType = new HashMap<>();

    @Override
    public final void read() {
        // Layout: an unsigned 16-bit count, then for each entry a 16-bit id and one kind byte. A
        // repeated id keeps the later kind.
        int entryCount = reader.getShort() & 0xffff;
        for (int i = 0; i < entryCount; i++) {
            short id = reader.getShort();
            RoutineKind type = RoutineKind.fromByte(reader.get());
            this.typeById.put(id, type);
        }
        // Next comes an unsigned byte count of kinds, each with a kind byte, an unsigned 16-bit id
        // count and the ids. A repeated kind replaces the earlier set.
        int typeCount = reader.get() & 0xff;
        for (int t = 0; t < typeCount; t++) {
            RoutineKind type = RoutineKind.fromByte(reader.get());
            SparseShortSet set = new SparseShortSet();
            this.rulesByType.put(type, set);
            int ruleCount = reader.getShort() & 0xffff;
            for (int r = 0; r < ruleCount; r++) {
                short id = reader.getShort();
                set.add(id);
            }
        }
    }

    @Override
    public final void apply() {
        // Every definition is rewritten: ids missing from typeById fall back to DEFAULT, and
        // allowedSet is rebuilt from scratch.
        HashMap definitions = Registry.getInstance().itemsById;
        for (Definition definition : (Collection<Definition>) definitions.values()) {
            RoutineKind type = (RoutineKind) this.typeById.get(definition.baseId);
            if (type == null) {
                type = RoutineKind.DEFAULT;
            }
            definition.ability = type;
            definition.allowedSet.clear();
            // A definition gets each kind whose set holds its baseId, so one id can allow several
            // kinds.
            RoutineKind[] all = RoutineKind.ALL;
            for (RoutineKind kind : all) {
                SparseShortSet set = (SparseShortSet) this.rulesByType.get(kind);
                if (set != null && set.contains(definition.baseId)) {
                    definition.allowedSet.add(kind);
                }
            }
        }
        GameHandler handler = (GameHandler) getAttachment();
        HudScreen hud = handler.game.hudScreen;
        if (hud != null) {
            MapWindow map = hud.mapWindow;
            if (map != null) {
                map.refresh();
            }
        }
    }
}
