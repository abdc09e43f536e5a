/*
 * Tracks game time, counted from epoch seconds less baseTime and timeOffset, and derives from it
 * the hour, the weekday, the day phase and a month index from 0 to 3. Each call to run compares
 * the phase and weekday with their cached values. On a change it stores the new value and calls
 * the phase listeners, and a weekday change also calls the week listeners. Hour and month
 * overrides replace the computed values, and setMonthOverride notifies the listeners when the
 * effective month index differs.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.TimeZone;

public final class Clock3 implements Runnable {
  public static final Clock3 INSTANCE = new Clock3();
  // TransitRoute's and ActorSpriteRenderer's name of INSTANCE.
  public static final Clock3 instance = INSTANCE;

  public final Throttle dayTimer = new Throttle(30000);
  public final Throttle monthTimer = new Throttle(30000);
  /**
   * Both timeOffset and baseTime are subtracted from the current epoch second before it is scaled
   * to game seconds.
   */
  public int timeOffset;
  public int baseTime;
  public ButtonKind phase = ButtonKind.DAY;
  public int weekday = 0;
  /**
   * Counts as an override only from 1 to 24; -1 and 0 both mean none.
   */
  public byte hourOverride = -1;
  public byte monthIndex = -1;
  public byte monthOverride = -1;
  public final ArrayList phaseListeners = new ArrayList();
  public final ArrayList weekListeners = new ArrayList();

  public static Clock3 getInstance() {
    return INSTANCE;
  }

  public final int getGameSeconds() {
    byte hourOverrule;
    // An active override pins game time to the start of that hour; for example, override 7 gives
    // 25200.
    if ((hourOverrule = hourOverride) > 0 && hourOverrule < 25) {
      return hourOverrule * 3600;
    } else {
      // Game time runs four times faster than real time.
      int now = (int) (System.currentTimeMillis() / 1000L);
      return (now - baseTime - timeOffset) * 4;
    }
  }

  public final byte getMonthIndex() {
    byte monthOverrule;
    // An override wins outright; otherwise the cached index is reused only while the current time
    // is before the throttle's nextAllowedTime.
    if ((monthOverrule = monthOverride) > -1) {
      return monthOverrule;
    } else {
      if (monthIndex > -1) {
        var monthTimer = this.monthTimer;
        if (System.currentTimeMillis() < monthTimer.nextAllowedTime) {
          return monthIndex;
        }
      }

      monthTimer.tryAcquire();
      // Folds the UTC calendar month (0 to 11) to 0 to 3; for example, June, month 5, gives 1.
      return monthIndex = (byte) (new GregorianCalendar(TimeZone.getTimeZone("UTC")).get(Calendar.MONTH) % 4);
    }
  }

  public final int getHour() {
    byte hourOverrule;
    if ((hourOverrule = hourOverride) > 0 && hourOverrule < 25) {
      // The override is returned as is and may be 24, while computed hours run from 0 to 23.
      return hourOverrule;
    } else {
      return getGameSeconds() % 86400 / 3600;
    }
  }

  /** The game seconds since the hour began (DaySchedule works the minute out of them). */
  public final int secondOfHour() {
    return getGameSeconds() % 3600;
  }

  public final ButtonKind getPhase() {
    return phase;
  }

  /** The season's shift of seasonal sprite indices (TransitRoute), as the seasonal effects add the month index. */
  public final int getOffset() {
    return getMonthIndex();
  }

  /** TiledRouteBase's date: its dayIndex is the season index (getMonthIndex) that SeasonTable maps. */
  public final Date getDate() {
    return new Date(getMonthIndex());
  }

  /** The date as TiledRouteBase reads it; the code gives nothing past dayIndex. */
  public static final class Date {
    public final int dayIndex;

    public Date(int dayIndex) {
      this.dayIndex = dayIndex;
    }
  }

  /** The frame of sprites that follow the day cycle (ActorSpriteRenderer): the current phase's place in it. */
  public final int getCycleFrame() {
    return phase.ordinal();
  }

  public final ButtonKind computePhase() {
    int hour;
    // These bands match run's, except that run ends LATE_NIGHT at 4, so hours 4 and 5 give
    // LATE_NIGHT here but MORNING in run.
    if ((hour = getHour()) < 6) {
      return ButtonKind.LATE_NIGHT;
    } else if (hour < 11) {
      return ButtonKind.MORNING;
    } else if (hour < 18) {
      return ButtonKind.DAY;
    } else {
      return hour < 21 ? ButtonKind.EVENING : ButtonKind.NIGHT;
    }
  }

  @Override
  public final void run() {
    var hour = getHour();

    ButtonKind newPhase;
    if (hour < 4) {
      newPhase = ButtonKind.LATE_NIGHT;
      if (phase != newPhase) {
        phase = newPhase;
        notifyListeners();
      }
    } else if (hour < 11) {
      newPhase = ButtonKind.MORNING;
      if (phase != newPhase) {
        phase = newPhase;
        notifyListeners();
      }
    } else if (hour < 18) {
      newPhase = ButtonKind.DAY;
      if (phase != newPhase) {
        phase = newPhase;
        notifyListeners();
      }
    } else if (hour < 21) {
      newPhase = ButtonKind.EVENING;
      if (phase != newPhase) {
        phase = newPhase;
        notifyListeners();
      }
    } else {
      newPhase = ButtonKind.NIGHT;
      if (phase != newPhase) {
        phase = newPhase;
        notifyListeners();
      }
    }

    // Weekday is 0 to 6, the whole game days into a 604,800-second week; a change calls the phase
    // listeners before the week listeners.
    if (weekday != getGameSeconds() % 604800 / 86400) {
      weekday = getGameSeconds() % 604800 / 86400;
      notifyListeners();
      synchronized (weekListeners) {
        for (Object listener : weekListeners) {
          ((Runnable) listener).run();
        }
      }
    }

    // Unlike getMonthIndex, run recomputes the month index without checking the throttle.
    monthTimer.tryAcquire();
    monthIndex = (byte) (new GregorianCalendar(TimeZone.getTimeZone("UTC")).get(Calendar.MONTH) % 4);
  }

  public final ButtonKind getSimplePhase() {
    int hour;
    if ((hour = getHour()) >= 6 && hour < 17) {
      return ButtonKind.DAY;
    } else {
      return ButtonKind.NIGHT;
    }
  }

  public final void notifyListeners() {
    // Listeners run while the list's lock is held; one that adds to or removes from phaseListeners
    // during the loop makes the iterator throw ConcurrentModificationException.
    synchronized (phaseListeners) {
      for (Iterator iterator = phaseListeners.iterator(); iterator.hasNext(); ) {
        Runnable listener = (Runnable) iterator.next();
        listener.run();
      }
    }
  }

  public final void setMonthOverride(byte monthOverride) {
    if (monthOverride < -1 || monthOverride > 3) {
      monthOverride = -1;
    }

    // The old index is read before the new value is stored, and getMonthIndex never returns -1, so
    // setting -1 always notifies.
    boolean changed = getMonthIndex() != monthOverride;
    this.monthOverride = monthOverride;
    if (changed) {
      notifyListeners();
    }
  }
}
