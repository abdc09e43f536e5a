package app.ui;

// claimed by data
/**
 * One cell of a bank frame (Bank reads eight bytes per entry: index, x, y and two unused bytes):
 * the image index it draws and its offset inside the frame.
 */
public final class FrameEntry {
    public short index;
    public short offsetX;
    public short offsetY;
}
