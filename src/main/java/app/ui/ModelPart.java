package app.ui;

/** Stand-in: the DS data this reads isn't in the program. One part of a map model in ModelCache.parts. */
public final class ModelPart {
    public Sprite model;
}
