// Stands in for the Google Mobile Ads SDK (an ad service that is not rebuilt here); it never holds an ad.
// Wraps an object to hand it to the ad service.
package c.e.b.a.c;

public class b_2<T> {
    public b_2(T wrapped) { }
}
