/*
 * Static lookup rules keyed by a byte category. isAllowedCode accepts or rejects a short code for
 * a category, codeFor turns an index into a code inside a category's accepted runs, and
 * thresholdFor reads a per-category, per-level byte from thresholds, with category 4 overrides
 * that depend on which codes a ThreadSafeFlags reports as set. Categories 0 to 4 have explicit
 * code rules; every other category accepts code 0, and category 10 also accepts channel codes.
 */
package app.ui;

public abstract class TileCodeTables {
   /**
    * One row per category 0 to 4 and one column per level 0 to 9; each row starts at 20, rises and
    * ends at 100. thresholdFor indexes it directly, so a category or level outside those ranges
    * throws ArrayIndexOutOfBoundsException.
    */
   public static final byte[][] thresholds = new byte[][]{
      {20, 26, 32, 37, 46, 47, 50, 55, 62, 100},
      {20, 24, 28, 33, 35, 38, 44, 48, 58, 100},
      {20, 24, 27, 31, 35, 38, 43, 46, 56, 100},
      {20, 27, 29, 34, 37, 43, 46, 52, 60, 100},
      {20, 24, 29, 32, 37, 39, 41, 46, 48, 100}
   };
   /**
    * Both codes must be set for the category 4, level 4 override in thresholdFor; both also lie
    * inside category 4's accepted run 2480 to 2502.
    */
   public static final short[] specialCodes = new short[]{2495, 2500};

   /**
    * Works by nested switches: each inner switch covers one group of single codes or one
    * consecutive run, and an unmatched code drops to the next inner switch until the last one
    * returns false. Every path in cases 0 to 4 returns, so no category falls through into the
    * next.
    */
   public static boolean isAllowedCode(byte category, short code) {
      // Code 0 passes for every category; codeFor returns 0 for categories it has no rule for, so
      // its result for those always passes here.
      if (code == 0) {
         return true;
      } else {
         switch (category) {
            // Category 0 accepts the singles below, the run 2080 to 2087 that codeFor yields for
            // indexes 0 to 7 (index 3 gives 2083), and the run 2192 to 2209.
            case 0:
               switch (code) {
                  case 675:
                  case 2092:
                  case 2095:
                  case 2116:
                  case 2121:
                  case 2228:
                     return true;
                  default:
                     switch (code) {
                        case 2080:
                        case 2081:
                        case 2082:
                        case 2083:
                        case 2084:
                        case 2085:
                        case 2086:
                        case 2087:
                           return true;
                        default:
                           switch (code) {
                              case 2192:
                              case 2193:
                              case 2194:
                              case 2195:
                              case 2196:
                              case 2197:
                              case 2198:
                              case 2199:
                              case 2200:
                              case 2201:
                              case 2202:
                              case 2203:
                              case 2204:
                              case 2205:
                              case 2206:
                              case 2207:
                              case 2208:
                              case 2209:
                              case 2210:
                                 return true;
                              default:
                                 return false;
                           }
                     }
               }
            // Category 1 shares 2228 with category 0; its run 2151 to 2175 is what codeFor yields
            // for indexes 0 to 24, so index 24 gives 2175 and passes, while index 25 gives 2176
            // and is rejected.
            case 1:
               switch (code) {
                  case 214:
                  case 215:
                  case 216:
                     return true;
                  default:
                     switch (code) {
                        case 305:
                        case 306:
                           return true;
                        default:
                           switch (code) {
                              case 253:
                              case 281:
                              case 303:
                              case 2146:
                              case 2216:
                              case 2228:
                              case 2240:
                                 return true;
                              default:
                                 switch (code) {
                                    case 421:
                                    case 422:
                                    case 423:
                                    case 424:
                                    case 425:
                                    case 467:
                                    case 468:
                                    case 469:
                                    case 470:
                                    case 471:
                                    case 472:
                                    case 473:
                                       return true;
                                    default:
                                       switch (code) {
                                          case 2151:
                                          case 2152:
                                          case 2153:
                                          case 2154:
                                          case 2155:
                                          case 2156:
                                          case 2157:
                                          case 2158:
                                          case 2159:
                                          case 2160:
                                          case 2161:
                                          case 2162:
                                          case 2163:
                                          case 2164:
                                          case 2165:
                                          case 2166:
                                          case 2167:
                                          case 2168:
                                          case 2169:
                                          case 2170:
                                          case 2171:
                                          case 2172:
                                          case 2173:
                                          case 2174:
                                          case 2175:
                                             return true;
                                          default:
                                             return false;
                                       }
                                 }
                           }
                     }
               }
            // codeFor yields 1521 plus the index here, so indexes 0 to 7 land in the run 1521 to
            // 1528; index 8 gives 1529, which no branch accepts.
            case 2:
               switch (code) {
                  case 1568:
                  case 1570:
                  case 2400:
                  case 2403:
                     return true;
                  default:
                     switch (code) {
                        case 1521:
                        case 1522:
                        case 1523:
                        case 1524:
                        case 1525:
                        case 1526:
                        case 1527:
                        case 1528:
                           return true;
                        default:
                           // This 2480 run ends at 2495, while category 3's ends at 2497 and
                           // category 4's at 2502.
                           switch (code) {
                              case 2480:
                              case 2481:
                              case 2482:
                              case 2483:
                              case 2484:
                              case 2485:
                              case 2486:
                              case 2487:
                              case 2488:
                              case 2489:
                              case 2490:
                              case 2491:
                              case 2492:
                              case 2493:
                              case 2494:
                              case 2495:
                                 return true;
                              default:
                                 return false;
                           }
                     }
               }
            // Category 3 shares 2404 and the run 1360 to 1368 with category 4; codeFor for indexes
            // 0 to 7 in either category lands inside that run.
            case 3:
               switch (code) {
                  case 2404:
                  case 2546:
                  case 2548:
                  case 16469:
                     return true;
                  default:
                     switch (code) {
                        case 1360:
                        case 1361:
                        case 1362:
                        case 1363:
                        case 1364:
                        case 1365:
                        case 1366:
                        case 1367:
                        case 1368:
                           return true;
                        default:
                           switch (code) {
                              case 2480:
                              case 2481:
                              case 2482:
                              case 2483:
                              case 2484:
                              case 2485:
                              case 2486:
                              case 2487:
                              case 2488:
                              case 2489:
                              case 2490:
                              case 2491:
                              case 2492:
                              case 2493:
                              case 2494:
                              case 2495:
                              case 2496:
                              case 2497:
                                 return true;
                              default:
                                 return false;
                           }
                     }
               }
            // Groups are tried in order: four singles, nine more singles, the run 1360 to 1368,
            // the run 2480 to 2502, then 2515 to 2517. The codes thresholdFor tests are all
            // accepted here: 1496 by the first group, 1365 by the 1360 run, and 2495 and 2500 by
            // the 2480 run.
            case 4:
               switch (code) {
                  case 1495:
                  case 1496:
                  case 2510:
                  case 2511:
                     return true;
                  default:
                     switch (code) {
                        case 299:
                        case 607:
                        case 1490:
                        case 2404:
                        case 2409:
                        case 2451:
                        case 2459:
                        case 2507:
                        case 2513:
                           return true;
                        default:
                           switch (code) {
                              case 1360:
                              case 1361:
                              case 1362:
                              case 1363:
                              case 1364:
                              case 1365:
                              case 1366:
                              case 1367:
                              case 1368:
                                 return true;
                              default:
                                 switch (code) {
                                    case 2480:
                                    case 2481:
                                    case 2482:
                                    case 2483:
                                    case 2484:
                                    case 2485:
                                    case 2486:
                                    case 2487:
                                    case 2488:
                                    case 2489:
                                    case 2490:
                                    case 2491:
                                    case 2492:
                                    case 2493:
                                    case 2494:
                                    case 2495:
                                    case 2496:
                                    case 2497:
                                    case 2498:
                                    case 2499:
                                    case 2500:
                                    case 2501:
                                    case 2502:
                                       return true;
                                    default:
                                       switch (code) {
                                          case 2515:
                                          case 2516:
                                          case 2517:
                                             return true;
                                          default:
                                             return false;
                                       }
                                 }
                           }
                     }
               }
            // Reached by any category other than 0 to 4, negative bytes included; categories 5 to
            // 9 and 11 upward accept no nonzero code.
            default:
               // only category 10 accepts channel codes
               return category == 10 && isChannelCode(code);
         }
      }
   }

   /**
    * Takes 770 directly, otherwise asks Utils.contains about ChannelConstants2.CHANNEL_IDS;
    * isAllowedCode calls it only for category 10 and nonzero codes.
    */
   public static boolean isChannelCode(short code) {
      if (code == 770) {
         return true;
      } else {
         return Utils.contains(code, ChannelConstants2.CHANNEL_IDS);
      }
   }

   /**
    * Indexes 0 to 7 for categories 0, 2, 3 and 4, and 0 to 24 for category 1, map to codes
    * isAllowedCode accepts for that category. Sums are cast to short, so values past 32767 wrap;
    * other categories give 0.
    */
   public static short codeFor(int index, byte category) {
      switch (category) {
         case 0:
            return (short)(2080 + index);
         case 1:
            return (short)(2151 + index);
         case 2:
            return (short)(1521 + index);
         case 3:
            // Category 3 reorders indexes 0 to 4 to give 1361, 1362, 1365, 1363, 1364, unlike
            // category 4's straight 1361 to 1365; from index 5 both give 1361 plus the index, so 5
            // gives 1366.
            switch (index + 1) {
               case 1:
                  return 1361;
               case 2:
                  return 1362;
               case 3:
                  return 1365;
               case 4:
                  return 1363;
               case 5:
                  return 1364;
               default:
                  return (short)(1361 + index);
            }
         case 4:
            return (short)(1361 + index);
         default:
            return 0;
      }
   }

   /**
    * Returns the table entry unless category 4 with non-null flags hits one of three overrides;
    * null flags always mean the plain table value. The level tests exclude each other, so their
    * order does not matter.
    */
   public static byte thresholdFor(byte category, byte level, ThreadSafeFlags flags) {
      if (category == 4 && flags != null) {
         // Level 4 gives 39 instead of the table's 37 when flags.allSet(specialCodes) holds.
         if (level == 4 && flags.allSet(specialCodes)) {
            return 39;
         }

         // Level 5 gives 40 instead of 39 when 1365 is not set; with it set, 39 stands.
         if (level == 5 && !flags.isSet((short)1365)) {
            return 40;
         }

         // Level 8 gives 55 instead of the table's 48 when 1496 is set.
         if (level == 8 && flags.isSet((short)1496)) {
            return 55;
         }
      }

      // Example: thresholdFor(2, 3, null) reads thresholds[2][3], which is 31.
      return thresholds[category][level];
   }
}
