package model;

public class SymptomTag {
}
