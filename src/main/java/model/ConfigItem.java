package model;

public class ConfigItem {
}
