package app.ui;

/**
 * The box beside a ConfirmDialog5's message that takes the countdown bar (startCountdown). The code
 * doesn't give the class: written in its plainest form from that caller, its parts stacked one under
 * another at the box's width.
 */
public final class Dragger extends Widget3 {

    public Widget3 getContentArea() {
        return this;
    }

    public void addPart(Widget3 area, Widget3 part) {
        area.addChild(part);
    }

    @Override
    public int getPrefInnerWidth() {
        int width = 0;
        for (int i = 0; i < this.children.size(); i++) {
            width = Math.max(width, this.children.get(i).getPrefWidth());
        }
        return width;
    }

    @Override
    public int getPrefInnerHeight() {
        int height = 0;
        for (int i = 0; i < this.children.size(); i++) {
            height += this.children.get(i).getPrefHeight();
        }
        return height;
    }

    @Override
    public void layout() {
        int y = getInnerY();
        for (int i = 0; i < this.children.size(); i++) {
            Widget3 part = this.children.get(i);
            part.setPosition(getInnerX(), y);
            part.setSize(getInnerWidth(), part.getPrefHeight());
            y += part.getPrefHeight();
        }
    }
}
