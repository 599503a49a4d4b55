package model;

public class MedicalDetail {
}
