package app.ui;

import java.nio.ByteBuffer;

// claimed by data
/**
 * Finds the first match of a hex pattern ("XX" matches any byte) and returns the 32-bit word that
 * follows it at the given distance as it stands. HexPatch takes that word only as a tagged ROM
 * pointer and ShortHexPatch returns the match's place; this third form is for words that are no
 * ROM pointer. RomRegistry pairs it with a HexPatch on the same pattern four bytes on.
 */
public final class HexPatchAlt extends Patch {
    public final byte[] pattern;
    public final boolean[] wildcards;
    public final int offset;
    public int cachedResult = -1;
    public boolean found;

    public HexPatchAlt(String hex, int offset) {
        int length = hex.length() / 2;
        this.pattern = new byte[length];
        this.wildcards = new boolean[length];
        for (int i = 0; i < length; i++) {
            String pair = hex.substring(i * 2, i * 2 + 2);
            if (pair.equals("XX")) {
                wildcards[i] = true;
            } else {
                pattern[i] = (byte) Integer.parseInt(pair, 16);
            }
        }
        this.offset = offset;
    }

    @Override
    public int findOffset(LookupContext rom) {
        if (found) {
            return cachedResult;
        }
        ByteBuffer buffer = rom.newRomView();
        int limit = buffer.limit() - pattern.length;
        for (int start = 0; start <= limit; start++) {
            int i = 0;
            while (i < pattern.length && (wildcards[i] || buffer.get(start + i) == pattern[i])) {
                i++;
            }
            if (i == pattern.length) {
                cachedResult = buffer.getInt(start + pattern.length + offset);
                found = true;
                return cachedResult;
            }
        }
        throw new RuntimeException("Invalid Offset");
    }
}
