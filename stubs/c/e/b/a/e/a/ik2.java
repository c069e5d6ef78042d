// Stands in for the Google Mobile Ads SDK (an ad service that is not rebuilt here); it never holds an ad.
// Builds the native ad loader builder.
package c.e.b.a.e.a;

import android.content.Context;

public class ik2 {
    public ik2(zj2 factory, Context context, String adUnitId, jb adapterCreator) { }

    public Object b(Context context, boolean remote) {
        return new uk2();
    }
}
