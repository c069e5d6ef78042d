// Stands in for the Google Mobile Ads SDK (an ad service that is not rebuilt here); it never holds an ad.
// Wraps the native ad options.
package c.e.b.a.e.a;

import c.e.b.a.a.u.c_2;

public class q2 {
    public q2(c_2 options) { }
}
