package model;

public class OrderHistory {
}
