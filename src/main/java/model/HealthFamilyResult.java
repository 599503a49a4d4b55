package model;

public class HealthFamilyResult {
}
