// Stands in for the Google Mobile Ads SDK (an ad service that is not rebuilt here); it never holds an ad.
// The video controller's lifecycle callbacks.
package c.e.b.a.a;

public class r {
    public abstract static class a_2 {
        public void a() { }
    }
}
