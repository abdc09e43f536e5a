package app.ui;

public final class Profiler extends Action2 {
  public final long startTime;
  public final AttackAction commandSource;

  public Profiler(AttackAction src, long start) {
    this.commandSource = src;
    this.startTime = start;
  }

  @Override
  public final void start() {
    // Reports only for a positive targetSlot. The printed figure is the elapsed wall-clock time in
    // milliseconds since startTime.
    if (commandSource.targetSlot > 0) {
      StringBuilder builder = new StringBuilder();
      System.out.println(
        TextUtil.appendAll(Catalog.getInstance().getCard(commandSource.targetSlot).getNameText(), builder, " took ")
          .append(System.currentTimeMillis() - startTime).toString()
      );
    }
  }

  @Override
  public final boolean isFinished() {
    return true;
  }

  @Override
  public final Kind3 getPhase() {
    return Kind3.DEFAULT;
  }
}
