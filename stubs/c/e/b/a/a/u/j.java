// Stands in for the Google Mobile Ads SDK (an ad service that is not rebuilt here); it never holds an ad.
// A native ad, and the listener a loaded one is handed to (never called here).
package c.e.b.a.a.u;

public abstract class j {
    public interface a_2 {
        void a(j ad);
    }
}
