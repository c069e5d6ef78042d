// Stands in for the Google Mobile Ads SDK (an ad service that is not rebuilt here); it never holds an ad.
// The interstitial ad: it is never loaded, so a() is always false and f() shows nothing.
package c.e.b.a.a;

import android.content.Context;

public class l {
    public l(Context context) { }

    public void d(String adUnitId) { }

    public void b(e_2 request) { }

    public void c(c_2 listener) { }

    public boolean a() {
        return false;
    }

    public void f() { }
}
