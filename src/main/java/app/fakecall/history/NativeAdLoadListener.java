/*
 * Passes the object handed to a straight into the nativeAd field of the SettingsFragment it was
 * built with. A later call overwrites the earlier value.
 */
package app.fakecall.history;

import c.e.b.a.a.u.j;

/**
 * Keeps a loaded native ad in the fragment's nativeAd, which onDestroy destroys.
 */
public class NativeAdLoadListener implements j.a_2 {
    public SettingsFragment fragment;

    public NativeAdLoadListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(j ad) {
        fragment.nativeAd = ad;
    }
}
