/*
 * Describes a doctor by id, name, picurl, jobtitle, skilledexpert, deptnameCN, hospital,
 * medicaleducation, a collected flag, hxusername, account, and the ServiceItem list of services.
 * Only deptnameCN has a setter; every other field is read-only to code using this class.
 */
package app.chat.model;

import java.io.Serializable;
import java.util.List;

public class Doctor implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    private String name;

    private String picurl;

    private String jobtitle;

    private String skilledexpert;

    private String deptnameCN;

    private String hospital;

    private String medicaleducation;

    /**
     * A boolean field defaults to false, so iscollected() returns false when nothing has set it.
     */
    private boolean iscollected;

    private String hxusername;

    private String account;

    /**
     * Nothing in this class fills the list, so it can be null and needs a check before iterating.
     */
    private List<ServiceItem> servicereclist;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicurl() {
        return picurl;
    }

    public String getJobtitle() {
        return jobtitle;
    }

    public String getSkilledexpert() {
        return skilledexpert;
    }

    public String getDeptnameCN() {
        return deptnameCN;
    }

    public void setDeptnameCN(String deptnameCN) {
        this.deptnameCN = deptnameCN;
    }

    public String getHospital() {
        return hospital;
    }

    public String getMedicaleducation() {
        return medicaleducation;
    }

    public boolean iscollected() {
        return iscollected;
    }

    public String getHxusername() {
        return hxusername;
    }

    public String getAccount() {
        return account;
    }

    public List<ServiceItem> getServicereclist() {
        return servicereclist;
    }
}
