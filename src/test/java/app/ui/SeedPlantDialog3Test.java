package app.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

/** The plant request the seed dialog sends: the chosen seed, then each filled plot, as little-endian shorts. */
class SeedPlantDialog3Test {

    @Test
    void plantRequestSkipsEmptyPlots() {
        SeedPlantDialog3 dialog = new SeedPlantDialog3((byte) 2);
        dialog.plots[0].itemId = 300;
        dialog.plots[2].itemId = 0x0102;
        assertArrayEquals(new byte[] {7, 0, 44, 1, 2, 1}, dialog.encodeSeeds((short) 7));
    }
}
