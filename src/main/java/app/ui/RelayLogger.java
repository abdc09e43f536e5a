/*
 * A logger adapter that reports every level as enabled. It turns each logging call into a
 * RequestState added to the shared event queue, holding the session, the wrapped logger, the
 * label, the arguments and the failure. The name is read from the wrapped logger once, at
 * construction.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Queue;

public final class RelayLogger extends BaseTask {

  public final ResponseHandler logger;

  public final String loggerName;

  public final Queue eventQueue;

  private static final long serialVersionUID = -176083308134819629L;

  public RelayLogger(ResponseHandler logger, Queue eventQueue) {
    this.logger = logger;
    this.loggerName = logger.getName();
    this.eventQueue = eventQueue;
  }

  @Override
  public final String getName() {
    return this.loggerName;
  }

  @Override
  public final boolean isTraceEnabled() {
    return true;
  }

  @Override
  public final boolean isDebugEnabled() {
    return true;
  }

  @Override
  public final boolean isInfoEnabled() {
    return true;
  }

  @Override
  public final boolean isWarnEnabled() {
    return true;
  }

  @Override
  public final boolean isErrorEnabled() {
    return true;
  }

  @Override
  public final void logEvent(Session5 session, Persistable item, String label, Object[] arguments, Throwable failure) {
    RequestState state = new RequestState();
    System.currentTimeMillis();
    state.session = session;
    state.handler = this.logger;
    // The item list is created only when an item is given, with a capacity of 2.
    if(item != null) {
      if(state.pending == null) {
        state.pending = new ArrayList(2);
      }

      state.pending.add(item);
    }

    state.label = label;
    Thread.currentThread().getName();
    state.arguments = arguments;
    state.failure = failure;
    this.eventQueue.add(state);
  }
}
