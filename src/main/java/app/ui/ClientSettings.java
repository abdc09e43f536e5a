/*
 * Keeps the client's per-profile settings in static fields and moves them between a properties
 * file and in-memory hotbar decks. loadProfile saves a dirty previous profile, reads the new file
 * through ConfigWriter.apply, builds one Deck per Zone, fills the decks from the serialized
 * hotbarSlots string and then from the nine legacy slot pairs, and reserializes. The setters and
 * serializeHotbars only change fields and raise needsSave, and nothing reaches disk until
 * saveProfile runs. slotsByType is assigned here only by loadProfile, so serializeHotbars depends
 * on a profile having been loaded.
 */
package app.ui;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Collectors;

/**
 * Static profile settings for the client. Fields tagged with MJ1 are filled from
 * "<profile>.properties" and written back on save, and needsSave marks unsaved changes.
 */
public class ClientSettings {
    /**
     * Cleared by saveProfile. loadProfile reads it to decide whether the outgoing profile must be
     * written first.
     */
    public static boolean needsSave = false;
    /**
     * Lowercased profile name; when it is empty, saveProfile writes nothing.
     */
    public static String currentProfile = "";

    // legacy per-slot hotbar values, moved into the hotbar deck when a profile is loaded
    @MJ1(key = "client.hotbar.item_id1", defaultValue = "0")
    public static short hotbarItemId1 = 0;
    @MJ1(key = "client.hotbar.item_id2", defaultValue = "0")
    public static short hotbarItemId2 = 0;
    @MJ1(key = "client.hotbar.item_id3", defaultValue = "0")
    public static short hotbarItemId3 = 0;
    @MJ1(key = "client.hotbar.item_id4", defaultValue = "0")
    public static short hotbarItemId4 = 0;
    @MJ1(key = "client.hotbar.item_id5", defaultValue = "0")
    public static short hotbarItemId5 = 0;
    @MJ1(key = "client.hotbar.item_id6", defaultValue = "0")
    public static short hotbarItemId6 = 0;
    @MJ1(key = "client.hotbar.item_id7", defaultValue = "0")
    public static short hotbarItemId7 = 0;
    @MJ1(key = "client.hotbar.item_id8", defaultValue = "0")
    public static short hotbarItemId8 = 0;
    @MJ1(key = "client.hotbar.item_id9", defaultValue = "0")
    public static short hotbarItemId9 = 0;
    @MJ1(key = "client.hotbar.item_object_id1", defaultValue = "0")
    public static long hotbarObjectId1 = 0;
    @MJ1(key = "client.hotbar.item_object_id2", defaultValue = "0")
    public static long hotbarObjectId2 = 0;
    @MJ1(key = "client.hotbar.item_object_id3", defaultValue = "0")
    public static long hotbarObjectId3 = 0;
    @MJ1(key = "client.hotbar.item_object_id4", defaultValue = "0")
    public static long hotbarObjectId4 = 0;
    @MJ1(key = "client.hotbar.item_object_id5", defaultValue = "0")
    public static long hotbarObjectId5 = 0;
    @MJ1(key = "client.hotbar.item_object_id6", defaultValue = "0")
    public static long hotbarObjectId6 = 0;
    @MJ1(key = "client.hotbar.item_object_id7", defaultValue = "0")
    public static long hotbarObjectId7 = 0;
    @MJ1(key = "client.hotbar.item_object_id8", defaultValue = "0")
    public static long hotbarObjectId8 = 0;
    @MJ1(key = "client.hotbar.item_object_id9", defaultValue = "0")
    public static long hotbarObjectId9 = 0;
    @MJ1(key = "client.hotbar.item_hotbars", defaultValue = "")
    public static String hotbarSlots = "";
    @MJ1(key = "client.hotbar.selected_hotbar", defaultValue = "0")
    public static byte selectedHotbar = 0;
    @MJ1(key = "client.hotbar.auto_item_ids", defaultValue = "")
    public static String autoItemIds = "";
    @MJ1(key = "client.ui.matchmaking.battle_box_history", defaultValue = "")
    public static String battleBoxHistory = "";
    @MJ1(key = "client.ui.matchmaking.game_mode_selection_history", defaultValue = "7,0,6,0,5,0,4,0,3,0,2,1,0,0")
    public static String gameModeHistory = "";
    @MJ1(key = "client.gui.hud.show_encounter_counter", defaultValue = "false")
    public static boolean showEncounterCounter;
    @MJ1(key = "client.gui.hud.encounter_counter_rel_x", defaultValue = "0.89")
    public static float encounterCounterRelX;
    @MJ1(key = "client.gui.hud.encounter_counter_rel_y", defaultValue = "0.03")
    public static float encounterCounterRelY;
    @MJ1(key = "client.gui.hud.encounter_counter_expanded", defaultValue = "true")
    public static boolean encounterCounterExpanded;
    @MJ1(key = "client.gui.hud.encounter_counter_type", defaultValue = "0")
    public static byte encounterCounterType;
    @MJ1(key = "client.gui.hud.encounter_counter_show_total", defaultValue = "false")
    public static boolean encounterCounterShowTotal;
    @MJ1(key = "client.gui.hud.encounter_counter_auto_open", defaultValue = "false")
    public static boolean encounterCounterAutoOpen;
    @MJ1(key = "client.gameplay.mail_attachments_warning_dismissed", defaultValue = "false")
    public static boolean mailAttachmentsWarningDismissed;

    /**
     * Rebuilt as an unmodifiable map on each loadProfile, so callers can change slots inside a
     * deck but cannot add or replace decks.
     */
    public static Map<Zone, Deck> slotsByType;


    /**
     * Each deck kept by isAutoSlot becomes one serializeSlot string, and these are joined with
     * ';', e.g. "1:5/0:0/7;2:9/3", the form loadProfile parses back. Deck order follows the
     * HashMap's iteration.
     */
    public static void serializeHotbars() {
        hotbarSlots = slotsByType.values().stream()
                .filter(ClientSettings::isAutoSlot)
                .map(ClientSettings::serializeSlot)
                .collect(Collectors.joining(";"));
        needsSave = true;
    }

    /**
     * Resolves encounterCounterType through CounterKind.LOOKUP, and checkFound handles a code that
     * has no kind.
     */
    public static CounterKind currentMode() {
        return Lookups.checkFound((CounterKind) CounterKind.LOOKUP.get(encounterCounterType),
                CounterKind.class, encounterCounterType);
    }

    /**
     * The catch sits outside the loop, so the first token that fails to parse ends the loop and
     * only earlier ids are kept. For example, "3,x,5" gives {3}, and an empty string gives an
     * empty set because "" fails to parse.
     */
    public static HashSet parseAutoItemIds() {
        HashSet ids = new HashSet();
        try {
            for (String id : autoItemIds.split(",")) {
                ids.add(Short.parseShort(id));
            }
        } catch (Exception ex) {
        }
        return ids;
    }

    /**
     * Walks the histogram's parallel arrays from the last slot down and writes "key,value," for
     * each slot whose state is 1. Output order therefore follows slot index rather than insertion,
     * and the text always ends with a comma. For example, occupied slot 2 with key 7, value 3 and
     * slot 0 with key 1, value 9 give "7,3,1,9,".
     */
    public static void setBattleBoxHistory(Histogram histogram) {
        if (histogram == null) {
            battleBoxHistory = "";
            needsSave = true;
            return;
        }

        StringBuilder builder = new StringBuilder();
        byte[] states = histogram.states;
        int[] keys = histogram.keys;
        int[] values = histogram.values;

        for (int i = keys.length; i-- > 0; ) {
            if (states[i] == 1) {
                int key = keys[i];
                int value = values[i];

                builder.append(Integer.toString(key));
                builder.append(",");
                builder.append(Integer.toString(value));
                builder.append(",");
            }
        }

        battleBoxHistory = builder.toString();
        needsSave = true;
    }

    /**
     * Same encoding and null handling as setBattleBoxHistory, stored in gameModeHistory.
     */
    public static void setGameModeHistory(Histogram histogram) {
        if (histogram == null) {
            gameModeHistory = "";
            needsSave = true;
            return;
        }

        StringBuilder builder = new StringBuilder();
        byte[] states = histogram.states;
        int[] keys = histogram.keys;
        int[] values = histogram.values;

        for (int i = keys.length; i-- > 0; ) {
            if (states[i] == 1) {
                int key = keys[i];
                int value = values[i];

                builder.append(Integer.toString(key));
                builder.append(",");
                builder.append(Integer.toString(value));
                builder.append(",");
            }
        }

        gameModeHistory = builder.toString();
        needsSave = true;
    }

    public static void loadProfile(String profile) {
        // Persist the outgoing profile before the new file overwrites its fields.
        if (needsSave && !currentProfile.isEmpty()) {
            saveProfile();
        }

        // Any name with characters other than ASCII letters and digits loads the "error" profile
        // instead, so only letters and digits reach the file name. An empty name passes this
        // check.
        if (!profile.matches("^[a-zA-Z0-9]*$")) {
            profile = "error";
        }

        currentProfile = profile.toLowerCase();
        String name = currentProfile;

        // A failure while reading is logged and loading carries on, so fields keep whatever values
        // they held or were given before the failure.
        try {
            Settings.profileDir.mkdirs();
            File file;
            // A missing file is created empty, so a new profile loads with the MJ1 defaults.
            if (!(file = new File(Settings.profileDir, name + ".properties")).exists()) {
                file.createNewFile();
            }

            Properties properties = new Properties();
            try (FileInputStream stream = new FileInputStream(file)) {
                // InputStreamReader uses the platform default charset here, not the ISO-8859-1
                // that Properties.load(InputStream) would apply.
                properties.load(new InputStreamReader(stream));
            }
            ConfigWriter.apply(ClientSettings.class, (Object) null, new Properties[]{properties});
        } catch (Exception e) {
            Settings.log.error(Markers.get("FATAL"), "Configuration for {} not found or invalid.", name, e);
        }

        // Decks start empty on every load, so slots from the previous profile never carry over.
        HashMap<Zone, Deck> map = new HashMap<>();
        for (Zone zone : Zone.values) {
            map.put(zone, new Deck(zone));
        }
        slotsByType = Collections.unmodifiableMap(map);

        // parse string deck representation
        if (!hotbarSlots.isEmpty()) {
            // Each part is "zoneId:item/object:..."; field k after the zone fills slot k-1. For
            // example, "1:5/0:0/7" sets slot 0 to item 5 with object key 0 and slot 1 to item 0
            // with object key 7. This code is outside the try, so a malformed part throws out of
            // loadProfile.
            for (String serialized : hotbarSlots.split(";")) {
                String[] split = serialized.split(":");

                byte zoneOrdinal = Byte.parseByte(split[0]);
                Zone zone = Lookups.checkFound((Zone) Zone.registry.get(zoneOrdinal), Zone.class, zoneOrdinal);
                // Parts whose zone is Zone.NONE are skipped; isAutoSlot applies the same test when
                // writing.
                if (!Utils.notEqual(zone, Zone.NONE)) continue;
                Deck deck = (Deck) map.get(zone);

                for (int i = 1; i < split.length; i++) {
                    String entry = split[i];

                    int index = i - 1;
                    short itemId = Short.parseShort(entry.split("/")[0]);
                    deck.trySetSlot(index, CacheKey2.of(Long.parseLong(entry.split("/")[1])), itemId);
                }
            }
        }

        // convert old slot information to current format
        Deck hotbarDeck = (Deck) slotsByType.get(Zone.HOTBAR);
        // Legacy pair n is tried on hotbar slot n-1 when either its item id or its object id is
        // positive. It runs after the serialized decks, so it lands on top of any slot they
        // filled. The fields are zeroed afterwards, so once saved the conversion does not repeat.
        if (hotbarItemId1 > 0 || hotbarObjectId1 > 0) {
            hotbarDeck.trySetSlot(0, CacheKey2.of(hotbarObjectId1),
                hotbarItemId1);
        }
        if (hotbarItemId2 > 0 || hotbarObjectId2 > 0) {
            hotbarDeck.trySetSlot(1, CacheKey2.of(hotbarObjectId2),
                hotbarItemId2);
        }
        if (hotbarItemId3 > 0 || hotbarObjectId3 > 0) {
            hotbarDeck.trySetSlot(2, CacheKey2.of(hotbarObjectId3),
                hotbarItemId3);
        }
        if (hotbarItemId4 > 0 || hotbarObjectId4 > 0) {
            hotbarDeck.trySetSlot(3, CacheKey2.of(hotbarObjectId4),
                hotbarItemId4);
        }
        if (hotbarItemId5 > 0 || hotbarObjectId5 > 0) {
            hotbarDeck.trySetSlot(4, CacheKey2.of(hotbarObjectId5),
                hotbarItemId5);
        }
        if (hotbarItemId6 > 0 || hotbarObjectId6 > 0) {
            hotbarDeck.trySetSlot(5, CacheKey2.of(hotbarObjectId6),
                hotbarItemId6);
        }
        if (hotbarItemId7 > 0 || hotbarObjectId7 > 0) {
            hotbarDeck.trySetSlot(6, CacheKey2.of(hotbarObjectId7),
                hotbarItemId7);
        }
        if (hotbarItemId8 > 0 || hotbarObjectId8 > 0) {
            hotbarDeck.trySetSlot(7, CacheKey2.of(hotbarObjectId8),
                hotbarItemId8);
        }
        if (hotbarItemId9 > 0 || hotbarObjectId9 > 0) {
            hotbarDeck.trySetSlot(8, CacheKey2.of(hotbarObjectId9),
                hotbarItemId9);
        }
        // clear the legacy values
        hotbarItemId1 = 0;
        hotbarItemId2 = 0;
        hotbarItemId3 = 0;
        hotbarItemId4 = 0;
        hotbarItemId5 = 0;
        hotbarItemId6 = 0;
        hotbarItemId7 = 0;
        hotbarItemId8 = 0;
        hotbarItemId9 = 0;
        hotbarObjectId1 = 0;
        hotbarObjectId2 = 0;
        hotbarObjectId3 = 0;
        hotbarObjectId4 = 0;
        hotbarObjectId5 = 0;
        hotbarObjectId6 = 0;
        hotbarObjectId7 = 0;
        hotbarObjectId8 = 0;
        hotbarObjectId9 = 0;

        // immediately reserialize
        serializeHotbars();
    }

    /**
     * needsSave is cleared before the empty-profile check, so with no profile loaded the flag
     * drops without anything being written.
     */
    public static void saveProfile() {
        needsSave = false;
        if (currentProfile.isEmpty()) return;

        ConfigWriter.save(
                new File(
                        Settings.profileDir, currentProfile + ".properties"
                ).getAbsolutePath(),
                ClientSettings.class
        );
    }

    public static boolean isAutoSlot(Deck deck) {
        return Utils.notEqual(deck.table, Zone.NONE);
    }

    /**
     * The zone id, which loadProfile looks up in Zone.registry, is followed by every slot in array
     * order, all joined by ':'. A zone 1 deck with slots (5, 0) and (0, 7) gives "1:5/0:0/7".
     */
    public static String serializeSlot(Deck deck) {
        return deck.table.id + ":"
                + Arrays.stream(deck.slots)
                .map(ClientSettings::serializeEntry)
                .collect(Collectors.joining(":"));
    }

    /**
     * loadProfile reads these two parts back as a short and a long.
     */
    public static String serializeEntry(CardSlot entry) {
        return entry.cardId + "/" + entry.state.value;
    }
}
