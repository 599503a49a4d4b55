package model;

public class IllItem {
}
