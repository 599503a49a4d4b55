/*
 * Serializable pair that bundles a Doctor with a Department. Both references start null and change
 * only through the setters, which do not check that the two belong together.
 */
package app.chat.model;

import java.io.Serializable;

public class ConsultationInfo implements Serializable{
    private static final long serialVersionUID = 1L;
    
    private Doctor doctorinfo;

    private Department hosdepartmentinfo;
	public Department getHosdepartmentinfo() {
		return hosdepartmentinfo;
	}

	public void setHosdepartmentinfo(Department hosdepartmentinfo) {
		this.hosdepartmentinfo = hosdepartmentinfo;
	}

	public Doctor getDoctorinfo() {
		return doctorinfo;
	}

	public void setDoctorinfo(Doctor doctorinfo) {
		this.doctorinfo = doctorinfo;
	}

}
