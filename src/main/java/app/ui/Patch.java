package app.ui;

// claimed by data
/**
 * Says where one table lies in a cartridge image: RomRegistry gives every known image a patch per
 * slot, and the image asks it for the offset. Each entry gets its own clone, so a cached search
 * result never leaks from one image to another.
 */
public abstract class Patch implements Cloneable {

    public abstract int findOffset(LookupContext rom);

    @Override
    public Patch clone() {
        try {
            return (Patch) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
