package model;

public class OrderBean {
}
