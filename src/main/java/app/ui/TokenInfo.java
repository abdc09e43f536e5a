package app.ui;

// A text label with an index and a separator character.
public final class TokenInfo {
    /**
     * Label text for this token.
     */
    public String label;
    public int index;
    public char separator;
}
