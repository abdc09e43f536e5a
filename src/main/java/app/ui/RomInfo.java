package app.ui;

// claimed by data
/**
 * One known cartridge layout: a game code and version with the patches that say where each table
 * lies. RomRegistry builds one per supported code (and a base entry per game, version -1), puts
 * patches into its slots, and hands out a copy bound to the opened GbaRom through
 * {@link #resolve}. A slot the entry leaves empty is taken from its parent, so a regional entry
 * falls back on its game's signature searches where EntryRegistry gives no fixed offset.
 *
 * Slot ids. The files name the same slot differently (EntryRegistry ENTRY_n, RomRegistry SLOT_*,
 * the loaders by what they read), so the ids below rest on these findings (notes/data.md):
 * - EntryRegistry writes ids 0 and 1 as literals, RomRegistry too (OffsetPatch 444 and 324 on the
 *   base entries): one id space. ENTRY_n is n, in the order EntryRegistry first names them.
 * - EntryRegistry's Emerald block (81 rows) and Fire Red block (77 rows) match in number the
 *   pointer-type slots (OffsetPatch, HexPatch, ShortHexPatch, HexPatchAlt) that RomRegistry sets
 *   on "BPE" (81) and on "BPR" (77), and both games together use 116 such slots, ids 0..115. Row
 *   for row in call order, they line up, each Emerald-only slot on an id the Fire Red block leaves
 *   out and the other way round; two rows sit earlier in EntryRegistry than in RomRegistry
 *   (002CECDA at ENTRY_42, 6C310000 at ENTRY_81), which the shared slots around them fix.
 *   Check: the BPRE v1 rows that move by 20 instead of 112 (ENTRY_97..101) and by 120
 *   (ENTRY_112) are exactly the ShortHexPatch slots there, code places rather than data pointers.
 * - The 37 slots that RomRegistry fills only with RawPatch values (counts, lengths, text offsets)
 *   get no EntryRegistry row; they take ids 116..152 in RomRegistry's order.
 * - The loaders' names: see the comments at each; those marked unresolved are not decided by the
 *   code and get ids past SLOT_COUNT, where no patch is ever registered (hasOffset is false and
 *   getOffset throws) until the mapping is settled.
 */
public class RomInfo {
    // EntryRegistry's ids (ENTRY_0 and ENTRY_1 are written there as the literals 0 and 1).
    public static final int ENTRY_2 = 2, ENTRY_3 = 3, ENTRY_4 = 4, ENTRY_5 = 5, ENTRY_6 = 6, ENTRY_7 = 7, ENTRY_8 = 8, ENTRY_9 = 9;
    public static final int ENTRY_10 = 10, ENTRY_11 = 11, ENTRY_12 = 12, ENTRY_13 = 13, ENTRY_14 = 14, ENTRY_15 = 15, ENTRY_16 = 16, ENTRY_17 = 17;
    public static final int ENTRY_18 = 18, ENTRY_19 = 19, ENTRY_20 = 20, ENTRY_21 = 21, ENTRY_22 = 22, ENTRY_23 = 23, ENTRY_24 = 24, ENTRY_25 = 25;
    public static final int ENTRY_26 = 26, ENTRY_27 = 27, ENTRY_28 = 28, ENTRY_29 = 29, ENTRY_30 = 30, ENTRY_31 = 31, ENTRY_32 = 32, ENTRY_33 = 33;
    public static final int ENTRY_34 = 34, ENTRY_35 = 35, ENTRY_36 = 36, ENTRY_37 = 37, ENTRY_38 = 38, ENTRY_39 = 39, ENTRY_40 = 40, ENTRY_41 = 41;
    public static final int ENTRY_42 = 42, ENTRY_43 = 43, ENTRY_44 = 44, ENTRY_45 = 45, ENTRY_46 = 46, ENTRY_47 = 47, ENTRY_48 = 48, ENTRY_49 = 49;
    public static final int ENTRY_50 = 50, ENTRY_51 = 51, ENTRY_52 = 52, ENTRY_53 = 53, ENTRY_54 = 54, ENTRY_55 = 55, ENTRY_56 = 56, ENTRY_57 = 57;
    public static final int ENTRY_58 = 58, ENTRY_59 = 59, ENTRY_60 = 60, ENTRY_61 = 61, ENTRY_62 = 62, ENTRY_63 = 63, ENTRY_64 = 64, ENTRY_65 = 65;
    public static final int ENTRY_66 = 66, ENTRY_67 = 67, ENTRY_68 = 68, ENTRY_69 = 69, ENTRY_70 = 70, ENTRY_71 = 71, ENTRY_72 = 72, ENTRY_73 = 73;
    public static final int ENTRY_74 = 74, ENTRY_75 = 75, ENTRY_76 = 76, ENTRY_77 = 77, ENTRY_78 = 78, ENTRY_79 = 79, ENTRY_80 = 80, ENTRY_81 = 81;
    public static final int ENTRY_82 = 82, ENTRY_83 = 83, ENTRY_84 = 84, ENTRY_85 = 85, ENTRY_86 = 86, ENTRY_87 = 87, ENTRY_88 = 88, ENTRY_89 = 89;
    public static final int ENTRY_90 = 90, ENTRY_91 = 91, ENTRY_92 = 92, ENTRY_93 = 93, ENTRY_94 = 94, ENTRY_95 = 95, ENTRY_96 = 96, ENTRY_97 = 97;
    public static final int ENTRY_98 = 98, ENTRY_99 = 99, ENTRY_100 = 100, ENTRY_101 = 101, ENTRY_102 = 102, ENTRY_103 = 103, ENTRY_104 = 104, ENTRY_105 = 105;
    public static final int ENTRY_106 = 106, ENTRY_107 = 107, ENTRY_108 = 108, ENTRY_109 = 109, ENTRY_110 = 110, ENTRY_111 = 111, ENTRY_112 = 112, ENTRY_113 = 113;
    public static final int ENTRY_114 = 114, ENTRY_115 = 115;

    // RomRegistry's names for the same pointer slots, named after the patch each game gets.
    public static final int SLOT_OFFSET_312 = ENTRY_2;
    public static final int SLOT_OFFSET_316 = ENTRY_3;
    public static final int SLOT_OFFSET_296 = ENTRY_4;
    public static final int SLOT_OFFSET_300 = ENTRY_5;
    public static final int SLOT_OFFSET_304 = ENTRY_6;
    public static final int SLOT_HEX_40180004_0 = ENTRY_7;
    public static final int SLOT_HEX_40180004_1 = ENTRY_8;
    public static final int SLOT_HEX_CE204000 = ENTRY_9;
    public static final int SLOT_HEX_09180868 = ENTRY_10;
    public static final int SLOT_HEX_032D00DD = ENTRY_11;
    public static final int SLOT_HEX_04488142 = ENTRY_12;
    public static final int SLOT_OFFSET_328 = ENTRY_13;
    public static final int SLOT_OFFSET_460 = ENTRY_14;
    public static final int SLOT_OFFSET_456 = ENTRY_15;
    public static final int SLOT_HEX_40180349 = ENTRY_16;
    public static final int SLOT_OFFSET_332 = ENTRY_17;
    public static final int SLOT_HEX_AC470000 = ENTRY_18;
    public static final int SLOT_OFFSET_448 = ENTRY_19;
    public static final int SLOT_OFFSET_452 = ENTRY_20;
    public static final int SLOT_SHORT_HEX_6E000000 = ENTRY_21;
    public static final int SLOT_HEX_083C0602 = ENTRY_22;
    public static final int SLOT_HEX_0881A0E2 = ENTRY_23;
    public static final int SLOT_HEX_1621FFF0 = ENTRY_24;
    public static final int SLOT_HEX_D9E00000 = ENTRY_25;
    public static final int SLOT_HEX_30B50204 = ENTRY_26;
    public static final int SLOT_HEX_000E06B0_0 = ENTRY_27;
    public static final int SLOT_HEX_000E06B0_4 = ENTRY_28;
    public static final int SLOT_HEX_0820FFF7 = ENTRY_29;
    public static final int SLOT_HEX_40188018 = ENTRY_30;
    public static final int SLOT_HEX_06490094 = ENTRY_31;
    public static final int SLOT_HEX_F7XXXX20 = ENTRY_32;
    public static final int SLOT_HEX_02490022 = ENTRY_33;
    public static final int SLOT_HEX_0AD0032D = ENTRY_34;
    public static final int SLOT_HEX_0E200090 = ENTRY_35;
    public static final int SLOT_HEX_01BC0047_189A = ENTRY_36;
    public static final int SLOT_HEX_80180068 = ENTRY_37;
    public static final int SLOT_HEX_89000918_0 = ENTRY_38;
    public static final int SLOT_HEX_89000918_1 = ENTRY_39;
    public static final int SLOT_HEX_21F801BC = ENTRY_40;
    public static final int SLOT_HEX_080403XX = ENTRY_41;
    public static final int SLOT_HEX_002CECDA = ENTRY_42;
    public static final int SLOT_HEX_0348211C = ENTRY_43;
    public static final int SLOT_HEX_DD057204 = ENTRY_44;
    public static final int SLOT_HEX_02480349 = ENTRY_45;
    public static final int SLOT_HEX_302131E0 = ENTRY_46;
    public static final int SLOT_SHORT_HEX_F7D910BC = ENTRY_47;
    public static final int SLOT_SHORT_HEX_F0110000 = ENTRY_48;
    public static final int SLOT_HEX_A146AA46 = ENTRY_49;
    public static final int SLOT_HEX_FF18E072 = ENTRY_50;
    public static final int SLOT_SHORT_HEX_4A484B49 = ENTRY_51;
    public static final int SLOT_SHORT_HEX_D2008918 = ENTRY_52;
    public static final int SLOT_SHORT_HEX_0003F01B = ENTRY_53;
    public static final int SLOT_HEX_00470000_4447 = ENTRY_54;
    public static final int SLOT_HEX_08470000_88BC = ENTRY_55;
    public static final int SLOT_HEX_CF400000 = ENTRY_56;
    public static final int SLOT_HEX_03481CE0 = ENTRY_57;
    public static final int SLOT_HEX_03480CE0 = ENTRY_58;
    public static final int SLOT_HEX_04498000 = ENTRY_59;
    public static final int SLOT_HEX_80180068_30BC = ENTRY_60;
    public static final int SLOT_ALT_HEX_18C90000 = ENTRY_61;
    public static final int SLOT_ALT_HEX_613E3108_0 = ENTRY_62;
    public static final int SLOT_ALT_HEX_613E3108_4 = ENTRY_63;
    public static final int SLOT_HEX_00B50820 = ENTRY_64;
    public static final int SLOT_ALT_HEX_088030E1 = ENTRY_65;
    public static final int SLOT_HEX_088030E1 = ENTRY_66;
    public static final int SLOT_SHORT_HEX_00B50006 = ENTRY_67;
    public static final int SLOT_HEX_12FE19B0 = ENTRY_68;
    public static final int SLOT_HEX_10B58168_0 = ENTRY_69;
    public static final int SLOT_ALT_HEX_01BC0047 = ENTRY_70;
    public static final int SLOT_HEX_34A00302 = ENTRY_71;
    public static final int SLOT_HEX_082825D8_4 = ENTRY_72;
    public static final int SLOT_HEX_082825D8_0 = ENTRY_73;
    public static final int SLOT_SHORT_HEX_0134032C = ENTRY_74;
    public static final int SLOT_ALT_HEX_12190649 = ENTRY_75;
    public static final int SLOT_HEX_12190649 = ENTRY_76;
    public static final int SLOT_ALT_HEX_91888905_0 = ENTRY_77;
    public static final int SLOT_ALT_HEX_91888905_4 = ENTRY_78;
    public static final int SLOT_HEX_1A2E0202 = ENTRY_79;
    public static final int SLOT_SHORT_HEX_14DA094D = ENTRY_80;
    public static final int SLOT_HEX_6C310000 = ENTRY_81;
    public static final int SLOT_HEX_A0B00302 = ENTRY_82;
    public static final int SLOT_HEX_10B58168_6 = ENTRY_83;
    public static final int SLOT_HEX_08470000 = ENTRY_84;
    public static final int SLOT_HEX_02BC0847 = ENTRY_85;
    public static final int SLOT_HEX_BC02BC08 = ENTRY_86;
    public static final int SLOT_HEX_XX990302_0248 = ENTRY_87;
    public static final int SLOT_HEX_XX990302_D604 = ENTRY_88;
    public static final int SLOT_HEX_XX990302_8609 = ENTRY_89;
    public static final int SLOT_HEX_XX990302_360E = ENTRY_90;
    public static final int SLOT_HEX_01BC0047_0 = ENTRY_91;
    public static final int SLOT_HEX_01BC0047_1 = ENTRY_92;
    public static final int SLOT_HEX_00470000_EC99_0 = ENTRY_93;
    public static final int SLOT_HEX_00470000_EC99_4 = ENTRY_94;
    public static final int SLOT_HEX_F0BC01BC = ENTRY_95;
    public static final int SLOT_HEX_5FFF70BC = ENTRY_96;
    public static final int SLOT_SHORT_HEX_443D0202 = ENTRY_97;
    public static final int SLOT_SHORT_HEX_31F7XXXX = ENTRY_98;
    public static final int SLOT_SHORT_HEX_84420202 = ENTRY_99;
    public static final int SLOT_SHORT_HEX_00470000 = ENTRY_100;
    public static final int SLOT_SHORT_HEX_19E00000 = ENTRY_101;
    public static final int SLOT_HEX_40188000 = ENTRY_102;
    public static final int SLOT_SHORT_HEX_9F02FF7F = ENTRY_103;
    public static final int SLOT_HEX_BA230000 = ENTRY_104;
    public static final int SLOT_HEX_08080000 = ENTRY_105;
    public static final int SLOT_HEX_FF110010 = ENTRY_106;
    public static final int SLOT_HEX_50D70000_8 = ENTRY_107;
    public static final int SLOT_HEX_50D70000_0 = ENTRY_108;
    public static final int SLOT_SHORT_HEX_60FF4001 = ENTRY_109;
    public static final int SLOT_HEX_F8730302 = ENTRY_110;
    public static final int SLOT_HEX_3C060202 = ENTRY_111;
    public static final int SLOT_SHORT_HEX_BFF6XXXX = ENTRY_112;
    public static final int SLOT_HEX_002809D0 = ENTRY_113;
    public static final int SLOT_HEX_00800006 = ENTRY_114;
    public static final int SLOT_HEX_90102001 = ENTRY_115;

    // Slots filled only with RawPatch values; EntryRegistry has no row for them.
    public static final int SLOT_RAW_11 = 116;
    public static final int SLOT_RAW_411 = 117;
    public static final int SLOT_RAW_440 = 118;
    public static final int SLOT_RAW_2480052 = 119;
    public static final int SLOT_RAW_13_OR_8 = 120;
    public static final int SLOT_RAW_355 = 121;
    public static final int SLOT_RAW_375 = 122;
    public static final int SLOT_RAW_121 = 123;
    public static final int SLOT_RAW_13_AFTER_448 = 124;
    public static final int SLOT_RAW_78 = 125;
    public static final int SLOT_RAW_13_AFTER_6E000000 = 126;
    public static final int SLOT_RAW_4306584 = 127;
    public static final int SLOT_RAW_4754906 = 128;
    public static final int SLOT_RAW_1769876 = 129;
    public static final int SLOT_RAW_1093 = 130;
    public static final int SLOT_RAW_1040 = 131;
    public static final int SLOT_RAW_1099 = 132;
    public static final int SLOT_RAW_1084 = 133;
    public static final int SLOT_RAW_1062 = 134;
    public static final int SLOT_RAW_1034 = 135;
    public static final int SLOT_RAW_1121 = 136;
    public static final int SLOT_RAW_1055 = 137;
    public static final int SLOT_RAW_1094 = 138;
    public static final int SLOT_RAW_1114 = 139;
    public static final int SLOT_RAW_1119 = 140;
    public static final int SLOT_RAW_1052 = 141;
    public static final int SLOT_RAW_1081 = 142;
    public static final int SLOT_RAW_1038 = 143;
    public static final int SLOT_RAW_1056 = 144;
    public static final int SLOT_RAW_1086 = 145;
    public static final int SLOT_RAW_1024 = 146;
    public static final int SLOT_RAW_2365889 = 147;
    public static final int SLOT_RAW_148 = 148;
    public static final int SLOT_RAW_12 = 149;
    public static final int SLOT_RAW_387 = 150;
    public static final int SLOT_RAW_2842546 = 151;
    public static final int SLOT_RAW_15 = 152;

    public static final int SLOT_COUNT = 153;

    // The loaders' names. Decided by the code:
    // Emerald branch of GbaRom.loadTables, read only when hasOffset: the only raw slot that just
    // the five Emerald codes set (text offsets, none on the base entry), and its fixed length,
    // which only "BPES" and "BPED" set (hence the hasOffset test on it).
    public static final int OPTIONAL_TEXT = SLOT_RAW_2842546;
    public static final int OPTIONAL_LENGTH = SLOT_RAW_15;
    // Read in both branches behind hasOffset: the only slot that some codes of both games set
    // (every Fire Red code and "BPEE") and others not.
    public static final int LOCATION_TABLE = SLOT_RAW_2480052;
    // The count of 44-byte item records and of the item sprite pairs: the count slot whose value
    // differs per game, 375 for "BPR" and 377 for "BPE".
    public static final int ENTRY_COUNT = SLOT_RAW_375;
    // Fire Red branch, a string read inside try/catch: the raw text offset that only "BPRF",
    // "BPRS" and "BPRI" set, so the other Fire Red codes end in the catch. Weaker than the above.
    public static final int ENCODED_TEXT = SLOT_RAW_2365889;
    // RomRegistry sets a table's slot and then its entry length and count, as in (SLOT_OFFSET_328,
    // SLOT_RAW_13_OR_8 with 8 for the J codes, SLOT_RAW_355) and (SLOT_OFFSET_448,
    // SLOT_RAW_13_AFTER_448, SLOT_RAW_78). By that order: the item table is the slot set just
    // before the item count; the Emerald-only count SLOT_RAW_121 (MOVE_COUNT is read only in the
    // Emerald branch) comes with the Emerald-only SLOT_OFFSET_332; and the name table that
    // GbaRom reads up to a terminator, with no count, is the one set with a length and no count.
    public static final int ITEM_TABLE = SLOT_OFFSET_460;
    public static final int MOVE_COUNT = SLOT_RAW_121, MOVE_TABLE = SLOT_OFFSET_332;
    public static final int NAME_TABLE = SLOT_SHORT_HEX_6E000000, NAME_LENGTH = SLOT_RAW_13_AFTER_6E000000;

    // Unresolved: the code does not tell which slot these read (see notes/data.md for the
    // candidates). Ids past SLOT_COUNT carry no patch: hasOffset is false, getOffset throws.
    public static final int TEXT_TABLE = 200, TITLE_TEXT = 201, TEXT_A = 202, TEXT_B = 203, TEXT_C = 204;
    public static final int TEXT_D = 205, TEXT_E = 206, TEXT_F = 207, TEXT_G = 208, TEXT_H = 209;
    public static final int TEXT_I = 210, TEXT_J = 211, TEXT_K = 212, TEXT_L = 213, TEXT_M = 214;
    public static final int POWER_TABLE = 215, LOCATION_COUNT = 216, SCRIPT_TABLE = 217, MAP_TABLE = 218, FOOTER_TABLE = 219;
    public static final int STRING_TABLE = 220, LABEL_TABLE = 221, LABEL_STRIDE = 222, SUBTABLE_OFFSET = 223, PALETTE_TABLE = 224;
    public static final int FLAG_TABLE = 225, ATTRIBUTE_TABLE = 226, TABLE_A = 227, TABLE_B = 228, TABLE_C = 229;
    public static final int TABLE_D = 230, SPRITE_SHEET_TABLE = 231, ENCOUNTER_TABLE = 232, HEADER_TABLE = 233, TILE_TABLE = 234;
    public static final int TILE_COUNT = 235, SPRITE_INDEX_TABLE = 236, TILESET_OFFSET = 237, PALETTE_INDEX_TABLE = 238, PALETTE_POINTERS = 239;
    public static final int TILE_POINTERS = 240, POINTER_TABLE = 241, FIRST_POINTER_TABLE = 242, SECOND_POINTER_TABLE = 243, FONT_TABLE = 244;
    public static final int BLOCK_DATA_OFFSET = 245, CORNER_PALETTE = 246, CORNER_TILES = 247, LAYER0 = 248, LAYER1 = 249;
    public static final int LAYER2 = 250, LAYER3 = 251, LAYER_HEADER = 252, REGION_HEADER = 253, SPRITE_DATA = 254;
    public static final int SPRITE_TABLE = 255, HEADER = 256, EXTRA_TILE_TABLE = 257, ANIMATION_TABLE = 258, FRAME_TABLE = 259;
    public static final int BODIES = 260, DATA_OFFSET = 261, EFFECTS = 262, FRAME_OFFSET = 263, IMAGES = 264;
    public static final int IMAGE_OFFSET = 265, PALETTE_OFFSET = 266, TABLE_OFFSET = 267, TILE_IMAGE = 268, TILE_WIDTH = 269;

    /** The slots of one entry: slot id to patch, empty where the entry sets none. */
    public static final class PatchTable {
        public final Patch[] patches = new Patch[SLOT_COUNT];

        /** The index that stores slot; slot ids are array indices here. */
        public int slotAt(int slot) {
            return slot;
        }

        public void setPatch(int index, Patch patch) {
            patches[index] = patch;
        }

        public Patch get(int slot) {
            return slot >= 0 && slot < patches.length ? patches[slot] : null;
        }
    }

    public final String name;
    public final String code;
    public final byte version;
    /** 0 for Fire Red layouts, 1 for Emerald; indexes the per-revision tables. */
    public final byte revision;
    public RomInfo parent;
    public final String language;
    public final PatchTable site;
    /** The opened image the patches search, null for a registry entry. */
    public final LookupContext rom;

    public RomInfo(String name, String code, byte version, byte revision, RomInfo parent, String language) {
        this(name, code, version, revision, parent, language, new PatchTable(), null);
    }

    private RomInfo(String name, String code, byte version, byte revision, RomInfo parent, String language,
            PatchTable site, LookupContext rom) {
        this.name = name;
        this.code = code;
        this.version = version;
        this.revision = revision;
        this.parent = parent;
        this.language = language;
        this.site = site;
        this.rom = rom;
    }

    /** Ends the building of a base entry; its patches are set afterwards by RomRegistry. */
    public RomInfo build() {
        return this;
    }

    /** Ends the building of a regional entry. */
    public RomInfo finish() {
        return this;
    }

    /**
     * A copy bound to rom: every slot holds its own clone of this entry's patch, or of the
     * parent's where this entry sets none, so cached search results stay with one image.
     */
    public RomInfo resolve(LookupContext rom) {
        PatchTable table = new PatchTable();
        RomInfo from = parent == null ? null : parent.resolve(rom);
        for (int slot = 0; slot < SLOT_COUNT; slot++) {
            Patch patch = site.patches[slot] != null ? site.patches[slot] : from == null ? null : from.site.patches[slot];
            table.patches[slot] = patch == null ? null : patch.clone();
        }
        return new RomInfo(name, code, version, revision, from, language, table, rom);
    }

    public boolean hasOffset(int slot) {
        return site.get(slot) != null;
    }

    /** Where the slot's table lies in the bound image. */
    public int getOffset(int slot) {
        Patch patch = site.get(slot);
        if (patch == null) {
            throw new IllegalStateException(code + " v" + version + " has no offset for slot " + slot);
        }
        return patch.findOffset(rom);
    }
}
