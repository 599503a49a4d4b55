package model;

public class SymptomItem {
}
