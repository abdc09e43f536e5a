/*
 * Loads emoji property data from the ICU data file uemoji.icu into one shared instance: a code
 * point trie plus up to six property strings. The constructor reads the header, then the index
 * table of section offsets, then the trie, and then skips forward to the string sections.
 * writeEmojis later walks the trie to feed a UnicodeSetBuilder.
 */
package app.ui;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class EmojiPropertiesData {

   // The code doesn't give which data versions its validator takes: every version is taken.
   public static final com.ibm.icu.impl.ICUBinary.Authenticate dataValidator = version -> true;
   public static final EmojiPropertiesData SHARED = new EmojiPropertiesData();
   /** InclusionCache's name for SHARED. */
   public static final EmojiPropertiesData instance = SHARED;
   public static final byte[] PROPERTY_TO_SLOT = new byte[]{0, 1, 2, 3, 4, -1, -1, 5, 6, -1, -1, -1, -1, -1, 6};
   public com.ibm.icu.util.CodePointTrie trie = null;
   public final String[] propertyStrings = new String[6];

   public EmojiPropertiesData() {
      super();
      ByteBuffer bytes = com.ibm.icu.impl.ICUBinary.getRequiredData("uemoji.icu");

      try {
         com.ibm.icu.impl.ICUBinary.readHeader(bytes, 1164799850, dataValidator);
         int offset = bytes.position();
         // The first index holds the byte length of the index table itself, so dividing by four
         // gives the number of int indexes; data with nine or fewer is rejected.
         int indexesLength = bytes.getInt();
         int sectionCount = indexesLength / 4;
         if (sectionCount <= 9) {
            throw new DataException2("Emoji properties data: not enough indexes");
         }

         int[] sectionOffsets = new int[sectionCount];
         sectionOffsets[0] = indexesLength;

         for (int i = 1; i < sectionOffsets.length; i++) {
            sectionOffsets[i] = bytes.getInt();
         }

         int propertyStartOffset = sectionOffsets[0];
         int sSetStartOffset = sectionOffsets[1];
         this.trie = com.ibm.icu.util.CodePointTrie.fromBinary(null, null, bytes);
         // Bytes consumed so far from the start of the indexes; the skips below use it to reach
         // the section at index 1 and then the one at index 4.
         int bytesUsed = bytes.position() - offset;

         assert sSetStartOffset >= bytesUsed;

         com.ibm.icu.impl.ICUBinary.skipBytes(bytes, (sSetStartOffset - bytesUsed));
         com.ibm.icu.impl.ICUBinary.skipBytes(bytes, sectionOffsets[4] - sSetStartOffset);

         for (int i = 4; i <= 9; i++) {
            int start = sectionOffsets[i];
            int end = sectionOffsets[i + 1];
            if (end > start) {
               // Sections hold UTF-16 text, so the char count is half the byte span; for example,
               // offsets 100 and 120 give a 10-char string. An empty section leaves its slot null.
               String s = com.ibm.icu.impl.ICUBinary.getString(bytes, (end - start) / 2, 0);
               this.propertyStrings[sectionIndex(i)] = s;
            }
         }
      } catch (IOException e) {
         throw new DataException2(e);
      }
   }

   public static int sectionIndex(int propertyIndex) {
      return propertyIndex - 4;
   }

   public final void writeEmojis(UnicodeSetBuilder result) {
      com.ibm.icu.util.CodePointMap.Range emojiCursor = new com.ibm.icu.util.CodePointMap.Range();

      // Each getRange call fills the cursor with the run of equal trie values beginning at start,
      // and the next pass begins one past its end. The first code point of every run is added, and
      // the loop stops when getRange returns false past the last code point.
      for (int start = 0; this.trie.getRange(start, null, emojiCursor); start = emojiCursor.getEnd() + 1) {
         result.ensureMutable();
         result.add(start);
      }
   }
}
