package model;

public class CollectionPageParams {
}
