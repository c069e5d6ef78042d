// Stands in for the Google Mobile Ads SDK (an ad service that is not rebuilt here); it never holds an ad.
// The initialisation status used when initialisation is unavailable.
package c.e.b.a.e.a;

public class zm2 {
    public zm2(um2 manager) { }
}
