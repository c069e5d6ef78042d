// Stands in for the Google Mobile Ads SDK (an ad service that is not rebuilt here); it never holds an ad.
// Wraps the ad listener; it is never called.
package c.e.b.a.e.a;

import c.e.b.a.a.c_2;

public class jj2 {
    public jj2(c_2 listener) { }
}
