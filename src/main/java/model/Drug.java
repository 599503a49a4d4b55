package model;

public class Drug {
}
