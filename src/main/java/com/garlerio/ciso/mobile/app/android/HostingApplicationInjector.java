/*
 * Writes a SessionCleaner into the package-private field of HostingApplication, as field injection
 * for its Dagger component.
 */
package com.garlerio.ciso.mobile.app.android;

import com.garlerio.ciso.mobile.app.android.authentication.SessionCleaner;

public final class HostingApplicationInjector {
  public static void injectSessionCleaner(HostingApplication instance,
      SessionCleaner sessionCleaner) {
    instance.sessionCleaner = sessionCleaner;
  }
}
