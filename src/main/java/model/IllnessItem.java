package model;

public class IllnessItem {
}
