package app.ui;

/**
 * MonsterFrame's skin (the code doesn't give the class): the default face it lays into its detail
 * group. No art for it is in the program, so the face is the blank placeholder region.
 */
public final class Skins {
    public static final Skins skin = new Skins();

    public static Skins getSkin() {
        return skin;
    }

    public final Entry2 getDefaultFont() {
        return Entry2.placeholder;
    }
}
