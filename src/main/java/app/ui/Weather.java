package app.ui;

/**
 * The weather kinds SwitchMaps.weatherOrdinals is sized by, the constants the code names, in its
 * order.
 */
public enum Weather {
    CLOUDY,
    RAIN,
    STORM,
    SNOW,
    FOG,
    HAIL,
    SANDSTORM,
    WIND,
    HEAT
}
