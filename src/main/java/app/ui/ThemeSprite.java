package app.ui;

/**
 * A sprite on a theme at a position, moved on by update (PathWalker, which names its base
 * AnimatedSprite, the code's name of an unrelated final sprite): the code doesn't give this base.
 * update places the sprite where getX and getY say; a subclass may move it by overriding them.
 */
public abstract class ThemeSprite {
    public final Theme theme;
    public int x;
    public int y;
    /** Frames since the sprite began, counted by whoever runs it (PathWalker moves on every third). */
    public int tick;
    public boolean active = true;
    /** Whether the sprite starts over at the end of its path. */
    public boolean looping;

    public ThemeSprite(Theme theme, int x, int y) {
        this.theme = theme;
        this.x = x;
        this.y = y;
    }

    public boolean isActive() {
        return this.active;
    }

    public void update() {
        this.x = getX();
        this.y = getY();
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }
}
