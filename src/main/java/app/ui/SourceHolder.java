/*
 * Bundles a character definition with its board state and a collection of entries, exposing the
 * same values under two sets of accessor names. settings and info refer to the same object.
 * entries starts as a shared immutable empty list until reassigned. Lookups and the display name
 * come from settings or from a linear scan of entries.
 */
package app.ui;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class SourceHolder {
    /**
     * Immutable and shared; adding to entries while it still points here throws
     * UnsupportedOperationException, so a new collection must be assigned first.
     */
    public static final List EMPTY_LIST = Collections.emptyList();
    public final ItemDefinition2 settings;
    /** ItemMenus' name for the character's definition. */
    public final ItemDefinition2 info;
    public final BoardState host;
    public Collection entries;
    /**
     * Stays null until assigned, so getSession returns null before then.
     */
    public AutoIncrement session;

    public SourceHolder(ItemDefinition2 settings, BoardState host) {
        this.settings = settings;
        this.info = settings;
        this.host = host;
        this.entries = EMPTY_LIST;
    }

    public CacheKey2 getRootDirectory() {
        return this.settings.owner;
    }

    public ItemDefinition2 getSettings() {
        return this.settings;
    }

    /** MailWindow's names: the character's key (getRootDirectory) and its definition (getSettings). */
    public CacheKey2 getId() {
        return getRootDirectory();
    }

    public ItemDefinition2 getProfile() {
        return getSettings();
    }

    public BoardState getHost() {
        return this.host;
    }

    /**
     * Scans entries in iteration order and returns the first whose heldItem equals type; every
     * element is cast to PokemonData, so other element types throw ClassCastException.
     */
    public PokemonData findEntryByType(byte type) {
        for (PokemonData entry : (Collection<PokemonData>) this.entries) {
            if (entry.heldItem == type) {
                return entry;
            }
        }

        // Reached when nothing matches, including while entries is still the initial empty list.
        return null;
    }

    public AutoIncrement getSession() {
        return this.session;
    }

    /**
     * The same test that getDisplayName uses to decide whether the label may replace the name.
     */
    public boolean isOverrideEnabled() {
        return this.settings.isDigitPrefixed();
    }

    // Prefers the non-empty label when overriding is enabled, otherwise the plain name.
    public String getDisplayName() {
        // Example: digit-prefixed settings with label "Ace" give "Ace", while an empty label or
        // settings without the prefix give name.
        return this.settings.isDigitPrefixed() && !this.settings.label.isEmpty() ? this.settings.label : this.settings.name;
    }
}
