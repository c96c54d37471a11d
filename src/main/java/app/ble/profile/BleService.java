/*
 * Mutable record of a service: its naming text, identifier, status, start and end times, fields,
 * an attached profile list and nested child services. The children lists link services into a
 * tree.
 */
package app.ble.profile;

import java.util.ArrayList;

public class BleService {

    private String name;

    private String label;

    private String summary;

    private String identifier;

    /**
     * Both times default to 0 until set; the code gives them no unit.
     */
    private long startTime = 0;

    private long endTime = 0;

    private String status;

    /**
     * Unlike children, fields starts null and stays so until setFields is called.
     */
    private ArrayList<BleField> fields;

    private BleProfileList profileList;

    /**
     * Created empty and never replaced, so getChildren always returns a non-null list that callers
     * change in place to build the tree.
     */
    private ArrayList<BleService> children = new ArrayList<>();

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setFields(ArrayList<BleField> fields) {
        this.fields = fields;
    }

    public ArrayList<BleService> getChildren() {
        return children;
    }

    public void setProfileList(BleProfileList profileList) {
        this.profileList = profileList;
    }

    public String getIdentifier() {
        return identifier;
    }
}
