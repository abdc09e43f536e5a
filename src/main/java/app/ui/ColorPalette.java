/*
 * A static initialiser fills colorMap once, when the class loads, walking MonsterType.VALUES and
 * switching on each ordinal. A colour is built either from four signed byte channels or from a
 * single int. Ordinals 2, 8 and 9, and any above 17, take the default branch and keep the preset
 * value.
 */
package app.ui;

import java.util.EnumMap;

/**
 * Maps each MonsterType to a display colour. Ordinals without a case are given white.
 */
public abstract class ColorPalette {
    /**
     * Public, mutable and keyed by the MonsterType class. Any code can replace an entry after the
     * initialiser has run.
     */
    public static final EnumMap<MonsterType, Color3> colorMap = new EnumMap(MonsterType.class);

    static {
        for (MonsterType k : MonsterType.VALUES) {
            // WHITE is preset so the default branch needs no assignment. Every type that falls to
            // the default stores the same Color3.WHITE reference.
            Color3 v = Color3.WHITE;
            switch (k.ordinal()) {
                case 0:
                    // The byte arguments are signed Java bytes, so -1 carries the bit pattern
                    // 0xFF. Every four-byte entry here passes -1 as its last argument.
                    v = new Color3((byte) -24, (byte) -49, (byte) -124, (byte) -1);
                    break;
                case 1:
                    v = new Color3(-554912);
                    break;
                case 3:
                    v = new Color3((byte) -46, (byte) -119, (byte) -45, (byte) -1);
                    break;
                case 4:
                    v = new Color3(-1398141);
                    break;
                case 5:
                    v = new Color3(-3884411);
                    break;
                case 6:
                    v = new Color3(-5516419);
                    break;
                case 7:
                    v = new Color3(-5659169);
                    break;
                case 10:
                    v = new Color3((byte) -1, (byte) 126, (byte) 126, (byte) -1);
                    break;
                case 11:
                    v = new Color3((byte) 0, (byte) -52, (byte) -1, (byte) -1);
                    break;
                case 12:
                    v = new Color3((byte) 126, (byte) -1, (byte) -106, (byte) -1);
                    break;
                case 13:
                    v = new Color3((byte) -1, (byte) -12, (byte) 126, (byte) -1);
                    break;
                case 14:
                    v = new Color3(-5928280);
                    break;
                case 15:
                    v = new Color3((byte) -80, (byte) -66, (byte) -60, (byte) -1);
                    break;
                case 16:
                    v = new Color3(-10259268);
                    break;
                case 17:
                    v = new Color3(-12369050);
                    break;
                default:
                    break;
            }

            // Every constant in MonsterType.VALUES gets an entry, so lookups for those constants never
            // return null.
            colorMap.put(k, v);
        }

    }
}
