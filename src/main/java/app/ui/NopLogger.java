/*
 * A Logger3 that discards everything. Each level check returns false, and every info, warn, error
 * and log overload has an empty body, so calls through it have no effect and leave no trace. It
 * extends SerializedSingleton and offers a shared INSTANCE.
 */
package app.ui;

public final class NopLogger extends SerializedSingleton implements Logger3 {

  /**
   * Fixed stream version, so serialized instances remain compatible as long as this value is
   * unchanged.
   */
  private static final long serialVersionUID = -517220405410904473L;

  /**
   * One shared object is enough because the class holds no state.
   */
  public static final NopLogger INSTANCE = new NopLogger();


  @Override
  public final String getName() {
    // Constant name reported for this logger however it was obtained.
    return "NOP";
  }

  @Override
  public final boolean isTraceEnabled() {
    return false;
  }

  @Override
  public final boolean isDebugEnabled() {
    return false;
  }

  @Override
  public final boolean isInfoEnabled() {
    return false;
  }

  @Override
  public final void info(String msg) {}

  @Override
  public final void info(String msg, Object arg) {}

  @Override
  public final void info(String msg, Object arg, Object arg1) {}

  @Override
  public final void info(String msg, Object... args) {}

  @Override
  public final void info(String msg, Throwable t) {}

  @Override
  public final boolean isWarnEnabled() {
    return false;
  }

  @Override
  public final void warn(String msg) {}

  @Override
  public final void warn(String msg, Object arg) {}

  @Override
  public final void warn(String msg, Object arg, Object arg1) {}

  @Override
  public final void warn(String msg, Object... args) {}

  @Override
  public final void warn(String msg, Throwable t) {}

  @Override
  public final boolean isErrorEnabled() {
    return false;
  }

  @Override
  public final void error(String msg) {}

  @Override
  public final void error(String msg, Object arg) {}

  @Override
  public final void error(String msg, Object arg, Object arg1) {}

  @Override
  public final void error(String msg, Object... args) {}

  @Override
  public final void error(String msg, Throwable t) {}

  @Override
  public final void error(Persistable persistable, String msg, Object arg, Object arg1) {}

  @Override
  public final void error(Persistable persistable, String msg, Throwable t) {}


  /**
   * The general entry point also ignores its level, group, parts and throwable.
   */
  @Override
  public final void log(Persistable caller, String s, int level, String group, Object[] parts, Throwable t) {}
}
