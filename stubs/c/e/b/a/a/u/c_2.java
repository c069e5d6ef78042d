// Stands in for the Google Mobile Ads SDK (an ad service that is not rebuilt here); it never holds an ad.
// Native ad options and their builder.
package c.e.b.a.a.u;

import c.e.b.a.a.s;

public class c_2 {
    public static class a_2 {
        public s d;

        public c_2 a() {
            return new c_2();
        }
    }
}
