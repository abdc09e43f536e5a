package app.ui;

import java.io.BufferedReader;

/**
 * Reads the active flag and the low filter bounds from a config stream.
 */
public class LowFilterConfig extends InputState {

    public void readConfig(BufferedReader io) {
        // alwaysActive forces active on without reading the "active" key.
        if (!alwaysActive) {
            active = Boolean.parseBoolean(ConfigParser.readValue(io, "active"));
        } else {
            active = true;
        }

        // When inactive, lowMin and lowMax are not read, so the reader stops earlier in the
        // stream.
        if (!active) return;

        // the values are parsed but not kept
        java.lang.Float.parseFloat(ConfigParser.readValue(io, "lowMin"));
        java.lang.Float.parseFloat(ConfigParser.readValue(io, "lowMax"));
    }

    public final void copyFrom(LowFilterConfig other) {
        this.active = other.active;
        this.alwaysActive = other.alwaysActive;
    }
}
