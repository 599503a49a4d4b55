package model;

public class DoctorOrder {
}
