package model;

public class ProductOrderSummary {
}
