package model;

public class ProductQuery {
}
