/*
 * Read-only record with an id, patientname, age, sex, visitingTimestr, department, illness,
 * message and a list of RecordPicture entries. Every value is filled only by deserialization or
 * reflection, since no setter exists.
 */
package model;

import java.io.Serializable;
import java.util.List;

public class MedicalRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    private String patientname;

    private String age;

    private String sex;

    /**
     * The visiting time is held as a String, not a date or a number, so sorting by it needs
     * parsing first.
     */
    private String visitingTimestr;

    private String department;

    private String illness;

    private String message;

    private List<RecordPicture> piclist;

    public String getId() {
        return id;
    }

    public String getPatientname() {
        return patientname;
    }

    public String getAge() {
        return age;
    }

    public String getSex() {
        return sex;
    }

    public String getVisitingTimestr() {
        return visitingTimestr;
    }

    public String getDepartment() {
        return department;
    }

    public String getIllness() {
        return illness;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored RecordPicture list itself, or null when the record came without one.
     */
    public List<RecordPicture> getPiclist() {
        return piclist;
    }
}
