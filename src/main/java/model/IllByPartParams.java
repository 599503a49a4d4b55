package model;

public class IllByPartParams {
}
