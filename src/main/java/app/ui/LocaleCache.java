package app.ui;

/** The cache of interned locale tags (LocaleTag.intern2), keyed by their four parts. */
public final class LocaleCache extends CacheBase {
}
