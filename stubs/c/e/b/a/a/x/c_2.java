// Stands in for the Google Mobile Ads SDK (an ad service that is not rebuilt here); it never holds an ad.
// The listener told when initialisation completes.
package c.e.b.a.a.x;

public interface c_2 {
    void a(b_2 status);
}
