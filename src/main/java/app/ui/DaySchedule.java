/*
 * Holds fifteen Slot4 entries read from a ByteBuffer and picks the one for the current time of
 * day. The constructor reads the slots one after another from the buffer's position; currentSlot
 * turns the Clock3 hour and seconds into minutes since midnight and looks them up through
 * slotForMinute.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class DaySchedule {
    public final int index;
    public final Slot4[] slots;

    public DaySchedule(int index, ByteBuffer buffer) {
        this.index = index;
        this.slots = new Slot4[15];

        for (int i = 0; i < 15; i++) {
            this.slots[i] = new Slot4(buffer);
        }
    }

    // Maps a minute of the day to a slot index; minutes from 1380 on fall into slot 0.
    public static int slotForMinute(int minute) {
        // The first bound the minute falls under picks the slot, e.g. 450 is not under 420 but is
        // under 600, giving 4.
        return minute < 360 ? 1 : (minute < 390 ? 2 : (minute < 420 ? 3
                : (minute < 600 ? 4 : (minute < 690 ? 5
                : (minute < 720 ? 6 : (minute < 930 ? 7
                : (minute < 960 ? 8 : (minute < 1020 ? 9
                : (minute < 1080 ? 10 : (minute < 1110 ? 11
                : (minute < 1200 ? 12 : (minute < 1260 ? 13
                : (minute < 1380 ? 14 : 0

                )))))))))))));
    }

    public final Slot4 currentSlot() {
        Clock3 time = Clock3.INSTANCE;
        int hourMinutes = time.getHour() * 60;
        int seconds = time.secondOfHour();
        int secondsInHour = seconds % 3600;
        int minute = secondsInHour / 60;
        // Example: hour 9 and 1830 seconds give 540 + 30 = 570, which maps to slot 4.
        int slot = slotForMinute(hourMinutes + minute);
        return this.slots[slot];
    }

}
