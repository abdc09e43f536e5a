package app.ui;

/** The target a TimedEntry3 is stamped for; the code calls nothing on it and doesn't give it. */
public interface EntryTarget {
}
