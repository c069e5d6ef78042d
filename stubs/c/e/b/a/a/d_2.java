// Stands in for the Google Mobile Ads SDK (an ad service that is not rebuilt here); it never holds an ad.
// The native ad loader: a request loads nothing.
package c.e.b.a.a;

import android.content.Context;

public class d_2 {
    public d_2(Context context, Object loader) { }

    public void a(e_2 request) { }
}
