package app.ui;

import java.util.Locale;

/**
 * The code names MemberTable2's row filter but doesn't give it: SocialWindow's member search sets
 * its text (SearchHandler); an entry passes when the text is empty or its record's label holds it,
 * ignoring case.
 */
public final class RowFilter {
    public String text = "";

    public boolean accepts(PrioritizedItem entry) {
        if (this.text.isEmpty()) {
            return true;
        }
        SlotState record = entry.getRecord();
        return record != null && record.label != null
                && record.label.toLowerCase(Locale.ROOT).contains(this.text.toLowerCase(Locale.ROOT));
    }
}
