package model;

public class SearchTask {
}
