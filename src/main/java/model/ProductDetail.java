package model;

public class ProductDetail {
}
