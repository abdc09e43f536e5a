/*
 * Sends the fixed lookup tables that MessageBank holds, each under its own byte id from 0 to 45.
 * Integer tables mostly list text ids, and many end with 53. String tables are resolved through
 * Text at send time and most end with the fallback text. Ids 10 to 14 are built in a loop and
 * dispatched straight to channel 10. After all tables are sent, forwardEntry copies some existing
 * entries under new type ids 120 and up. Table 1 gets extra copies only when the current level
 * enables flag 1.
 */
package app.ui;

import com.badlogic.gdx.utils.IntArray;

public abstract class ConfigLoader {
   public static void sendStaticTables() {
      MessageBank bank = MessageBank.instance;
      // Table 0 holds two fixed values.
      int[] baseTable = new int[]{90000, 90001};
      bank.sendIntTable((byte)0, baseTable);

      Nature[] items;
      int itemCount = (items = Nature.VALUES).length;
      // The table has one slot per Nature value but is indexed by each value's stateId. A stateId
      // of count or more would throw, and a slot that no stateId hits stays 0.
      int[] itemTable = new int[itemCount];

      for (int i = 0; i < itemCount; i++) {
         byte stateId;
         // For example, stateId 3 stores 180003.
         itemTable[stateId = items[i].stateId] = 180000 + stateId;
      }

      MessageBank.instance.sendIntTable((byte)1, itemTable);
      int[] effectTable = new int[EffectKind.entries.length];

      EffectKind[] effects;
      for (int i = 0; i < (effects = EffectKind.entries).length; i++) {
         // Entry i is 230000 plus that kind's offset, so an offset of 5 stores 230005.
         effectTable[i] = 230000 + effects[i].offset;
      }

      MessageBank messages = MessageBank.instance;
      messages.sendIntTable((byte)2, effectTable);
      messages.sendIntTable((byte)3, new int[]{2351, 2352, 2353, 53});
      messages.sendIntTable((byte)4, new int[]{16801006, 16801018, 16801007, 53});
      messages.sendIntTable((byte)5, new int[]{3055, 8558, 53});
      messages.sendIntTable((byte)6, new int[]{16802003, 16801018, 16801007, 53});
      int labelCount = EffectKind.labels.length;
      String[] names = new String[labelCount + 1];

      // the extra last entry holds the fallback text
      for (int i = 0; i < names.length; i++) {
         String name;
         if (i == labelCount) {
            name = Text.get(Keys.fallbackKey);
         } else {
            name = EffectKind.labels[i].getName();
         }

         names[i] = name;
      }

      messages.sendStringTable((byte)7, names);
      // Table 8 has two entries, with the fallback text first.
      messages.sendStringTable((byte)8, new String[]{Text.get(Keys.fallbackKey), Text.get(150019)});
      messages.sendIntTable((byte)9, new int[]{16779028, 16779029, 53});

      // each entry lists every sequence kind except the skipped one
      for (byte skipped = 0; skipped < 5; skipped++) {
         // The builder is sized for five values. If SHORT_SEQUENCE contains the skipped kind once,
         // it ends with four kinds plus the trailing 53.
         IntArray builder = new IntArray(5);
         byte[] sequence = SequenceKinds.SHORT_SEQUENCE;

         for (int i = 0; i < 5; i++) {
            byte kind;
            if ((kind = sequence[i]) != skipped) {
               // A kind k is stored as 250000 + k, so kind 2 becomes 250002.
               builder.add(kind + 250000);
            }
         }

         builder.add(53);
         int[] values = builder.toArray();
         // Skipped values 0 to 4 give type ids 10 to 14. This fills the range before table 20.
         PacketEntry entry = new PacketEntry((byte)(10 + skipped), values);
         // value counts the entries without the trailing 53. For example, five values give 4.
         entry.value = values.length - 1;
         // All five entries go to channel 10 through PairedChannels instead of through
         // sendIntTable.
         PairedChannels.dispatchTo(MessageBank.instance.channels[10], entry);
      }

      messages.sendIntTable((byte)20, new int[]{16804101, 16804102, 53});
      messages.sendIntTable((byte)21, new int[]{5500, 53});
      messages.sendIntTable((byte)22, new int[]{53, 16800056, 16800055});
      messages.sendIntTable((byte)23, new int[]{53, 16804123, 16804122});
      messages.sendIntTable((byte)24, new int[]{53, 16804123});
      int fallback = Keys.fallbackKey;
      // Tables 25 to 28 share their first two entries: templates 16804101 and 16804102, each
      // filled with text 2300.
      String[] strings = new String[]{
         Text.format(16804101, Text.get(2300)),
         Text.format(16804102, Text.get(2300)),
         Text.get(16804127),
         Text.get(16804128),
         Text.get(fallback)
      };
      messages.sendStringTable((byte)25, strings);
      strings = new String[]{
         Text.format(16804101, Text.get(2300)),
         Text.format(16804102, Text.get(2300)),
         Text.format(16804135, Text.get(16804127)),
         Text.format(16804135, Text.get(16804128)),
         Text.get(Keys.secondaryKey)
      };
      messages.sendStringTable((byte)26, strings);
      strings = new String[]{
         Text.format(16804101, Text.get(2300)),
         Text.format(16804102, Text.get(2300)),
         Text.get(16804140),
         Text.get(16804129),
         Text.get(fallback)
      };
      messages.sendStringTable((byte)27, strings);
      strings = new String[]{Text.format(16804101, Text.get(2300)), Text.format(16804102, Text.get(2300)), Text.get(fallback)};
      messages.sendStringTable((byte)28, strings);
      strings = new String[]{Text.get(16805039), Text.get(16805038), Text.get(fallback)};
      messages.sendStringTable((byte)29, strings);
      strings = new String[]{Text.get(5843), Text.get(2300), Text.get(fallback)};
      messages.sendStringTable((byte)30, strings);
      int nameCount = ShaderKind.ALL_VALUES.length;
      names = new String[nameCount + 1];

      for (int i = 0; i < names.length; i++) {
         String name;
         if (i == nameCount) {
            name = Text.get(Keys.fallbackKey);
         } else {
            name = ShaderKind.ALL_VALUES[i].toString();
         }

         names[i] = name;
      }

      messages.sendStringTable((byte)31, names);
      fallback = Keys.fallbackKey;
      strings = new String[]{Text.get(1135), Text.get(16804123), Text.get(fallback)};
      messages.sendStringTable((byte)32, strings);
      // The same template 8601 is filled three times, with x3, x2 and x1 as the first argument and
      // text 245094 as the second.
      String[] multipliers = new String[]{
         Text.formatArgs(8601, new String[]{"x3", Text.get(245094)}),
         Text.formatArgs(8601, new String[]{"x2", Text.get(245094)}),
         Text.formatArgs(8601, new String[]{"x1", Text.get(245094)}),
         Text.get(fallback)
      };
      messages.sendStringTable((byte)33, multipliers);
      strings = new String[]{Text.get(16780444), Text.get(16780445), Text.get(fallback)};
      messages.sendStringTable((byte)34, strings);
      strings = new String[]{Text.get(16780444), Text.get(16780445), Text.get(16780446), Text.get(fallback)};
      messages.sendStringTable((byte)35, strings);
      strings = new String[]{Text.get(1177), Text.get(16804123), Text.format(16805053, Text.get(6601)), Text.get(fallback)};
      messages.sendStringTable((byte)36, strings);
      messages.sendIntTable((byte)37, new int[]{5494, 5500, 53});
      messages.sendIntTable((byte)38, new int[]{5494, 53});
      // Table 39 holds entries 0 to 11 of message 428 in group 4 of ServerMessages.ALL, in index
      // order.
      strings = new String[]{
         Text.formatEntry((byte)4, ServerMessages.ALL, 428, 0, Text.defaultArgs),
         Text.formatEntry((byte)4, ServerMessages.ALL, 428, 1, Text.defaultArgs),
         Text.formatEntry((byte)4, ServerMessages.ALL, 428, 2, Text.defaultArgs),
         Text.formatEntry((byte)4, ServerMessages.ALL, 428, 3, Text.defaultArgs),
         Text.formatEntry((byte)4, ServerMessages.ALL, 428, 4, Text.defaultArgs),
         Text.formatEntry((byte)4, ServerMessages.ALL, 428, 5, Text.defaultArgs),
         Text.formatEntry((byte)4, ServerMessages.ALL, 428, 6, Text.defaultArgs),
         Text.formatEntry((byte)4, ServerMessages.ALL, 428, 7, Text.defaultArgs),
         Text.formatEntry((byte)4, ServerMessages.ALL, 428, 8, Text.defaultArgs),
         Text.formatEntry((byte)4, ServerMessages.ALL, 428, 9, Text.defaultArgs),
         Text.formatEntry((byte)4, ServerMessages.ALL, 428, 10, Text.defaultArgs),
         Text.formatEntry((byte)4, ServerMessages.ALL, 428, 11, Text.defaultArgs)
      };
      messages.sendStringTable((byte)39, strings);
      messages.sendIntTable((byte)40, new int[]{16780177, 53});
      messages.sendIntTable((byte)41, new int[]{16780177, 16780178, 53});
      messages.sendIntTable((byte)42, new int[]{16805135, 16805136, fallback});
      messages.sendStringTable((byte)43, new String[]{Text.get(16805039), Text.get(16805152), Text.get(fallback)});
      messages.sendStringTable((byte)44, new String[]{Text.get(16805039), Text.get(16805038), Text.get(16805152), Text.get(fallback)});
      messages.sendStringTable((byte)45, new String[]{Text.get(16805163), Text.get(16805164), Text.get(Keys.secondaryKey)});

      // Entries 0 to 6 of table 0 are copied under types 120 to 126. For example, key 2 becomes
      // type 122. A key with no entry is skipped.
      for (byte index = 0; index < 7; index++) {
         forwardEntry((byte)0, (byte)(120 + index), index);
      }

      // When flag 1 is enabled, entry 12 of table 1 is republished as type 120 and entry 8 as type
      // 121.
      if (GameGlobals.currentLevel.isEnabled((byte)1)) {
         forwardEntry((byte)1, (byte)120, (byte)12);
         forwardEntry((byte)1, (byte)121, (byte)8);
      }
   }

   /**
    * Looks up the entry stored under key in the channel's secondary queue. If one exists, it
    * dispatches a new entry with the same ids under newType to that channel. When the lookup
    * returns null, nothing is sent.
    */
   public static void forwardEntry(byte table, byte newType, byte key) {
      MessageBank bank;
      PacketEntry existing;
      if ((existing = (PacketEntry)(bank = MessageBank.instance).channels[table].secondaryQueue.lookup(key)) != null) {
         PacketEntry copy = new PacketEntry(newType, existing.ids);
         PairedChannels.dispatchTo(bank.channels[table], copy);
      }
   }
}
