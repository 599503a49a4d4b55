package model;

public class MedicalRecord {
}
