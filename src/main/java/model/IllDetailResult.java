package model;

public class IllDetailResult {
}
