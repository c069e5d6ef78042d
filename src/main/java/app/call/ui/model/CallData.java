/*
 * Carries one call-log entry as plain public fields that the list code reads and writes directly.
 */
package app.call.ui.model;

/**
 * A row of tbl_history: a call that has rung. selected and showTick are the isSelected and
 * isEnabled columns, used by the list's selection mode.
 */
public class CallData {
    public String id;
    public String imageUri;
    public String name;
    public String phoneNumber;
    public String time;
    public String date;
    public boolean selected;
    public boolean showTick;

    /**
     * selected and showTick are not constructor arguments, so a new object starts with both false
     * until the list sets them.
     */
    public CallData(String id, String imageUri, String name, String phoneNumber, String time, String date) {
        this.id = id;
        this.imageUri = imageUri;
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.time = time;
        this.date = date;
    }
}
