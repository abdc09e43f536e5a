package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;
import org.junit.jupiter.api.Test;

/** A saved market search read back into the filters it was made of (PacketCodecs). */
class SavedSearchCodecTest {
    @Test
    void levelBoundsReadBackAsLevelFiltersInOrder() {
        // count 2; code 3 (lowest level) = 20; code 4 (highest level) = 50
        List<?> filters = PacketCodecs.decodeItems(new byte[] {2, 0, 3, 20, 0, 4, 50}, 0);
        assertEquals(2, filters.size());
        assertEquals(20, assertInstanceOf(MinLevelCondition.class, filters.get(0)).threshold);
        assertEquals(50, assertInstanceOf(RangeCondition.class, filters.get(1)).threshold);
    }

    @Test
    void theTopBitOfACodeIsIgnored() {
        // 0x8022 reads as code 34, the flag-mask filter
        List<?> filters = PacketCodecs.decodeItems(new byte[] {1, (byte) 0x80, 0x22, 5}, 0);
        assertEquals(5, assertInstanceOf(FlagMaskFilter.class, filters.get(0)).mask);
    }

    @Test
    void aStatWithOnlyALowestBoundGetsTheHighestAddedUnderTheComposite() {
        // count 2; 0x0501 = lowest five-bit value of ATTACK, 10; code 19 = need 2 of the bounds
        List<?> filters = PacketCodecs.decodeItems(new byte[] {2, 0x05, 0x01, 0, 10, 0, 19, 2}, 0);
        assertEquals(1, filters.size());
        CompositeMatcher composite = assertInstanceOf(CompositeMatcher.class, filters.get(0));
        assertEquals(2, composite.requiredCount);
        assertEquals(2, composite.matchers.length);
        Matcher2 added = composite.matchers[1];
        assertEquals(6, added.kind);
        assertEquals(Cell2.ATTACK, added.cell);
        assertEquals(31, added.code);
    }

    @Test
    void anUnknownCodeIsRefused() {
        assertThrows(IllegalArgumentException.class, () -> PacketCodecs.decodeItems(new byte[] {1, 0, 99, 0}, 0));
    }
}
