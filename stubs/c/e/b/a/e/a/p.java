// Stands in for the Google Mobile Ads SDK (an ad service that is not rebuilt here); it never holds an ad.
// A feature flag.
package c.e.b.a.e.a;

public class p<T> {
}
