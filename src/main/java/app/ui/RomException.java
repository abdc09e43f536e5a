package app.ui;

// claimed by data
/**
 * A cartridge image of a known game whose version or region is not supported; GbaRom throws it
 * (an unknown game throws GameException2 with the same message).
 */
public final class RomException extends RuntimeException {
    public RomException(String message) {
        super(message);
    }
}
