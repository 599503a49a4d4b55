package model;

public class ProductOrderItem {
}
