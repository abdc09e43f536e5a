/*
 * Keeps a separate set of string stacks for each thread, keyed by name. Each thread's map from key
 * to Deque is created on its first push. Every method ignores a null key, and methods called on a
 * thread or key with no stack return null or do nothing.
 */
package app.ui;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

public final class ThreadStackRegistry {
  public final ThreadLocal threadStacks = new ThreadLocal();

  public final void pushValue(String key, String value) {
    if (key == null) {
      return;
    }

    Map stacks;
    if ((stacks = (Map) threadStacks.get()) == null) {
      threadStacks.set(stacks = new HashMap());
    }

    Deque stack;
    if ((stack = (Deque) stacks.get(key)) == null) {
      stack = new ArrayDeque();
    }

    // put is needed because a newly created deque is not yet in the map.
    stack.push(value);
    stacks.put(key, stack);
  }

  public final String popValue(String key) {
    if (key == null) {
      return null;
    }

    Map stacks;
    if ((stacks = (Map) threadStacks.get()) == null) {
      return null;
    }

    Deque stack;
    if ((stack = (Deque) stacks.get(key)) == null) {
      return null;
    }

    // ArrayDeque.pop throws NoSuchElementException on an empty stack. Null is returned only when
    // no stack exists.
    return (String) stack.pop();
  }

  public final ArrayDeque snapshotStack(String key) {
    if (key == null) {
      return null;
    }

    Map stacks;
    if ((stacks = (Map) threadStacks.get()) == null) {
      return null;
    }

    Deque stack;
    if ((stack = (Deque) stacks.get(key)) == null) {
      return null;
    }

    // Returns a copy, so callers can change it without touching the thread's stack.
    return new ArrayDeque(stack);
  }

  public final void clearStack(String key) {
    if (key == null) {
      return;
    }

    Map stacks;
    if ((stacks = (Map) threadStacks.get()) == null) {
      return;
    }

    Deque stack;
    if ((stack = (Deque) stacks.get(key)) == null) {
      return;
    }

    // The emptied deque stays in the map, so the key remains registered.
    stack.clear();
  }
}
