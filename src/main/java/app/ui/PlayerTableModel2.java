/*
 * Table model over an array of badge states with five fixed columns. Each cell first works out
 * whether its badge is unlocked, either from a cooldown flag or from an active tracked time window
 * plus a skill bit. When it is not unlocked, every column but the name shows "???". items starts
 * as a shared empty array, so a new model has no rows.
 */
package app.ui;

import java.text.NumberFormat;

public final class PlayerTableModel2 extends BaseTableModel {


    /**
     * Titles are resolved once, when the class is initialized.
     */
    public static final String[] COLUMN_TITLES = {
        Text.get(7901),
        Text.get(7902),
        Text.get(7903),
        Text.get(7904),
        Text.get(7905)
    };

    public static final BadgeState[] EMPTY_ITEMS = new BadgeState[0];
    public BadgeState[] items = PlayerTableModel2.EMPTY_ITEMS;

    @Override
    public final int getRowCount() {
        return this.items.length;
    }

    @Override
    public final int getColumnCount() {
        return COLUMN_TITLES.length;
    }

    @Override
    public final String getColumnName(int column) {
        return COLUMN_TITLES[column];
    }

    @Override
    public final Object getValueAt(int y, int x) {
        final BadgeState badge = this.items[y];
        final boolean unlocked;
        // A badge counts only when its text id is 0 or loaded and its icon is not 647. ALWAYS
        // badges then read a cooldown flag; others need an active window registered for their
        // schedule and the skill bit at iconBase.
        if ((badge.textId == 0 || Text.loadedIds.contains(badge.textId)) && badge.getIconId() != 647) {
            final Schedule owner;
            if ((owner = badge.owner) == Schedule.ALWAYS) {
                unlocked = GameGlobals.versionInfo.cooldowns.isFlagSet(badge.flags, badge.iconBase);
            } else {
                final TimeWindow source;
                if ((source = Tracker.INSTANCE.pending.get(owner)) != null && source.isActive()) {
                    final CodeValidator skillStore = GameGlobals.versionInfo.skillStore;
                    final short iconBase = badge.iconBase;
                    CodeValidator.validateCode(iconBase);
                    unlocked = skillStore.buffer.isSet(iconBase);
                } else {
                    unlocked = false;
                }
            }
        } else {
            unlocked = false;
        }





        switch(x) {
            case 0: {
                // The name column ignores the unlocked state; tier 3 reads text 250003.
                return Text.get(badge.tier + 250000);
            }
            case 1: {
                return unlocked ? badge.describe() : "???";
            }
            case 2: {
                if(unlocked) {
                    final byte rate;
                    // Rates of 100 or more show plain and lower ones get a plus, so 40 shows
                    // "40+".
                    if((rate = badge.getRate()) >= 100) {
                        return String.valueOf(rate);
                    }
                    return rate + "+";
                } else {
                    return "???";
                }
            }
            case 3: {

                if(unlocked) {
                    final int remaining;
                    // Zero or negative remaining time shows text 7910 instead of a duration.
                    if((remaining = badge.getRemainingSeconds()) < 1) {
                        return Text.get(7910);
                    }
                    return Decompressor.formatTime(remaining, 1);
                } else {
                    return  "???";
                }
            }
            case 4: {
                // The stage is grouped with the default locale's number format before it goes into
                // text 7911.
                return unlocked ? Text.format(7911, NumberFormat.getInstance().format(badge.stage)) : "???";
            }
            default: {
                return "";
            }
        }
    }

    @Override
    public final Object createRow(int y, int x) {
        return "";
    }
}
