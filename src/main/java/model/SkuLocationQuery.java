package model;

public class SkuLocationQuery {
}
