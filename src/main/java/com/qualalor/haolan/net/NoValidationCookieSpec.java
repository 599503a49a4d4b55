/*
 * Parses cookies by BrowserCompatSpec's browser-compatible rules but overrides validate with an
 * empty body, so no domain or path check ever rejects a parsed cookie.
 */
package com.qualalor.haolan.net;

import org.apache.http.cookie.Cookie;
import org.apache.http.cookie.CookieOrigin;
import org.apache.http.cookie.MalformedCookieException;
import org.apache.http.impl.cookie.BrowserCompatSpec;

class NoValidationCookieSpec extends BrowserCompatSpec {
    final BrowserCompatCookieSpecFactory factory;

    NoValidationCookieSpec(BrowserCompatCookieSpecFactory factory) {
        this.factory = factory;
    }

    // 不校验Cookie，接受所有Cookie
    public void validate(Cookie cookie, CookieOrigin origin) throws MalformedCookieException {
    }
}
