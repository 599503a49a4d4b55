package model;

public class KeywordItem {
}
