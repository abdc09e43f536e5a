/*
 * Builds a static table of RomInfo entries keyed by code and version, then places patch objects
 * into numbered slots on each entry's site. loadRoms registers two base entries under version -1
 * and several versioned entries whose parent is one of those base entries. It fills slots through
 * applyPatchToCodes, which matches entries by exact code, and applyPatchToVersion, which also
 * matches the version; it then resolves each entry's parent and calls EntryRegistry.registerAll.
 * lookup builds the table on first use and returns the resolved form of the matching entry.
 * isKnownCode checks a three-character prefix against the base entries.
 */
package app.ui;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Declared abstract and holding only static members, so it cannot be instantiated directly and is
 * used through the class itself.
 */
public abstract class RomRegistry {
   /**
    * Raw map from the key code + "-" + version to RomInfo; null until loadRoms runs, and every
    * method except lookup reads it without checking, so they need loadRoms to have run first.
    */
   public static HashMap roms;

   public static void loadRoms() {
      // A fresh map replaces any previous one, so calling loadRoms again drops all earlier entries
      // and their patches and rebuilds everything from scratch.
      roms = new HashMap();
      // Base entries use version -1 and a null parent, so register stores them under keys like
      // "BPR--1"; they are kept in locals because every versioned entry below names one of them as
      // its parent.
      RomInfo fireRed = (new RomInfo("Fire Red", "BPR", (byte)-1, (byte)0, (RomInfo)null, "")).build();
      RomInfo emerald = (new RomInfo("Emerald", "BPE", (byte)-1, (byte)1, (RomInfo)null, "")).build();
      register(fireRed);
      register(emerald);
      // Versioned entries carry a four-character code whose first three characters equal their
      // base entry's code, plus a two-letter language tag; only one entry per base group goes
      // through finish() before registering.
      register((new RomInfo("Fire Red v1.0 USA", "BPRE", (byte)0, (byte)0, fireRed, "en")).finish());
      // Shares code "BPRE" with the entry above but has version 1, so the keys "BPRE-0" and
      // "BPRE-1" stay distinct and neither entry replaces the other.
      register((RomInfo)(new RomInfo("Fire Red v1.1 USA", "BPRE", (byte)1, (byte)0, fireRed, "en")));
      register((RomInfo)(new RomInfo("Fire Red v1.0 FR", "BPRF", (byte)0, (byte)0, fireRed, "fr")));
      register((RomInfo)(new RomInfo("Fire Red v1.0 DE", "BPRD", (byte)0, (byte)0, fireRed, "de")));
      register((RomInfo)(new RomInfo("Fire Red v1.0 ES", "BPRS", (byte)0, (byte)0, fireRed, "es")));
      register((RomInfo)(new RomInfo("Fire Red v1.0 IT", "BPRI", (byte)0, (byte)0, fireRed, "it")));
      register((new RomInfo("Emerald v1.0 USA", "BPEE", (byte)0, (byte)1, emerald, "en")).finish());
      register((RomInfo)(new RomInfo("Emerald v1.0 FR", "BPEF", (byte)0, (byte)1, emerald, "fr")));
      register((RomInfo)(new RomInfo("Emerald v1.0 DE", "BPED", (byte)0, (byte)1, emerald, "de")));
      register((RomInfo)(new RomInfo("Emerald v1.0 ES", "BPES", (byte)0, (byte)1, emerald, "es")));
      register((RomInfo)(new RomInfo("Emerald v1.0 IT", "BPEI", (byte)0, (byte)1, emerald, "it")));
      // Slots 0 and 1 are given as literal numbers, the rest through RomInfo constants. Because
      // matching is by exact code, the list {"BPR", "BPE"} reaches only the two base entries and
      // none of the eleven versioned ones.
      applyPatchToCodes(0, new OffsetPatch(444), new String[] {"BPR", "BPE"});
      applyPatchToCodes(1, new OffsetPatch(324), new String[] {"BPR", "BPE"});
      // Trace: all thirteen registered entries are scanned; only the entries with code "BPR" and
      // "BPE" equal a listed code, so each of those two gets its own clone of RawPatch(11) in slot
      // SLOT_RAW_11.
      applyPatchToCodes(RomInfo.SLOT_RAW_11, new RawPatch(11), new String[] {"BPR", "BPE"});
      applyPatchToCodes(RomInfo.SLOT_RAW_411, new RawPatch(411), new String[] {"BPR", "BPE"});
      applyPatchToCodes(RomInfo.SLOT_RAW_440, new RawPatch(440), new String[] {"BPR", "BPE"});
      applyPatchToCodes(RomInfo.SLOT_OFFSET_312, new OffsetPatch(312), new String[] {"BPR", "BPE"});
      applyPatchToCodes(RomInfo.SLOT_OFFSET_316, new OffsetPatch(316), new String[] {"BPR", "BPE"});
      applyPatchToCodes(RomInfo.SLOT_OFFSET_296, new OffsetPatch(296), new String[] {"BPR", "BPE"});
      applyPatchToCodes(RomInfo.SLOT_OFFSET_300, new OffsetPatch(300), new String[] {"BPR", "BPE"});
      applyPatchToCodes(RomInfo.SLOT_OFFSET_304, new OffsetPatch(304), new String[] {"BPR", "BPE"});
      // These two calls pass the same hex string but differ in the second int argument, and they
      // fill two separate slots.
      applyPatchToCodes(RomInfo.SLOT_HEX_40180004_0, new HexPatch(0, 0, "40180004000C01498000XXE0", false), new String[] {"BPR", "BPE"});
      applyPatchToCodes(RomInfo.SLOT_HEX_40180004_1, new HexPatch(0, 1, "40180004000C01498000XXE0", false), new String[] {"BPR", "BPE"});
      applyPatchToCodes(RomInfo.SLOT_HEX_CE204000, new HexPatch("CE204000844203D9004803E0", 0, false), new String[] {"BPR", "BPE"});
      applyPatchToCodes(RomInfo.SLOT_HEX_09180868, new HexPatch("09180868104008E0", 0, false), new String[] {"BPR", "BPE"});
      
      // One slot receives a different raw value per variant. applyPatchToVersion is needed for
      // "BPRE" because two entries share that code; applyPatchToCodes with "BPRE" would put the
      // same patch on both versions.
      applyPatchToVersion(RomInfo.SLOT_RAW_2480052, new RawPatch(2480052), "BPRE", (byte)0);
      applyPatchToVersion(RomInfo.SLOT_RAW_2480052, new RawPatch(2480164), "BPRE", (byte)1);
      // "BPRF" is held by only one entry (version 0), so matching by code alone is enough here and
      // in the calls that follow.
      applyPatchToCodes(RomInfo.SLOT_RAW_2480052, new RawPatch(2456580), "BPRF");
      applyPatchToCodes(RomInfo.SLOT_RAW_2480052, new RawPatch(2479832), "BPRD");
      applyPatchToCodes(RomInfo.SLOT_RAW_2480052, new RawPatch(2461564), "BPRS");
      applyPatchToCodes(RomInfo.SLOT_RAW_2480052, new RawPatch(2451604), "BPRI");
      applyPatchToCodes(RomInfo.SLOT_RAW_2480052, new RawPatch(3314556), "BPEE");

      // From here on, most calls again target the base codes, so the placed patches sit on the two
      // base entries rather than on any versioned entry.
      applyPatchToCodes(RomInfo.SLOT_HEX_032D00DD, new HexPatch("032D00DDXXE100220192014BBE00XXE1", 0, false), new String[] {"BPR", "BPE"});
      applyPatchToCodes(RomInfo.SLOT_HEX_04488142, new HexPatch(0, 0, "0448814208D0481C0004000C05E00000", false), new String[] {"BPR", "BPE"});
      applyPatchToCodes(RomInfo.SLOT_OFFSET_328, new OffsetPatch(328), new String[] {"BPR", "BPE"});
      // The same slot can hold different patches for different code lists; this call and the next
      // both fill SLOT_RAW_13_OR_8, each for its own listed codes.
      applyPatchToCodes(RomInfo.SLOT_RAW_13_OR_8, new RawPatch(13), new String[] {"BPR", "BPE"});
      applyPatchToCodes(RomInfo.SLOT_RAW_13_OR_8, new RawPatch(8), new String[] {"BPRJ", "BPEJ"});
      applyPatchToCodes(RomInfo.SLOT_RAW_355, new RawPatch(355), new String[] {"BPR", "BPE"});
      applyPatchToCodes(RomInfo.SLOT_OFFSET_460, new OffsetPatch(460), new String[] {"BPR", "BPE"});
      // SLOT_RAW_375 gets 375 on the BPR base entry and 377 on the BPE base entry; each call
      // touches only its own code, so the order of the two does not matter.
      applyPatchToCodes(RomInfo.SLOT_RAW_375, new RawPatch(375), new String[] {"BPR"});
      applyPatchToCodes(RomInfo.SLOT_RAW_375, new RawPatch(377), new String[] {"BPE"});
      applyPatchToCodes(RomInfo.SLOT_OFFSET_456, new OffsetPatch(456), new String[] {"BPR", "BPE"});
      applyPatchToCodes(RomInfo.SLOT_HEX_40180349, new HexPatch("40180349C00B4018008870470000DFFE", 0, false), new String[] {"BPR", "BPE"});
      // These two slots are filled only for the BPE base entry; the BPR base entry gets no patch
      // in them from this method.
      applyPatchToCodes(RomInfo.SLOT_RAW_121, new RawPatch(121), new String[] {"BPE"});
      applyPatchToCodes(RomInfo.SLOT_OFFSET_332, new OffsetPatch(332), new String[] {"BPE"});
      // Only the BPR base entry gets SLOT_HEX_6C310000; SLOT_HEX_AC470000 below takes a different
      // hex string for each base code.
      applyPatchToCodes(RomInfo.SLOT_HEX_6C310000, new HexPatch("6C31000088310000", 0, false), new String[] {"BPR"});
      applyPatchToCodes(RomInfo.SLOT_HEX_AC470000, new HexPatch("AC470000AE470000B0470000", 0, false), new String[] {"BPR"});
      applyPatchToCodes(RomInfo.SLOT_HEX_AC470000, new HexPatch("C078288030BC01BC00470000", 0, false), new String[] {"BPE"});
      applyPatchToCodes(RomInfo.SLOT_OFFSET_448, new OffsetPatch(448), new String[] {"BPR", "BPE"});
      applyPatchToCodes(RomInfo.SLOT_RAW_13_AFTER_448, new RawPatch(13), new String[] {"BPR", "BPE"});
      applyPatchToCodes(RomInfo.SLOT_RAW_78, new RawPatch(78), new String[] {"BPR", "BPE"});
      applyPatchToCodes(RomInfo.SLOT_OFFSET_452, new OffsetPatch(452), new String[] {"BPR", "BPE"});
      // ShortHexPatch is used here instead of HexPatch, with a different string for each base code
      // in the same slot.
      applyPatchToCodes(RomInfo.SLOT_SHORT_HEX_6E000000, new ShortHexPatch("6E0000003200270059000000", 0, false), new String[] {"BPR"});
      applyPatchToCodes(RomInfo.SLOT_SHORT_HEX_6E000000, new ShortHexPatch("950100000000050094010000", 0, false), new String[] {"BPE"});
      applyPatchToCodes(RomInfo.SLOT_RAW_13_AFTER_6E000000, new RawPatch(13), new String[] {"BPR", "BPE"});
      // The BPR string is written in lower-case hex and the BPE string in upper case; both are
      // passed to HexPatch as given.
      applyPatchToCodes(RomInfo.SLOT_HEX_083C0602, new HexPatch("083c0602021c400202", 0, false), new String[] {"BPR"});
      applyPatchToCodes(RomInfo.SLOT_HEX_083C0602, new HexPatch("0830060202D4440202", 0, false), new String[] {"BPE"});

      applyPatchToCodes(RomInfo.SLOT_HEX_0881A0E2, new HexPatch("0881A0E2000001010000", 0, false), new String[] {"BPR"});
      applyPatchToCodes(RomInfo.SLOT_HEX_0881A0E2, new HexPatch("0881A4E200006F010000", 0, false), new String[] {"BPE"});

      applyPatchToCodes(RomInfo.SLOT_HEX_A0B00302, new HexPatch("A0B0030284420202D01C0202F01C0202XXXXXX08181D0202", 0, false), new String[] {"BPR"});
      applyPatchToCodes(RomInfo.SLOT_HEX_1621FFF0, new HexPatch("1621FFF0XXXX8DE0", 0, false), new String[] {"BPE"});
      applyPatchToCodes(RomInfo.SLOT_HEX_D9E00000, new HexPatch("D9E00000582F0202682F0202", 0, false), new String[] {"BPE"});

      // This is the first call that passes true as the boolean argument; the same hex string is
      // placed on both base entries.
      applyPatchToCodes(RomInfo.SLOT_HEX_30B50204, new HexPatch("30B50204110C0948814229D0", 0, true), new String[] {"BPR", "BPE"});
      // Four-argument HexPatch form with the second int set to 6; only the BPR base entry receives
      // it.
      applyPatchToCodes(RomInfo.SLOT_HEX_10B58168_6, new HexPatch(0, 6, "10B581680C780131", true), new String[] {"BPR"});


      // Two raw slots per variant are filled, each version of "BPRE" gets its own values, and each
      // other BPR variant gets its values at version 0, the only version registered for those
      // codes.
      applyPatchToVersion(RomInfo.SLOT_RAW_4306584, new RawPatch(4306584), "BPRE", (byte)0);
      applyPatchToVersion(RomInfo.SLOT_RAW_4754906, new RawPatch(4754906), "BPRE", (byte)0);
      applyPatchToVersion(RomInfo.SLOT_RAW_4306584, new RawPatch(4283969), "BPRE", (byte)1);
      applyPatchToVersion(RomInfo.SLOT_RAW_4754906, new RawPatch(4755002), "BPRE", (byte)1);
      applyPatchToVersion(RomInfo.SLOT_RAW_4306584, new RawPatch(4253121), "BPRF", (byte)0);
      applyPatchToVersion(RomInfo.SLOT_RAW_4754906, new RawPatch(4714226), "BPRF", (byte)0);
      applyPatchToVersion(RomInfo.SLOT_RAW_4306584, new RawPatch(4283322), "BPRD", (byte)0);
      applyPatchToVersion(RomInfo.SLOT_RAW_4754906, new RawPatch(4748026), "BPRD", (byte)0);
      applyPatchToVersion(RomInfo.SLOT_RAW_4306584, new RawPatch(4261161), "BPRS", (byte)0);
      applyPatchToVersion(RomInfo.SLOT_RAW_4754906, new RawPatch(4716145), "BPRS", (byte)0);
      applyPatchToVersion(RomInfo.SLOT_RAW_4306584, new RawPatch(4248397), "BPRI", (byte)0);
      applyPatchToVersion(RomInfo.SLOT_RAW_4754906, new RawPatch(4704378), "BPRI", (byte)0);
      // SLOT_RAW_1769876 follows the same pattern: both "BPRE" versions and the other four BPR
      // variants each get their own number in one shared slot.
      applyPatchToVersion(RomInfo.SLOT_RAW_1769876, new RawPatch(1769876), "BPRE", (byte)0);
      applyPatchToVersion(RomInfo.SLOT_RAW_1769876, new RawPatch(1769996), "BPRE", (byte)1);
      applyPatchToVersion(RomInfo.SLOT_RAW_1769876, new RawPatch(1562354), "BPRF", (byte)0);
      applyPatchToVersion(RomInfo.SLOT_RAW_1769876, new RawPatch(1782279), "BPRD", (byte)0);
      applyPatchToVersion(RomInfo.SLOT_RAW_1769876, new RawPatch(1563975), "BPRS", (byte)0);
      applyPatchToVersion(RomInfo.SLOT_RAW_1769876, new RawPatch(1561324), "BPRI", (byte)0);

      // These three slots exist only for the BPR base entry; no BPE entry is touched in them.
      applyPatchToCodes(RomInfo.SLOT_HEX_08470000, new HexPatch(0, 1, "08470000787003023C060202", false), new String[] {"BPR"});
      applyPatchToCodes(RomInfo.SLOT_HEX_02BC0847, new HexPatch("02BC0847787003023C060202", 0, false), new String[] {"BPR"});
      applyPatchToCodes(RomInfo.SLOT_HEX_BC02BC08, new HexPatch("BC02BC0847041D0202", 0, false), new String[] {"BPR"});


	// A run of single-code raw patches; each slot constant is paired with the RawPatch value that
	// its name repeats, all for the BPR base entry.
	applyPatchToCodes(RomInfo.SLOT_RAW_1093, new RawPatch(1093), new String[] {"BPR"});
	applyPatchToCodes(RomInfo.SLOT_RAW_1040, new RawPatch(1040), new String[] {"BPR"});
	applyPatchToCodes(RomInfo.SLOT_RAW_1099, new RawPatch(1099), new String[] {"BPR"});
	applyPatchToCodes(RomInfo.SLOT_RAW_1084, new RawPatch(1084), new String[] {"BPR"});
	applyPatchToCodes(RomInfo.SLOT_RAW_1062, new RawPatch(1062), new String[] {"BPR"});
	applyPatchToCodes(RomInfo.SLOT_RAW_1034, new RawPatch(1034), new String[] {"BPR"});
	applyPatchToCodes(RomInfo.SLOT_RAW_1121, new RawPatch(1121), new String[] {"BPR"});
	applyPatchToCodes(RomInfo.SLOT_RAW_1055, new RawPatch(1055), new String[] {"BPR"});
	applyPatchToCodes(RomInfo.SLOT_RAW_1094, new RawPatch(1094), new String[] {"BPR"});
	applyPatchToCodes(RomInfo.SLOT_RAW_1114, new RawPatch(1114), new String[] {"BPR"});
	applyPatchToCodes(RomInfo.SLOT_RAW_1119, new RawPatch(1119), new String[] {"BPR"});
	applyPatchToCodes(RomInfo.SLOT_RAW_1052, new RawPatch(1052), new String[] {"BPR"});
	applyPatchToCodes(RomInfo.SLOT_RAW_1081, new RawPatch(1081), new String[] {"BPR"});
	applyPatchToCodes(RomInfo.SLOT_RAW_1038, new RawPatch(1038), new String[] {"BPR"});
	applyPatchToCodes(RomInfo.SLOT_RAW_1056, new RawPatch(1056), new String[] {"BPR"});
	applyPatchToCodes(RomInfo.SLOT_RAW_1086, new RawPatch(1086), new String[] {"BPR"});
	applyPatchToCodes(RomInfo.SLOT_RAW_1024, new RawPatch(1024), new String[] {"BPR"});
	applyPatchToCodes(RomInfo.SLOT_RAW_1038, new RawPatch(1024), new String[] {"BPRF", "BPRS", "BPRI"});
	applyPatchToCodes(RomInfo.SLOT_RAW_1040, new RawPatch(1586), new String[] {"BPRS"});
	// Three variants get different numbers in SLOT_RAW_2365889; no "BPRE" or "BPRD" entry is
	// matched.
	applyPatchToCodes(RomInfo.SLOT_RAW_2365889, new RawPatch(2365889), new String[] {"BPRF"});
	applyPatchToCodes(RomInfo.SLOT_RAW_2365889, new RawPatch(4501820), new String[] {"BPRS"});
	applyPatchToCodes(RomInfo.SLOT_RAW_2365889, new RawPatch(4487288), new String[] {"BPRI"});
	// These two calls pass the same hex string and differ only in the int argument (0 versus 4),
	// filling two separate slots on both base entries.
	applyPatchToCodes(RomInfo.SLOT_HEX_000E06B0_0, new HexPatch("000E06B018BC9846A146F0BC02BC0847", 0, false), new String[] {"BPR", "BPE"});
	applyPatchToCodes(RomInfo.SLOT_HEX_000E06B0_4, new HexPatch("000E06B018BC9846A146F0BC02BC0847", 4, false), new String[] {"BPR", "BPE"});
	applyPatchToCodes(RomInfo.SLOT_RAW_148, new RawPatch(148), new String[] {"BPR"});
	applyPatchToCodes(RomInfo.SLOT_RAW_148, new RawPatch(93), new String[] {"BPE"});
	applyPatchToCodes(RomInfo.SLOT_HEX_0820FFF7, new HexPatch("0820FFF757FB12E0", 0, false), new String[] {"BPR"});
	applyPatchToCodes(RomInfo.SLOT_HEX_0820FFF7, new HexPatch("FEF704F9044830E0", 0, false), new String[] {"BPE"});
	// Same string and slot for both base codes, but the BPR base entry gets int argument 4 while
	// the BPE base entry gets 0.
	applyPatchToCodes(RomInfo.SLOT_HEX_40188018, new HexPatch("40188018006802BC08470000", 4, false), new String[] {"BPR"});
	applyPatchToCodes(RomInfo.SLOT_HEX_40188018, new HexPatch("40188018006802BC08470000", 0, false), new String[] {"BPE"});
	applyPatchToCodes(RomInfo.SLOT_HEX_06490094, new HexPatch("0649009401200022002336F0XXXX4BE0", 0, false), new String[] {"BPR"});
	applyPatchToCodes(RomInfo.SLOT_HEX_F7XXXX20, new HexPatch("F7XXXX201C40210222XXXXXXXX6DE0", 0, false), new String[] {"BPR"});
	// Four BPR-only slots whose hex strings share their opening characters, each passed with true
	// as the last argument.
	applyPatchToCodes(RomInfo.SLOT_HEX_XX990302_0248, new HexPatch("XX990302024803490968034A16E00000", 0, true), new String[] {"BPR"});
	applyPatchToCodes(RomInfo.SLOT_HEX_XX990302_D604, new HexPatch("XX990302D6040000024803490968034A", 0, true), new String[] {"BPR"});
	applyPatchToCodes(RomInfo.SLOT_HEX_XX990302_8609, new HexPatch("XX99030286090000034804490968044A", 0, true), new String[] {"BPR"});
	applyPatchToCodes(RomInfo.SLOT_HEX_XX990302_360E, new HexPatch("XX990302360E00000348044A8918XXF1", 0, true), new String[] {"BPR"});
	// The same hex string goes into three different slots for the BPE base entry with int
	// arguments 0, 76 and 176; two of those slots already got different strings for BPR above.
	applyPatchToCodes(RomInfo.SLOT_HEX_06490094, new HexPatch("02490022009220E044A10302", 0, false), new String[] {"BPE"});
	applyPatchToCodes(RomInfo.SLOT_HEX_02490022, new HexPatch("02490022009220E044A10302", 76, false), new String[] {"BPE"});
	applyPatchToCodes(RomInfo.SLOT_HEX_F7XXXX20, new HexPatch("02490022009220E044A10302", 176, false), new String[] {"BPE"});
	applyPatchToCodes(RomInfo.SLOT_HEX_01BC0047_0, new HexPatch(0, 0, "01BC0047E4990302", false), new String[] {"BPR"});
	applyPatchToCodes(RomInfo.SLOT_HEX_01BC0047_1, new HexPatch(0, 1, "01BC0047E4990302", false), new String[] {"BPR"});
	applyPatchToCodes(RomInfo.SLOT_HEX_0AD0032D, new HexPatch("0AD0032D0CD01FE0004B0AE0", 0, false), new String[] {"BPR"});
	applyPatchToCodes(RomInfo.SLOT_HEX_0AD0032D, new HexPatch("800018184018007802BC0847", 0, false), new String[] {"BPE"});
	applyPatchToCodes(RomInfo.SLOT_HEX_00470000_EC99_0, new HexPatch("00470000EC9903026C040000", 0, false), new String[] {"BPR"});
	applyPatchToCodes(RomInfo.SLOT_HEX_00470000_EC99_4, new HexPatch("00470000EC9903026C040000", 4, false), new String[] {"BPR"});
	applyPatchToCodes(RomInfo.SLOT_HEX_F0BC01BC, new HexPatch("F0BC01BC00470000EC990302", 0, false), new String[] {"BPR"});
	applyPatchToCodes(RomInfo.SLOT_HEX_5FFF70BC, new HexPatch("5FFF70BC01BC0047D47E0302", 0, false), new String[] {"BPR"});
	applyPatchToCodes(RomInfo.SLOT_SHORT_HEX_443D0202, new ShortHexPatch("443D0202B4990302", 0, false), new String[] {"BPR"});
	applyPatchToCodes(RomInfo.SLOT_SHORT_HEX_31F7XXXX, new ShortHexPatch("31F7XXXX19E00000", 0, false), new String[] {"BPR"});
	applyPatchToCodes(RomInfo.SLOT_SHORT_HEX_84420202, new ShortHexPatch("844202021A7F0302XXXXXX08", 0, false), new String[] {"BPR"});
	applyPatchToCodes(RomInfo.SLOT_SHORT_HEX_00470000, new ShortHexPatch(0, 3, "00470000423F0000782902027A290202", false), new String[] {"BPR"});
	applyPatchToCodes(RomInfo.SLOT_SHORT_HEX_19E00000, new ShortHexPatch("19E00000423F00001A7F0302", 0, false), new String[] {"BPR"});
	applyPatchToCodes(RomInfo.SLOT_HEX_0E200090, new HexPatch("0E2000900197414602910020", 0, true), new String[] {"BPR"});
	applyPatchToCodes(RomInfo.SLOT_HEX_01BC0047_189A, new HexPatch("01BC0047189a0302149A0302", 0, false), new String[] {"BPR"});
	applyPatchToCodes(RomInfo.SLOT_RAW_12, new RawPatch(12), new String[] {"BPR"});
	applyPatchToCodes(RomInfo.SLOT_HEX_0E200090, new HexPatch("F0B54F464646C0B40006000E804609060F0E1206", 0, true), new String[] {"BPE"});
	applyPatchToCodes(RomInfo.SLOT_HEX_01BC0047_189A, new HexPatch("6CAB030264AB03026AAB0302", 0, false), new String[] {"BPE"});
	applyPatchToCodes(RomInfo.SLOT_RAW_12, new RawPatch(16), new String[] {"BPE"});
	applyPatchToCodes(RomInfo.SLOT_HEX_40188000, new HexPatch("401880000149401870470000", 0, false), new String[] {"BPR"});
	applyPatchToCodes(RomInfo.SLOT_RAW_387, new RawPatch(387), new String[] {"BPR"});
	applyPatchToCodes(RomInfo.SLOT_HEX_80180068, new HexPatch("80180068890B091808687047", 0, false), new String[] {"BPR", "BPE"});
	applyPatchToCodes(RomInfo.SLOT_HEX_89000918_0, new HexPatch("89000918086802BC08470000", 0, false), new String[] {"BPR", "BPE"});
	applyPatchToCodes(RomInfo.SLOT_HEX_89000918_1, new HexPatch(0, 1, "89000918086802BC08470000", false), new String[] {"BPR", "BPE"});
	applyPatchToCodes(RomInfo.SLOT_HEX_21F801BC, new HexPatch("21F801BC00470000FF110000", 0, false), new String[] {"BPR", "BPE"});
	applyPatchToCodes(RomInfo.SLOT_HEX_080403XX, new HexPatch("080403XXXXXX080403XXXXXX080407", 0, false), new String[] {"BPR", "BPE"});
	applyPatchToCodes(RomInfo.SLOT_HEX_0348211C, new HexPatch("0348211C2A1CFFF7XXFFXXXXXXXXXXXX", 0, false), new String[] {"BPR", "BPE"});
	applyPatchToCodes(RomInfo.SLOT_HEX_DD057204, new HexPatch("DD0572042800000028000000XXXXXX08XXXXXX08", 0, false), new String[] {"BPR"});
	applyPatchToCodes(RomInfo.SLOT_HEX_DD057204, new HexPatch("DC05DD051E0000001E000000XXXXXX08XXXXXX08", 0, false), new String[] {"BPE"});
	applyPatchToCodes(RomInfo.SLOT_HEX_02480349, new HexPatch("024803490968034A29E00000", 0, false), new String[] {"BPR"});
	applyPatchToCodes(RomInfo.SLOT_HEX_02480349, new HexPatch("034A32E0E89C03022A050000", 0, false), new String[] {"BPE"});
	applyPatchToCodes(RomInfo.SLOT_HEX_302131E0, new HexPatch("302131E0A497030257040000", 0, false), new String[] {"BPR"});
	applyPatchToCodes(RomInfo.SLOT_HEX_302131E0, new HexPatch("29E00000E89C03022A050000XXXXXX0835050000", 0, false), new String[] {"BPE"});
	applyPatchToCodes(RomInfo.SLOT_SHORT_HEX_9F02FF7F, new ShortHexPatch("9F02FF7F7B6F0000", 0, false), new String[] {"BPR"});
	applyPatchToCodes(RomInfo.SLOT_HEX_BA230000, new HexPatch("BA230000FF310000", 0, false), new String[] {"BPR"});
	applyPatchToCodes(RomInfo.SLOT_HEX_08080000, new HexPatch("08080000004000040000", 0, false), new String[] {"BPR"});
	applyPatchToCodes(RomInfo.SLOT_HEX_FF110010, new HexPatch("FF110010800040001A000000", 84, false), new String[] {"BPR"});
	// Same string in two slots, with int argument 8 here and 0 on the next line, both with true as
	// the last argument.
	applyPatchToCodes(RomInfo.SLOT_HEX_50D70000_8, new HexPatch("50D7000050D750D7", 8, true), new String[] {"BPR"});
	applyPatchToCodes(RomInfo.SLOT_HEX_50D70000_0, new HexPatch("50D7000050D750D7", 0, true), new String[] {"BPR"});
	applyPatchToCodes(RomInfo.SLOT_SHORT_HEX_60FF4001, new ShortHexPatch("60FF4001120007000C000A00", 0, false), new String[] {"BPR"});
	applyPatchToCodes(RomInfo.SLOT_HEX_F8730302, new HexPatch("F873030208000004347F0302", 0, true), new String[] {"BPR"});
	applyPatchToCodes(RomInfo.SLOT_HEX_3C060202, new HexPatch("3C0602020B4A1168B800C823", 4, true), new String[] {"BPR"});
	applyPatchToCodes(RomInfo.SLOT_SHORT_HEX_BFF6XXXX, new ShortHexPatch("BFF6XXXX49E0000000C00006", 0, false), new String[] {"BPR"});
	applyPatchToCodes(RomInfo.SLOT_HEX_002809D0, new HexPatch("002809D000F01AF8012006E0", 0, false), new String[] {"BPR"});
	applyPatchToCodes(RomInfo.SLOT_HEX_00800006, new HexPatch("0080000600D0000630B50004", 0, true), new String[] {"BPR"});
	applyPatchToCodes(RomInfo.SLOT_HEX_90102001, new HexPatch("9010200190012001220323XXXXXXXX16E00000", 12, false), new String[] {"BPR"});
	applyPatchToCodes(RomInfo.SLOT_HEX_002CECDA, new HexPatch("002CECDA29E00000XXXXXX08", 0, false), new String[] {"BPE"});
	applyPatchToCodes(RomInfo.SLOT_SHORT_HEX_F7D910BC, new ShortHexPatch("F7D910BC01BC004711010000", 0, false), new String[] {"BPE"});
	applyPatchToCodes(RomInfo.SLOT_SHORT_HEX_F0110000, new ShortHexPatch("F0110000E1010000DE21000000000000", 0, false), new String[] {"BPE"});
	applyPatchToCodes(RomInfo.SLOT_HEX_A146AA46, new HexPatch("A146AA46F0BC01BC00470000C41F0202", 0, false), new String[] {"BPE"});
	applyPatchToCodes(RomInfo.SLOT_HEX_FF18E072, new HexPatch("FF18E072A103024CA10302", 8, false), new String[] {"BPE"});
	// Each BPE variant gets its own number in SLOT_RAW_2842546, matched by full code; the ES and
	// DE variants also get a value in SLOT_RAW_15.
	applyPatchToCodes(RomInfo.SLOT_RAW_2842546, new RawPatch(2842546), new String[] {"BPEE"});
	applyPatchToCodes(RomInfo.SLOT_RAW_2842546, new RawPatch(2879404), new String[] {"BPEF"});
	applyPatchToCodes(RomInfo.SLOT_RAW_2842546, new RawPatch(2868827), new String[] {"BPES"});
	applyPatchToCodes(RomInfo.SLOT_RAW_15, new RawPatch(15), new String[] {"BPES"});
	applyPatchToCodes(RomInfo.SLOT_RAW_2842546, new RawPatch(2924337), new String[] {"BPED"});
	applyPatchToCodes(RomInfo.SLOT_RAW_15, new RawPatch(11), new String[] {"BPED"});
	applyPatchToCodes(RomInfo.SLOT_RAW_2842546, new RawPatch(2847558), new String[] {"BPEI"});
	applyPatchToCodes(RomInfo.SLOT_SHORT_HEX_4A484B49, new ShortHexPatch("4A484B494C4A0000", 0, false), new String[] {"BPE"});
	applyPatchToCodes(RomInfo.SLOT_SHORT_HEX_D2008918, new ShortHexPatch("D20089180878013086E10000", 0, false), new String[] {"BPE"});
	applyPatchToCodes(RomInfo.SLOT_SHORT_HEX_0003F01B, new ShortHexPatch("0003F01BF01BF003F01B9003", 0, false), new String[] {"BPE"});
	applyPatchToCodes(RomInfo.SLOT_HEX_00470000_4447, new HexPatch("00470000444702028CBC0302", 0, false), new String[] {"BPE"});
	applyPatchToCodes(RomInfo.SLOT_HEX_08470000_88BC, new HexPatch("0847000088BC0302", 0, false), new String[] {"BPE"});
	applyPatchToCodes(RomInfo.SLOT_HEX_CF400000, new HexPatch("CF40000088BC0302", 0, false), new String[] {"BPE"});
	applyPatchToCodes(RomInfo.SLOT_HEX_03481CE0, new HexPatch("03481CE088BC0302", 0, false), new String[] {"BPE"});
	applyPatchToCodes(RomInfo.SLOT_HEX_03480CE0, new HexPatch("03480CE088BC0302", 0, false), new String[] {"BPE"});
	applyPatchToCodes(RomInfo.SLOT_HEX_04498000, new HexPatch("0449800040180168201CXXF1XXXX04E0", 0, false), new String[] {"BPE"});
	applyPatchToCodes(RomInfo.SLOT_HEX_80180068_30BC, new HexPatch("8018006830BC02BC0847", 0, false), new String[] {"BPE"});
	// HexPatchAlt takes only a string and an int, with no boolean; its slots are separate from the
	// HexPatch slots of similar names.
	applyPatchToCodes(RomInfo.SLOT_ALT_HEX_18C90000, new HexPatchAlt("18C9000068401810BC02BC0847XXXXXX08", 0), new String[] {"BPE"});
	applyPatchToCodes(RomInfo.SLOT_ALT_HEX_613E3108_0, new HexPatchAlt("613E31087804221043087010BC01BC0047", 0), new String[] {"BPE"});
	applyPatchToCodes(RomInfo.SLOT_ALT_HEX_613E3108_4, new HexPatchAlt("613E31087804221043087010BC01BC0047", 4), new String[] {"BPE"});
	applyPatchToCodes(RomInfo.SLOT_HEX_00B50820, new HexPatch("00B50820DEF6XXXX01BC004730B50006050EFDF7F3", 0, true), new String[] {"BPE"});
	// The same string goes in as HexPatchAlt with 0 here and as HexPatch with 4 on the next line,
	// into two different slots.
	applyPatchToCodes(RomInfo.SLOT_ALT_HEX_088030E1, new HexPatchAlt("088030E11CFFFF7F3E3F0000", 0), new String[] {"BPE"});
	applyPatchToCodes(RomInfo.SLOT_HEX_088030E1, new HexPatch("088030E11CFFFF7F3E3F0000", 4, false), new String[] {"BPE"});
	applyPatchToCodes(RomInfo.SLOT_SHORT_HEX_00B50006, new ShortHexPatch("00B50006010EEF29", 12, true), new String[] {"BPE"});
	applyPatchToCodes(RomInfo.SLOT_HEX_12FE19B0, new HexPatch("12FE19B008BC9846F0BC01BC0047", 0, false), new String[] {"BPE"});
	applyPatchToCodes(RomInfo.SLOT_HEX_10B58168_0, new HexPatch("10B581680C7801318160FDF7F5FD0004", 0, true), new String[] {"BPE"});
	applyPatchToCodes(RomInfo.SLOT_ALT_HEX_01BC0047, new HexPatchAlt("01BC00473650000014500000", 0), new String[] {"BPE"});
	applyPatchToCodes(RomInfo.SLOT_HEX_34A00302, new HexPatch("34A00302012809D10348006800", 0, true), new String[] {"BPE"});
	applyPatchToCodes(RomInfo.SLOT_HEX_082825D8_4, new HexPatch("082825D8800004494018006887460000", 4, false), new String[] {"BPE"});
	applyPatchToCodes(RomInfo.SLOT_HEX_082825D8_0, new HexPatch("082825D8800004494018006887460000", 0, false), new String[] {"BPE"});
	applyPatchToCodes(RomInfo.SLOT_SHORT_HEX_0134032C, new ShortHexPatch("0134032CF1DD30BC01BC0047", 0, false), new String[] {"BPE"});
	applyPatchToCodes(RomInfo.SLOT_ALT_HEX_12190649, new HexPatchAlt("12190649116030BC02BC0847", 0), new String[] {"BPE"});
	applyPatchToCodes(RomInfo.SLOT_HEX_12190649, new HexPatch("12190649116030BC02BC0847", 4, false), new String[] {"BPE"});
	applyPatchToCodes(RomInfo.SLOT_ALT_HEX_91888905_0, new HexPatchAlt("91888905890DD18502BC0847", 0), new String[] {"BPE"});
	applyPatchToCodes(RomInfo.SLOT_ALT_HEX_91888905_4, new HexPatchAlt("91888905890DD18502BC0847", 4), new String[] {"BPE"});
	applyPatchToCodes(RomInfo.SLOT_HEX_1A2E0202, new HexPatch("1A2E0202349F030200040005", 0, false), new String[] {"BPE"});
	// Last patch call; every slot assignment is in place before parents are resolved below.
	applyPatchToCodes(RomInfo.SLOT_SHORT_HEX_14DA094D, new ShortHexPatch("14DA094D002812DA023510E0", 0, false), new String[] {"BPE"});

      // Runs only after every patch call, so each base entry handed to resolve already holds all
      // the patches placed on it above.
      resolveParents();
      // Called last, once roms holds every entry with its patches and resolved parent.
      EntryRegistry.registerAll();
   }

   public static void register(RomInfo rom) {
      // HashMap.put replaces any earlier entry under the same key, so registering a second entry
      // with the same code and version drops the first from the table.
      roms.put(rom.code + "-" + rom.version, rom);
   }

   public static RomInfo lookup(String code, byte version, LookupContext context) {
      // The first lookup builds the table; later calls reuse it.
      if(roms == null) {
         loadRoms();
      }

      RomInfo rom;
      // Key example: code "BPRE" with version 1 gives "BPRE-1"; a base entry is reached with
      // version -1 as "BPR--1". An unregistered pair returns null without resolving anything.
      if((rom = (RomInfo)roms.get(code + "-" + version)) == null) {
         return null;
      } else {
         // The caller gets the result of resolve with its context, not the stored entry itself.
         return rom.resolve(context);
      }
   }

   public static boolean isKnownCode(String code) {
      // Only the first three characters are kept, so "BPEF" becomes "BPE"; codes of three or fewer
      // characters are used whole. A null code throws here.
      if(code.length() > 3) {
         code = code.substring(0, 3);
      }

      // base entries are registered with version -1
      return roms.containsKey(code + "--1");
   }

   // replaces each registered parent with its resolved form
   public static void resolveParents() {
      // Iterating values and only reassigning a field does not change the map's structure, so the
      // iterator stays valid.
      Iterator iterator = roms.values().iterator();

      while(iterator.hasNext()) {
         RomInfo rom;
         RomInfo parent;
         // Base entries have a null parent and are skipped; the map still holds the original base
         // objects, and only the children's parent field points to the resolved form.
         if((parent = (rom = (RomInfo)iterator.next()).parent) != null) {
            // Resolution uses a null context, unlike lookup, which passes the caller's context.
            rom.parent = parent.resolve((LookupContext)null);
         }
      }

   }

   /**
    * Every registered entry is checked against every listed code; with an empty codes list nothing
    * changes. Matching uses equals, so "BPR" never matches "BPRE".
    */
   public static void applyPatchToCodes(int slot, Patch patch, String... codes) {
      Iterator iterator = roms.values().iterator();

      while(iterator.hasNext()) {
         RomInfo rom = (RomInfo)iterator.next();
         String[] codeList = codes;
         int count = codes.length;

         for(int i = 0; i < count; ++i) {
            String code = codeList[i];
            if(rom.code.equals(code)) {
               // Each matching entry gets the result of its own clone() call, never the passed
               // patch object itself.
               Patch copy = patch.clone();
               // The int slot is first passed through the entry's own site.slotAt, and the patch
               // is set on the result.
               rom.site.setPatch(rom.site.slotAt(slot), copy);
            }
         }
      }

   }

   /**
    * Accepts only a RawPatch and needs both the code and the version to match; with a code
    * registered at one version only, it matches the same entries as applyPatchToCodes would.
    */
   public static void applyPatchToVersion(int slot, RawPatch patch, String code, byte version) {
      Iterator iterator = roms.values().iterator();

      while(iterator.hasNext()) {
         RomInfo rom;
         if((rom = (RomInfo)iterator.next()).code.equals(code) && rom.version == version) {
            Patch copy = patch.clone();
            rom.site.setPatch(rom.site.slotAt(slot), copy);
         }
      }

   }
}
