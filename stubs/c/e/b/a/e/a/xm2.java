// Stands in for the Google Mobile Ads SDK (an ad service that is not rebuilt here); it never holds an ad.
// The initialisation task handed to the service.
package c.e.b.a.e.a;

import android.content.Context;

public class xm2 {
    public xm2(um2 manager, Context context) { }
}
