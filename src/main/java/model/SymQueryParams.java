package model;

public class SymQueryParams {
}
