package model;

public class Department {
}
