package app.ui;

/**
 * The extra ids and data a WaveSpawner actor is made with (ActorState's extraIds and extraData).
 * The code doesn't give them; a lane actor has none, so both are empty.
 */
public final class SpawnDefaults {
    public static final short[] DEFAULT_A = new short[0];
    public static final byte[] DEFAULT_B = new byte[0];
}
