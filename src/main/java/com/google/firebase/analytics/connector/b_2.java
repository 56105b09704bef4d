/*
 * Provides one process-wide analytics connector that forwards events and user properties to an
 * AppMeasurement instance, but only after a series of checks pass. The static factory creates the
 * instance lazily with double-checked locking. When firebaseApp.d() is true, it also subscribes to
 * events of type com.google.firebase.a_2 and passes their flag into the measurement object.
 */
package com.google.firebase.analytics.connector;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.internal.o;
import com.google.android.gms.measurement.AppMeasurement;
import com.google.firebase.FirebaseApp;
import com.google.firebase.a.d_2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class b_2 implements a_2 {

  /**
   * Declared volatile so that the unlocked null check in the factory sees a fully built instance.
   */
  private static volatile a_2 b;

  final Map<String, Object> a;
  private final AppMeasurement c;

  private b_2(AppMeasurement appMeasurement) {
    o.a(appMeasurement);
    this.c = appMeasurement;

    this.a = new ConcurrentHashMap<>();
  }

  public static a_2 a(
      FirebaseApp firebaseApp, Context context, d_2 subscriber) {
    o.a(firebaseApp);
    o.a(context);
    o.a(subscriber);
    o.a(context.getApplicationContext());
    // Later calls return the first instance, whatever app, context or subscriber they pass in.
    if (b == null) {
      synchronized (b_2.class) {
        if (b == null) {
          Bundle bundle = new Bundle(1);
          if (firebaseApp.d()) {
            // Runnable::run as the executor makes the handler run directly on the thread that
            // publishes the event.
            subscriber.a(
                com.google.firebase.a_2.class,
                    Runnable::run,
                event -> {
                  boolean enabled = event.b().a;
                  synchronized (b_2.class) {
                    ((b_2) b).c.a(enabled);
                  }
            });
            bundle.putBoolean(
                "dataCollectionDefaultEnabled", firebaseApp.isDataCollectionDefaultEnabled());
          }
          b = new b_2((AppMeasurement.a(context, bundle)));
        }
      }
    }
    return b;
  }

  @Override
  public void a(String origin, String event, Bundle bundle) {
    // A null bundle becomes an empty one; if any of the three checks returns false, the event is
    // dropped without notice.
    if (bundle == null) {
      bundle = new Bundle();
    }

    if (!com.google.firebase.analytics.connector.internal.b_2.a(origin)) {
      return;
    }

    if (!com.google.firebase.analytics.connector.internal.b_2.a(event, bundle)) {
      return;
    }

    if (!com.google.firebase.analytics.connector.internal.b_2.a(origin, event, bundle)) {
      return;
    }

    c.logEventInternal(origin, event, bundle);
  }

  @Override
  public void a(String origin, String name, Object value) {
    // User properties follow the same pattern, with two checks instead of three.
    if (!com.google.firebase.analytics.connector.internal.b_2.a(origin)) {
      return;
    }

    if (!com.google.firebase.analytics.connector.internal.b_2.a(origin, name)) {
      return;
    }

    c.a(origin, name, value);
  }

}
