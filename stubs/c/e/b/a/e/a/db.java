// Stands in for the Google Mobile Ads SDK (an ad service that is not rebuilt here); it never holds an ad.
// The shared settings holder.
package c.e.b.a.e.a;

import android.content.Context;

public class db {
    public static db b;

    public void a(Context context, String appId) { }
}
