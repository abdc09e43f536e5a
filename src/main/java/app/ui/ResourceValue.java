package app.ui;

/**
 * What a resource table hands back for an entry it finds (TokenIterator.writeEntry, findEntry);
 * EntryParseState is the one kind the tables take. The code doesn't give this class: its plainest
 * form from TokenIterator (the ParseState it names is an unrelated layout class).
 */
public abstract class ResourceValue {
}
