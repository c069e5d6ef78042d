/*
 * Plain public holder for one contact and the call setup that travels with it.
 */
package app.calls.model;

/**
 * A phone contact listed by AddContact. image, voice and theme are what SetupCall sent there, handed
 * back with the contact; initial is the badge letter, set by the adapter.
 */
public class ContactItem {
    public String name;
    public String number;
    public String image;
    public String voice;
    public int theme;
    public String initial;

    /**
     * initial is not set here, so it stays null until set.
     */
    public ContactItem(String name, String number, String image, String voice, int theme) {
        this.name = name;
        this.number = number;
        this.image = image;
        this.voice = voice;
        this.theme = theme;
    }
}
