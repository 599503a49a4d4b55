package model;

public class VersionInfo {
}
