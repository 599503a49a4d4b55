package model;

public class SymptomBean {
}
