package model;

public class CollectDeleteParams {
}
