/*
 * Plain holder that pairs a theme number and its preview picture with the caller details to pass
 * on.
 */
package app.call.ui.model;

/**
 * One of the 8 call-screen themes listed by AddTheme: its id (1 to 8), its preview drawable, and the
 * name, image, voice and contact that go back to SetupCall with it.
 */
public class ThemeItem {
    public int themeId;
    public int imageRes;
    public String name;
    public String image;
    public String voice;
    public String contact;

    /**
     * themeId and imageRes go together: AddTheme builds item N with themeId N and the preview at
     * index N - 1, so item 3 gets theme_3.
     */
    public ThemeItem(int themeId, int imageRes, String name, String image, String voice, String contact) {
        this.themeId = themeId;
        this.imageRes = imageRes;
        this.name = name;
        this.image = image;
        this.voice = voice;
        this.contact = contact;
    }
}
