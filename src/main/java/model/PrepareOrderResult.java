package model;

public class PrepareOrderResult {
}
