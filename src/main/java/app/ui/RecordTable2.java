/*
 * Keeps one ItemRecord2 per type byte in a process-wide table, filling each record from the raw
 * byte and short values passed to putEntry. For type 0 or 1, the type and two bytes are packed by
 * ByteUtils.toInt24 into a key. A large switch maps that key to a signed slot byte, or to 0 when
 * the key is not listed. For type 2, 3 or 4, the record's owner is fetched from the current
 * level's cartridge when that level supports the type. Each record is stored last, replacing any
 * earlier record of the same type, and getEntry returns it by type under the same instance lock.
 */
package app.ui;

import gnu.trove.TCollections;
import gnu.trove.map.TByteObjectMap;
import gnu.trove.map.hash.TByteObjectHashMap;

/** Singleton table of collected ItemRecord2 entries keyed by type byte. */
public final class RecordTable2 {

    // Singleton instance
    public static final RecordTable2 INSTANCE = new RecordTable2();

    /**
     * Maps a type byte to the latest ItemRecord2 stored for it. Because put overwrites, the table
     * holds at most one record per type and at most 256 in all. The capacity of 5 is only a
     * starting size; the hash map grows as more types arrive. The wrapper locks each single call
     * on the map's own mutex, which is separate from the instance lock taken by putEntry and
     * getEntry. Code that uses this public field directly gets per-call locking but not the
     * instance lock.
     */
    public final TByteObjectMap entries = TCollections.synchronizedMap(new TByteObjectHashMap(5));

    /**
     * Returns the same object as INSTANCE, which is created once when the class initializes, so
     * every caller shares one table.
     */
    public static RecordTable2 getInstance() {
        return INSTANCE;
    }

    /**
     * Builds one ItemRecord2 from its arguments and stores it under type. The arguments go
     * straight into fields: b1 to rank, b2 to grade, s1 to flagsShort, b3 to subType, flag to
     * locked, s2 to levelReq and s3 to id. b1 and b2 are also reused to derive either the slot
     * index or the owner, depending on type. Holding the instance lock keeps two calls from
     * interleaving, so for each type the stored record comes from whichever call finished last.
     */
    public synchronized void putEntry(byte type, byte b1, byte b2, short s1, byte b3, boolean flag, short s2, short s3) {
        // A new record is built on every call and the stored one is never updated in place, so a
        // reader holding an earlier record from getEntry keeps seeing its old values.
        ItemRecord2 rec = new ItemRecord2();
        // All field assignments happen before the put at the end, so the record is complete by the
        // time it becomes reachable through the map.
        rec.typeCode = type;
        rec.locked = flag;
        rec.flagsShort = s1;
        rec.subType = b3;
        rec.levelReq = s2;
        rec.id = s3;
        rec.rank = b1;
        rec.grade = b2;

        // Only types 0 and 1 get a slot index, and types 2 to 4 get an owner instead. Any other
        // type value, negative ones included, skips both branches and is stored with just the
        // copied fields.
        if (type == 0 || type == 1) {
            // Packs type, b1 and b2 into one int so a single switch can match all three at once.
            // Because type is part of the key, the same b1 and b2 under type 0 and under type 1
            // give two different keys, which can map to different slots.
            int key = ByteUtils.toInt24(type, b1, b2);
            Logger2 logger = Decompressor.logger;
            // Map the combined key to its slot index
            byte slotIndex;
            // Matching is by exact key value, not by range, and the order of the case labels plays
            // no part. Java rejects a repeated case constant at compile time, so each key belongs
            // to exactly one group. slotIndex has no initial value, so every path, default
            // included, must assign it before it is copied into the record, and the compiler
            // enforces this.
            switch (key) {
                // Stacked labels share the one assignment below them: keys 0, 65536, 131072,
                // 196608 and 262144 all fall through to the same line and yield -60.
                case 0:
                case 65536:
                case 131072:
                case 196608:
                case 262144:
                    slotIndex = -60;
                    // Each group ends with break. Without it, control would run on into the next
                    // group's assignment and overwrite the value, so key 0 would end up with 126
                    // instead of -60.
                    break;
                // Key 256 is the only label in this group, so it alone yields 126.
                case 256:
                    slotIndex = 126;
                    break;
                // This group has 22 labels, from 512 up to 3867136, and all of them give -82.
                case 512:
                case 2359808:
                case 2425344:
                case 2490880:
                case 2556416:
                case 2621952:
                case 2687488:
                case 2753024:
                case 2818560:
                case 2884096:
                case 2949632:
                case 3015168:
                case 3080704:
                case 3146240:
                case 3211776:
                case 3277312:
                case 3342848:
                case 3408384:
                case 3473920:
                case 3539456:
                case 3604992:
                case 3867136:
                    // The slot is a signed byte, so negative results such as -82 are stored as
                    // they are. Code that widens the field to int keeps the sign unless it masks
                    // with 0xFF, which turns -82 into 174.
                    slotIndex = -82;
                    break;
                // Keys 768 and 1024 sit together in this group and both give 88, so neighbouring
                // keys need not get distinct or neighbouring slots.
                case 768:
                case 1024:
                case 66560:
                case 132096:
                case 197632:
                    slotIndex = 88;
                    break;
                // Slots 88 to 98 each collect keys from across the key range. For example, 1280
                // and 66304 both give 89, while 1536 in the next group gives 90.
                case 1280:
                case 66304:
                case 66816:
                case 132352:
                case 197888:
                case 263424:
                case 328960:
                    slotIndex = 89;
                    break;
                case 1536:
                case 67072:
                case 131840:
                case 132608:
                case 198144:
                case 263680:
                case 329216:
                case 394752:
                case 460288:
                    slotIndex = 90;
                    break;
                // Key 197376 sits among these labels with no common stride to the others, yet it
                // gives 91 just like 1792, because only equality counts.
                case 1792:
                case 67328:
                case 132864:
                case 197376:
                case 198400:
                case 263936:
                case 329472:
                case 395008:
                case 460544:
                case 526080:
                case 591616:
                    slotIndex = 91;
                    break;
                case 2048:
                case 67584:
                case 133120:
                case 198656:
                case 262912:
                case 264192:
                case 329728:
                    slotIndex = 92;
                    break;
                // Key 6554368 is far larger than the other labels in this group yet still yields
                // 93, since the switch compares whole values.
                case 2304:
                case 67840:
                case 133376:
                case 198912:
                case 264448:
                case 328448:
                case 329984:
                case 395520:
                case 461056:
                case 6554368:
                    slotIndex = 93;
                    break;
                // This group has 21 labels, mapping keys from 2560 up to 1247744 to slot 94.
                case 2560:
                case 68096:
                case 133632:
                case 199168:
                case 264704:
                case 330240:
                case 393984:
                case 395776:
                case 461312:
                case 526848:
                case 592384:
                case 657920:
                case 723456:
                case 788992:
                case 854528:
                case 920064:
                case 985600:
                case 1051136:
                case 1116672:
                case 1182208:
                case 1247744:
                    slotIndex = 94;
                    break;
                // Eleven labels give 95, and 2816 is the smallest of them.
                case 2816:
                case 68352:
                case 133888:
                case 199424:
                case 264960:
                case 330496:
                case 396032:
                case 459520:
                case 461568:
                case 527104:
                case 592640:
                    slotIndex = 95;
                    break;
                // Nine labels give 96. 525056 is listed last but matches the same as the smaller
                // keys above it.
                case 3072:
                case 68608:
                case 134144:
                case 199680:
                case 265216:
                case 330752:
                case 396288:
                case 461824:
                case 525056:
                    slotIndex = 96;
                    break;
                // Key 3328 shares slot 97 with only two others, 68864 and 590592.
                case 3328:
                case 68864:
                case 590592:
                    slotIndex = 97;
                    break;
                // Twelve labels, from 3584 to 721664, yield 98.
                case 3584:
                case 69120:
                case 134656:
                case 200192:
                case 265728:
                case 331264:
                case 396800:
                case 462336:
                case 527872:
                case 593408:
                case 656128:
                case 721664:
                    slotIndex = 98;
                    break;
                case 3840:
                case 69376:
                case 134912:
                case 200448:
                case 1311488:
                    slotIndex = 102;
                    break;
                // Each group from here to slot 125 pairs a few small keys with one much larger
                // key. For example, 4096, 69632 and 1442560 all give 104.
                case 4096:
                case 69632:
                case 1442560:
                    slotIndex = 104;
                    break;
                case 4352:
                case 69888:
                case 1508096:
                    slotIndex = 105;
                    break;
                case 4608:
                case 70144:
                case 1573632:
                    slotIndex = 106;
                    break;
                case 4864:
                case 1639168:
                    slotIndex = 107;
                    break;
                case 5120:
                case 1704704:
                    slotIndex = 108;
                    break;
                case 5376:
                case 70912:
                case 1835776:
                    slotIndex = 110;
                    break;
                case 5632:
                case 71168:
                case 1901312:
                    slotIndex = 111;
                    break;
                case 5888:
                case 71424:
                case 136960:
                case 1966848:
                    slotIndex = 112;
                    break;
                case 6144:
                case 71680:
                case 2163456:
                    slotIndex = 115;
                    break;
                case 6400:
                case 71936:
                case 137472:
                case 2228992:
                    slotIndex = 116;
                    break;
                case 6656:
                case 72192:
                case 2360064:
                    slotIndex = 118;
                    break;
                case 6912:
                case 2425600:
                    slotIndex = 119;
                    break;
                case 7168:
                case 2687744:
                    slotIndex = 122;
                    break;
                case 7424:
                case 2753280:
                    slotIndex = 123;
                    break;
                case 7680:
                case 2884352:
                    slotIndex = 125;
                    break;
                // Eight labels give -108. 1114880 is much larger than the other seven but matches
                // just as exactly.
                case 7936:
                case 73472:
                case 139008:
                case 204544:
                case 270080:
                case 335616:
                case 401152:
                case 1114880:
                    slotIndex = -108;
                    break;
                case 8192:
                case 73728:
                case 139264:
                case 204800:
                case 270336:
                case 787200:
                    slotIndex = -113;
                    break;
                // Keys 8448 to 270592 and the outlier 852736 all give -112. The adjacent groups
                // above and below hold -113 and -111.
                case 8448:
                case 73984:
                case 139520:
                case 205056:
                case 270592:
                case 852736:
                    slotIndex = -112;
                    break;
                case 8704:
                case 74240:
                case 139776:
                case 205312:
                case 270848:
                case 336384:
                case 401920:
                case 467456:
                case 918272:
                    slotIndex = -111;
                    break;
                case 8960:
                case 74496:
                case 140032:
                case 205568:
                case 271104:
                case 336640:
                case 402176:
                case 467712:
                case 983808:
                    slotIndex = -110;
                    break;
                case 9216:
                case 74752:
                case 140288:
                case 205824:
                case 271360:
                case 1049344:
                    slotIndex = -109;
                    break;
                case 9472:
                case 75008:
                case 140544:
                case 206080:
                case 271616:
                case 1180416:
                    slotIndex = -107;
                    break;
                // Groups from here down to 10752 hold two or three keys each, pairing a small key
                // with a much larger one. For example, 9728 and 3212032 both yield -102.
                case 9728:
                case 3212032:
                    slotIndex = -102;
                    break;
                case 9984:
                case 3539712:
                    slotIndex = -97;
                    break;
                case 10240:
                case 3080960:
                    slotIndex = -104;
                    break;
                case 10496:
                case 76032:
                case 3932928:
                    slotIndex = -91;
                    break;
                case 10752:
                case 4195072:
                    slotIndex = -87;
                    break;
                // This group has 39 labels, from 11008 up to 3551745, and all of them yield -48.
                case 11008:
                case 76544:
                case 142080:
                case 207616:
                case 273152:
                case 338688:
                case 404224:
                case 469760:
                case 535296:
                case 600832:
                case 666368:
                case 731904:
                case 797440:
                case 862976:
                case 928512:
                case 994048:
                case 1059584:
                case 1125120:
                case 1190656:
                case 1256192:
                case 1321728:
                case 1387264:
                case 1452800:
                case 1518336:
                case 1583872:
                case 1649408:
                case 1714944:
                case 1780480:
                case 1846016:
                case 1911552:
                case 1977088:
                case 2042624:
                case 2108160:
                case 2173696:
                case 2239232:
                case 2304768:
                case 2370304:
                case 2435840:
                case 3551745:
                    slotIndex = -48;
                    break;
                // Slots 1 to 15 are spread over the next groups. Key 12801 gives 7 while 13313
                // gives 1, so slot order does not follow key order.
                case 12801:
                case 14849:
                case 80385:
                case 145921:
                case 211457:
                case 276993:
                case 342529:
                case 408065:
                    slotIndex = 7;
                    break;
                case 13313:
                case 78849:
                case 144385:
                case 209921:
                case 275457:
                case 668161:
                    slotIndex = 1;
                    break;
                case 13569:
                case 79105:
                case 144641:
                case 210177:
                case 275713:
                case 341249:
                case 733697:
                    slotIndex = 2;
                    break;
                case 13825:
                case 79361:
                case 144897:
                case 210433:
                case 275969:
                case 341505:
                case 407041:
                case 799233:
                    slotIndex = 3;
                    break;
                case 14081:
                case 79617:
                case 145153:
                case 210689:
                case 276225:
                case 341761:
                case 407297:
                case 472833:
                case 864769:
                    slotIndex = 4;
                    break;
                case 14337:
                case 79873:
                case 145409:
                case 210945:
                case 276481:
                case 342017:
                case 407553:
                case 473089:
                case 538625:
                case 930305:
                    slotIndex = 5;
                    break;
                case 14593:
                case 80129:
                case 145665:
                case 211201:
                case 276737:
                case 342273:
                case 407809:
                case 995841:
                    slotIndex = 6;
                    break;
                // Key 6566401 is the only label in this group above one million, and it still
                // gives 8.
                case 15105:
                case 78337:
                case 80641:
                case 146177:
                case 211713:
                case 277249:
                case 342785:
                case 408321:
                case 473857:
                case 539393:
                case 604929:
                case 670465:
                case 736001:
                case 801537:
                case 867073:
                case 6566401:
                    slotIndex = 8;
                    break;
                case 15361:
                case 80897:
                case 143873:
                case 146433:
                case 211969:
                case 277505:
                case 343041:
                case 408577:
                case 474113:
                    slotIndex = 9;
                    break;
                case 15617:
                case 81153:
                case 146689:
                case 209409:
                case 212225:
                case 277761:
                case 343297:
                case 408833:
                case 474369:
                case 539905:
                case 605441:
                case 670977:
                case 736513:
                case 802049:
                case 867585:
                case 933121:
                case 998657:
                case 1064193:
                    slotIndex = 10;
                    break;
                case 15873:
                case 81409:
                case 146945:
                case 212481:
                case 274945:
                case 278017:
                case 343553:
                case 409089:
                case 474625:
                case 540161:
                case 605697:
                    slotIndex = 11;
                    break;
                // Twenty-four labels, from 16129 to 1457921, give slot 12.
                case 16129:
                case 81665:
                case 147201:
                case 212737:
                case 278273:
                case 340481:
                case 343809:
                case 409345:
                case 474881:
                case 540417:
                case 605953:
                case 671489:
                case 737025:
                case 802561:
                case 868097:
                case 933633:
                case 999169:
                case 1064705:
                case 1130241:
                case 1195777:
                case 1261313:
                case 1326849:
                case 1392385:
                case 1457921:
                    slotIndex = 12;
                    break;
                // Fourteen labels give 13. 406017 sits between 344065 and 409601 and matches like
                // the rest.
                case 16385:
                case 81921:
                case 147457:
                case 212993:
                case 278529:
                case 344065:
                case 406017:
                case 409601:
                case 475137:
                case 540673:
                case 606209:
                case 671745:
                case 737281:
                case 802817:
                    slotIndex = 13;
                    break;
                // Sixteen labels give 14, and 594 starts another sixteen that give 15.
                case 16641:
                case 82177:
                case 147713:
                case 213249:
                case 278785:
                case 344321:
                case 409857:
                case 471553:
                case 475393:
                case 540929:
                case 606465:
                case 672001:
                case 737537:
                case 803073:
                case 868609:
                case 934145:
                    slotIndex = 14;
                    break;
                case 16897:
                case 82433:
                case 147969:
                case 213505:
                case 279041:
                case 344577:
                case 410113:
                case 475649:
                case 537089:
                case 541185:
                case 606721:
                case 672257:
                case 737793:
                case 803329:
                case 868865:
                case 934401:
                    slotIndex = 15;
                    break;
                // Keys 17153 and 19713 sit apart in value yet both give 19, together with 82689,
                // 85249 and 1257985.
                case 17153:
                case 19713:
                case 82689:
                case 85249:
                case 1257985:
                    slotIndex = 19;
                    break;
                case 17409:
                case 82945:
                case 1716737:
                    slotIndex = 26;
                    break;
                case 17665:
                case 1782273:
                    slotIndex = 27;
                    break;
                case 17921:
                case 83457:
                case 148993:
                case 1913345:
                    slotIndex = 29;
                    break;
                case 18177:
                case 2044417:
                    slotIndex = 31;
                    break;
                case 18433:
                case 2109953:
                    slotIndex = 32;
                    break;
                case 18689:
                case 2372097:
                    slotIndex = 36;
                    break;
                case 18945:
                case 84481:
                case 150017:
                case 215553:
                case 7031297:
                    slotIndex = 63;
                    break;
                // Twenty-four labels, from 19201 to 1526529, all yield 86.
                case 19201:
                case 84737:
                case 150273:
                case 215809:
                case 281345:
                case 346881:
                case 412417:
                case 477953:
                case 543489:
                case 609025:
                case 674561:
                case 740097:
                case 805633:
                case 871169:
                case 936705:
                case 1002241:
                case 1067777:
                case 1133313:
                case 1198849:
                case 1264385:
                case 1329921:
                case 1395457:
                case 1460993:
                case 1526529:
                    slotIndex = 86;
                    break;
                case 19457:
                case 84993:
                case 150529:
                case 216065:
                case 740353:
                case 805889:
                case 871425:
                    slotIndex = 57;
                    break;
                case 19969:
                case 1585665:
                    slotIndex = 24;
                    break;
                // Fourteen labels, ending with 1651201, give 25.
                case 20225:
                case 85761:
                case 151297:
                case 216833:
                case 282369:
                case 347905:
                case 413441:
                case 478977:
                case 544513:
                case 610049:
                case 675585:
                case 741121:
                case 806657:
                case 1651201:
                    slotIndex = 25;
                    break;
                case 20481:
                case 1847809:
                    slotIndex = 28;
                    break;
                case 20737:
                case 2503169:
                    slotIndex = 38;
                    break;
                case 20993:
                case 86529:
                case 152065:
                case 2241025:
                    slotIndex = 34;
                    break;
                case 21249:
                case 2568705:
                    slotIndex = 39;
                    break;
                // Slot -77 collects 14 labels, from 25344 to 721408.
                case 25344:
                case 66048:
                case 90880:
                case 131584:
                case 197120:
                case 262656:
                case 328192:
                case 393728:
                case 459264:
                case 524800:
                case 590336:
                case 615168:
                case 655872:
                case 721408:
                    slotIndex = -77;
                    break;
                // An int literal assigned to the byte slotIndex compiles only when it lies in -128
                // to 127. The 127 here and the -128 below are those limits, so a new slot outside
                // them would need a cast and would wrap around.
                case 65792:
                case 131328:
                case 196864:
                    slotIndex = 127;
                    break;
                case 83201:
                case 805377:
                    slotIndex = 56;
                    break;
                // Twenty-six labels, from 262400 to 1900800, give -128.
                case 262400:
                case 327936:
                case 393472:
                case 459008:
                case 524544:
                case 590080:
                case 655616:
                case 721152:
                case 786688:
                case 852224:
                case 917760:
                case 983296:
                case 1048832:
                case 1114368:
                case 1179904:
                case 1245440:
                case 1310976:
                case 1376512:
                case 1442048:
                case 1507584:
                case 1573120:
                case 1638656:
                case 1704192:
                case 1769728:
                case 1835264:
                case 1900800:
                    slotIndex = -128;
                    break;
                // Key 281089 is the only label that gives 60.
                case 281089:
                    slotIndex = 60;
                    break;
                // Forty-seven labels, from 281601 to 3623937, all yield 58.
                case 281601:
                case 347137:
                case 412673:
                case 478209:
                case 543745:
                case 936961:
                case 1002497:
                case 1068033:
                case 1133569:
                case 1199105:
                case 1264641:
                case 1330177:
                case 1395713:
                case 1461249:
                case 1526785:
                case 1592321:
                case 1657857:
                case 1723393:
                case 1788929:
                case 1854465:
                case 1920001:
                case 1985537:
                case 2051073:
                case 2116609:
                case 2182145:
                case 2247681:
                case 2313217:
                case 2378753:
                case 2444289:
                case 2509825:
                case 2575361:
                case 2640897:
                case 2706433:
                case 2771969:
                case 2837505:
                case 2903041:
                case 2968577:
                case 3034113:
                case 3099649:
                case 3165185:
                case 3230721:
                case 3296257:
                case 3361793:
                case 3427329:
                case 3492865:
                case 3558401:
                case 3623937:
                    slotIndex = 58;
                    break;
                case 346625:
                    slotIndex = 54;
                    break;
                case 412161:
                    slotIndex = 82;
                    break;
                case 477697:
                case 543233:
                case 608769:
                case 674305:
                    slotIndex = 55;
                    break;
                case 609281:
                case 674817:
                    slotIndex = 73;
                    break;
                case 739841:
                    slotIndex = 59;
                    break;
                // Fifteen labels give -75, running from 786944 to 1704448.
                case 786944:
                case 852480:
                case 918016:
                case 983552:
                case 1049088:
                case 1114624:
                case 1180160:
                case 1245696:
                case 1311232:
                case 1376768:
                case 1442304:
                case 1507840:
                case 1573376:
                case 1638912:
                case 1704448:
                    slotIndex = -75;
                    break;
                case 870913:
                    slotIndex = 76;
                    break;
                case 936449:
                    slotIndex = 74;
                    break;
                // Eight labels give 65, from 1001985 to 1460737.
                case 1001985:
                case 1067521:
                case 1133057:
                case 1198593:
                case 1264129:
                case 1329665:
                case 1395201:
                case 1460737:
                    slotIndex = 65;
                    break;
                // Keys 1061377, 1126913 and 1192449 each stand alone and give 16, 17 and 18 in
                // turn.
                case 1061377:
                    slotIndex = 16;
                    break;
                case 1126913:
                    slotIndex = 17;
                    break;
                case 1192449:
                    slotIndex = 18;
                    break;
                case 1245952:
                    slotIndex = 101;
                    break;
                case 1323521:
                    slotIndex = 20;
                    break;
                case 1377024:
                    slotIndex = 103;
                    break;
                case 1389057:
                    slotIndex = 21;
                    break;
                case 1454593:
                    slotIndex = 22;
                    break;
                case 1520129:
                    slotIndex = 23;
                    break;
                case 1526273:
                case 1591809:
                case 1657345:
                case 4868609:
                case 4934145:
                case 4999681:
                    slotIndex = -59;
                    break;
                // Thirty-six labels, from 1592065 to 3951361, give 87.
                case 1592065:
                case 1657601:
                case 1723137:
                case 1788673:
                case 1854209:
                case 1919745:
                case 1985281:
                case 2050817:
                case 2116353:
                case 2181889:
                case 2247425:
                case 2312961:
                case 2378497:
                case 2444033:
                case 2509569:
                case 2575105:
                case 2706177:
                case 2771713:
                case 2837249:
                case 2902785:
                case 2968321:
                case 3033857:
                case 3099393:
                case 3164929:
                case 3230465:
                case 3296001:
                case 3361537:
                case 3427073:
                case 3492609:
                case 3558145:
                case 3623681:
                case 3689217:
                case 3754753:
                case 3820289:
                case 3885825:
                case 3951361:
                    slotIndex = 87;
                    break;
                case 1722881:
                    slotIndex = 69;
                    break;
                case 1769984:
                    slotIndex = -68;
                    break;
                case 1770240:
                    slotIndex = 109;
                    break;
                case 1788417:
                case 1853953:
                case 1919489:
                case 1985025:
                case 2050561:
                case 2116097:
                case 2181633:
                case 2247169:
                case 2312705:
                case 2378241:
                    slotIndex = 68;
                    break;
                case 1835520:
                    slotIndex = -67;
                    break;
                case 1901056:
                    slotIndex = -66;
                    break;
                // Keys 1966336, 2031872 and 2097408 give -127. The groups that follow interleave
                // single keys with small groups.
                case 1966336:
                case 2031872:
                case 2097408:
                    slotIndex = -127;
                    break;
                case 1966592:
                    slotIndex = -65;
                    break;
                case 1978881:
                    slotIndex = 30;
                    break;
                case 2032128:
                    slotIndex = -64;
                    break;
                case 2032384:
                    slotIndex = 113;
                    break;
                case 2097664:
                    slotIndex = -63;
                    break;
                case 2097920:
                    slotIndex = 114;
                    break;
                case 2162944:
                case 2228480:
                case 2294016:
                    slotIndex = -126;
                    break;
                case 2163200:
                    slotIndex = -62;
                    break;
                case 2175489:
                    slotIndex = 33;
                    break;
                case 2228736:
                    slotIndex = -71;
                    break;
                case 2294272:
                    slotIndex = -70;
                    break;
                case 2294528:
                    slotIndex = 117;
                    break;
                case 2306561:
                    slotIndex = 35;
                    break;
                // Three labels give -125, and the next multi-key groups give -124 and -123.
                case 2359552:
                case 2425088:
                case 2490624:
                    slotIndex = -125;
                    break;
                case 2437633:
                    slotIndex = 37;
                    break;
                case 2443777:
                case 2509313:
                case 2574849:
                case 2640385:
                case 2705921:
                case 2771457:
                    slotIndex = 72;
                    break;
                case 2491136:
                    slotIndex = 120;
                    break;
                case 2556160:
                case 2621696:
                case 2687232:
                    slotIndex = -124;
                    break;
                case 2556672:
                case 2622208:
                    slotIndex = 121;
                    break;
                case 2634241:
                    slotIndex = 40;
                    break;
                case 2640641:
                    slotIndex = 84;
                    break;
                case 2699777:
                    slotIndex = 41;
                    break;
                case 2752768:
                case 2818304:
                case 2883840:
                case 2949376:
                case 3014912:
                    slotIndex = -123;
                    break;
                case 2765313:
                    slotIndex = 42;
                    break;
                case 2818816:
                    slotIndex = 124;
                    break;
                case 2830849:
                    slotIndex = 43;
                    break;
                case 2836993:
                case 2902529:
                case 2968065:
                    slotIndex = 70;
                    break;
                case 2896385:
                    slotIndex = 44;
                    break;
                case 2949888:
                    slotIndex = -106;
                    break;
                case 2961921:
                    slotIndex = 45;
                    break;
                case 3015424:
                    slotIndex = -105;
                    break;
                case 3027457:
                    slotIndex = 46;
                    break;
                case 3033601:
                case 3099137:
                case 3164673:
                case 3230209:
                case 3295745:
                case 3361281:
                case 5458433:
                    slotIndex = 67;
                    break;
                // Twelve labels, from 3080448 to 3801344, yield -122.
                case 3080448:
                case 3145984:
                case 3211520:
                case 3277056:
                case 3342592:
                case 3408128:
                case 3473664:
                case 3539200:
                case 3604736:
                case 3670272:
                case 3735808:
                case 3801344:
                    slotIndex = -122;
                    break;
                case 3092993:
                    slotIndex = 47;
                    break;
                case 3146496:
                    slotIndex = -103;
                    break;
                case 3158529:
                    slotIndex = 48;
                    break;
                case 3224065:
                    slotIndex = 49;
                    break;
                case 3277568:
                    slotIndex = -101;
                    break;
                case 3289601:
                    slotIndex = 50;
                    break;
                case 3343104:
                    slotIndex = -100;
                    break;
                case 3355137:
                    slotIndex = 51;
                    break;
                case 3408640:
                    slotIndex = -99;
                    break;
                case 3420673:
                    slotIndex = 52;
                    break;
                case 3426817:
                case 3492353:
                    slotIndex = 62;
                    break;
                case 3474176:
                    slotIndex = -98;
                    break;
                case 3486209:
                    slotIndex = 53;
                    break;
                // Thirteen labels, from 3557889 to 4344321, give 61.
                case 3557889:
                case 3623425:
                case 3688961:
                case 3754497:
                case 3820033:
                case 3885569:
                case 3951105:
                case 4016641:
                case 4082177:
                case 4147713:
                case 4213249:
                case 4278785:
                case 4344321:
                    slotIndex = 61;
                    break;
                case 3605248:
                    slotIndex = -96;
                    break;
                case 3617281:
                    slotIndex = -50;
                    break;
                case 3670528:
                case 3801600:
                    slotIndex = -69;
                    break;
                case 3670784:
                    slotIndex = -95;
                    break;
                case 3682817:
                    slotIndex = -49;
                    break;
                case 3689473:
                case 3755009:
                    slotIndex = -55;
                    break;
                case 3736064:
                    slotIndex = -61;
                    break;
                case 3736320:
                    slotIndex = -94;
                    break;
                case 3801856:
                    slotIndex = -93;
                    break;
                case 3820545:
                case 3886081:
                    slotIndex = -56;
                    break;
                case 3866880:
                case 3932416:
                case 3997952:
                case 4063488:
                    slotIndex = -121;
                    break;
                case 3867392:
                    slotIndex = -92;
                    break;
                case 3951617:
                case 4017153:
                case 4082689:
                case 4148225:
                case 4213761:
                case 4279297:
                case 5786625:
                    slotIndex = -44;
                    break;
                case 3998464:
                    slotIndex = -90;
                    break;
                case 4064000:
                    slotIndex = -89;
                    break;
                case 4129024:
                case 4194560:
                case 4260096:
                case 4325632:
                case 4391168:
                case 4456704:
                case 4522240:
                case 4587776:
                case 4653312:
                    slotIndex = -120;
                    break;
                case 4129536:
                    slotIndex = -88;
                    break;
                case 4260608:
                    slotIndex = -86;
                    break;
                // Twenty-two labels, from 4344833 to 5721089, give -45.
                case 4344833:
                case 4410369:
                case 4475905:
                case 4541441:
                case 4606977:
                case 4672513:
                case 4738049:
                case 4803585:
                case 4869121:
                case 4934657:
                case 5000193:
                case 5065729:
                case 5131265:
                case 5196801:
                case 5262337:
                case 5327873:
                case 5393409:
                case 5458945:
                case 5524481:
                case 5590017:
                case 5655553:
                case 5721089:
                    slotIndex = -45;
                    break;
                case 4409857:
                    slotIndex = 81;
                    break;
                case 4475393:
                    slotIndex = 83;
                    break;
                case 4540929:
                case 4606465:
                    slotIndex = 79;
                    break;
                case 4672001:
                case 4737537:
                    slotIndex = 78;
                    break;
                // Keys 4718848, 4784384 and 4849920 give -115.
                case 4718848:
                case 4784384:
                case 4849920:
                    slotIndex = -115;
                    break;
                case 4803073:
                    slotIndex = 80;
                    break;
                case 4915456:
                case 4980992:
                case 5046528:
                case 5112064:
                case 5177600:
                case 5243136:
                    slotIndex = -119;
                    break;
                // Eight labels give 85.
                case 5065217:
                case 5130753:
                case 5196289:
                case 5261825:
                case 5327361:
                case 5392897:
                case 5523969:
                case 5589505:
                    slotIndex = 85;
                    break;
                case 5308672:
                case 5374208:
                    slotIndex = -118;
                    break;
                case 5439744:
                case 5505280:
                case 5570816:
                case 5636352:
                case 5701888:
                    slotIndex = -117;
                    break;
                case 5655041:
                case 5720577:
                case 5786113:
                case 5851649:
                case 5917185:
                case 5982721:
                case 6048257:
                case 6113793:
                    slotIndex = -58;
                    break;
                // Seven labels, from 5767424 to 6160640, give -116.
                case 5767424:
                case 5832960:
                case 5898496:
                case 5964032:
                case 6029568:
                case 6095104:
                case 6160640:
                    slotIndex = -116;
                    break;
                case 6179329:
                case 6244865:
                case 6310401:
                case 6375937:
                    slotIndex = -57;
                    break;
                case 6226176:
                    slotIndex = -114;
                    break;
                // Thirteen labels, from 6291712 to 7078144, yield -81.
                case 6291712:
                case 6357248:
                case 6422784:
                case 6488320:
                case 6553856:
                case 6619392:
                case 6684928:
                case 6750464:
                case 6816000:
                case 6881536:
                case 6947072:
                case 7012608:
                case 7078144:
                    slotIndex = -81;
                    break;
                case 6441473:
                    slotIndex = -47;
                    break;
                case 6507009:
                case 6572545:
                    slotIndex = -54;
                    break;
                case 6638081:
                    slotIndex = -52;
                    break;
                case 6703617:
                case 6769153:
                    slotIndex = -53;
                    break;
                case 6834689:
                case 6900225:
                    slotIndex = -51;
                    break;
                case 6965761:
                    slotIndex = -46;
                    break;
                case 7143680:
                    slotIndex = -80;
                    break;
                // Four labels give -79, and the single key 7471360 below gives -78.
                case 7209216:
                case 7274752:
                case 7340288:
                case 7405824:
                    slotIndex = -79;
                    break;
                case 7471360:
                    slotIndex = -78;
                    break;
                case 7536896:
                case 7602432:
                case 7667968:
                case 7733504:
                case 7799040:
                case 7864576:
                    slotIndex = -76;
                    break;
                // The highest listed keys are 7930112, which gives -74, and 7995648, which gives
                // -73. Any key above them, or between listed labels, goes to default.
                case 7930112:
                    slotIndex = -74;
                    break;
                case 7995648:
                    slotIndex = -73;
                    break;
                default:
                    // No case above assigns 0, so a stored slotIndex of 0 for type 0 or 1 means
                    // the key matched no label. For example, a key of 300 appears nowhere in the
                    // list and yields 0.
                    slotIndex = 0;
                    break;
            }

            // This field is written only on the type 0 and 1 path, after the switch has settled a
            // value. Records of type 2 to 4, or of any other type, never have it set here.
            rec.slotIndex = slotIndex;
        } else if (type == 2 || type == 3 || type == 4) {
            // The owner is looked up only when the cartridge for this type is loaded.
            // Without one, the record is still stored but its owner stays unset, so readers of
            // getEntry must allow for that.
            if (GameGlobals.currentLevel.isSupported(type)) {
                // The cartridge is chosen by type, and the bank by b1 and b2 combined through
                // ByteUtils.toShort; the same two bytes are also kept as rank and grade above. The
                // level is read when the entry is stored, so a later level change does not update
                // owners already recorded.
                rec.owner = GameGlobals.currentLevel.cartridgeFor(type).getBank(ByteUtils.toShort(b1, b2));
            }
        }
        // This put runs for every type, inside or outside the branches above, and replaces the
        // record previously stored under the same type.
        entries.put(type, rec);
    }

    /**
     * Returns the most recent record put for this type, or null when none has been stored, since
     * the map's get yields null for an absent key.
     */
    public synchronized ItemRecord2 getEntry(byte type) {
        // The cast is needed because the map is declared without a value type. putEntry inserts
        // only ItemRecord2 values, but other code writing to the public entries field could store
        // other types.
        return (ItemRecord2) entries.get(type);
    }
}
