package model;

public class OrderParams {
}
