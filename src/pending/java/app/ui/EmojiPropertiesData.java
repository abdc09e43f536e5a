package app.ui;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class EmojiPropertiesData {

   public static final DataValidator dataValidator = new DataValidator();
   public static final EmojiPropertiesData SHARED = new EmojiPropertiesData();
   /**
    * Maps property numbers to string slots; -1 marks a property with no slot.
    */
   public static final byte[] PROPERTY_TO_SLOT = new byte[]{0, 1, 2, 3, 4, -1, -1, 5, 6, -1, -1, -1, -1, -1, 6};
   public EmojiTrie trie = null;
   public final String[] propertyStrings = new String[6];

   public EmojiPropertiesData() {
      super();
      ByteBuffer bytes = DataLoader.loadResource("uemoji.icu");

      try {
         DataLoader.validate(bytes, 1164799850, dataValidator);
         int offset = bytes.position();
         int indexesLength = bytes.getInt();
         // The first index holds the byte length of the index block, so dividing by 4 gives the
         // number of ints.
         int sectionCount = indexesLength / 4;
         // At least 10 indexes are needed, because the loop below reads sectionOffsets[10].
         if (sectionCount <= 9) {
            throw new DataException("Emoji properties data: not enough indexes");
         }

         int[] sectionOffsets = new int[sectionCount];
         sectionOffsets[0] = indexesLength;

         for (int i = 1; i < sectionOffsets.length; i++) {
            sectionOffsets[i] = bytes.getInt();
         }

         int propertyStartOffset = sectionOffsets[0];
         int sSetStartOffset = sectionOffsets[1];
         this.trie = EmojiTrie.create(bytes);
         int bytesUsed = bytes.position() - offset;

         // The trie must end before the next section starts; the gap is skipped to reach it.
         assert sSetStartOffset >= bytesUsed;

         DataLoader.skip((sSetStartOffset - bytesUsed), bytes);
         DataLoader.skip(sectionOffsets[4] - sSetStartOffset, bytes);

         for (int i = 4; i <= 9; i++) {
            int start = sectionOffsets[i];
            int end = sectionOffsets[i + 1];
            if (end > start) {
               // Sections hold 16-bit units, so the byte length is halved; empty sections leave
               // their string null.
               String s = DataLoader.readString((end - start) / 2, 0, bytes);
               this.propertyStrings[sectionIndex(i)] = s;
            }
         }
      } catch (IOException e) {
         throw new DataException(e);
      }
   }

   public static int sectionIndex(int propertyIndex) {
      return propertyIndex - 4;
   }

   public final void writeEmojis(UnicodeSetBuilder result) {
      EmojiCursor emojiCursor = new EmojiCursor();

      // After each match the search resumes one past the end of the previous match.
      for (int start = 0; this.trie.findNext(start, null, emojiCursor); start = emojiCursor.end + 1) {
         result.ensureMutable();
         result.add(start);
      }
   }
}
