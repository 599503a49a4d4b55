/*
 * Supplies the cookie spec registered by HttpClientHolder: each call returns a new
 * NoValidationCookieSpec and ignores the given parameters.
 */
package com.qualalor.haolan.net;

import org.apache.http.cookie.CookieSpec;
import org.apache.http.cookie.CookieSpecFactory;
import org.apache.http.params.HttpParams;

final class BrowserCompatCookieSpecFactory implements CookieSpecFactory {
    public CookieSpec newInstance(HttpParams params) {
        return new NoValidationCookieSpec(this);
    }
}
