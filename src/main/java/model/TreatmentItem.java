package model;

public class TreatmentItem {
}
