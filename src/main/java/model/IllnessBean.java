package model;

public class IllnessBean {
}
