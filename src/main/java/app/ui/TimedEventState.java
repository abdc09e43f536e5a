/*
 * Reads an optional start time, end time, rank and kind. apply stores them as the client's account
 * info and replaces the info panel's indicator when the panel exists.
 */
package app.ui;

import java.time.Instant;

public final class TimedEventState extends BaseRecord
{
 public boolean hasTimestamps;

 public Instant startTime, endTime;

 public Nature kind;

 public short rank;

 @Override
 public final void read()
 {
  // A first byte of 1 means the times, rank and kind follow; any other value leaves those fields
  // as they were.
  this.hasTimestamps = this.reader.get() == 1;

  if (!this.hasTimestamps)
  {
   return;
  }

  this.startTime = this.readInstant();
  this.endTime = this.readInstant();
  this.rank = this.reader.getShort();
  this.kind = (Nature) Nature.BY_ID.get(this.reader.get());
 }

 @Override
 public final void apply()
 {
  GameClient handler = (GameClient) this.getAttachment();
  handler.accountInfo = new TimedSpan(this.startTime, this.endTime, this.rank, this.kind);

  final InfoPanel panel = ((GameHandler) handler).game.hud.infoPanel;

  if (panel != null)
  {
   final Widget3 indicator = panel.indicator;

   // replace any indicator shown before
   if (indicator != null)
   {
    indicator.remove();
    panel.indicator = null;
   }

   // A new indicator is added only when times were read, so a record without them just removes the
   // old one.
   if (this.hasTimestamps)
   {
    final IndicatorWidget widget = new IndicatorWidget();
    panel.indicator = widget;
    panel.addChild(widget);
   }
  }
 }
}
