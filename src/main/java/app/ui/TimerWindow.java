package app.ui;

import java.time.Duration;

/**
 * A countdown the server shows (HudScreen.showTimerWindow): the text of the key, the time left of
 * the first duration, and the bar, a button that closes it (it takes the focus). The second
 * duration is the total the countdown started from.
 */
public final class TimerWindow extends ActionButton {
  public final CacheKey2 key;
  public final Duration remaining;
  public final Duration total;
  public final long startTime = System.currentTimeMillis();
  public final TextLabel timeLabel;
  public final Button bar;

  public TimerWindow(CacheKey2 key, Duration remaining, Duration total) {
    this.key = key;
    this.remaining = remaining;
    this.total = total;
    setStyleName("timer-window");
    this.timeLabel = new TextLabel(format(remaining));
    this.bar = new Button(Text.get(Keys.OK));
    this.bar.setOnClick(this::close);
    setHorizontalGroup(createParallelGroup(timeLabel, bar));
    setVerticalGroup(createSequentialGroup(timeLabel, bar));
  }

  public static String format(Duration left) {
    long seconds = Math.max(0L, left.getSeconds());
    return String.format("%d:%02d", seconds / 60, seconds % 60);
  }

  @Override
  public void onUpdate(Event root) {
    Duration left = remaining.minusMillis(System.currentTimeMillis() - startTime);
    String text = format(left);
    if (!text.equals(timeLabel.getText())) {
      timeLabel.setText(text);
    }
    super.onUpdate(root);
  }

  public final void close() {
    HudScreen hud = HudScreen.instance;
    if (hud != null && hud.timerWindow == this) {
      hud.timerWindow = null;
    }
    if (parent != null) {
      parent.removeChild(this);
    }
    dispose();
  }
}
