package app.ui;

import com.ibm.icu.impl.units.UnitPreferences;
import java.math.BigDecimal;

/**
 * One preferred unit of a usage (PrecisionParser): its unit id, its precision skeleton and the
 * smallest value it is used for. The code doesn't give this class; it reads icu4j's preference.
 */
public final class MeasurePair {
    public final UnitPreferences.UnitPreference preference;

    public MeasurePair(UnitPreferences.UnitPreference preference) {
        this.preference = preference;
    }

    public String getName() {
        return preference.getUnit();
    }

    public String getLabel() {
        return preference.getSkeleton();
    }

    public BigDecimal getValue() {
        return preference.getGeq();
    }
}
