package model;

public class CollectedInformation {
}
