/*
 * Carries one planned call as plain public fields that the list code reads and writes directly.
 */
package app.call.ui.model;

/**
 * A row of tbl_schedule: a call that is set to ring. requestCode is the alarm_id the alarm was
 * armed with; selected and showTick are the isSelected and isEnabled columns.
 */
public class CallHistoryItem {
    public String id;
    /**
     * A plain int, so two items can hold the same value unless the code that creates them keeps it
     * unique.
     */
    public int requestCode;
    public String imageUri;
    public String name;
    public String phoneNumber;
    public String time;
    public String date;
    public boolean selected;
    public boolean showTick;

    /**
     * selected and showTick are left out here, so every new item starts unselected with no tick
     * until the list sets them.
     */
    public CallHistoryItem(String id, int requestCode, String imageUri, String name, String phoneNumber,
                           String time, String date) {
        this.id = id;
        this.requestCode = requestCode;
        this.imageUri = imageUri;
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.time = time;
        this.date = date;
    }
}
