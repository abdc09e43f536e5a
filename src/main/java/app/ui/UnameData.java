package app.ui;

/**
 * The character names that UnameReader reads from the unames data block: the token table and its
 * strings, the group table and its strings, and the algorithmic name ranges. The code doesn't give
 * this class: its plainest form from that caller, the fields it fills.
 */
public class UnameData {
    public char[] tokenTable;
    public byte[] tokenStrings;
    public int groupCount;
    public int groupInfoSize;
    public char[] groupInfo;
    public byte[] groupStrings;
    public ParserState[] algorithms;
}
