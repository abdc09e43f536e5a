/*
 * Builds the program's item table at start-up. registerItems constructs Item objects and hands
 * each one to the EntryRegistry2 singleton. Every Item is made from a short id, a second short
 * that usually repeats the id but sometimes points at another item's id, two int keys, a short
 * value and a Category3. Literal entries are mixed with loops that derive ids and keys
 * arithmetically, with item copies whose names are rewritten into Text, and with one ItemRecord
 * sent to Registry6. Several steps read shared state set up elsewhere: the Catalog, GameGlobals,
 * equip slot tables and existing registry entries. loadItemStats reads the registry that
 * registerItems fills, while the label methods and isTradeable are attached to items as callbacks
 * that run later.
 */
package app.ui;

import java.util.Collection;
import java.util.Iterator;
import java.util.function.BiPredicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registers the item definitions with the entry registry.
 */
public abstract class ItemRegistry2 {

    /**
     * Call once during initialization to register the full item set.
     */
    public static void registerItems() {
        // Every literal entry below has this shape, and in most of them the third and fourth ints
        // are consecutive. Entries that share a fourth key, or that give another id as the second
        // short, share values with other entries, so such values should be edited together with
        // their partners.
        EntryRegistry2.getInstance().register(new Item(
                (short) 1000, (short) 1000,
                100000, 100001,
                (short) 0, Category3.MAIN));

        EntryRegistry2.getInstance().register(new Item(
                (short) 1040, (short) 1040,
                101652, 101653,
                (short) 0, Category3.MAIN));

        EntryRegistry2.getInstance().register(new Item(
                (short) 1001, (short) 1001,
                100002, 100003,
                (short) 0, Category3.MAIN));

        EntryRegistry2.getInstance().register(new Item(
                (short) 1003, (short) 1003,
                100009, 100010,
                (short) 0, Category3.MAIN));

        // Id 1004 gives 1001 as its second short instead of repeating its own id. Many later
        // entries follow the same pattern, such as 1484 pointing at 1003 and 1021 pointing at
        // 1019.
        EntryRegistry2.getInstance().register(new Item(
                (short) 1004, (short) 1001,
                100011, 100012,
                (short) 0, Category3.MAIN));

        {
            // Braced blocks confine each local, such as rebuild, to its own scope, so the next
            // block can declare a new name without clashing. Items 1190 to 1192 take keys 4010 to
            // 4015 rather than keys from the 100000 range.
            Item rebuild = new Item((short) 1190, (short) 1190,
                    4010, 4011,
                    (short) 0, Category3.MAIN);
            EntryRegistry2.getInstance().register(rebuild);
        }
        {
            Item cloak = new Item((short) 1191, (short) 1191,
                    4012, 4013,
                    (short) 0, Category3.MAIN);
            EntryRegistry2.getInstance().register(cloak);
        }
        {
            Item goldFist = new Item((short) 1192, (short) 1192,
                    4014, 4015,
                    (short) 0, Category3.MAIN);
            EntryRegistry2.getInstance().register(goldFist);
        }
        {
            // Ids 1025 to 1027 use keys 4000 to 4005. Items 1120 (4008, 4009) and 1194 (4016,
            // 4017) continue the same low run.
            Item alphEntity = new Item((short) 1025, (short) 1025,
                    4000, 4001,
                    (short) 0, Category3.MAIN);
            EntryRegistry2.getInstance().register(alphEntity);
        }
        {
            Item alphMap = new Item((short) 1026, (short) 1026,
                    4002, 4003,
                    (short) 0, Category3.MAIN);
            EntryRegistry2.getInstance().register(alphMap);
        }
        {
            Item channel = new Item((short) 1027, (short) 1027,
                    4004, 4005,
                    (short) 0, Category3.MAIN);
            EntryRegistry2.getInstance().register(channel);
        }
        {
            Item cheat = new Item((short) 1103, (short) 1103,
                    101106, 101107,
                    (short) 0, Category3.MAIN);
            EntryRegistry2.getInstance().register(cheat);
        }

        // Items whose text takes a computed argument
        {
            Item durationPack = new Item((short) 1120, (short) 1120,
                    4008, 4009,
                    (short) 0, Category3.MAIN);
            // Two suppliers are stored rather than strings. The method reference is evaluated only
            // when it is invoked, so the label reflects GameGlobals.versionInfo at that moment.
            // The lambda always yields "20", the unreduced base that getDurationLabel subtracts
            // from.
            durationPack.setTextArgs(
                    ItemRegistry2::getDurationLabel,
                    () -> String.valueOf(20));
            EntryRegistry2.getInstance().register(durationPack);
        }
        {
            Item coPack = new Item((short) 1194, (short) 1194,
                    4016, 4017,
                    (short) 0, Category3.MAIN);
            // Same arrangement as the duration item: getCooldownLabel is computed on demand and
            // the second supplier fixes "8", the base used inside getCooldownLabel. With no
            // version info, both suppliers produce "8".
            coPack.setTextArgs(
                    ItemRegistry2::getCooldownLabel,
                    () -> String.valueOf(8));
            EntryRegistry2.getInstance().register(coPack);
        }

        {
            Item wrench = new Item((short) 1041, (short) 1041,
                    101654, 101655,
                    (short) 0, Category3.MAIN);
            // Ids 1041 to 1043 get ItemUseMode.AG and 1044 to 1046 get ItemUseMode.EL. The mode is
            // set before register is called, which is why each item is held in a local.
            wrench.setUseMode(ItemUseMode.AG);
            EntryRegistry2.getInstance().register(wrench);
        }
        {
            Item boltDriver = new Item((short) 1042, (short) 1042,
                    101656, 101657,
                    (short) 0, Category3.MAIN);
            boltDriver.setUseMode(ItemUseMode.AG);
            EntryRegistry2.getInstance().register(boltDriver);
        }
        {
            Item screwdriver = new Item((short) 1043, (short) 1043,
                    101658, 101659,
                    (short) 0, Category3.MAIN);
            screwdriver.setUseMode(ItemUseMode.AG);
            EntryRegistry2.getInstance().register(screwdriver);
        }
        {
            Item pliers = new Item((short) 1044, (short) 1044,
                    101660, 101661,
                    (short) 0, Category3.MAIN);
            pliers.setUseMode(ItemUseMode.EL);
            EntryRegistry2.getInstance().register(pliers);
        }
        {
            Item overvoltageRemote = new Item((short) 1045, (short) 1045,
                    101662, 101663,
                    (short) 0, Category3.MAIN);
            overvoltageRemote.setUseMode(ItemUseMode.EL);
            EntryRegistry2.getInstance().register(overvoltageRemote);
        }
        {
            Item circuitPatcher = new Item((short) 1046, (short) 1046,
                    101664, 101665,
                    (short) 0, Category3.MAIN);
            circuitPatcher.setUseMode(ItemUseMode.EL);
            EntryRegistry2.getInstance().register(circuitPatcher);
        }

        // Plate items 1050-1065 sharing one description; each gets an alternate-usage byte range.
        short basePlateId = 1050;
        // Sixteen passes give ids 1050 through 1065. basePlateId is a short, but the sum is
        // computed as an int and cast back for the constructor.
        for (int i = 0; i < 16; i++) {
            int itemId = basePlateId + i;
            // Each plate gets its own third key, 100000 plus the id (101050 for the first plate,
            // 101065 for the last). The fourth key 101049 and the short value -1 are the same for
            // all sixteen, and -1 differs from the 0 most other entries pass here.
            Item plate = new Item((short) itemId, (short) itemId,
                    100000 + itemId, 101049,
                    (short) -1, Category3.MAIN);
            // Since itemId minus 1050 equals i, idx is just 3i. For item 1054, i is 4, so idx is
            // 12 and the pair handed over is 12 and 14.
            int idx = (itemId - 1050) * 3;
            // The largest pair, for item 1065, is 45 and 47, well inside the byte range, so the
            // casts keep the values intact.
            plate.setAltUsage((byte) idx, (byte) (idx + 2));
            EntryRegistry2.getInstance().register(plate);
        }

        // The bound 15 drives direct indexing into Tables.labelCodes. A shorter array would throw
        // ArrayIndexOutOfBoundsException, and any extra table entries would be skipped.
        int lane = 0;
        while (lane < 15) {
            // Tables.labelCodes holds the 15 ids (1179 to 1198 less those registered apart). Lane n
            // uses text keys 101300 + 2n and the next key, so lane 14 gets 101328 and 101329.
            short id = Tables.labelCodes[lane];
            // Each table value serves as both the first and second short. The key arithmetic is
            // done in int, so lane 3 uses 101306 and 101307.
            EntryRegistry2.getInstance().register(new Item(id, id, 101300 + lane * 2, 101300 + lane * 2 + 1, (short) 0, Category3.MAIN));
            lane++;
        }

        // Item 1199 takes 101339 and 101340, above the last keys the lane loop uses, which end at
        // 101329.
        EntryRegistry2.getInstance().register(new Item(
                (short) 1199, (short) 1199,
                101339, 101340,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1002, (short) 1002,
                100007, 100008,
                (short) 0, Category3.MAIN));
        // Item 1018 is the first MEDICINE entry and passes 30000 as its short value, where nearly
        // all others pass 0. Item 1193 below passes 1000, and the loop over ids 1005 to 1010
        // passes 15000.
        EntryRegistry2.getInstance().register(new Item(
                (short) 1018, (short) 1018,
                100031, 100032,
                (short) 30000, Category3.MEDICINE));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1193, (short) 1193,
                101130, 101131,
                (short) 1000, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1270, (short) 1270,
                101114, 101115,
                (short) 0, Category3.MAIN));
        // Item 1100's keys 101099 and 101101 are not consecutive. The key 101100 goes to item
        // 1274, which also names 1100 as its second short and shares the fourth key 101101.
        EntryRegistry2.getInstance().register(new Item(
                (short) 1100, (short) 1100,
                101099, 101101,
                (short) 0, Category3.MAIN));
        // Ids 1272, 1273 and 1275 all give 1309 as their second short, while 1274 between them
        // gives 1100.
        EntryRegistry2.getInstance().register(new Item(
                (short) 1272, (short) 1309,
                101136, 101137,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1273, (short) 1309,
                101138, 101139,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1274, (short) 1100,
                101100, 101101,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1275, (short) 1309,
                101140, 101141,
                (short) 0, Category3.MAIN));

        // Ids 1293 to 1295 each have their own third key but share the fourth key 101167. Item
        // 1296 returns to a consecutive pair.
        EntryRegistry2.getInstance().register(new Item(
                (short) 1293, (short) 1293,
                101164, 101167,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1294, (short) 1294,
                101165, 101167,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1295, (short) 1295,
                101166, 101167,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1296, (short) 1296,
                101168, 101169,
                (short) 0, Category3.MAIN));

        EntryRegistry2.getInstance().register(new Item(
                (short) 1422, (short) 1422,
                101176, 101177,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1474, (short) 1474,
                101707, 101708,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1482, (short) 1482,
                101724, 101725,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1499, (short) 1499,
                101756, 101757,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1483, (short) 1483,
                101726, 101727,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1484, (short) 1003,
                101728, 101729,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1488, (short) 1488,
                101734, 101735,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1489, (short) 1489,
                101736, 101737,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1490, (short) 1490,
                101738, 101739,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1571, (short) 1571,
                101760, 101761,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1570, (short) 1570,
                101758, 101759,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1497, (short) 1497,
                101752, 101753,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1572, (short) 1572,
                101762, 101763,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1573, (short) 1573,
                101764, 101765,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1542, (short) 1542,
                101792, 101793,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1543, (short) 1543,
                101794, 101795,
                (short) 0, Category3.MAIN));
        // Item 1544 repeats the exact keys of item 1542, 101792 and 101793, so anything looked up
        // by those keys is identical for both.
        EntryRegistry2.getInstance().register(new Item(
                (short) 1544, (short) 1544,
                101792, 101793,
                (short) 0, Category3.MAIN));
        // Unlike the surrounding one-line registrations, this item is held in a local so that
        // setUseMode(ItemUseMode.OTHER) can be applied before register.
        Item wallClimbingKit = new Item(
                (short) 1475, (short) 1475,
                101709, 101710,
                (short) 0, Category3.MAIN);
        wallClimbingKit.setUseMode(ItemUseMode.OTHER);
        EntryRegistry2.getInstance().register(wallClimbingKit);
        EntryRegistry2.getInstance().register(new Item(
                (short) 1547, (short) 1547,
                101799, 101800,
                (short) 0, Category3.MAIN));
        Item shinyNewton = new Item(
                (short) 1423, (short) 1423,
                101178, 101179,
                (short) 0, Category3.MAIN);
        // The cast pins the method reference to BiPredicate<CardDefinition, ItemKind>, the
        // signature isTradeable has. With it, item 1423's check passes only for a TM whose
        // definition's speciesId is not 382.
        shinyNewton.setUseCheck((BiPredicate<CardDefinition, ItemKind>) ItemRegistry2::isTradeable);
        EntryRegistry2.getInstance().register(shinyNewton);
        EntryRegistry2.getInstance().register(new Item(
                (short) 1426, (short) 1426,
                101180, 101181,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1506, (short) 1506,
                101192, 101193,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1507, (short) 1507,
                101194, 101195,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1508, (short) 1508,
                101196, 101197,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1509, (short) 1509,
                101198, 101199,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1510, (short) 1510,
                101226, 101227,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1511, (short) 1511,
                101228, 101229,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1512, (short) 1512,
                101230, 101231,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1513, (short) 1513,
                101232, 101233,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1514, (short) 1514,
                101234, 101235,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1515, (short) 1515,
                101236, 101237,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1516, (short) 1516,
                101238, 101239,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1517, (short) 1517,
                101240, 101241,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1518, (short) 1518,
                101242, 101243,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1519, (short) 1519,
                101244, 101245,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1520, (short) 1520,
                101246, 101247,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1521, (short) 1521,
                101248, 101249,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1522, (short) 1522,
                101250, 101251,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1523, (short) 1523,
                101784, 101785,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1524, (short) 1524,
                101786, 101787,
                (short) 0, Category3.MAIN));
        // Items 1400-1414 in groups of three sharing a base id and description.
        for (int i = 0; i < 15; i++) {
            // i runs from 0 to 14, so qiId covers 1400 to 1414 with no gaps.
            int qiId = 1400 + i;
            int group;
            // The switch maps each id to the first id of its run of three, which equals 1400 + 3 *
            // (i / 3) with integer division. For 1407, i is 7, 7 / 3 is 2, and the group is 1406.
            switch (qiId) {
                case 1400:
                case 1401:
                case 1402:
                    group = 1400;
                    break;
                case 1403:
                case 1404:
                case 1405:
                    group = 1403;
                    break;
                case 1406:
                case 1407:
                case 1408:
                    group = 1406;
                    break;
                case 1409:
                case 1410:
                case 1411:
                    group = 1409;
                    break;
                case 1412:
                case 1413:
                case 1414:
                    group = 1412;
                    break;
                default:
                    continue;
            }
            // There is one fourth key per group: (group - 1400) / 3 * 2 is 0, 2, 4, 6 or 8, so
            // groups 1400 to 1412 get 101121, 101123, 101125, 101127 and 101129. The third key is
            // 100000 plus the id, so 1407 uses 101407.
            Item qi = new Item(
                    (short) qiId, (short) group,
                    100000 + qiId, 101121 + (group - 1400) / 3 * 2,
                    (short) 0, Category3.MAIN);
            EntryRegistry2.getInstance().register(qi);
        }
        // One item per nature, starting at id 1447.
        int firstNatureItemId = 1447;
        // Ids start at 1447 and rise by one per entry of Nature.VALUES, so the number of ids
        // follows that array's length. The cast to short is applied to each sum.
        for (int nature = 0; nature < Nature.VALUES.length; nature++) {
            short itemId = (short) (firstNatureItemId + nature);
            // Every nature item passes 0 as the third key and 101706 as the fourth, so these items
            // differ only in id.
            EntryRegistry2.getInstance().register(new Item(
                    itemId, itemId,
                    0, 101706,
                    (short) 0, Category3.MAIN));
        }
        // Ids 1415 to 1419 follow the same third-key rule as the 1400 groups, 100000 plus the id,
        // and share the fourth key 101420.
        EntryRegistry2.getInstance().register(new Item(
                (short) 1415, (short) 1415,
                101415, 101420,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1416, (short) 1416,
                101416, 101420,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1417, (short) 1417,
                101417, 101420,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1418, (short) 1418,
                101418, 101420,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1419, (short) 1419,
                101419, 101420,
                (short) 0, Category3.MAIN));
        for (int i = 0; i < 6; i++) {
            int promId = 1005 + i;
            // promId runs from 1005 to 1010, and the keys step by two from 100015, so i = 5 gives
            // id 1010 with 100025 and 100026. Each entry passes 15000 as its short value.
            EntryRegistry2.getInstance().register(new Item(
                    (short) promId, (short) promId,
                    100015 + i * 2, 100016 + i * 2,
                    (short) 15000, Category3.MAIN));
        }

        // These four lookups go through getOrCreate instead of constructing items. Only their
        // names are used, to drive the name rewrite below.
        Item zupassBase = EntryRegistry2.getInstance().getOrCreate((short) 5017);
        // actionBases runs in descending id order, so inner index bx 0 reads 5026, 1 reads 5025
        // and 2 reads 5024.
        Item[] actionBases = new Item[3];
        actionBases[0] = EntryRegistry2.getInstance().getOrCreate((short) 5026);
        actionBases[1] = EntryRegistry2.getInstance().getOrCreate((short) 5025);
        actionBases[2] = EntryRegistry2.getInstance().getOrCreate((short) 5024);

        // Per-stat derived items: copies of the stat's base item, named after the matching
        // action base with the base item's name replaced by the stat item's name.
        for (Cell2 stat : Cell2.VALUES) {
            // Stats flagged skipped produce no copies and no names, and this loop registers
            // nothing under their index-based ids.
            if (stat.skipped) continue;
            // For most stats this is 5045 plus the index. SP_DEFENSE alone gets 2 more, so if its
            // index is n it reads 5047 + n.
            int newZupassId = 5045 + stat.index + (stat == Cell2.SP_DEFENSE ? 2 : 0);

            for (int bx = 0; bx < 3; bx++) {
                // Each stat owns three consecutive ids starting at 1250 + 3 * index. Index 2
                // yields 1256, 1257 and 1258.
                int newZactionId = 1250 + 3 * stat.index + bx;
                // The source entry is fetched again on every bx pass. All three copies for a stat
                // come from the entry under the same newZupassId.
                Item newZupass = EntryRegistry2.getInstance().getOrCreate((short) newZupassId);
                // The copy gets its new id from copyWithId. The source entry under newZupassId is
                // still the one whose name is used in the rewrite below.
                Item newZaction = newZupass.copyWithId((short) newZactionId);

                // The key is 240000 plus the new id, for example 241256 for id 1256. Literal
                // entries use the same offset: item 1591's third key 245453 is 240000 plus its
                // second short 5453.
                int nameKey = 240000 + newZactionId;
                newZaction.setNameKey(nameKey);
                // Registration happens before the text is written. The name key was already set,
                // so getNameKey below reads back the key computed above.
                EntryRegistry2.getInstance().register(newZaction);

                String baseName = actionBases[bx].getName();
                // The pattern is the base item's name wrapped by Pattern.quote and prefixed with
                // (?i), so it matches that name literally and case-insensitively.
                // Matcher.quoteReplacement stops any $ or backslash in the new name from being
                // read as a group reference. Every occurrence is replaced, and if the name does
                // not appear the action name comes back unchanged.
                String derivedName = baseName.replaceAll(
                        "(?i)" + Pattern.quote(zupassBase.getName()),
                        Matcher.quoteReplacement(newZupass.getName()));
                // The derived text is stored under the copy's name key, so each of the three
                // copies gets its own text even though they share one source item.
                Text.setText(newZaction.getNameKey(), derivedName);
            }
        }

        // Item 1119 opens the BERRIES entries and names 5034 as its second short.
        EntryRegistry2.getInstance().register(new Item(
                (short) 1119, (short) 5034,
                101112, 101113,
                (short) 0, Category3.BERRIES));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1028, (short) 1028,
                100045, 100046,
                (short) 0, Category3.BERRIES));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1029, (short) 1029,
                100047, 100048,
                (short) 0, Category3.BERRIES));
        // Berries 1030-1039: usage index i/2, code 5 for even and 10 for odd offsets.
        for (short id = 1030; id <= 1039; id++) {
            // pairIdx runs from 0 to 9. For id 1033, pairIdx is 3, revealIdx is 1, conditionCode
            // is 10, and the keys are 100055 and 100056.
            int pairIdx = id - 1030;
            int revealIdx = pairIdx / 2;
            int conditionCode = (pairIdx % 2 == 0) ? 5 : 10;
            Item berry = new Item(
                    id, id,
                    100049 + pairIdx * 2, 100050 + pairIdx * 2,
                    (short) 0, Category3.BERRIES);
            // Both values are passed as bytes. revealIdx tops out at 4 for ids 1038 and 1039, so
            // the casts keep the values intact.
            berry.setUsage((byte) revealIdx, (byte) conditionCode);
            EntryRegistry2.getInstance().register(berry);
        }
        // The null test comes first and && short-circuits, so a missing level goes to the else
        // branch instead of calling isSupported on null.
        if (GameGlobals.currentLevel != null && GameGlobals.currentLevel.isSupported((byte) 1)) {
            for (short id = 1106; id <= 1118; id++) {
                // The offset steps by two, so 1106 uses 101200 and 101201, and the last id, 1118,
                // uses 101224 and 101225.
                int offset = (id - 1106) * 2;
                Item item = new Item(
                        id, id,
                        101200 + offset, 101201 + offset,
                        (short) 0, Category3.BERRIES);
                EntryRegistry2.getInstance().register(item);
            }
        } else {
            // Existing entries are moved to the berries category instead.
            for (short id = 1106; id <= 1118; id++) {
                // No Item is constructed here. The entry returned by getOrCreate for each id from
                // 1106 to 1118 has its fields changed in place.
                Item item = EntryRegistry2.getInstance().getOrCreate(id);
                item.category = Category3.BERRIES;
                // category and pocket are separate fields, so both are assigned. Setting only
                // category would leave pocket at whatever value the entry already had.
                item.pocket = Category3.BERRIES.pocketIndex;
            }
        }

        // Cosmetic items built from every equip slot's table entries.
        for (EquipSlot treat : EquipSlot.slots) {
            // The raw Iterator yields Object, hence the cast to TileSlotTable on each element. An
            // element of any other type would throw ClassCastException.
            Iterator slotItems = ((EntryList) treat.getTable().getEntries()).iterator();
            while (slotItems.hasNext()) {
                TileSlotTable ev = (TileSlotTable) slotItems.next();
                // Entries whose resolved id is 0 or negative are skipped, so only positive ids
                // become items.
                if (ev.getResolvedId() < 1) continue;
                // The resolved id becomes the item's id and the second short is -1. The third key
                // is 20000 + baseId * 1000 + subId, with subId masked to its low 16 bits as a
                // non-negative value, so baseId 3 and subId 7 give 23007. All these items share
                // the fourth key 19999.
                Item i = new Item(
                        ev.getResolvedId(), (short) -1,
                        20000 + ev.category.baseId * 1000 + (ev.subId & 0xFFFF), 19999,
                        (short) 0, Category3.COSMETICS);
                i.setPokemon(ev);
                // Like item 1022, these items are marked with markSingleStack before registration,
                // and they are filed under COSMETICS.
                i.markSingleStack();
                EntryRegistry2.getInstance().register(i);
            }
        }

        EntryRegistry2.getInstance().register(new Item(
                (short) 1019, (short) 1019,
                100033, 100034,
                (short) 0, Category3.MEDICINE));
        // Item 1021 names 1019 as its second short yet is filed under MAIN, while 1019 itself is
        // MEDICINE.
        EntryRegistry2.getInstance().register(new Item(
                (short) 1021, (short) 1019,
                100037, 100038,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1129, (short) 1129,
                100080, 100081,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1236, (short) 1236,
                101603, 101608,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1237, (short) 1237,
                101604, 101609,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1238, (short) 1238,
                101605, 101610,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1239, (short) 1239,
                101606, 101611,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1240, (short) 1240,
                101607, 101612,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1491, (short) 1491,
                101740, 101741,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1492, (short) 1492,
                101742, 101743,
                (short) 0, Category3.MAIN));
        // From here, ids pair off around two second shorts, 1020 and 1128. Each pair, such as 1234
        // and 1235, splits across those two and shares one fourth key.
        EntryRegistry2.getInstance().register(new Item(
                (short) 1020, (short) 1020,
                100069, 100036,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1122, (short) 1020,
                100077, 100070,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1127, (short) 1020,
                101600, 100078,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1128, (short) 1128,
                101602, 100078,
                (short) 0, Category3.MAIN));
        // Items 1234 and 1235 share the fourth key 101601. Likewise 1276/1277 share 101631,
        // 1285/1286 share 101640, 1424/1425 share 101651, 1476/1477 share 101713, 1574/1575 share
        // 101768 and 1588/1589 share 101809.
        EntryRegistry2.getInstance().register(new Item(
                (short) 1234, (short) 1020,
                101629, 101601,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1235, (short) 1128,
                101630, 101601,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1276, (short) 1020,
                101638, 101631,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1277, (short) 1128,
                101639, 101631,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1285, (short) 1020,
                101649, 101640,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1286, (short) 1128,
                101650, 101640,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1424, (short) 1020,
                101711, 101651,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1425, (short) 1128,
                101712, 101651,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1476, (short) 1020,
                101766, 101713,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1477, (short) 1128,
                101767, 101713,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1574, (short) 1020,
                101805, 101768,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1575, (short) 1128,
                101806, 101768,
                (short) 0, Category3.MAIN));
        // Items 1588 and 1589 take third keys 100035 and 100079 from the 100000 range, instead of
        // the 101000 range their neighbours use.
        EntryRegistry2.getInstance().register(new Item(
                (short) 1588, (short) 1020,
                100035, 101809,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1589, (short) 1128,
                100079, 101809,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1590, (short) 1590,
                101807, 101808,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1493, (short) 1493,
                101744, 101745,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1494, (short) 1494,
                101746, 101747,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1495, (short) 1495,
                101748, 101749,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1496, (short) 1496,
                101750, 101751,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1124, (short) 1124,
                100073, 100074,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1023, (short) 1023,
                100041, 100042,
                (short) 0, Category3.MAIN));
        Item singleStack = new Item(
                (short) 1022, (short) 1022,
                100039, 100040,
                (short) 0, Category3.MAIN);
        // markSingleStack is called on the local before register, which is why this item is not
        // built inline like its neighbours.
        singleStack.markSingleStack();
        EntryRegistry2.getInstance().register(singleStack);
        EntryRegistry2.getInstance().register(new Item(
                (short) 1024, (short) 1024,
                100071, 100044,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1123, (short) 1024,
                100075, 100072,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1126, (short) 1024,
                100082, 100076,
                (short) 0, Category3.MAIN));
        // This is the same pairing scheme, this time around 1024 and 1131. Items 1130 and 1131
        // share 100083, 1278/1279 share 101146, 1289/1290 share 101159, and later 1431/1432,
        // 1582/1583 and 1596/1597 do the same.
        EntryRegistry2.getInstance().register(new Item(
                (short) 1130, (short) 1024,
                101144, 100083,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1131, (short) 1131,
                101145, 100083,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1278, (short) 1024,
                101158, 101146,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1279, (short) 1131,
                101157, 101146,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1289, (short) 1024,
                101183, 101159,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1290, (short) 1131,
                101184, 101159,
                (short) 0, Category3.MAIN));
        // Items 1500-1505: even ids share base 1500, odd ids share base 1501.
        Item alternating = null;
        // The short counter runs from 1500 to 1505. alternating is reassigned in every pass before
        // it is registered, since each of these ids matches one of the cases.
        for (short id = 1500; id <= 1505; id++) {
            switch (id) {
                case 1500:
                case 1502:
                case 1504:
                    // Even ids take 1500 as the second short and 101117 as the fourth key, while
                    // odd ids take 1501 and 101119. The third key is the id plus 100000, so 1503
                    // uses 101503.
                    alternating = new Item(
                            id, (short) 1500,
                            id + 100000, 101117,
                            (short) 0, Category3.MAIN);
                    break;
                case 1501:
                case 1503:
                case 1505:
                    alternating = new Item(
                            id, (short) 1501,
                            id + 100000, 101119,
                            (short) 0, Category3.MAIN);
                    break;
                default:
                    break;
            }
            EntryRegistry2.getInstance().register(alternating);
        }
        EntryRegistry2.getInstance().register(new Item(
                (short) 1287, (short) 1287,
                101641, 101642,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1288, (short) 1288,
                101643, 101644,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1534, (short) 1534,
                101645, 101646,
                (short) 0, Category3.MAIN));
        // Item 1535 gives 5533 as its second short. Item 1536 below gives 1501, the second short
        // shared by the odd ids of the loop above.
        EntryRegistry2.getInstance().register(new Item(
                (short) 1535, (short) 5533,
                101647, 101648,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1536, (short) 1501,
                101666, 101667,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1431, (short) 1024,
                101253, 101182,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1432, (short) 1131,
                101254, 101182,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1427, (short) 1427,
                101668, 101669,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1428, (short) 1428,
                101672, 101673,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1429, (short) 1429,
                101674, 101675,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1430, (short) 1430,
                101676, 101677,
                (short) 0, Category3.MAIN));
        // Ids 1478 to 1481 point one-to-one at 1427 to 1430, and 1576 to 1578 repeat this for 1427
        // to 1429.
        EntryRegistry2.getInstance().register(new Item(
                (short) 1478, (short) 1427,
                101714, 101715,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1479, (short) 1428,
                101716, 101717,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1480, (short) 1429,
                101718, 101719,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1481, (short) 1430,
                101720, 101721,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1485, (short) 1485,
                101783, 101731,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1498, (short) 1498,
                101803, 101804,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1576, (short) 1427,
                101811, 101812,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1577, (short) 1428,
                101813, 101814,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1578, (short) 1429,
                101815, 101816,
                (short) 0, Category3.MAIN));
        // Item 1584 points at 1485 and item 1587 at 1498, both registered earlier in this method.
        EntryRegistry2.getInstance().register(new Item(
                (short) 1584, (short) 1485,
                101823, 101782,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1587, (short) 1498,
                101754, 101755,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1592, (short) 1592,
                101769, 101770,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1593, (short) 1593,
                101771, 101772,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1594, (short) 1594,
                101773, 101774,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1599, (short) 1599,
                101730, 101822,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1579, (short) 1579,
                101776, 101777,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1581, (short) 1581,
                101780, 101781,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1580, (short) 1580,
                101778, 101779,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1582, (short) 1024,
                101259, 101252,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1583, (short) 1131,
                101260, 101252,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1596, (short) 1024,
                100043, 101261,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1597, (short) 1131,
                100084, 101261,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1598, (short) 1598,
                101820, 101821,
                (short) 0, Category3.MAIN));
        // Items 1540 and 1541 both name 5465 as their second short. They pass the small values 7
        // and 13 as the third argument and -1 as the fourth, and are filed under KEY_ITEMS.
        EntryRegistry2.getInstance().register(new Item(
                (short) 1540, (short) 5465,
                7, -1,
                (short) 0, Category3.KEY_ITEMS));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1541, (short) 5465,
                13, -1,
                (short) 0, Category3.KEY_ITEMS));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1537, (short) 1124,
                101670, 101671,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1538, (short) 1538,
                101722, 101723,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1539, (short) 1539,
                101732, 101733,
                (short) 0, Category3.MAIN));
        // Item 1591's third key 245453 is 240000 plus its second short 5453. Items 1248 (5050,
        // 245050) and 1446 (5466, 245466) use the same offset.
        EntryRegistry2.getInstance().register(new Item(
                (short) 1591, (short) 5453,
                245453, 101810,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1595, (short) 1595,
                101818, 101819,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1900, (short) 1900,
                101824, 101825,
                (short) 0, Category3.MAIN));

        // item and alt name the same object. It is configured through item and registered through
        // alt in Registry6, not in EntryRegistry2.
        ItemRecord item = new ItemRecord((short) 1000, true);
        ItemRecord alt = item;
        // All four setters run before register, so Registry6 receives a record that has already
        // been configured. The record's id 1000 is also the id of the first EntryRegistry2 entry,
        // but the two are registered with different singletons.
        item.setKind5();
        item.clearComponentType();
        item.setMode2();
        item.setHeaderValues();
        Registry6.getInstance().register(alt);

        EntryRegistry2.getInstance().register(new Item(
                (short) 1225, (short) 1225,
                100085, 100086,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1226, (short) 1226,
                100087, 100088,
                (short) 0, Category3.MAIN));
        // Items 1227 to 1230 have their own third keys, 100089 to 100092, and share the fourth key
        // 100093.
        EntryRegistry2.getInstance().register(new Item(
                (short) 1227, (short) 1227,
                100089, 100093,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1228, (short) 1228,
                100090, 100093,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1229, (short) 1229,
                100091, 100093,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1230, (short) 1230,
                100092, 100093,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1231, (short) 1231,
                100094, 100095,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1232, (short) 1232,
                100096, 100097,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1233, (short) 1233,
                100098, 100099,
                (short) 0, Category3.MAIN));
        // From here, ids alternate between second shorts 1225 and 1226, from 1241/1242 through
        // 1901/1902. Only 1472 and 1473 share a fourth key, 101187.
        EntryRegistry2.getInstance().register(new Item(
                (short) 1241, (short) 1225,
                101153, 101133,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1242, (short) 1226,
                101155, 101135,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1283, (short) 1225,
                101160, 101154,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1284, (short) 1226,
                101162, 101156,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1291, (short) 1225,
                101185, 101161,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1292, (short) 1226,
                101186, 101163,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1472, (short) 1225,
                101188, 101187,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1473, (short) 1226,
                101190, 101187,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1486, (short) 1225,
                101255, 101189,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1487, (short) 1226,
                101257, 101191,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1585, (short) 1225,
                101262, 101256,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1586, (short) 1226,
                101264, 101258,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1901, (short) 1225,
                101132, 101263,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1902, (short) 1226,
                101134, 101265,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1903, (short) 1903,
                101266, 101267,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1243, (short) 1243,
                101613, 101614,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1244, (short) 1244,
                101615, 101616,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1245, (short) 1245,
                101617, 101618,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1246, (short) 1246,
                101619, 101620,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1247, (short) 1247,
                101621, 101622,
                (short) 0, Category3.MAIN));
        // Item 1248 names 5050 and uses 245050 and 135050, which are 240000 and 130000 above that
        // second short.
        EntryRegistry2.getInstance().register(new Item(
                (short) 1248, (short) 5050,
                245050, 135050,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1280, (short) 1280,
                101632, 101633,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1282, (short) 1282,
                101634, 101635,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1433, (short) 1433,
                101678, 101679,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1434, (short) 1434,
                101680, 101681,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1435, (short) 1435,
                101682, 101683,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1436, (short) 1436,
                101684, 101685,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1437, (short) 1437,
                101686, 101687,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1438, (short) 1438,
                101688, 101689,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1439, (short) 1439,
                101690, 101691,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1440, (short) 1440,
                101692, 101693,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1441, (short) 1441,
                101694, 101695,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1442, (short) 1442,
                101696, 101697,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1443, (short) 1443,
                101698, 101699,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1444, (short) 1444,
                101700, 101701,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1445, (short) 1445,
                101702, 101703,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1446, (short) 5466,
                245466, 101704,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1525, (short) 1525,
                101788, 101789,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1526, (short) 1526,
                101790, 101791,
                (short) 0, Category3.MAIN));
        // Items 1249 and 1271 go to KEY_ITEMS with ordinary consecutive keys.
        EntryRegistry2.getInstance().register(new Item(
                (short) 1249, (short) 1249,
                101625, 101626,
                (short) 0, Category3.KEY_ITEMS));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1271, (short) 1271,
                101627, 101628,
                (short) 0, Category3.KEY_ITEMS));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1299, (short) 1299,
                101170, 101171,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1420, (short) 1420,
                101172, 101173,
                (short) 0, Category3.MAIN));
        EntryRegistry2.getInstance().register(new Item(
                (short) 1421, (short) 1421,
                101174, 101175,
                (short) 0, Category3.MAIN));
        // Base ids taken from catalog definitions 249 and 148.
        EntryRegistry2.getInstance().register(new Item(
                (short) 1297, Catalog.getInstance().getCard((short) 249).getTypeFor(null).build(),
                4016, 4017,
                (short) 0, Category3.MAIN));
        // The second shorts of items 1297 and 1298 come from the Catalog: definition 249 or 148 is
        // fetched, getTypeFor(null).build() is called on it, and the result is used immediately,
        // so both definitions must be obtainable when these lines run. Item 1297 reuses keys 4016
        // and 4017 from item 1194, and 1298 passes 0 for both keys.
        EntryRegistry2.getInstance().register(new Item(
                (short) 1298, Catalog.getInstance().getCard((short) 148).getTypeFor(null).build(),
                0, 0,
                (short) 0, Category3.MAIN));
        // Item 1281 is the last entry, so once this line runs the registry holds the set that
        // loadItemStats walks.
        EntryRegistry2.getInstance().register(new Item(
                (short) 1281, (short) 1281,
                101636, 101637,
                (short) 0, Category3.MAIN));
    }

    /**
     * Fills in each registered item's forced level from its catalog definition.
     */
    public static void loadItemStats() {
        // The values collection is cast to Collection<Item>, an unchecked cast. The registry's
        // instance field is read directly, so registerItems must already have filled it.
        for (Item item : (Collection<Item>) EntryRegistry2.instance.entries.values()) {
            // Items whose powerLevel is 0 or below, and TM items, are left untouched and keep
            // whatever forcedLevel they had.
            if (item.powerLevel > 0 && !item.isTmItem()) {
                // powerLevel itself is the key into Catalog.cards, and the value is cast to
                // CardDefinition. An item whose powerLevel is 250 takes definition 250.
                CardDefinition catalogItem = (CardDefinition) Catalog.getInstance().cards.get(item.powerLevel);
                // The level is rebuilt from resolveType(null, null).build() on every call, so
                // calling loadItemStats again overwrites forcedLevel rather than adding to it.
                item.forcedLevel = catalogItem.resolveType(null, null).build();
            }
        }
    }

    /**
     * This is the use check attached to item 1423. It returns true only when the kind is exactly
     * ItemKind.TM and the definition's speciesId is anything other than 382. A TM with species 382
     * gives false, and so does any non-TM kind.
     */
    public static boolean isTradeable(CardDefinition def, ItemKind item) {
        return item == ItemKind.TM && def.speciesId != 382;
    }

    public static String getCooldownLabel() {
        // Subtracts the character's cooldownReduction from 8, falling back to 8 when versionInfo
        // is null. A reduction of 3 gives "5", and a reduction of 9 gives "-1".
        return String.valueOf(8 - (GameGlobals.versionInfo == null ? 0 : GameGlobals.versionInfo.character.cooldownReduction));
    }

    public static String getDurationLabel() {
        // Uses the same scheme with a base of 20 and durationReduction. With no version info the
        // result is "20", and a reduction of 5 gives "15".
        return String.valueOf(20 - (GameGlobals.versionInfo == null ? 0 : GameGlobals.versionInfo.character.durationReduction));
    }

}
