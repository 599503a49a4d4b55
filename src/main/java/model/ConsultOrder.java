package model;

public class ConsultOrder {
}
