package app.ui;

import java.util.ArrayList;

/**
 * GameRoot.state: what the root hands the link and spawn packets to. ProjectileSpawner adds each
 * link member it reads to listeners; SpawnPacket gives its entries to spawnListener, dropping them
 * while none is set. The code doesn't give this class; it holds what those two use.
 */
public final class RootState {
    public final ArrayList listeners = new ArrayList();
    public SpawnListener spawnListener;
}
