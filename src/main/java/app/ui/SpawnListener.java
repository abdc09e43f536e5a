package app.ui;

/**
 * Takes the entries of a spawn packet (SpawnPacket hands them to the root's state's listener;
 * with none set they are dropped). The code doesn't give this listener's own behaviour.
 */
public interface SpawnListener {
    void onSpawn(short flags, byte mode, RenderEntry[] entries);
}
