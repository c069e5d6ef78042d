// Stands in for the Google Mobile Ads SDK (an ad service that is not rebuilt here); it never holds an ad.
// Video options and their builder.
package c.e.b.a.a;

public class s {
    public s(a_2 builder, Object unused) { }

    public static class a_2 {
    }
}
