/*
 * decay takes 6 off a level above 9, takes 3 off a level above 3, and sets anything else to 0. For
 * example, 12 becomes 6, then 3, then 0.
 */
package app.ui;

public final class Cooldown {
    public int level;

    public final void decay() {
        if (this.level <= 3) {
            this.level = 0;
        } else if (this.level <= 9) {
            this.level = this.level - 3;
        } else {
            this.level = this.level - 6;
        }

    }
}
