/*
 * Converts between tile ids and packed tile indices. nextTileIndex raises an id by a gap that
 * grows at fixed thresholds; some ids own two slots chosen by alternate, and several ranges also
 * add variant. previousTileIndex works on codes based at 4095 and reverses those gaps, folding
 * two-slot ids and several variant spans back to their first id. mapLegacyId is a fixed table, and
 * both of those methods use it to decide which ids above 493 are kept. mapExtendedId is a separate
 * table for ids from 1003 up. All methods are static and keep no state.
 */
package app.ui;

public abstract class TileIdMapper {
   /**
    * Fixed lookup from a listed id to its replacement. Any unlisted id gives 0, as does id 585
    * with a variant outside 0 to 3, and nextTileIndex and previousTileIndex test for that 0. Only
    * id 585 depends on variant: variants 0, 1, 2 and 3 give 217, 218, 219 and 220.
    */
   public static short mapLegacyId(int variant, short id) {
      short result;
      switch(id) {
         case 494:
            result = 125;
            break;
         case 504:
            result = 128;
            break;
         case 517:
            result = 126;
            break;
         case 518:
            result = 127;
            break;
         case 546:
            result = 209;
            break;
         case 548:
            result = 129;
            break;
         case 552:
            result = 131;
            break;
         case 570:
            result = 195;
            break;
         case 572:
            result = 130;
            break;
         case 585:
            switch(variant) {
               case 0:
                  result = 217;
                  break;
               case 1:
                  result = 218;
                  break;
               case 2:
                  result = 219;
                  break;
               case 3:
                  result = 220;
                  break;
               default:
                  result = 0;
            }

            return result;
         case 638:
            result = 115;
            break;
         case 639:
            result = 116;
            break;
         case 640:
            result = 117;
            break;
         case 647:
            result = 122;
            break;
         case 648:
            result = 123;
            break;
         default:
            result = 0;
      }

      return result;
   }

   /**
    * Each step down the chain adds to the gap between id and index. Ids 3, 25, 154, 202, 208, 214,
    * 415, 443, 444, 445, 449 and 450 each own two slots, and alternate picks the second. Other ids
    * return id plus the gap built so far, and in some ranges plus variant as well. For example, id
    * 100 gives 102, id 154 gives 156 (157 with alternate), and id 160 with variant 2 gives 165.
    */
   public static short nextTileIndex(short id, boolean alternate, boolean extended, int variant) {
      // Ids 0 to 2, and any negative id, come back unchanged.
      if(id < 3) {
         return id;
      }
      if(id == 3) {
         if(alternate) {
            id++;
         }
         return id;
      }
      // Ids 4 to 24 map to id + 1.
      short index = (short)(id + 1);
      if(id < 25) {
         return index;
      }
      if(id == 25) {
         if(alternate) {
            index++;
         }
         return index;
      }
      // Past 25 the gap is 2, so ids 26 to 153 map to id + 2.
      index++;
      if(id < 154) {
         return index;
      }
      if(id == 154) {
         if(alternate) {
            index++;
         }
         return index;
      }
      // Past 154 the gap is 3. Ids 155 to 172 fall through to the final return, which also adds
      // variant.
      index++;
      // Ids above 172 gain one more, and ids above 201 another 27. So id 202 maps to 233, or 234
      // with alternate.
      if(id > 172) {
         index++;
         if(id > 201) {
            index += 27;
            if(id == 202) {
               if(alternate) {
                  index++;
               }
               return index;
            }
            index++;
            if(id < 208) {
               return index;
            }
            if(id == 208) {
               if(alternate) {
                  index++;
               }
               return index;
            }
            index++;
            if(id < 214) {
               return index;
            }
            if(id == 214) {
               if(alternate) {
                  index++;
               }
               return index;
            }
            index++;
            // Ids 215 to 386 skip this block and return id + 34 + variant. Above 386 the gap grows
            // by 3, above 412 by 2 more, and above 413 by 2 again.
            if(id > 386) {
               index += 3;
               if(id > 412) {
                  index += 2;
                  if(id > 413) {
                     index += 2;
                     if(id < 415) {
                        return index;
                     }
                     if(id == 415) {
                        if(alternate) {
                           index++;
                        }
                        return index;
                     }
                     index++;
                     // Ids 416 to 422 skip this block and return id + 42 + variant, and id 423
                     // skips the next one to return 466 + variant.
                     if(id > 422) {
                        index++;
                        if(id > 423) {
                           index++;
                           if(id < 443) {
                              return index;
                           }
                           if(id == 443) {
                              if(alternate) {
                                 index++;
                              }
                              return index;
                           }
                           index++;
                           if(id == 444) {
                              if(alternate) {
                                 index++;
                              }
                              return index;
                           }
                           index++;
                           if(id == 445) {
                              if(alternate) {
                                 index++;
                              }
                              return index;
                           }
                           index++;
                           if(id < 449) {
                              return index;
                           }
                           if(id == 449) {
                              if(alternate) {
                                 index++;
                              }
                              return index;
                           }
                           index++;
                           if(id == 450) {
                              if(alternate) {
                                 index++;
                              }
                              return index;
                           }
                           index++;
                           // Ids 451 to 479 skip this block and reach the return below as id + 49
                           // + variant. The same return serves ids 480 to 487 at id + 54, ids 488
                           // to 492 at id + 55, id 493 at 549, and extended id 585 at 659, each
                           // plus variant.
                           if(id > 479) {
                              index += 5;
                              if(id > 487) {
                                 index++;
                                 if(id > 492) {
                                    index++;
                                    if(id != 493) {
                                       index += 18;
                                       // Without extended, an id above 493 is kept only if
                                       // mapLegacyId lists it for this variant, returning id + 74;
                                       // otherwise the result is 0. For example, id 494 gives 568
                                       // and id 600 gives 0. Id 585 needs variant 0 to 3 here and
                                       // returns 659 without adding variant.
                                       if(!extended) {
                                          if(mapLegacyId(variant, id) > 0) {
                                             return index;
                                          }
                                          return 0;
                                       }
                                       // In extended mode every id above 493 returns id + 74, and
                                       // only 585 adds variant.
                                       if(id != 585) {
                                          return index;
                                       }
                                    }
                                 }
                              }
                           }
                           return (short)(index + variant);
                        }
                     }
                  }
               }
            }
         }
      }

      return (short)(index + variant);
   }

   /**
    * Maps a code back to an id by reversing the gaps of nextTileIndex, with 4095 as the base.
    * Codes above 5094 first drop in steps of 1000, and codes at or below 4095 give 1. For example,
    * code 4197 leaves index 102, which steps down to 101 and then 100; nextTileIndex maps 100 to
    * 102. Code 5197 reaches the same 100 after one 1000 step.
    */
   public static short previousTileIndex(short code) {
      while(code > 5094) {
         code = (short)(code - 1000);
      }

      if(code < 4095) {
         return 1;
      }
      short index;
      if((index = (short)(code - 4095)) <= 0) {
         return 1;
      }
      // Each step below takes one more from the gap and checks the two slots of the next two-slot
      // id, following the thresholds of nextTileIndex in the same order.
      if(index < 3) {
         return index;
      }
      if(index != 3 && index != 4) {
         if((index = (short)(index - 1)) < 25) {
            return index;
         }
         if(index != 25 && index != 26) {
            if((index = (short)(index - 1)) < 154) {
               return index;
            }
            if(index != 154 && index != 155) {
               if((index = (short)(index - 1)) < 172) {
                  return index;
               }
               if(index != 172 && index != 173) {
                  if((index = (short)(index - 1)) < 201) {
                     return index;
                  }
                  // Values 201 to 228 here all fold to 201, so id 201 with any variant from 0 to
                  // 27 comes back as 201.
                  if(index <= 228) {
                     return 201;
                  }
                  if((index = (short)(index - 27)) != 202 && index != 203) {
                     if((index = (short)(index - 1)) < 208) {
                        return index;
                     }
                     if(index != 208 && index != 209) {
                        if((index = (short)(index - 1)) < 214) {
                           return index;
                        }
                        if(index != 214 && index != 215) {
                           if((index = (short)(index - 1)) < 386) {
                              return index;
                           }
                           // Values 386 to 388 are id 386 with variant 0 to 2.
                           if(index < 389) {
                              return 386;
                           }
                           if((index = (short)(index - 3)) < 412) {
                              return index;
                           }
                           // Values 412 to 414 fold to 412. After two more are removed, 413 to 415
                           // fold to 413.
                           if(index <= 414) {
                              return 412;
                           }
                           if((index = (short)(index - 2)) <= 415) {
                              return 413;
                           }
                           if((index = (short)(index - 2)) < 415) {
                              return index;
                           }
                           if(index != 415 && index != 416) {
                              if((index = (short)(index - 1)) < 422) {
                                 return index;
                              }
                              if(index != 422 && index != 423) {
                                 if((index = (short)(index - 1)) != 423 && index != 424) {
                                    if((index = (short)(index - 1)) < 443) {
                                       return index;
                                    }
                                    if(index != 443 && index != 444) {
                                       if((index = (short)(index - 1)) != 444 && index != 445) {
                                          if((index = (short)(index - 1)) != 445 && index != 446) {
                                             if((index = (short)(index - 1)) < 449) {
                                                return index;
                                             }
                                             if(index != 449 && index != 450) {
                                                if((index = (short)(index - 1)) != 450 && index != 451) {
                                                   if((index = (short)(index - 1)) < 479) {
                                                      return index;
                                                   }
                                                   // Values 479 to 484 are id 479 with variant 0 to 5.
                                                   if(index <= 484) {
                                                      return 479;
                                                   }
                                                   if((index = (short)(index - 5)) < 487) {
                                                      return index;
                                                   }
                                                   if(index != 487 && index != 488) {
                                                      if((index = (short)(index - 1)) < 492) {
                                                         return index;
                                                      }
                                                      if(index != 492 && index != 493) {
                                                         // Values 493 to 511 here fold to id 493, that is
                                                         // variants 0 to 18.
                                                         if((index = (short)(index - 1)) <= 511) {
                                                            return 493;
                                                         }
                                                         // After the full gap of 74, any value above 649
                                                         // gives 1, because every id mapLegacyId lists is
                                                         // below 649 and so the lookup returns 0 for all of
                                                         // them.
                                                         if((index = (short)(index - 18)) > 649
                                                               && mapLegacyId(0, index) < 1) {
                                                            return 1;
                                                         }
                                                         if(index < 585) {
                                                            return index;
                                                         }
                                                         // Values 585 to 588 fold to 585, matching its four
                                                         // legacy variants.
                                                         if(index <= 588) {
                                                            return 585;
                                                         }
                                                         return index;
                                                      }
                                                      return 492;
                                                   }
                                                   return 487;
                                                }
                                                return 450;
                                             }
                                             return 449;
                                          }
                                          return 445;
                                       }
                                       return 444;
                                    }
                                    return 443;
                                 }
                                 return 423;
                              }
                              return 422;
                           }
                           return 415;
                        }
                        return 214;
                     }
                     return 208;
                  }
                  return 202;
               }
               return 172;
            }
            return 154;
         }
         return 25;
      }
      return 3;
   }

   /**
    * Looks up two blocks of consecutive ids. Ids 1003 to 1018 map to id - 787 (216 to 231), and
    * ids 1029 to 1046 map to id - 770 (259 to 276). Ids 1019 to 1028 and every other id give 0.
    */
   public static short mapExtendedId(short id) {
      short noMapping = 0;
      short result = noMapping;
      switch(id) {
         case 1003:
            result = 216;
            break;
         case 1004:
            result = 217;
            break;
         case 1005:
            result = 218;
            break;
         case 1006:
            result = 219;
            break;
         case 1007:
            result = 220;
            break;
         case 1008:
            result = 221;
            break;
         case 1009:
            result = 222;
            break;
         case 1010:
            result = 223;
            break;
         case 1011:
            result = 224;
            break;
         case 1012:
            result = 225;
            break;
         case 1013:
            result = 226;
            break;
         case 1014:
            result = 227;
            break;
         case 1015:
            result = 228;
            break;
         case 1016:
            result = 229;
            break;
         case 1017:
            result = 230;
            break;
         case 1018:
            result = 231;
            break;
         default:
            switch(id) {
               case 1029:
                  result = 259;
                  break;
               case 1030:
                  result = 260;
                  break;
               case 1031:
                  result = 261;
                  break;
               case 1032:
                  result = 262;
                  break;
               case 1033:
                  result = 263;
                  break;
               case 1034:
                  result = 264;
                  break;
               case 1035:
                  result = 265;
                  break;
               case 1036:
                  result = 266;
                  break;
               case 1037:
                  result = 267;
                  break;
               case 1038:
                  result = 268;
                  break;
               case 1039:
                  result = 269;
                  break;
               case 1040:
                  result = 270;
                  break;
               case 1041:
                  result = 271;
                  break;
               case 1042:
                  result = 272;
                  break;
               case 1043:
                  result = 273;
                  break;
               case 1044:
                  result = 274;
                  break;
               case 1045:
                  result = 275;
                  break;
               case 1046:
                  result = 276;
                  break;
               default:
                  result = noMapping;
            }
      }

      return result;
   }
}
