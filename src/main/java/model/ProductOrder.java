package model;

public class ProductOrder {
}
