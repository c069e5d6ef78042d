// Stands in for the Google Mobile Ads SDK (an ad service that is not rebuilt here); it never holds an ad.
// A loaded native ad and its service side; never made here.
package c.e.b.a.e.a;

import android.os.RemoteException;

import c.e.b.a.a.u.j;

public class y4 extends j {
    public a_2 a;

    public interface a_2 {
        void destroy() throws RemoteException;
    }
}
