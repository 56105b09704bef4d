/*
 * Routes events to handlers registered per event class, and each handler runs on its own executor.
 * Events published before a() are queued. a() then switches the bus to direct dispatch and replays
 * the queue once.
 */
package com.google.firebase.components;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

class o implements com.google.firebase.a.c_2, com.google.firebase.a.d_2 {

  private final Map<Class<?>, ConcurrentHashMap<com.google.firebase.a.b_2<Object>, Executor>> a =
      new HashMap<>();
  private final Executor c;
  /**
   * Non-null while events are being held; a() sets it to null for good, after which publishing
   * dispatches directly.
   */
  private Queue<com.google.firebase.a.a_2<?>> b = new ArrayDeque<>();

  o(Executor executor) {
    this.c = executor;
  }

  public void a(com.google.firebase.a.a_2<?> event) {
    com.google.android.gms.common.internal.o.a(event);

    synchronized (this) {
      // Checked under the lock, so an event cannot be queued after a() has taken the queue.
      if (b != null) {
        b.add(event);
        return;
      }
    }

    // Dispatch happens outside the lock; ConcurrentHashMap's weakly consistent iteration lets
    // handlers be added meanwhile without an exception.
    for (Map.Entry<com.google.firebase.a.b_2<Object>, Executor> entry : b(event)) {
      entry.getValue().execute(() -> ((com.google.firebase.a.b_2) entry.getKey()).a(event));
    }
  }

  private synchronized Set<Map.Entry<com.google.firebase.a.b_2<Object>, Executor>> b(
      com.google.firebase.a.a_2<?> event) {
    ConcurrentHashMap<com.google.firebase.a.b_2<Object>, Executor> subscribers =
        a.get(event.a());
    return subscribers == null
        ? Collections.<Map.Entry<com.google.firebase.a.b_2<Object>, Executor>>emptySet()
        : subscribers.entrySet();
  }

  /**
   * Registers the given handler to receive events of the given type, dispatched on the given
   * {@code executor}.
   */
  @Override
  public synchronized <T> void a(
      Class<T> type, Executor executor, com.google.firebase.a.b_2<? super T> handler) {
    com.google.android.gms.common.internal.o.a(type);
    com.google.android.gms.common.internal.o.a(handler);
    com.google.android.gms.common.internal.o.a(executor);
    // Registering the same handler again for a type replaces its executor.
    if (!a.containsKey(type)) {
      a.put(type, new ConcurrentHashMap<com.google.firebase.a.b_2<Object>, Executor>());
    }
    a.get(type).put((com.google.firebase.a.b_2<Object>) handler, executor);
  }

  @Override
  public <T> void a(Class<T> type, com.google.firebase.a.b_2<? super T> handler) {
    // Uses the executor given at construction.
    a(type, c, handler);
  }

  void a() {
    Queue<com.google.firebase.a.a_2<?>> pending = null;
    synchronized (this) {
      if (b != null) {
        pending = b;
        b = null;
      }
    }
    // Replayed events go through a(event) after b is null, so they reach the handlers registered
    // by then; a second call to a() does nothing.
    if (pending != null) {
      for (com.google.firebase.a.a_2<?> event : pending) {
        a(event);
      }
    }
  }
}
