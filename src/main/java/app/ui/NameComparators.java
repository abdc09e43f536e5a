package app.ui;

import java.util.Comparator;

/**
 * The name orders of TournamentScreen's team list (SortOrder6). The code doesn't give this class:
 * BY_NAME orders the teams by name in the locale's collation, nulls first, as SortOrder6 builds it.
 */
public final class NameComparators {
    public static final Comparator<EpisodeInfo> BY_NAME = Comparator.comparing(EpisodeInfo::getCode,
            Collators.nullsFirst(LocaleHolder.getLocale()));

    private NameComparators() {
    }
}
