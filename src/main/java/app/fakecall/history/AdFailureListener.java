/*
 * Callback registered on SettingsFragment's ad loader; its constructor and t override do nothing.
 */
package app.fakecall.history;

public class AdFailureListener extends c.e.b.a.a.c_2 {

    public AdFailureListener(SettingsFragment fragment){

    }

    @Override
    public void t(int i) { }
}
