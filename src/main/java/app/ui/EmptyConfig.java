/*
 * A final subclass of CacheBase that adds no members of its own.
 */
package app.ui;

public final class EmptyConfig
extends CacheBase {
}
