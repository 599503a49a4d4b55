package model;

public class InformationCollectItem {
}
