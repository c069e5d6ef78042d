// Stands in for the Google Mobile Ads SDK (an ad service that is not rebuilt here); it never holds an ad.
// The settings manager, one per process: its service does nothing and its version string does not end in "0".
package c.e.b.a.e.a;

import android.content.Context;

import c.e.b.a.a.x.c_2;

import java.util.ArrayList;

public class um2 {
    private static final um2 i = new um2();

    public final ArrayList<c_2> a = new ArrayList<>();
    public final Object b = new Object();
    public ql2 c_4 = new ql2();
    public boolean d;
    public boolean e;
    public final Object g = new Object();
    public zm2 h;

    public static um2 e() {
        return i;
    }

    public void a() { }

    public String b() {
        return "stand-in";
    }

    public void d(Context context) { }

    public class a_2 {
        public a_2(Object unused) { }
    }
}
