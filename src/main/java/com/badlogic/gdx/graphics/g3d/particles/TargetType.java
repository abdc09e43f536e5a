/*
 * Lists target kinds, each with a fixed int code, and maps a code back to its constant through a
 * lookup table filled once when the enum loads.
 */
package com.badlogic.gdx.graphics.g3d.particles;

import app.ui.IndexedStore;
import app.ui.IntMap2;

import java.util.Objects;

public enum TargetType {
    CASTER(0), ENEMY(1), ABSOLUTE(2), CASTER_FIELD(3), ENEMY_FIELD(4), ZERO(5);
    private final static TargetType[] VALUES;
    private final static IndexedStore CACHE;

    static {
        TargetType[] values = values();
        VALUES = values;
        CACHE = new IntMap2();
        for (TargetType targetType : VALUES) {
            // Keys each constant by its own code so fromValue can find it.
            CACHE.put(targetType.getValue(), targetType);
        }
    }

    private final int value;

    TargetType(int value) {
        this.value = value;
    }

    public static TargetType fromValue(int value) {
        // If the lookup yields null, requireNonNull throws NullPointerException, so callers never
        // get null back.
        return Objects.requireNonNull(((TargetType) (CACHE.get(value))));
    }

    public int getValue() {
        return value;
    }
}
