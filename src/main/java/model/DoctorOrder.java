package model;

import java.io.Serializable;

/**
 * The detail of queryLastOrderByDoctor (ApiService.getLastOrderByDoctor). No screen calls it yet,
 * so no field is read.
 */
public class DoctorOrder implements Serializable {

    private static final long serialVersionUID = 1L;
}
