package app.ui;

public abstract class BaseEntity {

    // position and dimensions
    public short width;
    public short height;

    // starts at -1
    public short lifetime;

    public short frame;

    // active flag
    public boolean active;

    // direction id
    public byte direction;

    // velocity
    public short speed;

    // layer index
    public byte layer;

    // target object id
    public short targetId;

    // constructor
    public BaseEntity() {
        // -1 marks a lifetime not yet set, since 0 is a valid count.
        this.lifetime = -1;
    }

    // get label string
    public String getLabel() {
        return "";
    }

    // activate with direction and target
    public final void activate(byte dir, short target) {
        this.active = true;
        this.direction = dir;
        this.targetId = target;
    }

}
