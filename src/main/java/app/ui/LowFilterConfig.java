package app.ui;

import java.io.BufferedReader;

/**
 * Reads the active flag and the low filter bounds from a config stream.
 */
public class LowFilterConfig extends InputState {

    public void readConfig(BufferedReader io) {
        // wasReleased (always active) forces wasPressed (active) on without reading the "active" key.
        if (!wasReleased) {
            wasPressed = Boolean.parseBoolean(ConfigReader.readValue(io, "active"));
        } else {
            wasPressed = true;
        }

        // When inactive, lowMin and lowMax are not read, so the reader stops earlier in the
        // stream.
        if (!wasPressed) return;

        // the values are parsed but not kept
        java.lang.Float.parseFloat(ConfigReader.readValue(io, "lowMin"));
        java.lang.Float.parseFloat(ConfigReader.readValue(io, "lowMax"));
    }

    public final void copyFrom(LowFilterConfig other) {
        this.wasPressed = other.wasPressed;
        this.wasReleased = other.wasReleased;
    }
}
