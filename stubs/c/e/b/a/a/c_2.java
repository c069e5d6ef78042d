// Stands in for the Google Mobile Ads SDK (an ad service that is not rebuilt here); it never holds an ad.
// The ad listener: every callback does nothing unless a subclass overrides it.
package c.e.b.a.a;

public abstract class c_2 {
    public void y() { }

    public void h() { }

    public void n() { }

    public void G() { }

    public void E() { }

    public void v(m adError) { }

    public void t(int errorCode) { }
}
