/*
 * Casts the event to LayoutState and parses parts[1] and parts[2] as integers; a non-numeric part
 * throws NumberFormatException.
 */
package app.ui;

public final class SizeParser implements Applier {

    public final String[] parts;

    public SizeParser(String[] parts) {

        this.parts = parts;
    }

    @Override
    public final void onEvent(Object o) {
        LayoutState packet = (LayoutState) o;


        int sizeX = Integer.parseInt(parts[1]);
        int sizeY = Integer.parseInt(parts[2]);
    }

}
