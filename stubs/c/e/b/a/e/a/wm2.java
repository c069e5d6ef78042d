// Stands in for the Google Mobile Ads SDK (an ad service that is not rebuilt here); it never holds an ad.
// The task that would tell the listener initialisation is done: it does nothing.
package c.e.b.a.e.a;

import c.e.b.a.a.x.c_2;

public class wm2 implements Runnable {
    public wm2(um2 manager, c_2 listener) { }

    @Override
    public void run() { }
}
