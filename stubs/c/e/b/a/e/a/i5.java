// Stands in for the Google Mobile Ads SDK (an ad service that is not rebuilt here); it never holds an ad.
// Wraps the listener for loaded native ads; it is never called.
package c.e.b.a.e.a;

import c.e.b.a.a.u.j;

public class i5 {
    public i5(j.a_2 listener) { }
}
