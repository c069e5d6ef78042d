// Stands in for the Google Mobile Ads SDK (an ad service that is not rebuilt here); it never holds an ad.
// The SDK's log.
package c.e.b.a.a.w;

import android.util.Log;

public class a_2 {
    public static void W1(String message) {
        Log.w("Ads", message);
    }

    public static void M1(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void I1(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
