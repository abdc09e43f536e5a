package app.ui;

public final class KeyValuePair {
    public Object son;
    public Object cqSegment;

    public KeyValuePair() {
    }

    @Override
    public final String toString() {
        // Null fields print as "null", for example "null=null".
        return this.son + "=" + this.cqSegment;
    }
}
