// Stands in for the Google Mobile Ads SDK (an ad service that is not rebuilt here); it never holds an ad.
// The client-side singletons: the ad loader factory and the flag reader (every flag reads false).
package c.e.b.a.e.a;

public class mk2 {
    public static final mk2 j = new mk2();

    public final zj2 b = new zj2();
    public final a_2 f = new a_2();

    public static class a_2 {
        public Boolean a(p<Boolean> flag) {
            return false;
        }
    }
}
