package com.qualalor.haolan.common;

import java.io.IOException;

public class HeaderInterceptor implements fd.k_2 {

    @Override
    public fd.l_2 a(fc.k_2 request, byte[] body, fd.i_2 chain) throws IOException {
        fc.f_2 headers = request.b();
        headers.b("Accept-Charset", "UTF-8");
        headers.c("Connection", "Close");
        return chain.a(request, body);
    }
}
