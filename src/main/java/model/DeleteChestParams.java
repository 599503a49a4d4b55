package model;

public class DeleteChestParams {
}
