/*
 * Plain public holder for one recording and the caller details that travel with it.
 */
package app.call.ui.model;

import android.net.Uri;

/**
 * A saved voice recording in the voice lists, with the caller details the screen was opened with,
 * which are handed back to SetupCall when it is chosen.
 */
public class Recording {
    public String name;
    public Uri uri;
    public String duration;
    public String contact;
    public String image;
    public int theme;

    /**
     * Every field is set here and none is checked, so a null uri or name is kept as given.
     */
    public Recording(String name, Uri uri, String duration, String contact, String image, int theme) {
        this.name = name;
        this.uri = uri;
        this.duration = duration;
        this.contact = contact;
        this.image = image;
        this.theme = theme;
    }
}
