package app.ui;

/**
 * A map layer's weather and setting: the rain kinds the particle layers draw, and the indoor,
 * underground, underwater and secret-base settings that turn off the sky and day tint
 * (MapScreen) or put swimmers under water (MoveController). `/weather` picks one by name.
 * The codes the server sends (SaveRecord) cannot be read from the code: each code here is the
 * constant's index, and the stand-in server must send the same.
 */
public enum WeatherType {
    DEFAULT,
    DRIZZLE,
    SHOWER,
    STORM,
    INSIDE,
    UNDERGROUND,
    UNDERWATER,
    SECRET_BASE;

    public static final IntMap byCode = new IntMap();

    static {
        for (WeatherType type : values()) {
            byCode.put(type.code, type);
        }
    }

    public final byte code = (byte) ordinal();
}
