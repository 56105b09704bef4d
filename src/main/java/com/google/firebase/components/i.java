/*
 * Registers components, indexes them by the interfaces they list, and hands out providers for
 * single instances through map c and for sets of instances through map d. The constructor gathers
 * the components and wraps each in a q built from its factory. It then indexes single components
 * with a(), checks required dependencies in c(), and builds set providers in b(). a(boolean) later
 * calls selected providers and then releases the events held by the o event bus.
 */
package com.google.firebase.components;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public class i extends a_2 {
    private static final com.google.firebase.b.a_2<Set<Object>> a = l.b();

    private final Map<b_2<?>, q<?>> b = new HashMap<>();
    private final Map<Class<?>, q<?>> c = new HashMap<>();
    private final Map<Class<?>, q<Set<?>>> d = new HashMap<>();
    private final o e;

    @Override
    public <T> com.google.firebase.b.a_2<T> c(Class<T> anInterface) {
        com.google.android.gms.common.internal.o.a(anInterface, "Null interface requested.");
        // Returns null for an interface that no single component provides.
        return (com.google.firebase.b.a_2<T>) c.get(anInterface);
    }

    public i(
            Executor executor,
            Iterable<h> registrars,
            b_2<?>... allComponents) {
        e = new o(executor);

        List<b_2<?>> components = new ArrayList<>();
        // The event bus o is itself registered first, under o.class and both com.google.firebase.a
        // interfaces, so other components can depend on it.
        components.add(
                b_2.a(e, o.class, com.google.firebase.a.d_2.class, com.google.firebase.a.c_2.class));
        for (h registrar : registrars) {
            components.addAll(registrar.getComponents());
        }
        Collections.addAll(components, allComponents);

        m.a(components);

        for (b_2<?> component : components) {
            b.put(component, new q<>(() -> component.c().a(new r(component, this))));
        }

        a();
        b();
    }

    private void a() {
        q<?> provider;

        for (Map.Entry<b_2<?>, q<?>> componentProvider : b.entrySet()) {
            b_2<?> component = componentProvider.getKey();
            if (!component.g()) {
                continue;
            }
            provider = componentProvider.getValue();
            for (Class<?> anInterface : component.a()) {
                // When two single components list the same interface, the one visited later in
                // HashMap iteration replaces the earlier, so registration order does not decide
                // which one wins.
                c.put(anInterface, provider);
            }
        }

        // Dependencies are checked only after all single components are indexed. A dependency
        // whose b() is true and whose class is missing from c throws MissingDependencyException
        // out of the constructor.
        c();
    }

    private void b() {
        // Index set providers.
        Map<Class<?>, Set<q<?>>> set = new HashMap<>();
        q<?> provider;
        for (Map.Entry<b_2<?>, q<?>> componentProvider : b.entrySet()) {
            b_2<?> component = componentProvider.getKey();
            if (component.g()) {
                continue;
            }
            provider = componentProvider.getValue();
            for (Class<?> anInterface : component.a()) {
                if (!set.containsKey(anInterface)) {
                    set.put(anInterface, new HashSet<>());
                }
                set.get(anInterface).add(provider);
            }
        }

        for (Map.Entry<Class<?>, Set<q<?>>> entry : set.entrySet()) {
            Set<q<?>> value = entry.getValue();
            // Each call of this lambda collects a() from every member provider into a new
            // unmodifiable set.
            d.put(entry.getKey(), new q<>(() -> {
                Set<Object> instances = new HashSet<>();
                for (q<?> setProvider : value) {
                    instances.add(setProvider.a());
                }
                return Collections.unmodifiableSet(instances);
            }));
        }
    }

    @Override
    public <T> com.google.firebase.b.a_2<Set<T>> d(Class<T> anInterface) {
        q<?> provider = d.get(anInterface);
        if (provider != null) {
            return (q<Set<T>>) provider;
        }
        // Interfaces with no set components get the shared provider a from l.b() instead of null.
        return (com.google.firebase.b.a_2<Set<T>>) (com.google.firebase.b.a_2) a;
    }

    public void a(boolean runsInTestMode) {
        for (Map.Entry<b_2<?>, q<?>> componentProvider : b.entrySet()) {
            b_2<?> component = componentProvider.getKey();
            q<?> provider = componentProvider.getValue();

            // Components with e() true, or with f() true in test mode, have their provider called
            // here; afterwards e.a() delivers the events queued in the bus since construction.
            if (component.e() || (component.f() && runsInTestMode)) {
                provider.a();
            }
        }
        e.a();
    }

    private void c() {
        for (b_2<?> component : b.keySet()) {
            for (n dependency : component.b()) {
                if (dependency.b() && !c.containsKey(dependency.a())) {
                    throw new MissingDependencyException(
                            String.format("Unsatisfied dependency for component %s: %s",
                                    component, dependency.a()));
                }
            }
        }
    }
}
