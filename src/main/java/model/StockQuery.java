package model;

public class StockQuery {
}
