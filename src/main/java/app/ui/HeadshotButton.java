package app.ui;

/**
 * A menu button for one player, built from one of three source kinds (HeadshotButtonWidget).
 * The code doesn't give this class's own behaviour (how the headshot is drawn from the source):
 * it is a button with the player's name; scale and source are kept for the headshot.
 */
public final class HeadshotButton extends Button {
    public final int scale;
    public final Entity sourceEntity;
    public final SlotState sourceProp;
    public final SourceHolder sourceObject;

    public HeadshotButton(String text, int scale, Entity source) {
        this(text, scale, source, null, null);
    }

    public HeadshotButton(String text, int scale, SlotState source) {
        this(text, scale, null, source, null);
    }

    public HeadshotButton(String text, int scale, SourceHolder source) {
        this(text, scale, null, null, source);
    }

    private HeadshotButton(String text, int scale, Entity entity, SlotState prop, SourceHolder object) {
        super(text);
        this.scale = scale;
        this.sourceEntity = entity;
        this.sourceProp = prop;
        this.sourceObject = object;
    }
}
