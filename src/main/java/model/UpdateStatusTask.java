package model;

public class UpdateStatusTask {
}
