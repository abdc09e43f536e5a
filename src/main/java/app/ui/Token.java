/*
 * A named token holding Base64-decoded bytes, compared and hashed by name without regard to case.
 */
package app.ui;

public final class Token {
    public final String name;
    public boolean valid = false;
    public byte[] data = null;

    public Token(String _name, String _data) {
        this.name = _name;
        if (_data != null) {
            try {
                // valid becomes true only when decoding returns non-null bytes. Malformed input
                // throws IllegalArgumentException, which leaves data null and valid false.
                this.data = Base64Codec.decode(_data);
                this.valid = this.data != null;
            } catch (IllegalArgumentException e) {
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        return !(obj instanceof Token) ? false : ((Token)obj).name.equalsIgnoreCase(this.name);
    }

    @Override
    public final int hashCode() {
        int h = 0;
        if (this.name != null) {
            for (int i = 0; i < this.name.length(); ) {
                int cp = this.name.codePointAt(i);
                // Each code point is folded through upper case and then lower case, mirroring the
                // case folding of equalsIgnoreCase so that equal tokens hash alike.
                h = 31 * h + Character.toLowerCase(Character.toUpperCase(cp));
                i += Character.charCount(cp);
            }
        }
        return h;
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
