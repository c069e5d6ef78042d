// Stands in for the Google Mobile Ads SDK (an ad service that is not rebuilt here); it never holds an ad.
// The initialisation status.
package c.e.b.a.a.x;

public interface b_2 {
}
