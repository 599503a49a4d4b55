package model;

public class PrepareOrder {
}
