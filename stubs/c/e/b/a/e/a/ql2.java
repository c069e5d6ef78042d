// Stands in for the Google Mobile Ads SDK (an ad service that is not rebuilt here); it never holds an ad.
// The settings service: every call does nothing.
package c.e.b.a.e.a;

import c.e.b.a.c.b_2;

public class ql2 {
    public void n1(um2.a_2 listener) { }

    public void x4(jb adapterCreator) { }

    public void K() { }

    public void w6(String appId, b_2<?> task) { }
}
