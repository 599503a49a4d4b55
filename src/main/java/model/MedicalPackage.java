package model;

public class MedicalPackage {
}
