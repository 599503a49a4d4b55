package model;

public class SearchItem {
}
