package model;

public class SubDepartment {
}
