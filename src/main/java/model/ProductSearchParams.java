package model;

public class ProductSearchParams {
}
