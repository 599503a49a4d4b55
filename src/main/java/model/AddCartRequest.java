package model;

public class AddCartRequest {
}
