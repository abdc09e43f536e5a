package app.ui;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

/**
 * What the client tells the game server about the machine it runs on: the key it logs in with
 * (ConnectedMessage) and the running processes (ProcessLister) that the server's queries ask for
 * (MapDataPacket). The process list is taken once and kept until flush() or clear().
 */
public final class SaveData {
    public byte[] key;
    public CacheKey[] processes;

    /** The key is made once per run: nothing in the client stores one. */
    public final synchronized byte[] getKey() {
        if (this.key == null) {
            this.key = new byte[16];
            new SecureRandom().nextBytes(this.key);
        }
        return this.key;
    }

    /** The running processes whose lower-cased file name is one the query names. */
    public final synchronized CacheKey[] find(MapQuery query) {
        if (this.processes == null) {
            HashSet found = ProcessLister.listRunningProcesses();
            this.processes = (CacheKey[]) found.toArray(new CacheKey[0]);
        }
        ArrayList<CacheKey> matches = new ArrayList<>();
        for (CacheKey process : this.processes) {
            if (Arrays.asList(query.names).contains(process.lowerName)) {
                matches.add(process);
            }
        }
        return matches.toArray(new CacheKey[0]);
    }

    /** Drops the process list, so the next query lists the processes again. */
    public final synchronized void flush() {
        this.processes = null;
    }

    /** Drops everything gathered for the session that ended. */
    public final synchronized void clear() {
        this.processes = null;
    }
}
