// Stands in for the Google Mobile Ads SDK (an ad service that is not rebuilt here); it never holds an ad.
// The main-thread handler.
package c.e.b.a.e.a;

import android.os.Handler;
import android.os.Looper;

public class qk {
    public static final Handler b = new Handler(Looper.getMainLooper());
}
