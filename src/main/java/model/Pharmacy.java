package model;

public class Pharmacy {
}
