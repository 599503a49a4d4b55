package model;

public class SymDetailBean {
}
