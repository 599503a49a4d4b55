package model;

public class LabItem {
}
