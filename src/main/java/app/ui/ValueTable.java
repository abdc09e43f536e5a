package app.ui;

/** Values stored under short keys. */
public interface ValueTable {

    int size();

    boolean hasFlag(short key);

    Object getValue(short key);

    Object setValue(short key, Object message);
}
