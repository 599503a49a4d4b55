package model;

public class LogisticsInfo {
}
