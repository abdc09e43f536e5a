package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import org.junit.jupiter.api.Test;

/** Names sorted the way the broker list sorts them: by the locale's collator. */
class CollatorFactoryTest {

    private static List<String> sorted(String locale, String... names) {
        List<String> list = new ArrayList<>(Arrays.asList(names));
        Comparator<String> collator = CollatorFactory.forLocale(new LocaleHolder(locale));
        list.sort(collator);
        return list;
    }

    @Test
    void orderFollowsTheLanguageNotTheCharValues() {
        assertEquals(Arrays.asList("Abend", "Äpfel", "Zebra"), sorted("de", "Zebra", "Äpfel", "Abend"));
        // Swedish puts Ä after Z
        assertEquals(Arrays.asList("Abend", "Zebra", "Äpfel"), sorted("sv", "Zebra", "Äpfel", "Abend"));
    }
}
