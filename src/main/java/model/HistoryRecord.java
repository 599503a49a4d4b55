package model;

public class HistoryRecord {
}
