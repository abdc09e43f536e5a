/*
 * Drives a two-hand clock and two rows of digit sprites from short arrays. The constructor builds
 * both hand sprites at 7:25, copies the digit template into a 2 by 4 grid and registers everything
 * with the entity manager, with the hands hidden. processShorts picks a preset target time and a
 * per-row flip state from a type code; 4809 applies it at once, while 4810 records the change time
 * and queues a ClockResetHandler. update then moves flipped rows once the delay has passed and
 * steps the stored time one minute per call toward the target, rewriting both hand rotations.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class ClockWidget extends EntityManager {

    /**
     * Scratch vector shared by every instance; update overwrites it with each hand's current
     * translation before rebuilding that hand's transform.
     */
    public static final Vector3 ORIGIN = new Vector3();
    /**
     * Scratch rotation shared like ORIGIN, refilled for each hand on every step.
     */
    public static final Quaternion tmpQuat = new Quaternion();

    public final Sprite minuteHand;
    public final Sprite hourHand;
    /**
     * Two rows of four digit copies, indexed [row][position].
     */
    public final Sprite[][] digitSprites = new Sprite[2][3 + 1];
    /**
     * Per row, whether the last processShorts chose column 1; update moves such rows once the
     * delay has passed.
     */
    public final boolean[] flipped = new boolean[]{false, false};

    /**
     * Shown time; once update wraps them, hours run 0 to 11 and minutes 0 to 59.
     */
    public int hours = 7;
    public int minutes = 25;
    /**
     * Time that update steps toward; only processShorts changes it.
     */
    public int targetHours = 7;
    public int targetMinutes = 25;
    /**
     * Makes the next update redraw the hands once without advancing the minute.
     */
    public boolean forceUpdate = false;
    /**
     * Clock.clock value at the last 4810 message; zero until then.
     */
    public long lastChangeTime = 0L;

    public ClockWidget(TiledRouteBase context) {
        super(context);
        Scene2 scene = Scene2.getInstance();
        minuteHand = scene.createSprite(537);

        scene = Scene2.getInstance();
        hourHand = scene.createSprite(536);

        // Angles are whole degrees with integer division. At 7:25 the hour angle is 210 + 150/12 =
        // 222 and the minute angle is 150. hourHand takes the minute angle (-150 + 90 = -60) and
        // minuteHand the hour angle (-222 + 180 = -42).
        int angle = hours * 360 / 12;
        angle = angle + (minutes * 360 / 60) / 12;
        int angle2 = minutes * 360 / 60;
        hourHand.transform.rotate(Vector3.Y, -(float) angle2 + 90f);
        minuteHand.transform.rotate(Vector3.Y, -(float) angle + 180f);
        // Both sprites are placed at the same point.
        minuteHand.transform.setTranslation(2.875f, 0.0f, 3.375f);
        hourHand.transform.setTranslation(2.875f, 0.0f, 3.375f);

        final Sprite template = Stage.getInstance().getDigitTemplate();

        // Each copy gets its own position from GridIndex, and its transforms are recomputed before
        // it is added.
        for (int unit = 0; unit < 2; ++unit) {
            for (int i = 0; i < 4; ++i) {
                final Sprite digit = template.copy();
                digit.transform.setTranslation(GridIndex.index(unit, 17, 1, i) * 0.25f + 0.125f, 0.0f, 4.875f);
                digit.calculateTransforms();
                digitSprites[unit][i] = digit;
                addEntity(digit);
            }
        }

        // The hands start hidden; nothing in this class sets them visible again.
        minuteHand.visible = false;
        hourHand.visible = false;
        addEntity(minuteHand);
        addEntity(hourHand);
    }

    @Override
    public void processShorts(short[] data) {
        // An empty array is ignored.
        if (data.length < 1) {
            return;
        }
        // Only 4809 and 4810 are handled; other codes do nothing.
        switch (data[0]) {
            case 4810:
            case 4809: {
                short type = data[1];

                // Row 0 takes column 1 for types 3 and up, and row 1 for types 2 and up. For
                // example, type 2 gives row 0 column 0 and row 1 column 1. In both rows the second
                // play argument is true exactly when the column is 0.
                int digit = 0;
                int col = 0;
                if (type >= 3) {
                    col = 1;
                }
                for (Sprite s : digitSprites[digit]) {
                    s.play(col, col == 0, null);
                }
                flipped[digit] = col != 0;

                digit = 1;
                col = 0;
                if (type >= 2) {
                    col = 1;
                }
                for (Sprite s : digitSprites[digit]) {
                    s.play(col, digit != col, null);
                }
                flipped[digit] = col != 0;

                // Types outside 0 to 4 leave the previous target in place.
                switch (type) {
                    case 0:
                        targetHours = 7;
                        targetMinutes = 25;
                        break;
                    case 1:
                        targetHours = 6;
                        targetMinutes = 15;
                        break;
                    case 2:
                        targetHours = 9;
                        targetMinutes = 15;
                        break;
                    case 3:
                        targetHours = 0;
                        targetMinutes = 45;
                        break;
                    case 4:
                        targetHours = 0;
                        targetMinutes = 30;
                        break;
                }

                // 4809 jumps straight to the target and forces one redraw. 4810 keeps the current
                // time, so update walks the hands there, and it restarts the flip delay.
                if (data[0] == 4809) {
                    hours = targetHours;
                    minutes = targetMinutes;
                    forceUpdate = true;
                } else {
                    lastChangeTime = Clock.clock;
                    GameGlobals.versionInfo.pendingTask = new ClockResetHandler(this);
                }
                break;
            }
        }
    }

    @Override
    public void update(float deltaSecs) {
        // True once more than 1000 Clock.clock units have passed since lastChangeTime. Flipped
        // rows are then placed at z -100, and all others stay at 4.875.
        boolean flick = (Clock.clock - lastChangeTime) > 1000;
        for (int unit = 0; unit < 2; ++unit) {
            for (int i = 0; i < 4; ++i) {
                digitSprites[unit][i].transform.setTranslation(
                    GridIndex.index(unit, 17, 1, i) * 0.25f + 0.125f,
                    0.0f,
                    (flick && flipped[unit]) ? -100.0f : 4.875f);
                digitSprites[unit][i].calculateTransforms();
            }
        }

        // Each call advances one minute, wrapping 60 minutes into an hour and 12 hours to 0. Going
        // from 7:25 to 0:45 therefore takes 275 + 45 = 320 calls. A forced redraw skips the
        // increment.
        if ((targetMinutes != minutes) || (targetHours != hours) || forceUpdate) {
            if (!forceUpdate) {
                minutes += 1;
            }
            forceUpdate = false;
            if (minutes >= 60) {
                hours += 1;
                minutes = 0;
            }
            if (hours >= 12) {
                hours = 0;
            }

            int angle = hours * 360 / 12;
            // The hour angle gets the minute part only while the hour still differs from the
            // target; at the target hour it snaps to hours * 30.
            if (targetHours != hours) {
                angle = angle + (minutes * 360 / 60) / 12;
            }
            int angle2 = minutes * 360 / 60;

            // Each transform is rebuilt from its own translation plus a fresh rotation. The new
            // rotation replaces the previous one instead of adding to it, as rotate did in the
            // constructor.
            hourHand.transform.getTranslation(ORIGIN);
            tmpQuat.setAxisAngle(Vector3.Y, -(float) angle2 + 90f);
            hourHand.transform.set(ORIGIN.x, ORIGIN.y, ORIGIN.z, tmpQuat.x, tmpQuat.y, tmpQuat.z, tmpQuat.w);
            minuteHand.transform.getTranslation(ORIGIN);
            // The factor converts the degree angle to radians for this setter.
            tmpQuat.setFromAxisAngleRad(Vector3.Y.x, Vector3.Y.y, Vector3.Y.z, (-(float) angle + 180f) * 0.017453292F);
            minuteHand.transform.set(ORIGIN.x, ORIGIN.y, ORIGIN.z, tmpQuat.x, tmpQuat.y, tmpQuat.z, tmpQuat.w);
        }

        super.update(deltaSecs);
    }
}
