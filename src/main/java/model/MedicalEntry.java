package model;

public class MedicalEntry {
}
