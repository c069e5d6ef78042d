// Stands in for the Google Mobile Ads SDK (an ad service that is not rebuilt here); it never holds an ad.
// The native ad loader builder: it keeps nothing and builds no loader.
package c.e.b.a.e.a;

public class uk2 {
    public void M1(i5 listener) { }

    public void Y2(q2 options) { }

    public void J1(jj2 listener) { }

    public Object P2() {
        return null;
    }
}
