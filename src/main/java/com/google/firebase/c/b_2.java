/*
 * Builds a space-separated list of name/version pairs: entries (x, 1) and (y, 2) give "x/1 y/2".
 * The set passed at construction is formatted once. a() appends the pairs currently reported by
 * the d_2 source. b() declares this class as the component for g, with instances created by c_2.
 */
package com.google.firebase.c;

import com.google.firebase.components.n;

import java.util.Iterator;
import java.util.Set;

public class b_2 implements g {

    private final String a;
    private final d_2 b;

    b_2(Set<e_2> libraryVersions, d_2 versionSource) {
        this.a = a(libraryVersions);
        this.b = versionSource;
    }

    @Override
    public String a() {
        d_2 localSource = b;
        Set<e_2> uses = localSource.a();
        // With an empty source set the stored string is returned alone, so there is no trailing
        // space.
        if (uses.isEmpty()) {
            return a;
        } else {
            return a + ' ' + a(localSource.a());
        }
    }

    private static String a(Set<e_2> set) {
        StringBuilder completeUserAgent = new StringBuilder();

        Iterator<e_2> iterator = set.iterator();

        while (iterator.hasNext()) {
            e_2 libraryVersion = iterator.next();
            completeUserAgent.append(libraryVersion.a())
                    .append('/')
                    .append(libraryVersion.b());

            // A space goes only between pairs; their order follows the set's iteration order.
            if (iterator.hasNext()) {
                completeUserAgent.append(' ');
            }
        }

        return completeUserAgent.toString();
    }

    public static com.google.firebase.components.b_2<g> b() {
        return com.google.firebase.components.b_2.a(g.class)
                .a(n.b(e_2.class))
                .a(c_2.a())
                .c();
    }
}
