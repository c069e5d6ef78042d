/*
 * Subclass of r.a_2 whose constructor ignores the fragment and whose a override does nothing.
 */
package app.fakecall.history;

import c.e.b.a.a.r;

public class VideoEndListener extends r.a_2 {

    public VideoEndListener(SettingsFragment fragment){

    }

    @Override
    public void a() { }
}
