package app.ui;

import java.time.Instant;

/**
 * The timed event's indicator in the HUD's stats panel (TimedEventState), which the code names but
 * doesn't give: the event's kind and the time left until it ends, from GameClient.accountInfo as
 * TimedEventState sets it.
 */
public final class IndicatorWidget extends TextLabel {
   public IndicatorWidget() {
      this.setStyleName("timed-event");
   }

   @Override
   public final void update(Event root) {
      TimedSpan span = GameGlobals.versionInfo.accountInfo;
      int left = (int) Math.max(0L, span.endTime.getEpochSecond() - Instant.now().getEpochSecond());
      String time = Decompressor.formatTime(left, 2);
      String text = span.source == null ? time : span.source.getDisplayName() + " " + time;
      // The text changes once a second at most; it is set only then, so the layout stays.
      if (!text.equals(this.getText())) {
         this.setText2(text);
      }
   }
}
