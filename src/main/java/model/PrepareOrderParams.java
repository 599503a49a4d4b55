package model;

public class PrepareOrderParams {
}
