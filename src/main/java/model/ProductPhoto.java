package model;

public class ProductPhoto {
}
