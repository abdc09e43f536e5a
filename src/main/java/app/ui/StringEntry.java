package app.ui;

/** A chained-hash node keyed by a string (RunnableEntry's base). The code doesn't give it; plainest form from its subclass. */
public abstract class StringEntry extends ChainedHashNode {
    public StringEntry(String key) {
        super(key);
    }
}
