package com.garlerio.ciso.mobile.app.android.common.utils;

import java.io.IOException;

import okhttp3.ac;
import okhttp3.u;

public class UserAgentInterceptor implements u {

    @Override
    public ac a(u.a_2 chain) throws IOException {
        // Every request through this interceptor carries the same fixed User-Agent string, which
        // is not read from the installed package.
        return chain.a(chain.a().e()
                .b("User-Agent", "com.garlerio.ciso.mobile.app.android 3.1.3 (1732)")
                .a());
    }

}
