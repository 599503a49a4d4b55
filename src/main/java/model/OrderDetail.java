/*
 * Wraps one Doctor as doctorinfo, read-only; it reads null when the source held none.
 */
package model;

import app.chat.model.Doctor;

import java.io.Serializable;

public class OrderDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    private Doctor doctorinfo;

    public Doctor getDoctorinfo() {
        return doctorinfo;
    }
}
