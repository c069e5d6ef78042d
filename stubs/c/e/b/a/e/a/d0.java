// Stands in for the Google Mobile Ads SDK (an ad service that is not rebuilt here); it never holds an ad.
// The feature flags.
package c.e.b.a.e.a;

import android.content.Context;

public class d0 {
    public static final p<Boolean> G2 = new p<>();

    public static void a(Context context) { }
}
