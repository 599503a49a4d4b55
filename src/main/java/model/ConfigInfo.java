package model;

public class ConfigInfo {
}
