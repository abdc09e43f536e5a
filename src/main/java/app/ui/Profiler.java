package app.ui;

public final class Profiler extends Action2 {
  /**
   * MapScreen's frame passes (entities, then the map), timed between start and stop. The code
   * doesn't give the timer: each pass adds up the nanoseconds it ran and how often.
   */
  public static final Pass entityPass = new Pass(), mapPass = new Pass();

  public static final class Pass {
    public long started;
    public long totalNanos;
    public int runs;

    public final void start() {
      this.started = System.nanoTime();
    }

    public final void stop() {
      this.totalNanos += System.nanoTime() - this.started;
      this.runs++;
    }
  }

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
