package app.ui;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

/** The HUD stat row with the local time. */
public final class ClockStat extends StatWidget {
  public static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("HH:mm");

  @Override
  public void update() {
    String text = LocalTime.now().format(FORMAT);
    if (!text.equals(getText())) {
      setText(text);
    }
  }
}
