package model;

public class PriceInfo {
}
